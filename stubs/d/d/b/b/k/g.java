package d.d.b.b.k;

/** Stand-in for a task of the remote config client (see d.d.c.k.a_2). */
public abstract class g<T> {
    /** Tells the listener on the main thread once the task has succeeded. */
    public abstract g<T> a(c<T> onSuccess);
}
