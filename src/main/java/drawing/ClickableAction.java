package drawing;

/**
 * The drawing surface that items, pens and shapes work on: the current pen, shape, colour and
 * size, and the actions on the whole drawing.
 */
public interface ClickableAction {
	/**
	 * The size of one screen pixel in the drawing's own pixels.
	 */
	public float getUnitSize();

	public void setPen(Pen pen);

	public void setShape(Shape shape);

	public void setColor(ColorStyle color);

	public void setSize(float size);

	public float getSize();

	/**
	 * The magnification of the zoomer shown while drawing.
	 */
	public void setZoomerScale(float scale);

	/**
	 * Removes the last item drawn.
	 */
	public void undo();

	/**
	 * Removes every item drawn.
	 */
	public void clear();

	/**
	 * Saves the drawing: the picture with everything drawn on it is handed to the listener.
	 */
	public void perform();
}
