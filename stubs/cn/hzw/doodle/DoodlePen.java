// Stand-in for Doodle (not served here): the pens; the eraser takes strokes away, the others paint.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import drawing.ClickableAction;
import drawing.DrawItem;
import drawing.Pen;

public enum DoodlePen implements Pen {
    BRUSH, COPY, ERASER, TEXT, BITMAP;

    /** TEXT and BITMAP place items where the user taps instead of drawing strokes. */
    boolean placesItems() {
        return this == TEXT || this == BITMAP;
    }

    @Override
    public void render(Canvas canvas, ClickableAction doodle) {
    }

    @Override
    public Pen copy() {
        return this;
    }

    @Override
    public void apply(DrawItem item, Paint paint) {
        paint.setXfermode(this == ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }
}
