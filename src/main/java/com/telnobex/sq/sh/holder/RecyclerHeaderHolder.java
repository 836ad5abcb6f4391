/*
 * Holds public references to an icon, two layouts, three text views and a nested RecyclerView;
 * each field starts null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHeaderHolder {
    public ImageView icon;
    public TextView titleText;
    public FrameLayout frame;
    public LinearLayout container;
    public TextView subtitleText;
    public TextView valueText;
    public RecyclerView recyclerView;
}
