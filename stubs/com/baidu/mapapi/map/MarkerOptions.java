// Stand-in for the Baidu map SDK (not served here): a marker whose picture stands on its point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

/**
 * A missing position draws nothing, and a missing icon draws an 8-pixel red dot in this stub,
 * while the Baidu SDK's position and icon setters throw on null.
 */
public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        final LatLng at = position;
        final BitmapDescriptor picture = icon;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, MapView.Projection projection) {
                if (at == null) {
                    return;
                }
                PointF p = projection.toScreen(at);
                Drawable drawable = picture == null ? null : picture.getDrawable(projection.getContext());
                if (drawable == null) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(p.x, p.y, 8, paint);
                    return;
                }
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 24;
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 24;
                // The picture's bottom centre marks the point.
                drawable.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
                drawable.draw(canvas);
            }
        };
    }
}
