/*
 * Binds rows of a four-column statistics list from one of two sources: per-shop or per-sheet
 * summaries (`CruiseShopData`), or dated chart points (`DataChart`). The constructor used decides
 * which list is filled, and every adapter method checks whether `shopData` is null to pick the
 * source. `mode` chooses the row layout and, for summary rows, whether the first column shows a
 * store or a sheet. Summary rows make the name column clickable through the listener passed in.
 * Chart rows are display-only.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CategoryItemHolder;

import java.util.List;

public class CruiseShopAdapter extends BaseAdapter {

    /**
     * Only one of these two lists is filled, depending on the constructor, so a null `shopData` is
     * what marks the adapter as being in chart mode.
     */
    private List<CruiseShopData> shopData;
    private List<DataChart> charts;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A value of 2 inflates the alternate row layout. For summary rows, 0 shows store fields and 1
     * shows sheet fields.
     */
    private int mode = 0;
    private View.OnClickListener clickListener;

    /**
     * The context is cast to `Activity` to get its inflater, so it must be an `Activity` or the
     * cast throws.
     */
    public CruiseShopAdapter(Context context, List<CruiseShopData> shopData, int mode, View.OnClickListener itemClick) {
        this.context = context;
        this.shopData = shopData;
        this.mode = mode;
        this.clickListener = itemClick;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Chart rows get no click listener, so their first column is plain text.
     */
    public CruiseShopAdapter(Context context, int mode, List<DataChart> charts) {
        this.context = context;
        this.charts = charts;
        this.mode = mode;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (shopData == null) {
            return charts.size();
        } else {
            return shopData.size();
        }

    }

    @Override
    public Object getItem(int i) {
        if (shopData == null) {
            return charts.get(i);
        } else {
            return shopData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DataChart data = null;
        CruiseShopData cData = null;
        if (shopData == null) {
            data = charts.get(i);
        } else {
            cData = shopData.get(i);
        }

        CategoryItemHolder holder = null;

        // Inflation and the `findViewById` lookups happen only for a new row. Recycled rows take
        // their cached holder from the view tag. The layout choice is safe to reuse because `mode`
        // never changes after construction.
        if (view == null) {
            holder = new CategoryItemHolder();
            if (mode == 2) {
                view = inflater.inflate(R.layout.item_retifictionstati_s, null);
            } else {
                view = inflater.inflate(R.layout.item_retifictionstati, null);
            }
            holder.nameTv = (TextView) view.findViewById(R.id.item_tv_1);
            holder.countTv = (TextView) view.findViewById(R.id.item_tv_2);
            holder.rateTv = (TextView) view.findViewById(R.id.item_tv_3);
            holder.hoursTv = (TextView) view.findViewById(R.id.item_tv_4);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setTag(holder);
        } else {
            holder = (CategoryItemHolder) view.getTag();
        }

        if (holder != null) {

            // `data` is null exactly when the row comes from `shopData`.
            if (data == null) {
                if (mode == 0) {
                    holder.nameTv.setText(cData.getStoreName());
                    // The plain tag carries the id and a second tag under `R.id.decode` carries
                    // the name. A click listener that reads both tags can therefore get both
                    // values from the clicked `TextView`.
                    holder.nameTv.setTag(cData.getStoreId());
                    holder.nameTv.setTag(R.id.decode, cData.getStoreName());
                } else if (mode == 1) {
                    holder.nameTv.setText(cData.getSheetName());
                    holder.nameTv.setTag(cData.getSheetId());
                }

                // The colour and listener are set on every bind, not only at inflation, so each
                // recycled row gets them again.
                holder.nameTv.setTextColor(Color.parseColor("#2181d2"));
                holder.nameTv.setOnClickListener(clickListener);

                holder.countTv.setText(cData.getCorrMissions());
                holder.rateTv.setText(cData.getFinishRate());
                holder.hoursTv.setText(cData.getAvgHours());
            } else {
                holder.nameTv.setText(data.getGmtCreate());
                holder.countTv.setText(data.getItems());
                // Only a score of exactly "0" is shown as "--". An empty or null score goes to the
                // else branch and is set as is.
                if (!TextUtils.isEmpty(data.getScore()) && data.getScore().equals("0")) {
                    holder.rateTv.setText("--");
                } else {
                    holder.rateTv.setText(data.getScore());
                }

                holder.hoursTv.setText(data.getAvgHours());
            }

        }
        return view;
    }
}
