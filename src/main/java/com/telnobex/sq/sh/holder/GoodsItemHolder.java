/*
 * Holds a goods row's name, code, price and stock views, one icon and container, and
 * variable-length lists of image views and label strings.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GoodsItemHolder {

    public TextView nameView;
    public TextView codeView;
    public TextView priceView;
    public TextView stockView;

    /**
     * Starts as an empty linked list, so callers can append image views without a null check.
     */
    public List<ImageView> imageViews =  new LinkedList<>();
    public List<String> labels = new ArrayList<>();
    public ImageView icon;
    public LinearLayout container;

    public TextView getPriceView() {
        return priceView;
    }

    public void setPriceView(TextView priceView) {
        this.priceView = priceView;
    }
}
