/*
 * Shows indicator choices as fixed-size cells, each with a check box and a label. Two inputs
 * decide a cell's look. The selected state comes from the item's flag, or from the selectedIds
 * string when the flag is empty. An id in checkedIds makes the cell checked and disabled. The
 * whole cell carries its position under R.id.tag1 and uses the caller's click listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CheckableHolder;

import java.util.List;

public class KeyIndicatorAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<Data> datas;

    private LayoutInflater inflater;

    private int itemWidth;
    private int itemHeight;
    private String selectedIds;
    private View.OnClickListener clickListener;

    private List<String> checkedIds;

    public KeyIndicatorAdapter(Context mContext, List<Data> datas, List<String> checkedIds, int itemWidth, int itemHeight, String selectedIds, View.OnClickListener clickListener) {
        this.context = mContext;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
        this.datas = datas;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;
        this.checkedIds = checkedIds;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public int getCount() {
        // There is no null check, so datas must be non-null before the list asks for its count.
        return datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CheckableHolder labelHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comfix_indicator, null);
            // Every new cell gets the width and height given to the constructor, in pixels as
            // passed.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
            convertView.setLayoutParams(lp);
            labelHolder = new CheckableHolder();

            labelHolder.checkBox = convertView.findViewById(R.id.img_select);
            labelHolder.labelView = convertView.findViewById(R.id.txtvComfixIndicator);
            convertView.setTag(labelHolder);

        } else {
            labelHolder = (CheckableHolder) convertView.getTag();
        }


        if (labelHolder != null) {
            Data data = datas.get(position);


            if (data.getName() != null) {
                labelHolder.labelView.setText(data.getName());
            } else {
                labelHolder.labelView.setText("");
            }

            // The position goes under a key, so it does not replace the holder kept as the plain
            // tag.
            convertView.setTag(R.id.tag1, position);
            convertView.setOnClickListener(clickListener);

            // The check box takes no clicks, so taps reach the cell's own listener.
            labelHolder.checkBox.setClickable(false);

            // selectedIds is a single string, and contains does a substring test on it; with
            // selectedIds "12,34", id "34" counts as selected.
            if (TextUtils.isEmpty(data.getFlag()) && selectedIds != null) {
                labelHolder.checkBox.setSelected(selectedIds.contains(data.getId()));
            } else {
                // Otherwise only the flag "1" selects; a non-empty flag always wins over
                // selectedIds.
                labelHolder.checkBox.setSelected("1".equals(data.getFlag()));
            }
            // For ids in checkedIds, the cell is disabled and ticked. Its label stays dark only
            // when the cell is also selected; otherwise it uses the translucent grey "#99999999".
            if (checkedIds.contains(data.getId())) {

                convertView.setEnabled(false);
                labelHolder.checkBox.setChecked(true);

                if(labelHolder.checkBox.isSelected()){
                    labelHolder.labelView.setTextColor(Color.parseColor("#333333"));
                }else {
                    labelHolder.labelView.setTextColor(Color.parseColor("#99999999"));
                }

            } else {

                // Every other cell is re-enabled, unticked and given the dark label, which clears
                // whatever a recycled view carried.
                convertView.setEnabled(true);
                labelHolder.checkBox.setChecked(false);
                labelHolder.labelView.setTextColor(Color.parseColor("#333333"));

            }

        }

        return convertView;
    }

}
