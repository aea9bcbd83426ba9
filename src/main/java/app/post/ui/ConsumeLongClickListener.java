/*
 * Shared, stateless long-click handler used through INSTANCE; because it always returns true,
 * every long press is marked as handled and the view runs no default long-click behaviour.
 */
package app.post.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    // Consumes the long click.
    @Override
    public final boolean onLongClick(View view) {
        int flag = PostFragment.DEFAULT_FLAG;
        return true;
    }
}
