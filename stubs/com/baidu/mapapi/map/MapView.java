// Stand-in for the Baidu map SDK (not served here): no map tiles can be had, so the view draws a plain background with the map's overlays, the user's position and the info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Projection projection = new Projection();
    private View infoView;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here and in onPause, while the SDK's MapView pauses and resumes its map rendering in
     * these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.infoWindow = null;
        removeAllViews();
        infoView = null;
    }

    void onMapChanged() {
        invalidate();
        requestLayout();
    }

    void onInfoWindowChanged() {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            infoView = window.view;
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        onMapChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && window.position != null) {
            // The window's bottom centre stands on its point, moved by its y offset.
            PointF p = projection.toScreen(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = (int) p.x - w / 2;
            int b = (int) p.y + window.yOffset;
            infoView.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFE8E4DC);
        for (Overlay overlay : map.overlays) {
            overlay.draw(canvas, projection);
        }
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            PointF p = projection.toScreen(new LatLng(data.latitude, data.longitude));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            MyLocationConfiguration configuration = map.myLocationConfiguration;
            // Only the configuration's fill colour is used, for a fixed 24-pixel circle under a
            // fixed blue dot. Its custom marker, direction flag and stroke colour are ignored,
            // whereas the SDK draws the custom marker when one is given.
            if (configuration != null) {
                paint.setColor(configuration.accuracyCircleFillColor);
                canvas.drawCircle(p.x, p.y, 24, paint);
            }
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    /** From degrees to this view's pixels, around the status target at the view's centre. */
    class Projection {
        private static final double METRES_PER_DEGREE = 111320.0;

        Context getContext() {
            return MapView.this.getContext();
        }

        /** Ground metres that one pixel spans at the status zoom and the given latitude. */
        private double metresPerPixel(double latitude) {
            return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, map.mapStatus.zoom);
        }

        PointF toScreen(LatLng point) {
            LatLng centre = map.mapStatus.target != null ? map.mapStatus.target : point;
            double mpp = metresPerPixel(centre.latitude);
            double dx = (point.longitude - centre.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude));
            double dy = (point.latitude - centre.latitude) * METRES_PER_DEGREE;
            return new PointF((float) (getWidth() / 2.0 + dx / mpp), (float) (getHeight() / 2.0 - dy / mpp));
        }

        float metresToPixels(double metres, double latitude) {
            return (float) (metres / metresPerPixel(latitude));
        }
    }
}
