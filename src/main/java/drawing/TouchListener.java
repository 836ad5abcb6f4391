package drawing;

import android.view.MotionEvent;

/**
 * Returning false leaves the MotionEvent unconsumed, so other handlers can still act on it.
 */
public interface TouchListener {
	/**
	 * handle the touch event
	 * @param event
	 * @return TRUE when the event will be consumed
	 */
	public boolean onTouchEvent(MotionEvent event);
}
