// Stand-in for Doodle (not served here): a plain colour for the pen.
package cn.hzw.doodle;

import android.graphics.Paint;

import drawing.ColorStyle;
import drawing.DrawItem;

public class DoodleColor implements ColorStyle {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    @Override
    public void apply(DrawItem item, Paint paint) {
        paint.setColor(color);
    }

    @Override
    public ColorStyle copy() {
        return new DoodleColor(color);
    }
}
