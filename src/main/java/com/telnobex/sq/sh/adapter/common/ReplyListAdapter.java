/*
 * Lists the replies to a problem, one row per Replys item, showing the reply text and its
 * modification time and reusing rows through an AnalysisMenuHolder tag. The context must be an
 * Activity and the list must be non-null, because the constructor casts the one and getCount reads
 * the other without checks.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.problemremind.Replys;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Replys> replies;


    public ReplyListAdapter(Context context, List<Replys> replies) {
        this.context = context;
        this.replies = replies;

        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalysisMenuHolder viewHolder = null;
        // The item is fetched before the holder branch, so both new and recycled rows bind the
        // same record.
        Replys item = replies.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_problemrecord, null);
            viewHolder = new AnalysisMenuHolder();
            viewHolder.text = ((TextView) convertView.findViewById(R.id.record_tv));
            viewHolder.time = ((TextView) convertView.findViewById(R.id.record_time_tv));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnalysisMenuHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            // Both texts are set straight from the bean with no defaults, and they overwrite
            // whatever a recycled row showed before.
            viewHolder.text.setText(item.getReplyContent());
            viewHolder.time.setText(item.getGmtModified());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
