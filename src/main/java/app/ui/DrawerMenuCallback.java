/*
 * Handles taps on the navigation drawer menu by looking up the tapped item's entry in the app
 * settings and starting an activity for it. The item's position comes from its menu id, and its
 * destination code picks the branch. Codes 12, 13 and 14 try a social app first and fall back to a
 * browser URI, and 16 opens the item's data as a URL. Every other code opens ContainerActivity
 * with a "screen" extra chosen by the code. The hosting MainActivity is reached through the
 * listener's activity field.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;
import com.pbpagez.libdroid.model.settings.ItemsItem;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.MainApplication;

import java.util.Objects;

public class DrawerMenuCallback implements MenuBuilder.Callback {

    public final NavigationView navigationView;
    /**
     * The listener is used only to reach its activity field; its onNavigationItemSelected is never
     * called from this class.
     */
    public final NavigationView.OnNavigationItemSelectedListener listener;

    public DrawerMenuCallback(NavigationView navigationView, NavigationView.OnNavigationItemSelectedListener listener) {
        this.navigationView = navigationView;
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Without a listener the click is ignored.
        if (listener != null) {
            // The cast throws ClassCastException for a listener of any other type, and
            // requireNonNull throws if the activity field is null.
            final MainActivity activity = ((NavigationListener) listener).activity;
            Objects.requireNonNull(activity);

            // Menu item ids sit 10 above their index in the drawer items, so id 13 reads item 3.
            int position = menuItem.getItemId()- 10;
            MainApplication application = MainApplication.getInstance(activity.getApplicationContext());
            // A menu id below 10 gives a negative position, and an id past the end of the list
            // gives too large a position; in both cases get throws IndexOutOfBoundsException.
            ItemsItem item = application.getSettings().getNavDrawer().getItems().get(position);

            if (item.getDestination() == 12) { //Facebook

                String data = item.getData();
                // A missing Facebook app, a bad URL or a failed start all land in the catch, which
                // opens data as a plain URI; data may already be rewritten by then.
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which sends control straight to the catch.
                    int versionCode = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                    String uriStr;

                    if (versionCode >= 3002850) {
                        data = data.toLowerCase().replace("www.", "m.");
                        if (!data.startsWith("https")) {
                            data = "https://" + data;
                        }
                        uriStr = "fb://facewebmodal/f?href=" + data;
                    } else {
                        uriStr = "fb://page" + data.substring(data.lastIndexOf("/"));
                    }

                    Uri uri = Uri.parse(uriStr);
                    Log.d(activity.tag, "startFacebook: uri = " + uri.toString());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Throwable ignored) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
                }

            } else if (item.getDestination()== 13) { //Twitter

                String data = item.getData();
                try {
                    // get the Twitter app if possible
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?" + "screen_name=" + data));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + data)));
                }

            } else if (item.getDestination() == 14) { //Instagram

                String data = item.getData();
                Uri uri = Uri.parse("http://instagram.com/_u/" + data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package makes startActivity throw when Instagram is absent, which
                // triggers the web fallback.
                intent.setPackage("com.instagram.android");

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The web fallback uses the profile path without the "_u/" segment used by the
                    // app link.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + data)));
                }

            } else if (item.getDestination() == 16) { //Website or URL

                // There is no fallback here, so a URL no app can open makes startActivity throw.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getData())));

            } else { //Other general items

                String title = item.getTitle();
                int destination  = item.getDestination();
                String data = item.getData();

                Intent intent = new Intent(activity.getApplicationContext(), ContainerActivity.class);
                intent.putExtra("title", title);

                // An unknown destination still opens ContainerActivity, with only the title set.
                switch (destination) {
                    // Only codes 11, 2, 10 and 6 pass the item's data on, under "category",
                    // "data", "url" and "data" respectively; the other screens need only their
                    // screen name.
                    case 11:
                        intent.putExtra("screen", "posts");
                        intent.putExtra("category", data);
                        break;
                    case 2:
                        intent.putExtra("screen", "tabbed");
                        intent.putExtra("data", data);
                        break;
                    case 10:
                        intent.putExtra("screen", "webview");
                        intent.putExtra("url", data);
                        break;
                    case 4:
                        intent.putExtra("screen", "tags");
                        break;
                    case 15:
                        intent.putExtra("screen", "settings");
                        break;
                    case 9:
                        intent.putExtra("screen", "privacy");
                        break;
                    case 7:
                        intent.putExtra("screen", "notifications");
                        break;
                    case 5:
                        intent.putExtra("screen", "savedPosts");
                        break;
                    case 6:
                        intent.putExtra("screen", "youtube");
                        intent.putExtra("data", data);
                        break;
                    case 8:
                        intent.putExtra("screen", "about");
                        break;
                    case 3:
                        intent.putExtra("screen", "categories");
                        break;
                    default:
                }
                activity.startActivity(intent);
            }
        }
        // Returning false tells the MenuBuilder that the callback did not consume the selection,
        // and it does so on every path, including those that started an activity.
        return false;
    }

    /**
     * Menu mode changes need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }
}
