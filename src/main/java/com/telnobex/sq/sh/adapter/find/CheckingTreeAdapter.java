/*
 * Lists CheckingData titles in a ListView, one item_tree_lv row each, and marks as selected the
 * row whose title equals the filter text with " >" removed. Rows keep an AnalysisMenuHolder in the
 * view tag and are rebound when recycled.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;

import java.util.List;

public class CheckingTreeAdapter extends BaseAdapter {
    private Context context;
    private List<CheckingData> items;
    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    private String filterText = "";

    public CheckingTreeAdapter(Context context, List<CheckingData> items, String filterText) {
        this.context = context;
        this.items = items;
        // Removes every " >" once here; for example, "Sales >" becomes "Sales", so plain titles
        // can match. filterText must be non-null, and context must be an Activity because of the
        // cast.
        this.filterText = filterText.contains(" >") ? filterText.replace(" >", "") : filterText;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        if(items==null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        AnalysisMenuHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_tree_lv, null);
            arg1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new AnalysisMenuHolder();
            holder.itemWeekTv = arg1.findViewById(R.id.item_week_txtv);
            arg1.setTag(holder);
        } else {
            holder = (AnalysisMenuHolder) arg1.getTag();
        }
        if(holder!=null){
            holder.itemWeekTv.setText(items.get(arg0).getTitle());
            // A null title is never selected, and the explicit false branch clears the selected
            // state a recycled row may still carry.
            if(items.get(arg0).getTitle()!=null&&items.get(arg0).getTitle().equals(filterText.replace(" >",""))){
                holder.itemWeekTv.setSelected(true);
            }else{
                holder.itemWeekTv.setSelected(false);
            }
        }
        return arg1;
    }
}
