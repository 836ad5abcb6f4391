/*
 * Lists either organisations or shops as single-text picker rows, and marks the organisation
 * matching the current server url. The mode is fixed by the constructor. A non-null shop list
 * drives getCount, getItem and getView, and the organisation list is used only when shops is null.
 * Organisation rows are matched against AppConfig.companyServerUrl, while shop rows never show the
 * check image.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.AppConfig;

import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class OrgListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Data> orgs;
    private String currentUrl;
    private List<ShopList> shops;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. When shops is null,
     * organs must be non-null, because getCount and getView read it.
     */
    public OrgListAdapter(Context context, List<Data> organs, List<ShopList> shops, String base_url) {
        this.context = context;
        this.orgs = organs;
        this.currentUrl = base_url;
        this.shops = shops;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A non-null shops list wins even when it is empty. The count is then 0 and no
        // organisations appear.
        if (shops != null) {
            return shops.size();
        } else {
            return orgs.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns a Data in organisation mode and a ShopList in shop mode, so callers must cast
        // using the same shops test.
        if (shops == null) {
            return orgs.get(i);
        } else {
            return shops.get(i);
        }

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Data org = null;
        ShopList shop = null;
        if (shops == null) {
            org = orgs.get(i);
        } else {
            shop = shops.get(i);
        }


        TaskItemHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_taskwin_item, null);
            // Fresh rows are full width and 46 dp high, converted to pixels by DensityUtil.
            view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(46)));

            holder = new TaskItemHolder();
            holder.contentView = (TextView) view.findViewById(R.id.task_content);
            holder.selectView = (ImageView) view.findViewById(R.id.task_sel_img);
            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }

        if (holder != null) {
            if (org != null) {
                holder.contentView.setText(org.getOrgName());
                holder.contentView.setGravity(Gravity.CENTER);
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // The current organisation is the one whose url equals AppConfig.companyServerUrl. It
                // gets blue text, the visible check image and a left indent. The else branch
                // resets all three so a recycled row drops them. AppConfig.companyServerUrl must be
                // non-null here.
                if (AppConfig.companyServerUrl.equals(org.getUrl())) {
                    holder.contentView.setTextColor(Color.parseColor("#2181d2"));
                    holder.selectView.setVisibility(View.VISIBLE);
                    holder.contentView.setPadding(DensityUtil.dp2px(20f), 0, 0, 0);
                } else {
                    holder.contentView.setTextColor(Color.parseColor("#666666"));
                    holder.selectView.setVisibility(View.GONE);
                    holder.contentView.setPadding(DensityUtil.dp2px(0f), 0, 0, 0);
                }
            } else {
                // Shop rows set only text, gravity and size, and hide the check image. Colour and
                // padding stay as the inflated layout has them, since no row changes them in shop
                // mode.
                holder.contentView.setText(shop.getSName());
                holder.contentView.setGravity(Gravity.CENTER);
                holder.selectView.setVisibility(View.GONE);
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        return view;
    }

}
