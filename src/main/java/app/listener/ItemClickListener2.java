package app.listener;

/**
 * Row clicks by adapter position.
 */
public interface ItemClickListener2 {

    void onClick(int position);
}
