/*
 * Creates one weather card row per item in a list of card items, and the row count follows that
 * list. A new row's icon and two text views are looked up once and kept in a holder stored in the
 * view tag. Recycled rows take that holder back from the tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CardViewHolder;

import java.util.List;

public class WeatherCardAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CardItemDataBean> items;

    public WeatherCardAdapter(Context context, List<CardItemDataBean> items) {
        this.context = context;
        this.items = items;
        // The context is cast to Activity, so only an Activity context works here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder = null;

        if (convertView == null) {
            // The row is inflated with a null parent, so its XML root layout params are dropped.
            convertView = inflater.inflate(R.layout.weather_card_item, null);

            holder = new CardViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_weather);
            // subtitleText is the content_weather view and titleText is the time_weather view,
            // despite the holder's names.
            holder.subtitleText = (TextView) convertView.findViewById(R.id.content_weather);
            holder.titleText = (TextView) convertView.findViewById(R.id.time_weather);
            convertView.setTag(holder);
        } else
            holder = (CardViewHolder) convertView.getTag();


        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
