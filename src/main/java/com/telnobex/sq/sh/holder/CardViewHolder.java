/*
 * Holds public references to an icon, a container layout and three text views, with no behaviour.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CardViewHolder {
    public ImageView icon;
    public TextView titleText;
    public RelativeLayout container;
    public TextView subtitleText;
    public TextView valueText;
}
