/*
 * Lists point records in one of two layouts, chosen by listType. With a nonzero listType, each row
 * shows a one-based index, the creation time, a colored type label and the project name. With
 * listType 0, those are hidden and two buttons are shown instead; they carry the record's ids and
 * points as view tags for the shared click listener. Views are kept in an IntegralHolder on the
 * row's tag, and listType is set only in the constructor, so every row of one adapter takes the
 * same branch.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IntegralHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralAdapter2 extends BaseAdapter {
    private Context context;
    private List<IntegralData> integrals;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Zero selects the button layout; any other value selects the labeled history layout.
     */
    private int listType;

    public IntegralAdapter2(Context context, List<IntegralData> integrals, int listType, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.integrals = integrals;
        this.listType = listType;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (integrals == null) {
            return 0;
        }else{
            return integrals.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return integrals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        IntegralHolder holder = null;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_integral_item_thr, null);
            // Inflating with a null parent leaves the row without list layout parameters, so a
            // full-width, 50dp-high AbsListView.LayoutParams is set here.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            holder = new IntegralHolder();
            holder.indexView = (TextView) rowView.findViewById(R.id.integral_txtv1);
            holder.titleView = (TextView) rowView.findViewById(R.id.integral_txtv2);
            holder.pointView = (TextView) rowView.findViewById(R.id.integral_txtv3);
            holder.timeView = (TextView) rowView.findViewById(R.id.integral_time);
            holder.labelView = (TextView) rowView.findViewById(R.id.integral_label);
            holder.button2View = (TextView) rowView.findViewById(R.id.integral_btn2);
            holder.button3View = (TextView) rowView.findViewById(R.id.integral_btn3);
            holder.buttonLayout = (LinearLayout) rowView.findViewById(R.id.integral_btn_ll);
            holder.itemLayout = (RelativeLayout) rowView.findViewById(R.id.integral_rl_item);

            rowView.setTag(holder);
        } else {
            holder = (IntegralHolder) rowView.getTag();
        }
        if (holder != null) {
            if(listType != 0){
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(integrals.get(position).getCreateTime());
                holder.labelView.setVisibility(View.VISIBLE);
                // Types 1 to 4 each set the label text, the label and point text colors, and a
                // light fill for the label's background.
                int type = integrals.get(position).getType();
                if(type == 1){
                    holder.labelView.setText("悬赏");
                    holder.labelView.setTextColor(Color.rgb(253, 166, 7));
                    holder.pointView.setTextColor(Color.rgb(253, 166, 7));
                    try{
                        // mutate() gives this label its own drawable, so recoloring one row does
                        // not recolor other views that share the same background resource; the
                        // catch ignores a background that is missing or is not a GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) holder.labelView.getBackground().mutate();
                        drawable.setColor(Color.rgb(252, 244, 227));
                    }catch (Exception ex){

                    }
                }else if(type == 2){
                    holder.labelView.setText("项目");
                    holder.labelView.setTextColor(Color.rgb(240, 62, 124));
                    holder.pointView.setTextColor(Color.rgb(240, 62, 124));
                    try{
                        GradientDrawable drawable = (GradientDrawable) holder.labelView.getBackground().mutate();
                        drawable.setColor(Color.rgb(255, 240, 245));

                    }catch (Exception ex){

                    }

                }else if(type == 3){
                    holder.labelView.setText("转赠");
                    holder.labelView.setTextColor(Color.parseColor("#ff2181d2"));
                    holder.pointView.setTextColor(Color.parseColor("#ff2181d2"));
                    try{
                        GradientDrawable drawable = (GradientDrawable) holder.labelView.getBackground().mutate();
                        drawable.setColor(Color.rgb(229, 241, 255));
                    }catch (Exception ex){

                    }

                }else if(type == 4){
                    holder.labelView.setText("撤回");
                    holder.labelView.setTextColor(Color.rgb(33, 210, 154));
                    holder.pointView.setTextColor(Color.rgb(33, 210, 154));
                    try{
                        GradientDrawable drawable = (GradientDrawable) holder.labelView.getBackground().mutate();
                        drawable.setColor(Color.rgb(227, 252, 244));
                    }catch (Exception ex){

                    }

                }

                holder.indexView.setVisibility(View.VISIBLE);
                // The index is one-based: position 0 shows "1".
                holder.indexView.setText("" + (position + 1));
                holder.buttonLayout.setVisibility(View.GONE);

                holder.button3View.setTextColor(Color.rgb(253, 166, 7));
                holder.titleView.setText("" + integrals.get(position).getProjectName());
            }else{
                holder.timeView.setVisibility(View.GONE);
                holder.labelView.setVisibility(View.GONE);
                holder.indexView.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);

                // button2 carries the project id as its plain tag, the item id under R.id.decode
                // and the points under R.id.auto_focus.
                holder.button2View.setTag(integrals.get(position).getProjectId());
                holder.button2View.setTag(R.id.decode,integrals.get(position).getItemId());
                holder.button2View.setTag(R.id.auto_focus,integrals.get(position).getPoint());
                holder.button2View.setOnClickListener(clickListener);
                // button3 uses the same keys for different values: points as the plain tag, the
                // item title under R.id.decode, the item id under R.id.auto_focus and the offer id
                // under R.id.decode_failed, so the listener has to tell the two buttons apart
                // before reading their tags.
                holder.button3View.setTag(integrals.get(position).getPoint());
                holder.button3View.setTag(R.id.decode,integrals.get(position).getItemTitle());
                holder.button3View.setTag(R.id.auto_focus,integrals.get(position).getItemId());
                holder.button3View.setTag(R.id.decode_failed,integrals.get(position).getOfferId());
                holder.button3View.setOnClickListener(clickListener);
                // The item layout's XML parameters are replaced with wrap-content parameters
                // aligned to the parent's left, plus 15dp of left padding.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.itemLayout.setLayoutParams(params);
                holder.itemLayout.setPadding(DensityUtil.dp2px(15), 0, 0, 0);
                holder.titleView.setText("" + integrals.get(position).getItemTitle());
            }
            // Points are shown in both layouts; the "" prefix turns any value, including null,
            // into text.
            holder.pointView.setText("" + integrals.get(position).getPoint());

        }
        return rowView;
    }
}
