/*
 * Binds a list of rectification records (`CruiseList`). For each row it turns the numeric type and
 * status into fixed labels and shows the description, the user and a shortened creation time. As
 * in the other list adapters here, a `SelectItemHolder` stored in the view tag caches the row's
 * views, and the content block gets an outline sized to its measured bounds for its elevation
 * shadow.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class RectificationListAdapter extends BaseAdapter {

    private List<CruiseList> cruiseList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The context is cast to `Activity` to obtain the inflater, so any other `Context` fails here.
     */
    public RectificationListAdapter(Context context, List<CruiseList> cruiseList) {
        this.context = context;
        this.cruiseList = cruiseList;
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(cruiseList == null){
            return 0;
        }else {
            return cruiseList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // With a null list `getCount` is 0, so the position fallback is not reached through normal
        // list binding.
        if(cruiseList == null){
            return i;
        }else {
            return cruiseList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CruiseList data = cruiseList.get(i);
        SelectItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_rectification, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new SelectItemHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.shopTv = (TextView) view.findViewById(R.id.shop_tv);
            holder.cateTv = (TextView) view.findViewById(R.id.cate_tv);
            holder.descTv = (TextView) view.findViewById(R.id.dsc_tv);
            holder.moreDescTv = (TextView) view.findViewById(R.id.more_dsc_tv);
            holder.stateTv = (TextView) view.findViewById(R.id.state_tv);
            holder.typeTv = (TextView) view.findViewById(R.id.states_tv);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            view.setTag(holder);
        } else {
            holder = (SelectItemHolder) view.getTag();
        }

        if(holder!=null){

            // A final copy of the holder is needed for the anonymous provider to capture it. The
            // provider reads the measured size each time the outline is requested.
            SelectItemHolder finalHolder = holder;
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, finalHolder.contentLayout.getMeasuredWidth(), finalHolder.contentLayout.getMeasuredHeight());
                    outline.setAlpha(0.2f);
                }
            };

            holder.contentLayout.setOutlineProvider(provider);

            // Types 1, 2 and 3 have their own labels, and any other value, including 0 or
            // negatives, falls to the fourth label.
            if (data.getType() == 1){
                holder.typeTv.setText("自检");
            }else if (data.getType() == 2){
                holder.typeTv.setText("临检");
            }else if (data.getType() == 3){
                holder.typeTv.setText("巡检");
            }else {
                holder.typeTv.setText("专项");
            }

            // Status 1 gets the first label and every other status the second.
            if (data.getStatus() == 1){
                holder.stateTv.setText("待整改");
            }else {
                holder.stateTv.setText("已整改");
            }
            // The selected state lets a state-list background or text colour mark status 1 rows
            // without changing any drawable here.
            holder.stateTv.setSelected(data.getStatus() == 1);
            holder.nameTv.setText(data.getDesc());

            // `substring(0,16)` needs a creation time of at least 16 characters, or it throws. For
            // a "yyyy-MM-dd HH:mm:ss" value it keeps everything up to the minutes and drops the
            // seconds.
            holder.moreDescTv.setText(data.getUserName() + "  " + data.getGmtCreate().substring(0,16));

        }
        return view;
    }
}
