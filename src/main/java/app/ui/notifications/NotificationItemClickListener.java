package app.ui.notifications;

import android.view.View;

/**
 * Passes a tap on a notification row, with the row's position, to the adapter's listener.
 */
public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public NotificationItemClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onClick(position);
    }
}
