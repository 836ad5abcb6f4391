/*
 * Shows store names in rows with alternating pressed-state backgrounds. getView inflates the
 * shopitem layout only for new views, writes the store name into its single text view, and picks
 * the background from the parity of the position.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.LabelHolder;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<Data> stores;
    private LayoutInflater inflater;

    public ShopAdapter(Context mContext, List<Data> reminds) {
        this.context = mContext;
        this.stores = reminds;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // There is no null check, so the store list must be non-null.
        return stores.size();
    }

    public Object getItem(int position) {
        return stores.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LabelHolder labelHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopitem, null);
            labelHolder = new LabelHolder();

            labelHolder.textView = convertView.findViewById(R.id.txtvShopName);

            convertView.setTag(labelHolder);

        } else {
            labelHolder = (LabelHolder) convertView.getTag();
        }


        if (labelHolder != null) {
            Data storeAdd = stores.get(position);

            labelHolder.textView.setText(storeAdd.getStoreName());

        }


        int drawable = 0;
        // Odd positions get the white selector and even ones the light-grey selector, so position
        // 0 is grey and position 1 white. The background is set on every bind because a recycled
        // view may come from a row of the other parity.
        if (position % 2 == 1) {
            drawable = R.drawable.selector_white_press_dkgray;
        } else {
            drawable = R.drawable.selector_lightgray_press_dkgray;
        }
        Drawable dd = convertView.getResources().getDrawable(drawable);
        if (dd != null) {
            convertView.setBackground(dd);
        }

        return convertView;
    }

}
