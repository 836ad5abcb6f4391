package drawing;

import android.graphics.Paint;

/**
 * A color rule for a Paint. apply also gets the DrawItem, so the color set may depend on the item
 * being drawn.
 */
public interface ColorStyle{
	/**
	 * apply this ColorStyle to the specific Paint
	 */
	public void apply(DrawItem drawId, Paint paint);
	/**
	 * Returns a ColorStyle that can be given to another item through setColor.
	 */
	public ColorStyle copy();
}
