/*
 * Lists recommendations as rows that show only each one's title, inflated from the given context,
 * which need not be an Activity.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.Recommends;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class RecommendsAdapter extends BaseAdapter {
    private Context context;
    private List<Recommends> recommends;

    public RecommendsAdapter(Context context, List<Recommends> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    public int getCount() {
        if (recommends == null)
            return 0;

        return recommends.size();
    }

    @Override
    public Object getItem(int i) {

        return recommends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Recommends data = recommends.get(i);
        CateViewHolder holder = null;
        if (view == null) {
            // Inflated with no parent, so the row is given fill-width, wrap-height AbsListView
            // parameters below.
            view = LayoutInflater.from(context).inflate(R.layout.item_datarelation_list, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(param);
            // The shared CateViewHolder type is used here only for its name view; its other fields
            // stay unset.
            holder = new CateViewHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            view.setTag(holder);
        } else {
            holder = (CateViewHolder) view.getTag();
        }
        if (holder != null) {
            // Set on every bind, so a recycled row shows the title for its current position.
            holder.nameTv.setText(data.getTitle());
        }

        return view;
    }
}
