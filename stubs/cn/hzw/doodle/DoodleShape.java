// Stand-in for Doodle (not served here): the stroke shapes, free hand and arrow.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import drawing.ClickableAction;
import drawing.DrawItem;
import drawing.Shape;

public enum DoodleShape implements Shape {
    HAND_WRITE, ARROW;

    @Override
    public void render(Canvas canvas, ClickableAction doodle) {
    }

    @Override
    public Shape copy() {
        return this;
    }

    @Override
    public void apply(DrawItem item, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Free hand follows the finger; an arrow goes straight from the first to the last point. */
    void draw(Canvas canvas, Path path, float sx, float sy, float ex, float ey, Paint paint) {
        if (this == HAND_WRITE) {
            canvas.drawPath(path, paint);
            return;
        }
        canvas.drawLine(sx, sy, ex, ey, paint);
        double angle = Math.atan2(ey - sy, ex - sx);
        float head = paint.getStrokeWidth() * 3;
        for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            canvas.drawLine(ex, ey, (float) (ex + head * Math.cos(angle + side)),
                    (float) (ey + head * Math.sin(angle + side)), paint);
        }
    }
}
