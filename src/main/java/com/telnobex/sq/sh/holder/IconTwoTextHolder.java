/*
 * Holds public references to an icon and two text views.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTwoTextHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView valueText;
}
