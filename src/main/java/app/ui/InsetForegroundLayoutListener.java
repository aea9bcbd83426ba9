/*
 * On every global layout pass, decides whether a NavigationView draws its top and bottom inset
 * foregrounds. Top is drawn only when the view's on-screen y is 0. Bottom is drawn only when an
 * Activity is found, the view is as tall as the activity's content view, and the navigation bar
 * colour is not fully transparent.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public class InsetForegroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;
    /**
     * Reused on each layout pass; index 1 receives the screen y.
     */
    public final int[] location = new int[2];

    public InsetForegroundLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        navigationView.getLocationOnScreen(location);
        boolean isAtTop = location[1] == 0;

        navigationView.setDrawTopInsetForeground(isAtTop);

        Activity activity = null;
        Context context = navigationView.getContext();
        // Unwraps nested ContextWrappers until an Activity appears; if none is found, the bottom
        // flag keeps its previous value.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity != null) {
            boolean isAtBottom = activity.findViewById(android.R.id.content).getHeight()
                    == navigationView.getHeight();
            boolean hasColoredNavigationBar =
                    Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(isAtBottom && hasColoredNavigationBar);
        }
    }

}
