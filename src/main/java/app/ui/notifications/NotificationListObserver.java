/*
 * Applies each notification list to NotificationFragment. The adapter's items are replaced with
 * the new list and redrawn. An empty list then hides the clear button and shows the empty view,
 * and any other list does the reverse.
 */
package app.ui.notifications;

import androidx.lifecycle.Observer;

import java.util.List;

public final class NotificationListObserver implements Observer {
    public final NotificationFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        NotificationFragment fragment = this.fragment;
        List list = (List) obj;
        NotificationAdapter notificationAdapter = fragment.adapter;
        // Clearing before addAll means the adapter never keeps entries that are missing from the
        // newest list.
        notificationAdapter.notifications.clear();
        notificationAdapter.notifications.addAll(list);
        notificationAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            fragment.clearFab.setVisibility(8);
            fragment.emptyView.setVisibility(0);
            return;
        }
        fragment.clearFab.setVisibility(0);
        fragment.emptyView.setVisibility(8);
    }

    public NotificationListObserver(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
