/*
 * Holds public references to three relative layouts, three images and a label, with no behaviour.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ThreeLayoutHolder {
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public RelativeLayout thirdLayout;
    public ImageView icon;
    public TextView label;
    public ImageView arrow;
    public ImageView badge;
}
