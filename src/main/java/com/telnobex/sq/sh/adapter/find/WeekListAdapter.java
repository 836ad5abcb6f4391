/*
 * Fills a week picker list from CheckingData records or, when that list is null, from a plain list
 * of strings. Week rows show the week name with its date in brackets, and take their icon and
 * background from the static WeekListWin.selectedPosition and each record's flagBat and flag
 * values. String rows hide the icon and color the label blue when it equals selectedText, grey
 * otherwise. Row views are reused through a WeekViewHolder kept in the view tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;

import java.util.List;

public class WeekListAdapter extends BaseAdapter {

    private List<CheckingData> checkingList;

    private LayoutInflater     inflater;

    /**
     * Read only while checkingList is null, and then it must be non-null, since getCount reads its
     * size without a check.
     */
    List<String>               fallbackList;
    /**
     * Compared with each fallback string to choose the label color; a null value matches nothing,
     * so every row is grey.
     */
    String                     selectedText;

    public WeekListAdapter(List<CheckingData> checkingList, Context context, List<String> fallbackList, String selectedText){

        this.checkingList = checkingList;
        this.fallbackList = fallbackList;
        this.selectedText = selectedText;

        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        if (checkingList == null) {
            return fallbackList.size();
        }
        return checkingList.size();
    }

    @Override
    public Object getItem(final int position) {
        if (checkingList == null) {
            return fallbackList.get(position);
        }
        return checkingList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public android.view.View getView(final int position, android.view.View convertView, ViewGroup parent) {
        View rowView = convertView;
        final WeekViewHolder holder;
        if (rowView == null) {
            // 获取自定义布局文件layout.item_week_sp的视图
            rowView = inflater.inflate(R.layout.item_week_sp, null);
            // Set here because inflating with a null parent loses the layout's root params. The
            // height comes from the dp_40 dimension resource.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                 ((int) rowView.getResources().getDimension(R.dimen.dp_40))));

            // 加载自定义布局文件的控件
            holder = new WeekViewHolder();
            holder.label = (TextView) rowView.findViewById(R.id.item_week_txtv);
            holder.icon = (ImageView) rowView.findViewById(R.id.item_week_img);

            rowView.setTag(holder);
        } else {
            holder = (WeekViewHolder) rowView.getTag();
        }

        // 设置数据
        if (null != holder) {
            if (checkingList != null) {
                holder.label.setText(checkingList.get(position).getSweekYearCn() + "(" + checkingList.get(position).getSdate() + ")");
                // Cases are tried in order. The explicitly selected position wins. With no
                // selection (-1), rows whose flagBat is 1 look selected. Rows whose flag is not 1
                // get a white background and a blank icon, and the rest get a grey background with
                // an unselected icon. Example: selectedPosition -1 and a row with flagBat 1 and
                // flag 0 takes the second case and shows as selected.
                if (WeekListWin.selectedPosition == position) {
                    holder.icon.setImageResource(R.drawable.week_selected);
                    holder.icon.setSelected(true);
                    rowView.setBackgroundColor(Color.parseColor("#ffDEF3FF"));
                } else if (1 == checkingList.get(position).getFlagBat()
                           && WeekListWin.selectedPosition == -1) {
                    holder.icon.setImageResource(R.drawable.week_selected);
                    holder.icon.setSelected(true);
                    rowView.setBackgroundColor(Color.parseColor("#ffDEF3FF"));
                } else if (checkingList.get(position).getFlag() != 1) {
                    rowView.setBackgroundColor(Color.WHITE);
                    // Using the white color resource as the image blanks the icon, replacing any
                    // check mark left on a reused row.
                    holder.icon.setImageResource(R.color.white);
                } else {
                    holder.icon.setImageResource(R.drawable.week_selected);
                    rowView.setBackgroundColor(Color.parseColor("#ffEDEDED"));
                    holder.icon.setSelected(false);
                }

            } else {
                holder.icon.setVisibility(View.GONE);
                holder.label.setText(fallbackList.get(position));

                if (!fallbackList.get(position)
                                 .equals(selectedText)) {
                    holder.label.setTextColor(Color.parseColor("#666666"));
                } else {
                    holder.label.setTextColor(Color.parseColor("#2181d2"));
                }

            }
        }
        return rowView;
    }

    /**
     * Caches one row's label and icon views so reused rows skip findViewById.
     */
    class WeekViewHolder {

        public TextView  label;
        public ImageView icon;
    }
}
