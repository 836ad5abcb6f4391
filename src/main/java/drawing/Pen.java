/*
 * Renders on a Canvas, copies itself, and configures an item's Paint.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Pen {
	public void render(Canvas canvas, ClickableAction animation);
	public Pen copy();
	public void apply(DrawItem item, Paint paint);
}
