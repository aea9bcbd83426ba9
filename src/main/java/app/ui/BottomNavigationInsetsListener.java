/*
 * Adds the system window insets to a view's relative padding so the bottom navigation's content
 * clears the system bars. Material calls onApplyWindowInsets with the insets and a padding object,
 * and the sums are written back to the view as start/top/end/bottom padding.
 */
package app.ui;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils;

public class BottomNavigationInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Adds to the padding value passed in rather than replacing it, so the view keeps its base
        // padding.
        padding.bottom += insets.getSystemWindowInsetBottom();

        // A layout direction of 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
        boolean isRtl =  ViewCompat.getLayoutDirection(view) == 1;

        int offsetLeft = insets.getSystemWindowInsetLeft(), offsetRight = insets.getSystemWindowInsetRight();
        // In right-to-left layouts the two offsets swap: offsetRight goes into padding.start
        // and offsetLeft into padding.end.
        padding.start += isRtl ? offsetRight : offsetLeft;
        padding.end += isRtl ? offsetLeft : offsetRight;

        ViewCompat.setPaddingRelative(
                view,
                padding.start,
                padding.top,
                padding.end,
                padding.bottom
        );

        // Insets are returned unconsumed, so other listeners can still read them.
        return insets;
    }

    public BottomNavigationInsetsListener(BottomNavigationView owner) {}

}
