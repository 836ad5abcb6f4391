/*
 * Backs a list that shows either reward offers or users' point records, switched by isOfferMode.
 * getCount, getItem and getView all read from the list chosen by that flag. In offer mode, each
 * row shows the offer detail, its points and a done/total count, plus an action button whose text,
 * stroke, color and enabled state follow the offer's status; the button's tag carries the offer
 * uid for the shared click listener. In the other mode, the button column is hidden and the row
 * shows a user's name, points and time. Views are kept in an IntegralHolder on the row's tag.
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
import android.widget.TextView;

import com.telnobex.sq.bean.respone.integral.OfferList;
import com.telnobex.sq.bean.respone.integral.UserPointList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IntegralHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralListAdapter extends BaseAdapter {
    private Context context;
    private List<OfferList> offers;
    private List<UserPointList> userPoints;
    private LayoutInflater inflater;
    View.OnClickListener clickListener;
    /**
     * When true, offers drives the count, items and rows; when false, userPoints does.
     */
    boolean isOfferMode;

    public IntegralListAdapter(Context context, List<OfferList> offers, List<UserPointList> userPoints, View.OnClickListener clickListener, boolean isOfferMode) {
        this.context = context;
        this.offers = offers;
        this.userPoints = userPoints;
        this.clickListener = clickListener;
        this.isOfferMode = isOfferMode;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (isOfferMode)
            return offers.size();
        else
            return userPoints.size();
    }

    @Override
    public Object getItem(int position) {
        if (isOfferMode)
            return offers.get(position);
        else
            return userPoints.get(position);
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
            rowView = inflater.inflate(R.layout.item_integral_item, null);
            // Set here because the row is inflated without a parent and would otherwise have no
            // list layout parameters.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            holder = new IntegralHolder();
            holder.indexView = (TextView) rowView.findViewById(R.id.integral_txtv1);
            holder.titleView = (TextView) rowView.findViewById(R.id.integral_txtv2);
            holder.pointView = (TextView) rowView.findViewById(R.id.integral_txtv3);
            holder.button1View = (TextView) rowView.findViewById(R.id.integral_btn1);
            holder.button1Layout = (LinearLayout) rowView.findViewById(R.id.integral_btn1_ll);
            holder.button2View = (TextView) rowView.findViewById(R.id.integral_btn2);
            holder.button3View = (TextView) rowView.findViewById(R.id.integral_btn3);

            rowView.setTag(holder);
        } else {
            holder = (IntegralHolder) rowView.getTag();
        }
        if (holder != null) {
            if (isOfferMode) {
                holder.indexView.setText("" + offers.get(position).getTitleDetail());
                holder.titleView.setText("" + offers.get(position).getOfferPoint());
                // The count reads as num over number; for example, 3 and 10 show "3/10".
                holder.pointView.setText(offers.get(position).getNum() + "/" + offers.get(position).getNumber());
                holder.button1Layout.setVisibility(View.VISIBLE);

                // The status checks run in a fixed order and the first match wins: flag 1, then
                // isDelete 1, then isSelect 0, then isOver 1, otherwise the active state. An offer
                // with flag 1 that is also deleted therefore shows "已完成".
                if (offers.get(position).getFlag() == 1) {
                    holder.button1View.setText("已完成");
                    try {
                        // The stroke is changed on a mutated drawable so that other buttons
                        // sharing the background keep theirs; a background that is missing or is
                        // not a GradientDrawable is ignored.
                        GradientDrawable drawable = (GradientDrawable) holder.button1View.getBackground().mutate();
                        drawable.setStroke(DensityUtil.dp2px(1), Color.GRAY);
                    } catch (Exception ex) {

                    }
                    holder.button1View.setTextColor(Color.GRAY);
                    holder.button1View.setEnabled(false);
                } else if(offers.get(position).getIsDelete() == 1) {//已撤回
                    holder.button1View.setText("已撤回");
                    try {
                        GradientDrawable drawable = (GradientDrawable) holder.button1View.getBackground().mutate();
                        drawable.setStroke(DensityUtil.dp2px(1), Color.GRAY);
                    } catch (Exception ex) {

                    }
                    holder.button1View.setTextColor(Color.GRAY);
                    holder.button1View.setEnabled(false);
                } else if (offers.get(position).getIsSelect() == 0) {
                    holder.button1View.setText("已接收");
                    try {
                        GradientDrawable drawable = (GradientDrawable) holder.button1View.getBackground().mutate();
                        drawable.setStroke(DensityUtil.dp2px(1), Color.GRAY);
                    } catch (Exception ex) {

                    }
                    holder.button1View.setTextColor(Color.GRAY);
                    holder.button1View.setEnabled(false);
                } else if (offers.get(position).getIsOver() == 1) {
                    holder.button1View.setText("人数已满");
                    holder.button1View.setTextColor(Color.GRAY);
                    try {
                        GradientDrawable drawable = (GradientDrawable) holder.button1View.getBackground().mutate();
                        drawable.setStroke(DensityUtil.dp2px(1), Color.GRAY);
                    } catch (Exception ex) {

                    }
                    holder.button1View.setEnabled(false);
                } else {
                    holder.button1View.setText("接收悬赏");
                    try {
                        GradientDrawable drawable = (GradientDrawable) holder.button1View.getBackground().mutate();
                        drawable.setStroke(DensityUtil.dp2px(1), Color.parseColor("#ffe38350"));
                    } catch (Exception ex) {

                    }
                    holder.button1View.setTextColor(Color.parseColor("#ffe38350"));
                    holder.button1View.setEnabled(true);
                }

                // The tag and listener are set in every state, but a disabled button does not
                // deliver clicks.
                holder.button1View.setTag(offers.get(position).getOfferUid());
                holder.button1View.setOnClickListener(clickListener);

            } else {
                // Point-record mode hides the button column and fills the three texts from the
                // nested user entry: real name, points and creation time.
                holder.button1Layout.setVisibility(View.GONE);
                holder.indexView.setText("" + userPoints.get(position).getUserList().getRealName());
                holder.titleView.setText("" + userPoints.get(position).getUserList().getUserPoint());
                holder.pointView.setText("" + userPoints.get(position).getUserList().getPeopleCreateTime());
            }

        }
        return rowView;
    }
}
