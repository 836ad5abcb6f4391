// Stand-in for the Baidu map SDK (not served here): a filled polygon.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub two points already draw, as a closed line, and fewer draw nothing, while the Baidu
 * SDK's points setter throws on fewer than three points.
 */
public class PolygonOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int fillColor = 0xFF000000;
    private Stroke stroke;

    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    @Override
    Overlay createOverlay() {
        final List<LatLng> pts = points;
        final int fill = fillColor;
        final Stroke s = stroke;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, MapView.Projection projection) {
                if (pts.size() < 2) {
                    return;
                }
                Path path = new Path();
                for (int i = 0; i < pts.size(); i++) {
                    PointF p = projection.toScreen(pts.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                path.close();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(fill);
                canvas.drawPath(path, paint);
                if (s != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(s.strokeWidth);
                    paint.setColor(s.color);
                    canvas.drawPath(path, paint);
                }
            }
        };
    }
}
