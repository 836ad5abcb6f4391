/*
 * Feeds a list of key/value pairs into a list-style view, one row per pair, with the key in the
 * first text view and the value in the second. Each row is inflated once, sized to a fixed width
 * and height, and then reused through a holder stored as the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TwoTextHolder;
import com.telnobex.sq.shop.logic.KeyValueItem;

import java.util.List;

public class BarcodeInfoAdapter extends BaseAdapter {

    private List<KeyValueItem> items;
    private LayoutInflater inflater;
    private Context context;
    private int itemWidth;
    private int itemHeight;

    /**
     * The context must be an Activity, because its layout inflater is taken through a cast. The
     * list is kept by reference, so later changes to it show on the next redraw.
     */
    public BarcodeInfoAdapter(Context context, List<KeyValueItem> items, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        inflater = ( (Activity) context ).getLayoutInflater();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        TwoTextHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.item_barcodeinfo, null);
            // Inflating with a null parent drops the layout's own size attributes, so the caller's
            // pixel width and height are applied here instead.
            v.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new TwoTextHolder();
            holder.firstText = v.findViewById(R.id.txtvItem1_barcode);
            holder.secondText = v.findViewById(R.id.txtvItem2_barcode);
            v.setTag(holder);
        } else {
            holder = (TwoTextHolder) v.getTag();
        }
        if (holder != null) {
            KeyValueItem kv = items.get(i);
            holder.firstText.setText(kv.key);
            holder.secondText.setText(kv.value);
        }
        return v;
    }


}
