// Stand-in for the Baidu map SDK (not served here): a shape kept on a map and drawn by its MapView.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    /** Draws the overlay with the map's projection from degrees to view pixels. */
    abstract void draw(Canvas canvas, MapView.Projection projection);
}
