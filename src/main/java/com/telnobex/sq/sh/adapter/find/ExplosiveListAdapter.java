/*
 * Binds a list of configuration entries (`DataList`), showing for each one two text fields, a
 * status label with its own icon and colour, and an optional shop and time line. A shared
 * `FatherSet` decides whether that shop and time line appears and which parts of it are filled.
 * Each row's content block gets a rectangular outline sized to its measured bounds, used for the
 * shadow drawn under elevation. Rows are recycled through a `CateViewHolder` kept in the view tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class ExplosiveListAdapter extends BaseAdapter {

    private Context context;
    private List<DataList> dataList;
    private LayoutInflater inflater;
    /**
     * Holds the `dateFlag` and `storeFlag` that apply to every row alike: both 0 hides the shop
     * block, and a flag of 1 fills the store text or the time range.
     */
    private FatherSet fatherSet;
    public ExplosiveListAdapter(Context context, List<DataList> dataList,FatherSet fatherSet){
        this.context = context;
        this.dataList = dataList;
        this.fatherSet = fatherSet;
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(dataList == null){
            return 0;
        }else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Unlike `getCount`, this does not check for a null list, so it relies on `getCount`
        // having returned 0 first.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DataList data = dataList.get(i);
        CateViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_explosive_list, null);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CateViewHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.shopLayout = (LinearLayout) view.findViewById(R.id.shop_ll);
            holder.shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            holder.commodityIdTv = (TextView) view.findViewById(R.id.commondy_id_tv);
            holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
            holder.stateTv = (TextView) view.findViewById(R.id.state_tv);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            view.setTag(holder);
        } else {
            holder = (CateViewHolder) view.getTag();
        }

        if (holder != null) {
            // The anonymous provider can only capture effectively final locals, so the holder is
            // copied into `finalHolder` first.
            CateViewHolder finalHolder = holder;
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is read from the content block's measured size when the system
                    // asks for it, so it follows the laid-out size rather than the size at bind
                    // time. Alpha 0.2 makes the cast shadow lighter.
                    outline.setRect(0, 0, finalHolder.contentLayout.getMeasuredWidth(), finalHolder.contentLayout.getMeasuredHeight());
                    outline.setAlpha(0.2f);
                }
            };

            holder.contentLayout.setOutlineProvider(provider);

            holder.nameTv.setText(data.getField1());
            holder.commodityIdTv.setText(data.getField2());
            // Status values 2, 1, 0 and 3 each choose a label, a start icon and a text colour.
            if (data.getFinalStatus() == 2) {
                holder.stateTv.setText("未启用");
                Drawable drawable = context.getResources().getDrawable(R.drawable.not_enable);
                // `setCompoundDrawables` draws a drawable using the bounds it already has, so the
                // bounds are set to the drawable's minimum size first. Without this the icon would
                // have empty bounds and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.stateTv.setCompoundDrawables(drawable, null, null, null);
                holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
            } else if (data.getFinalStatus() == 1) {
                holder.stateTv.setText("已生效");
                Drawable drawable = context.getResources().getDrawable(R.drawable.is_effected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.stateTv.setCompoundDrawables(drawable, null, null, null);
                holder.stateTv.setTextColor(Color.parseColor("#0B95DE"));
            } else if (data.getFinalStatus() == 0) {
                holder.stateTv.setText("已禁用");
                Drawable drawable = context.getResources().getDrawable(R.drawable.is_disable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.stateTv.setCompoundDrawables(drawable, null, null, null);
                holder.stateTv.setTextColor(Color.parseColor("#FF0000"));
            } else if (data.getFinalStatus() == 3) {
                holder.stateTv.setText("已过期");
                Drawable drawable = context.getResources().getDrawable(R.drawable.out_time);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.stateTv.setCompoundDrawables(drawable, null, null, null);
                holder.stateTv.setTextColor(Color.parseColor("#999999"));
            }
            // Both flags must be 0 to hide the block. Otherwise it is shown, and each flag
            // separately decides whether its own text is filled.
            if (fatherSet.getDateFlag() == 0 && fatherSet.getStoreFlag() == 0){
                holder.shopLayout.setVisibility(View.GONE);
            }else {
                holder.shopLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getStoreStr())){
                    holder.shopNameTv.setText("");
                }else {
                    if (fatherSet.getStoreFlag() == 1){
                        String str = data.getStoreStr();
                        // The store string is split on '&', and with three or more parts the
                        // second part is wrapped in red. For example "A&B&C" becomes A, then B in
                        // red, then C. Any fourth and later parts are dropped, and with fewer than
                        // three parts the raw string is shown as HTML.
                        String[] s = str.split("&");
                        String html = str;
                        if (s.length > 2){
                            html = s[0] + "<font color=" + "'#ff0000'>" + s[1] + "</font>" + s[2];
                        }
                        holder.shopNameTv.setText(Html.fromHtml(html));
                    }

                }

                // If either the start or the end time is empty, the time text is cleared.
                // Otherwise the range is shown as "start - end", but only when `dateFlag` is 1.
                if (TextUtils.isEmpty(data.getStartTime()) || TextUtils.isEmpty(data.getEndTime())){
                    holder.timeTv.setText("");
                }else {
                    if (fatherSet.getDateFlag() == 1){
                        holder.timeTv.setText(data.getStartTime() + " - " + data.getEndTime());
                    }
                }
            }
        }
        return view;
    }
}
