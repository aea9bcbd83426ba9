/*
 * Long-click handler whose true return marks every long press as consumed, so no default
 * long-press action follows.
 */
package app.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener instance = new ConsumeLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
