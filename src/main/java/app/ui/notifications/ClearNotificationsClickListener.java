/*
 * Click handler for NotificationFragment's clear button. Each click starts a new
 * ClearNotificationsTask, so the database deletion runs off the main thread.
 */
package app.ui.notifications;

import android.view.View;

public final class ClearNotificationsClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    @Override
    public final void onClick(View view) {
        NotificationFragment fragment = this.fragment;
        fragment.new ClearNotificationsTask().execute(new Void[0]);
    }

    public ClearNotificationsClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
