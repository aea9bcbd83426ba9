/*
 * Shared stateless runnable whose run only reads DetailActivity's static counter and changes no
 * state.
 */
package app.ui;

import com.pbpagez.pbpagez.DetailActivity;

public final class DetailNoOpRunnable implements Runnable {
    public static final DetailNoOpRunnable INSTANCE = new DetailNoOpRunnable();

    @Override
    public final void run() {
        @SuppressWarnings("unused") int initial = DetailActivity.counter;
    }
}
