// Stand-in for the Baidu map SDK (not served here): whether a point lies in a polygon or a circle.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * Ray casting on the plane of longitude and latitude, which is exact enough for shop-sized
     * areas. A point on an edge counts as inside. Fewer than three vertices contain nothing.
     */
    public static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng point) {
        if (polygon == null || point == null || polygon.size() < 3) {
            return false;
        }
        double x = point.longitude;
        double y = point.latitude;
        boolean inside = false;
        int n = polygon.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = polygon.get(i).longitude, yi = polygon.get(i).latitude;
            double xj = polygon.get(j).longitude, yj = polygon.get(j).latitude;
            if (onSegment(x, y, xi, yi, xj, yj)) {
                return true;
            }
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The point is inside when it is at most radius metres from the centre. */
    public static boolean isCircleContainsPoint(LatLng center, int radius, LatLng point) {
        if (center == null || point == null) {
            return false;
        }
        return DistanceUtil.getDistance(center, point) <= radius;
    }

    private static boolean onSegment(double x, double y, double x1, double y1, double x2, double y2) {
        double cross = (x - x1) * (y2 - y1) - (y - y1) * (x2 - x1);
        if (Math.abs(cross) > 1e-12) {
            return false;
        }
        return Math.min(x1, x2) <= x && x <= Math.max(x1, x2) && Math.min(y1, y2) <= y && y <= Math.max(y1, y2);
    }
}
