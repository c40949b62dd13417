package d.d.b.b.g.c;

/** Stand-in for the remote config client's record of an applied default resource (see d.d.c.k.a_2). */
public class j {
    /** The resource id. */
    public final int a;
    /** The holder's version when it was applied. */
    public final long b;

    public j(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
