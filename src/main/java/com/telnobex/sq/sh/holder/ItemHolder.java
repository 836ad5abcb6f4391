/*
 * Holds an item row's root layout, its title, subtitle, count, price and status views, and a
 * bottom layout.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class ItemHolder {
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
    public TextView priceView;
    public RelativeLayout bottomLayout;
    public TextView statusView;
    /**
     * Starts empty, so image views can be appended without a null check.
     */
    public List<ImageView> imageViews =  new LinkedList<>();
}
