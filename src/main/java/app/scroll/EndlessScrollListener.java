package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last row comes into view after the list grew. GridLayoutManager is a
 * LinearLayoutManager, so both list and grid screens use this.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    public int previousCount = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // Only a list that grew since the last call triggers, so one page asks once.
        if (count > previousCount && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            previousCount = count;
            currentPage++;
            onLoadMore(currentPage, count, view);
        } else if (count < previousCount) {
            // the list was reset (refresh): start counting again
            previousCount = 0;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
