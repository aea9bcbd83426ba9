package c.f.b.c.s;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public class h_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView b;
    public final int[] n = new int[2];

    public h_2(NavigationView navigationView) {
        b = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        b.getLocationOnScreen(n);
        boolean isAtTop = n[1] == 0;

        b.setDrawTopInsetForeground(isAtTop);

        Activity activity = null;
        Context context = b.getContext();
        // Walks the wrapper chain to the hosting Activity; if there is none, the bottom foreground
        // keeps its last setting.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity != null) {
            // The bottom foreground is drawn only when the view is as tall as the content area and
            // the navigation bar color is not fully transparent.
            boolean isAtBottom = activity.findViewById(android.R.id.content).getHeight()
                    == b.getHeight();
            boolean hasColoredNavigationBar =
                    Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            b.setDrawBottomInsetForeground(isAtBottom && hasColoredNavigationBar);
        }
    }

}
