package app.ui;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final CategoriesFragment.CategoryViewHolder owner;

    /**
     * One listener per view holder; the holder is stored exactly as given.
     */
    public FragmentClickListener(CategoriesFragment.CategoryViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only reads the fragment's static count; the click has no further effect
        @SuppressWarnings("unused") int initCount = CategoriesFragment.initialCount;
    }
}
