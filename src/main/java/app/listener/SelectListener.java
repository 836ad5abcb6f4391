/*
 * Callback receiving the selected index and the item string.
 */
package app.listener;

public interface SelectListener {
    void onSelect(int index, String item);
}
