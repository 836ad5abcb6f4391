package drawing;

import android.graphics.Rect;

/**
 * A DrawItem that adds a bounds rectangle, a point hit test and a selected flag.
 */
public interface SelectableItem extends DrawItem{

	/**
	 * get the boundary
	 * @return Rect
	 */
	public Rect getBounds();
	/**
	 * is the given point contained in the bound of this item
	 * @param x 
	 * @param y
	 * @return true when the contained
	 */
	public boolean contains(float x, float y);

	/**
	 * The selected flag is read and written separately from the hit test in contains.
	 */
	public boolean isSelected();

	public void setSelected(boolean selected);
}
