/*
 * Binds CruiseShopData records into item_old_starvisit rows. Each row shows store and time range,
 * a category summary, a sheet name, a creation date, a delete control and a state label. Child
 * views are cached in a SelectItemHolder on the row's tag. The type and mode passed at
 * construction decide the state label for every row, and the shared click listener goes on each
 * row's delete control. The Context must be an Activity for the inflater cast.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class CruiseShopAdapter3 extends BaseAdapter {

    private List<CruiseShopData> shopDataList;

    private Context context;
    private LayoutInflater inflater;

    private View.OnClickListener clickListener;
    private int type; // 0: 老巡店，1：老临检
    private int mode; // 0：巡店，1：自检

    public CruiseShopAdapter3(Context context, List<CruiseShopData> shopDataList, int type, int mode, View.OnClickListener clickListener) {
        this.context = context;
        this.shopDataList = shopDataList;
        this.type = type;
        this.mode = mode;
        this.clickListener = clickListener;

        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (shopDataList == null)
            return 0;
        else
            return shopDataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (shopDataList == null)
            return position;
        else
            return shopDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No null check is needed, because getCount is zero for a null list.
        CruiseShopData shopData = shopDataList.get(position);
        SelectItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_old_starvisit, null);

            // A null parent at inflation discards the XML root's layout params, so they are
            // replaced here explicitly.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder = new SelectItemHolder();
            holder.shopTv = (TextView) convertView.findViewById(R.id.shop_tv);

            holder.cateTv = (TextView) convertView.findViewById(R.id.cate_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);
            holder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
            holder.deleteTv = (TextView) convertView.findViewById(R.id.delete_tv);

            holder.standardTv = (TextView) convertView.findViewById(R.id.standard_tv);


            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.shopTv.setText(shopData.getStoreName() + "  " + shopData.getTimeRange());
            // Same rule as the category line elsewhere: above two categories the first name plus
            // the count is shown. An empty name gives the no-limit label, and any other name is
            // shown unchanged.
            if(shopData.getCategoryCount()>2){
                holder.cateTv.setText(shopData.getCategoryName()+"等"+shopData.getCategoryCount()+"类别");
            }else {
                if(StringUtils2.isEmpty(shopData.getCategoryName())){
                    holder.cateTv.setText("不限");
                }else {
                    holder.cateTv.setText(shopData.getCategoryName());
                }
            }

            holder.standardTv.setText(shopData.getSheetName());
            // gmtCreate must be non-null and hold at least 10 characters; only those first 10 are
            // shown.
            holder.dscTv.setText(shopData.getGmtCreate().substring(0, 10));
            // The delete control carries the record's mainId as its tag, so the one shared
            // listener can tell which record was tapped. Tag and listener are set again on every
            // bind because the view may be recycled from another position.
            holder.deleteTv.setTag(shopData.getMainId());
            holder.deleteTv.setOnClickListener(clickListener);
            // type 1 overrides mode, giving every row the continue-spot-check label. Otherwise
            // mode 0 gives the continue-patrol label and any other mode the continue-self-check
            // label.
            if (type == 1) {
                holder.stateTv.setText("继续临检");
            } else {
                if (mode == 0) {
                    holder.stateTv.setText("继续巡检");
                } else {
                    holder.stateTv.setText("继续自检");
                }
            }
        }
        return convertView;
    }

}
