/*
 * A mutable holder for one integer count, starting at zero.
 */
package app.event;

public class CountHolder {
    public int count;
}
