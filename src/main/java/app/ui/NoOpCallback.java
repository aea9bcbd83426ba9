package app.ui;

public final class NoOpCallback implements c.f.b.b.a.o.c_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
