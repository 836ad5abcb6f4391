/*
 * Binds a list of maps to menu rows, each with an icon, a name and an optional count badge. Each
 * map supplies "imgvIcon" as an Integer drawable resource, "txtvName" as any object shown through
 * toString, and optionally "txtvNum" as an Integer count. A missing or zero count hides the badge.
 * The constructor casts the Context to Activity to get its inflater, and ToolViewHolder caches
 * each row's three views.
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
import android.widget.TextView;

import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

public class ToolMenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> items;

    public ToolMenuAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Unlike the other list adapters here, a null items list is not guarded, so it must be
        // non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        Map<String, Object> item = items.get(position);
        ToolViewHolder holder;

        if (converView == null) {
            converView = inflater.inflate(R.layout.item_more_tool, null);
            // Inflated with no parent, so full-width, content-height list params are set here.
            converView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ToolViewHolder();
            holder.icon = (ImageView) converView.findViewById(R.id.more_icon);
            holder.name = (TextView) converView.findViewById(R.id.more_btn);
            holder.count = (TextView) converView.findViewById(R.id.more_num);
            converView.setTag(holder);
        } else {
            holder = (ToolViewHolder) converView.getTag();
        }

        if ( holder != null) {
            // "imgvIcon" must be present and an Integer; a null value fails when unboxed and any
            // other type throws ClassCastException. "txtvName" must be non-null.
            holder.icon.setImageResource((Integer) item.get("imgvIcon"));
            holder.name.setText(item.get("txtvName").toString());
            Object countObj = item.get("txtvNum");
            // If "txtvNum" is present it must be an Integer. An absent value or 0 hides the badge,
            // and for example 5 shows "5". Both branches set visibility, so a recycled row does
            // not keep the last row's badge.
            if (countObj == null || ((Integer) countObj).intValue() == 0) {
                holder.count.setVisibility(View.GONE);
            } else {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(countObj.toString());
            }
        }
        return converView;
    }

    /**
     * Stored as the row's tag, so findViewById runs once per inflated row and later binds just
     * read the cached views.
     */
    public class ToolViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView count;
    }
}
