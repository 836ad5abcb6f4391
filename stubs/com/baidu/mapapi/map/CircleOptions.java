// Stand-in for the Baidu map SDK (not served here): a filled circle of a radius in metres.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/**
 * Fills, then outlines, a circle whose metre radius the projection scales; a null center draws
 * nothing in this stub, while the Baidu SDK's center setter throws on null.
 */
public class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;
    private int fillColor = 0xFF000000;
    private Stroke stroke;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    @Override
    Overlay createOverlay() {
        final LatLng c = center;
        final int r = radius;
        final int fill = fillColor;
        final Stroke s = stroke;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, MapView.Projection projection) {
                if (c == null) {
                    return;
                }
                PointF p = projection.toScreen(c);
                float px = projection.metresToPixels(r, c.latitude);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(fill);
                canvas.drawCircle(p.x, p.y, px, paint);
                if (s != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(s.strokeWidth);
                    paint.setColor(s.color);
                    canvas.drawCircle(p.x, p.y, px, paint);
                }
            }
        };
    }
}
