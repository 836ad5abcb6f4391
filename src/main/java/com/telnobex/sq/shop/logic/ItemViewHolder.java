/*
 * Holder for the views of one displayed item: a container, title, value and rate text views, image
 * views, and a list of text strings. Nothing here fills it.
 */
package com.telnobex.sq.shop.logic;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemViewHolder {

    public List<String> texts = new ArrayList<String>();
    public List<ImageView> imageViews = new LinkedList<ImageView>();
    public LinearLayout container;
    public TextView titleView, valueView, rateView;
}
