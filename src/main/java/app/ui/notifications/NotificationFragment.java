/*
 * Screen listing the notifications kept in the local PostDatabase. onCreateView builds the list,
 * the adapter and the clear button. onActivityCreated then gets NotificationViewModel and passes
 * each list it emits to NotificationListObserver, which fills the adapter and toggles the clear
 * button and the empty view. The clear button runs ClearNotificationsTask, which deletes all
 * notifications in the background.
 */
package app.ui.notifications;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener2;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.pbpagez.R;

public class NotificationFragment extends Fragment implements ItemClickListener2 {
    public NotificationAdapter adapter;
    public ExtendedFloatingActionButton clearFab;
    public View emptyView;
    public RecyclerView recyclerView;
    public NotificationViewModel viewModel;

    /**
     * doInBackground runs on a worker thread and onPostExecute runs back on the main thread, so
     * the view is only touched after the deletion has returned.
     */
    public class ClearNotificationsTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            Void[] voids = (Void[]) params;
            PostDatabase.getAppDatabase(NotificationFragment.this.getContext()).notificationDao().deleteAllNotifications();
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            Void result = (Void) obj;
            super.onPostExecute(result);
            // Only the empty view is changed here; this method leaves the adapter's items and the
            // clear button as they are.
            NotificationFragment.this.emptyView.setVisibility(0);
        }
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        // getViewLifecycleOwner ties the observer to the fragment's view, so it is removed when
        // that view is destroyed.
        this.viewModel.notifications.observe(getViewLifecycleOwner(), new NotificationListObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notifications, viewGroup, false);
        this.clearFab = (ExtendedFloatingActionButton) inflate.findViewById(R.id.clear_fab);
        this.recyclerView = (RecyclerView) inflate.findViewById(2131362323);
        this.emptyView = inflate.findViewById(R.id.emptyContainer);
        NotificationAdapter notificationAdapter = new NotificationAdapter(getContext(), this);
        this.adapter = notificationAdapter;
        getContext();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.recyclerView.setAdapter(notificationAdapter);
        this.clearFab.setOnClickListener(new ClearNotificationsClickListener(this));
        return inflate;
    }
}
