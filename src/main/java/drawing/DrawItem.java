/*
 * Describes one drawable item that holds a Shape, a Pen and a ColorStyle, along with size,
 * position, rotation, scale and opacity, and draws itself onto a Canvas. Shape, Pen and ColorStyle
 * each take the item in apply(DrawItem, Paint), so they can read its state while configuring a
 * Paint. An optional ClickableAction is attached as the item's animation. Rotation, scale and
 * opacity have getters only here.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawItem {
	public void setShape(Shape shape);
	public Shape getShape();
	public void setPen(Pen pen);
	public Pen getPen();
	public void setColor(ColorStyle color);
	public ColorStyle getColor();
	public void setSize(float size);
	public float getSize();
	public void setX(float x);
	public void setY(float y);
	public float getRotation();
	public float getScale();
	public float getOpacity();

	/**
	 * set the item position to the given values
	 * @param x
	 * @param y
	 */
	public void setPosition(float x, float y);

	public void setAlpha(float alpha);

	public void draw(Canvas canvas);

	public PointF getCenter();

	public void refresh();

	public boolean isEditable();
	public void setEditable(boolean editable);
	public boolean isVisible();
	public void reset();
	public void stop();

	public void setAnimation(ClickableAction action);

	public ClickableAction getAnimation();
}
