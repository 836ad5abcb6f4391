/*
 * Shows ranked goods as fixed-size cells that hold each goods name. The width comes from the
 * caller and the height from the dp_46 dimension. A null name shows as empty. When the list has
 * six or more entries and the last one's goods id is "-1", that last name is drawn in the
 * platform's holo blue dark color.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TitleViewHolder;

import java.util.List;

public class HotCommodityAdapter extends BaseAdapter {


    public Context context;
    public LayoutInflater inflater;
    List<Data> goods;
    int itemWidth;

    public HotCommodityAdapter(Context context,List<Data> goods,int width) {
        this.context = context;
        // Requires an Activity context for the inflater cast.
        inflater = ((Activity) context).getLayoutInflater();
        this.goods = goods;
        itemWidth = width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleViewHolder itemHolder = null;
        Data data = goods.get(position);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_hotcommondity, null);
            // These AbsListView.LayoutParams carry the caller's width. They are set only on
            // inflation, so every recycled cell keeps the same size.
            AbsListView.LayoutParams layoutParams =
                    new AbsListView.LayoutParams(itemWidth,(int)context.getResources().getDimension(R.dimen.dp_46));
            convertView.setLayoutParams(layoutParams);

            itemHolder = new TitleViewHolder();
            itemHolder.title = (TextView) convertView.findViewById(R.id.txtvCommondityName);
            convertView.setTag(itemHolder);

        } else {

            itemHolder = (TitleViewHolder) convertView.getTag();
        }

        if (null != itemHolder) {
            String name = data.getGoodsName();
            if (name == null) {
                name = "";
            }

            // Plain text is set first so that a recycled cell that carried the highlight loses its
            // span.
            itemHolder.title.setText(name);

            // the trailing "-1" entry of a full list is highlighted
            if (goods.size() >= 6 && position == goods.size() -1 && "-1".equals(data.getGoodsID())) {
                int colorInt = convertView.getResources().getColor(android.R.color.holo_blue_dark);
                SpannableString stringSpan = new SpannableString(name);
                // The span covers the whole name; an empty name yields a zero-length span.
                stringSpan.setSpan(new ForegroundColorSpan(colorInt), 0,name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                itemHolder.title.setText(stringSpan);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
