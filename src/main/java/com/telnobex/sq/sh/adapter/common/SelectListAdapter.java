/*
 * Feeds a list of strings to one of two row layouts, chosen by which constructor is used. The icon
 * constructor pairs each label with the drawable id at the same index in reportshowmoreitem rows.
 * The other constructor shows labels as values in win_goal_list rows, with fixed captions by
 * position and the first row styled as a larger, darker header. Both need an Activity context for
 * the inflater cast.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class SelectListAdapter extends BaseAdapter {

    Context context;
    private List<String> labels;
    /**
     * Used only in icon mode and indexed by the same position as labels, so it needs at least as
     * many entries. It stays null in the other mode.
     */
    private List<Integer> iconIds;

    private LayoutInflater inflater;

    /**
     * Fixed per instance, so every view this adapter recycles was inflated with the matching
     * layout and holder fields.
     */
    private boolean iconMode;

    public SelectListAdapter(List<String> labels, Context context, List<Integer> iconIds) {
        this.context = context;
        this.labels = labels;
        this.iconIds = iconIds;
        iconMode = true;
        inflater = ((Activity) context).getLayoutInflater();
    }

    public SelectListAdapter(Context context, List<String> labels) {
        iconMode = false;
        this.context = context;
        this.labels = labels;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {

        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SelectItemHolder selectItemHolder;
        if (convertView == null) {
            selectItemHolder = new SelectItemHolder();
            if (iconMode){
                view = inflater.inflate(R.layout.reportshowmoreitem, null);
                selectItemHolder.selectIcon = (ImageView) view.findViewById(R.id.reportshowmore_img);
            }else{
                view = inflater.inflate(R.layout.win_goal_list, null);
                selectItemHolder.selectValueText = (TextView) view.findViewById(R.id.txtvSelectval);
            }
            // Looked up in both modes; text mode clears or fills it per position.
            selectItemHolder.selectNameText = (TextView) view.findViewById(R.id.txtvSelectName);
            view.setTag(selectItemHolder);
        } else {
            view = convertView;
            selectItemHolder = (SelectItemHolder) view.getTag();
        }
        if (selectItemHolder != null) {

            if (iconMode){
                selectItemHolder.selectIcon.setImageResource(iconIds.get(position));
                selectItemHolder.selectNameText.setText(labels.get(position));
            }else{
                selectItemHolder.selectValueText.setText(labels.get(position));

                // Text size and color are set on every bind because a recycled view may come from
                // a row with the other style.
                if (position == 0){
                    selectItemHolder.selectNameText.setText("");
                    selectItemHolder.selectNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    selectItemHolder.selectValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    selectItemHolder.selectNameText.setTextColor(Color.parseColor("#666666"));
                    selectItemHolder.selectValueText.setTextColor(Color.parseColor("#666666"));

                }else {

                    // Row 1 gets the store caption and every later row gets the category caption.
                    // For example, labels ["All", "Shop A", "Food", "Toys"] show "All" with no
                    // caption, then "门店：" before "Shop A", then "类别：" before "Food" and "Toys".
                    if (position==1){
                        selectItemHolder.selectNameText.setText("门店：");
                    }else{
                        selectItemHolder.selectNameText.setText("类别：");
                    }

                    selectItemHolder.selectNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    selectItemHolder.selectValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    selectItemHolder.selectNameText.setTextColor(Color.parseColor("#999999"));
                    selectItemHolder.selectValueText.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        return view;
    }
}
