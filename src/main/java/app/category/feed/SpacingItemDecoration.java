/*
 * Gives every item the same inset on all four sides, read once from a dimension resource when the
 * decoration is built. Each neighbouring cell adds its own inset, so with 8px spacing the gap
 * between two cells is 16px and the outer edge gets 8px.
 */
package app.category.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given dimension as spacing around every grid cell.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        this.spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
