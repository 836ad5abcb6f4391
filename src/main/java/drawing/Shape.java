/*
 * Renders on a Canvas, copies itself, and configures an item's Paint.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {
	public void render(Canvas canvas, ClickableAction animation);
	public Shape copy();
	public void apply(DrawItem drawId, Paint paint);
}
