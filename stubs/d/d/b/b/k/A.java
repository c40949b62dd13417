package d.d.b.b.k;

import java.util.concurrent.Executor;

/** Stand-in for the remote config client's finished task (see d.d.c.k.a_2). */
public final class A<T> extends g<T> {
    private final boolean successful;

    public A(boolean successful) {
        this.successful = successful;
    }

    @Override
    public g<T> a(c<T> onSuccess) {
        if (successful) {
            a(i.a, onSuccess);
        }
        return this;
    }

    /** Tells the listener through the executor that the task is done. */
    public g<T> a(Executor executor, c<T> onComplete) {
        executor.execute(() -> onComplete.a(this));
        return this;
    }
}
