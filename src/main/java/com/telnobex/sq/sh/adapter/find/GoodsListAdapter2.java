/*
 * Shows a numbered goods list in which each row has a conversion rate, a store count and a status
 * text. The rate is hidden when it is missing, or when the needed-store count equals a positive
 * all-store count. The count and status columns change depending on whether the needed count is
 * zero, the total is one, or neither.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class GoodsListAdapter2 extends BaseAdapter {
    private Context context;
    private List<GoodsList> goodsList;
    private LayoutInflater inflater;

    public GoodsListAdapter2(Context context, List<GoodsList> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (goodsList == null)
            return 0;

        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {

        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Empty or null input gives "--"; otherwise the rate is parsed and shown with three decimals,
     * so "1.5" becomes "1.500".
     */
    String formatRate(String rate){

        if(TextUtils.isEmpty(rate))
            return "--";

        return String.format("%.3f", Double.parseDouble(rate));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsList data = goodsList.get(i);
        ClaimantViewHolder holder = null;
        if (view == null) {

            view = inflater.inflate(R.layout.item_fresh_singleval, null);
            // Rows get a fixed height from the dp_54 dimension rather than wrapping their content.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) view.getResources().getDimension(R.dimen.dp_54)
            );
            view.setLayoutParams(param);

            holder = new ClaimantViewHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.unitValTv = (TextView) view.findViewById(R.id.unit_val_tv);
            holder.shopCountTv = (TextView) view.findViewById(R.id.shop_count_tv);
            holder.dscTv = (TextView) view.findViewById(R.id.dsc_tv);
            view.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) view.getTag();
        }
        if (holder != null) {
            // Positions are 0-based, so the first goods name is shown as "1." followed by the
            // name.
            int idx = i + 1;
            holder.nameTv.setText(idx + "." + data.getGoodsName());

            // The rate text is blank when the rate is empty, or when both counts are equal,
            // non-empty and above zero, such as "3" and "3". Otherwise rate "0.25" gives "0.250"
            // followed by the change unit, "/" and the unit name.
            if(TextUtils.isEmpty(data.getChgRate())){
                holder.unitValTv.setText("");
            }
            else  if(data.getAllStoreNum().equals(data.getNeedStoreNum())
                    && !data.getAllStoreNum().equals("") && Integer.parseInt(data.getAllStoreNum())>0){
                holder.unitValTv.setText("");
            }else
               holder.unitValTv.setText(formatRate(data.getChgRate()) + data.getChgUnitName() + "/" + data.getUnitName());

            // A needed count of "0" puts the status in the count column. A total of "1" moves it
            // to the description column. Otherwise the count column shows needed/total, such as
            // "1/3".
            if(data.getNeedStoreNum().equals("0")){
                holder.shopCountTv.setText(data.getChgStatusOut());
                holder.dscTv.setText("");
            }else if(data.getAllStoreNum().equals("1")){
                holder.shopCountTv.setText("");
                holder.dscTv.setText(data.getChgStatusOut());
            }else{
                holder.shopCountTv.setText(data.getNeedStoreNum() + "/" + data.getAllStoreNum());
                holder.dscTv.setText(data.getChgStatusOut());
            }

        }
        return view;
    }
}
