package app.ui;

import c.h.n1;

import com.pbpagez.pbpagez.MainApplication;

/**
 * Keeps a fixed reference to the application, set once at construction.
 */
public final class MainApplicationHolder implements n1.h_2 {
    public final MainApplication application;

    public MainApplicationHolder(MainApplication application) {
        this.application = application;
    }
}
