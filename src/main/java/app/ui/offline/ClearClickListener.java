/*
 * Forwards clicks on a view to the owning offline posts fragment's onClearClicked, passing the
 * clicked view along.
 */
package app.ui.offline;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    private final OfflinePostsFragment owner;

    ClearClickListener(OfflinePostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onClearClicked(view);
    }
}
