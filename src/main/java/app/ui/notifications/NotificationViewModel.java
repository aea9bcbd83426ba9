/*
 * Android view model that fetches the notifications LiveData from the PostDatabase DAO once, when
 * it is constructed. As a ViewModel, it keeps that same LiveData while the fragment is recreated
 * after configuration changes.
 */
package app.ui.notifications;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.notification.Notification;

import java.util.List;

public class NotificationViewModel extends androidx.lifecycle.AndroidViewModel {
    public LiveData<List<Notification>> notifications;

    public NotificationViewModel(Application application) {
        super(application);
        this.notifications = PostDatabase.getAppDatabase(getApplication()).notificationDao().getAllNotifications();
    }
}
