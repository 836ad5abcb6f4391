/*
 * Receives scroll updates with an axis value and current x and y, then a release event.
 */
package app.listener;

public interface ScrollListener {
    void onScroll(int xOrY, float currentX, float currentY);

    void onRelease();
}
