/*
 * Lists plain strings, one per row, in a fixed-height message layout whose new-item marker is kept
 * hidden. Row views are reused through a TaskItemHolder kept in the view tag, and only its
 * newMarkLayout and msgTypeText fields are filled here.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context             context;
    private List<String>        messages;

    // 布局加载器
    private LayoutInflater      inflater;

    public MessageListAdapter(Context context, List<String> messages){

        this.context =context;
        this.messages=messages;

        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not asked for positions in it.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public Object getItem(final int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, android.view.View convertView, ViewGroup parent) {
        View rowView = convertView;
        final TaskItemHolder holder;
        if (rowView == null) {
            // 获取自定义布局文件layout.item_message_find的视图
            rowView = inflater.inflate(R.layout.item_message_find, null);

            // Inflating with a null parent drops the root layout params, so the fixed row height
            // of DensityUtil.dp2px(40) is set here.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40)));
            // 加载自定义布局文件的控件
            holder = new TaskItemHolder();
            holder.newMarkLayout = (RelativeLayout) rowView.findViewById(R.id.relalayout_new);
            holder.msgTypeText=rowView.findViewById(R.id.txtvMsgType);

            rowView.setTag(holder);
        } else {
            holder = (TaskItemHolder) rowView.getTag();
        }

        // 设置数据
        if (holder == null) return rowView;
        // Hidden on every bind, including on reused rows, so the marker never shows in this list.
        holder.newMarkLayout.setVisibility(View.GONE);
        // The string is shown as-is; getItem returns the same object for that position.
        holder.msgTypeText.setText(messages.get(position));
        return rowView;
    }
}
