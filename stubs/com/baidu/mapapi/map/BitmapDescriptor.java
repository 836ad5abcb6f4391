// Stand-in for the Baidu map SDK (not served here): a marker picture, taken from the app's drawables when drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Drawable getDrawable(Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
