/*
 * Shows a numbered goods list: each MarketList row displays a 1-based sequence number, bar code,
 * goods name, and labelled spec and unit. Row views are inflated once and reused through a
 * MarketItemHolder kept in the view tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import java.util.List;

public class MarketListAdapter extends BaseAdapter {
    private Context context;
    private List<MarketList> marketList;
    private LayoutInflater inflater;

    public MarketListAdapter(Context context, List<MarketList> marketList) {
        this.context = context;
        this.marketList = marketList;
        // The context must be an Activity for this cast to work; its inflater builds every row.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving no rows.
        return marketList == null ? 0 : marketList.size();
    }

    @Override
    public Object getItem(int position) {
        return marketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketList data = marketList.get(position);
        MarketItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recordmoregl_item, null);
            holder = new MarketItemHolder();
            holder.numTv=(TextView)convertView.findViewById(R.id.num_tv);
            holder.codeTv = (TextView) convertView.findViewById(R.id.code_tv);
            holder.goodsNameTv = (TextView) convertView.findViewById(R.id.goods_name_tv);
            holder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
            holder.unitTv = (TextView) convertView.findViewById(R.id.unit_tv);
            convertView.setTag(holder);
        } else {
            holder = (MarketItemHolder) convertView.getTag();
        }

        if (holder != null) {
            // The number is position plus one, so the first row shows "1"; appending an empty
            // string turns the int into text.
            holder.numTv.setText((position+1)+"");
            holder.codeTv.setText(data.getBarCode());
            // Spec and unit get fixed labels in front of their values, so a spec "500g" shows as
            // "规格:500g".
            holder.specTv.setText("规格:"+data.getSpec());
            holder.goodsNameTv.setText(data.getGoodsName());
            holder.unitTv.setText("单位:"+data.getUnitName());
        }
        return convertView;
    }
}
