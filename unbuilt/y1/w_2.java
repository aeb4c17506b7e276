package y1;

/**
 * Holds an n_2 that is checked only when a() runs, not at construction.
 */
public final class w_2 implements E {
    public final n_2 e;

    public w_2(n_2 e) {
        this.e = e;
    }

    /**
     * Throws NullPointerException here when e was constructed as null.
     */
    @Override
    public final void a() {
        // Only checks that e is non-null.
        e.getClass();
    }
}
