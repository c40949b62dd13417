package d.d.b.b.k;

/** Stand-in for the listener of a remote config task (see d.d.c.k.a_2). */
public interface c<T> {
    void a(g<T> task);
}
