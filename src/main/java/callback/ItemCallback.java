package callback;

/**
 * Told when a tab or an item of a host screen changes, by its position.
 */
public interface ItemCallback {

    void onTabSelected(int position);

    void onItemChanged(int position);
}
