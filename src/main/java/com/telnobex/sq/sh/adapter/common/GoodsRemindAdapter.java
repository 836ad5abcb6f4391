/*
 * Feeds a list view with goods-reminder rows. The constructor keeps the caller's list and an
 * inflater taken from the Activity, and getCount and getItem read straight from that list. getView
 * inflates a row only when no recycled view is offered and keeps its three text views in a holder
 * stored as the row tag. Every bind then rewrites all three texts and the marker drawable beside
 * the id text, which is picked from the item's index flag.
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

import com.telnobex.sq.bean.respone.goodsremind.RemindList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextRowHolder;

import java.util.List;

public class GoodsRemindAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<RemindList> reminds;
    private LayoutInflater inflater;

    public GoodsRemindAdapter(Context mContext, List<RemindList> reminds) {
        this.context = mContext;
        this.reminds = reminds;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return reminds == null ? 0 : reminds.size();
    }

    public Object getItem(int position) {
        return reminds.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TextRowHolder labelHolder = null;

        RemindList rm = reminds.get(position);

        if (convertView == null) {
            // A null parent ignores the layout root's own layout params, so the list view supplies
            // default ones.
            convertView = inflater.inflate(R.layout.comgoodsreminditem, null);
            labelHolder = new TextRowHolder();

            labelHolder.firstText = convertView.findViewById(R.id.name_tv);
            labelHolder.secondText = convertView.findViewById(R.id.dsc_tv);
            labelHolder.thirdText = convertView.findViewById(R.id.org_tv);

            convertView.setTag(labelHolder);

        } else {
            // A recycled row already holds its holder as the tag, so no findViewById lookups are
            // repeated.
            labelHolder = (TextRowHolder) convertView.getTag();

        }


        if (labelHolder != null) {

            labelHolder.firstText.setText(rm.getGoodsName());


            // Flags "-1", "-2" and "-3" each pick their own left drawable, and any other value
            // clears it. Clearing matters because a recycled row may still show the previous
            // item's marker. setCompoundDrawables draws nothing without bounds, so each drawable
            // is first sized to its minimum width and height. A null flag throws
            // NullPointerException at this equals call.
            if (rm.getIndexFlag().equals("-1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_a);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                labelHolder.secondText.setCompoundDrawables(drawable, null, null, null);
            } else if (rm.getIndexFlag().equals("-2")){

                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_b);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                labelHolder.secondText.setCompoundDrawables(drawable, null, null, null);
            }else if (rm.getIndexFlag().equals("-3")){

                Drawable drawable = context.getResources().getDrawable(R.drawable.markettype_c);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                labelHolder.secondText.setCompoundDrawables(drawable, null, null, null);
            }else {
                labelHolder.secondText.setCompoundDrawables(null, null, null, null);
            }


            labelHolder.secondText.setText(rm.getGoodsId());

            labelHolder.thirdText.setText(rm.getGroupName());

        }

        return convertView;
    }

}
