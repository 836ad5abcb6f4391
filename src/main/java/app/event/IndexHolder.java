/*
 * Wraps one integer index, set by the constructor but left public and writable.
 */
package app.event;

public class IndexHolder {
    public int index;

    public IndexHolder(int i) {
        this.index = i;
    }
}
