package app.ui;

import c.h.n1;

import com.pbpagez.pbpagez.MainApplication;

/**
 * Keeps a fixed reference to the application, set once at construction.
 */
public final class MainApplicationRef implements n1.i_2 {
    public final MainApplication application;

    public MainApplicationRef(MainApplication application) {
        this.application = application;
    }
}
