/*
 * Lists named locations taken from either MarketData or DisplayList items, chosen by which
 * constructor was used. The other list stays null, and each method checks for null to pick the
 * source. Each row shows the trimmed name and a check mark when its id equals the single selected
 * id. It also shows an update icon when its id is in the selected-id list. The icon carries the
 * row's item as its tag and sends taps to the listener given at construction.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context context;
    private List<MarketData> marketData;
    private List<DisplayList> displayList;
    private String selectedId;
    private List<String> selectedIds;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    /**
     * Market constructor: displayList stays null, so marketData supplies the rows.
     */
    public LocationAdapter(Context context, List<MarketData> marketData, String selectedId, List<String> selectedIds, View.OnClickListener clickListener) {
        this.context = context;
        this.marketData = marketData;
        this.selectedId = selectedId;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Here the list comes before the context, which separates this overload from the market one;
     * marketData stays null.
     */
    public LocationAdapter(List<DisplayList> displayList, Context context, String selectedId, List<String> selectedIds, View.OnClickListener clickListener) {
        this.context = context;
        this.displayList = displayList;
        this.selectedId = selectedId;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // With marketData null the count comes from displayList, matching getItem and getView,
        // which use displayList whenever it is set.
        return marketData == null ? displayList.size() : marketData.size();
    }

    @Override
    public Object getItem(int position) {
        if(displayList!=null) {
            return displayList.get(position);
        }
        return marketData.get(position); }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskItemHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location_item, null);
            // Rows are fixed at 50 dp, converted to pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            holder = new TaskItemHolder();

            holder.taskContent = (TextView) convertView.findViewById(R.id.task_content);
            holder.taskUpdateImg = (ImageView) convertView.findViewById(R.id.task_update_img);
            holder.selImg = (ImageView) convertView.findViewById(R.id.task_sel_img);

            convertView.setTag(holder);
        } else {
            holder = (TaskItemHolder) convertView.getTag();
        }

        if (holder != null) {
            String id;
            if(displayList!=null){
                id = displayList.get(position).getId();
                // The data item goes on the icon's tag so the shared click listener can tell which
                // row was tapped.
                holder.taskUpdateImg.setTag(displayList.get(position));
                holder.taskContent.setText(displayList.get(position).getName().trim());
            }else {
                id = marketData.get(position).getId();
                holder.taskUpdateImg.setTag(marketData.get(position));
            holder.taskContent.setText(marketData.get(position).getName().trim());}

            if (selectedId != null && selectedId.equals(id)) {
                holder.selImg.setVisibility(View.VISIBLE);
            } else {
                holder.selImg.setVisibility(View.GONE);
            }

            // The check mark and the update icon are decided separately, so one id can show both,
            // either or neither.
            if (selectedIds != null && selectedIds.contains(id)) {
                holder.taskUpdateImg.setVisibility(View.VISIBLE);
            } else {
                holder.taskUpdateImg.setVisibility(View.GONE);
            }
            // The listener and the padding (10 dp left, 20 dp right) are reapplied on every bind.
            holder.taskUpdateImg.setOnClickListener(clickListener);
            convertView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(20), 0);
        }

        return convertView;
    }

}
