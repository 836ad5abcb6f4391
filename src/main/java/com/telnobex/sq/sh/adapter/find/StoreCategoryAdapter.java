/*
 * Shows a single-line list of either shop names or category names in rows of fixed height. When
 * storeList is given, its size sets the row count; otherwise the category list does, capped at
 * fifteen rows. getItem and getView read categoryList whenever it is non-null, and use storeList
 * only when it is null. The names shown therefore come from categoryList first, while the count
 * comes from storeList first.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.List;

public class StoreCategoryAdapter extends BaseAdapter {

    /**
     * Row count used when storeList is null and categoryList is not: the category count if below
     * 15, else 15.
     */
    public int defaultCount = 15;
    private List<StoreList> storeList;
    private Context context;
    private List<CategoryList> categoryList;
    private LayoutInflater inflater;

    public StoreCategoryAdapter(Context context, List<StoreList> storeList, List<CategoryList> categoryList) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.storeList = storeList;
        this.categoryList = categoryList;

        // Example: 8 categories set the count to 8, while 20 leave it at 15, so only the first 15
        // show.
        if (categoryList != null && categoryList.size() < 15)
            defaultCount = categoryList.size();
    }

    @Override
    public int getCount() {
        // With neither list, the adapter is empty.
        if (storeList == null)
            return categoryList == null ? 0 : defaultCount;

        return storeList.size();
    }

    @Override
    public Object getItem(int i) {

        if (categoryList == null)
            return storeList.get(i);

        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        StoreList data = null;
        CategoryList access = null;

        // Exactly one of data and access is set here, and that choice decides the name source
        // further down.
        if (categoryList == null) {
            data = storeList.get(i);
        } else {
            access = categoryList.get(i);
        }

        TaskItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_taskprogress_item, null);
            // Row height is fixed to the dp_50 dimension.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.dp_50)
            );
            view.setLayoutParams(param);
            holder = new TaskItemHolder();
            holder.userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
            holder.timeEndTv = (TextView) view.findViewById(R.id.time_end_tv);
            holder.hurryProgressLayout = (LinearLayout) view.findViewById(R.id.hurry_progress_rl);
            holder.progressTv = (TextView) view.findViewById(R.id.progress_tv);
            holder.manStateTv = (TextView) view.findViewById(R.id.man_state_tv);
            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }
        if (holder != null) {

            // The shared layout's progress, state and end-time views are hidden on every bind, so
            // only the name view shows.
            holder.hurryProgressLayout.setVisibility(View.GONE);
            holder.manStateTv.setVisibility(View.GONE);
            holder.timeEndTv.setVisibility(View.GONE);

            // A shop row shows its shop name; a category row shows its category name.
            if (data != null)
                holder.userNameTv.setText(data.getShopName());
            else
                holder.userNameTv.setText(access.getCateName());

        }

        return view;
    }
}
