/*
 * Holds a title view, a value view and one icon view.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class TextImageHolder {
    public TextView titleView;
    public TextView valueView;
    public ImageView iconView;
}
