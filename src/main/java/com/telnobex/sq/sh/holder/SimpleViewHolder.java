/*
 * Holds a row's title, subtitle, time and status text views plus one icon view.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class SimpleViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView statusView;
    public ImageView iconView;
}
