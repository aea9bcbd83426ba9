/*
 * Tests the notification list and the push setting by feeding OneSignal notifications built here
 * into fragments hosted by ContainerActivity. open builds a ContainerActivity for a screen extra
 * and returns whatever fragment sits in its container; push fakes a received notification whose
 * big picture points at the test server. The tests list a push and clear it, check that opening a
 * push starts MainActivity in a new task, and check that a push received while the settings switch
 * is off is not stored.
 */
package app.ui.notifications;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.settings.SettingsFragment;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * setup() carries the activity through its start lifecycle before the container is read. The
     * caller casts the result, so a screen mapped to another fragment fails with
     * ClassCastException.
     */
    static Fragment open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("screen", screen);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void push(String title, String data) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.title = title;
        notification.payload.bigPicture = TestMainApplication.server.baseUrl() + "img/red.png";
        // A null data string leaves additionalData null; the settings test relies on this, and its
        // stored row then reports type "post".
        notification.payload.additionalData = data == null ? null : new JSONObject(data);
        OneSignal.handleNotificationReceived(notification);
    }

    @Test
    public void receivedPushIsListedAndClearEmptiesTheList() throws Exception {
        NotificationFragment fragment = (NotificationFragment) open("notifications");
        // The empty view appears only after the stored list has loaded with no rows, so it is
        // awaited before checking that the clear button is hidden.
        TestMainApplication.waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.clearFab.getVisibility());

        // The title carries bold tags and the data carries a type; the row is expected to show the
        // title with the tags stripped and the type unchanged.
        push("<b>Breaking</b> news", "{\"type\":\"video\",\"postId\":\"12\"}");
        TestMainApplication.waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        NotificationAdapter.NotificationViewHolder row =
                (NotificationAdapter.NotificationViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Breaking news", row.titleView.getText().toString());
        assertEquals("video", row.typeView.getText().toString());
        // The displayed timestamp is compared with the model's own value, so the check does not
        // depend on when the test runs.
        assertEquals(fragment.adapter.notifications.get(0).getTimestamp(), row.timestampView.getText().toString());
        // The big picture is fetched from the test server asynchronously, so the test waits until
        // the row's image holds a BitmapDrawable.
        TestMainApplication.waitFor(() -> row.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(View.VISIBLE, fragment.clearFab.getVisibility());

        fragment.clearFab.performClick();
        TestMainApplication.waitFor(() -> fragment.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.clearFab.getVisibility());
    }

    @Test
    public void openedPushStartsTheApp() {
        // An empty open result is enough, because only the started MainActivity and its
        // FLAG_ACTIVITY_NEW_TASK flag are checked.
        OneSignal.handleNotificationOpened(new OSNotificationOpenResult());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking keeps only the new-task bit, so any other flags on the intent do not affect the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void settingsSwitchTurnsPushesOffAndOn() throws Exception {
        SettingsFragment settings = (SettingsFragment) open("settings");
        // The first click turns pushes off and the second turns them back on, so only the second
        // push should reach the list.
        settings.notificationSwitch.performClick();
        push("While off", null);
        settings.notificationSwitch.performClick();
        push("While on", null);

        NotificationFragment fragment = (NotificationFragment) open("notifications");
        TestMainApplication.waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("While on", fragment.adapter.notifications.get(0).getTitle());
        assertEquals("post", fragment.adapter.notifications.get(0).getType());
    }
}
