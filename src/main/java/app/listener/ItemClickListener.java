package app.listener;

/**
 * Row clicks that carry the row's kind ("post", "posts", ...).
 */
public interface ItemClickListener {

    void onItemClick(int position, String type);

    default void onMoreClick(int position, String type) {
    }

    default void onItemLongClick(int position, String type) {
    }
}
