package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.LabelHolder;
import com.telnobex.sq.shop.logic.StoreSortItem;

import java.util.List;

/**
 * Shows StoreSortItem entries as store-name rows. The name comes from the wrapped store, falling
 * back to an empty string. The background depends on both the position's parity and whether the
 * entry has a real store id. Entries with no store, an empty id or id "-1" get a flat colour,
 * while all others get a pressed-state selector.
 */
public class StoreAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<StoreSortItem> stores;
    private LayoutInflater inflater;

    public StoreAdapter(Context mContext, List<StoreSortItem> stores) {
        this.context = mContext;
        this.stores = stores;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // There is no null check, so stores must be non-null.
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
        // The item is read before the view is built because both the text and the background below
        // depend on it.
        StoreSortItem storeSortItem = stores.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopitem, null);
            labelHolder = new LabelHolder();

            labelHolder.textView = convertView.findViewById(R.id.txtvShopName);

            convertView.setTag(labelHolder);

        } else {
            labelHolder = (LabelHolder) convertView.getTag();
        }


        if (labelHolder != null) {


            // A missing store or an empty name both show as empty text.
            String keyName = storeSortItem.getStore() == null ? null : storeSortItem.getStore().getStoreName();
            if (TextUtils.isEmpty(keyName)) {
                keyName = "";
            }

            labelHolder.textView.setText(keyName);

        }

        // Entries without a real store get plain colours: white at odd positions and the
        // excelsplit_LightGray colour at even ones. A plain colour has no pressed state, so these
        // rows show no touch feedback.
        if (storeSortItem.getStore() == null || TextUtils.isEmpty(storeSortItem.getStore().getStoreId())  || "-1".equals(storeSortItem.getStore().getStoreId())) {
            int color =convertView.getResources().getColor(R.color.excelsplit_LightGray);
            convertView.setBackgroundColor(position % 2 == 1 ? Color.WHITE : color);
        }else {


            int drawable = 0;
            // Real stores alternate selectors the same way: white at odd positions, light grey at
            // even ones, each darkening when pressed.
            if (position % 2 == 1) {
                drawable = R.drawable.selector_white_press_dkgray;
            } else {
                drawable = R.drawable.selector_lightgray_press_dkgray;
            }

            Drawable dd = convertView.getResources().getDrawable(drawable);
            if (dd != null) {

                convertView.setBackground(dd);
            }

        }


        return convertView;
    }

}
