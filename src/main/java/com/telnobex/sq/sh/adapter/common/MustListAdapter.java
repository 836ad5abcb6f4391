/*
 * Shows a list of MustList entries by report name, with an icon marking entries not yet read. Each
 * row is inflated once and reused through a DetailHolder kept in the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.DetailHolder;

import java.util.List;

public class MustListAdapter extends BaseAdapter {

    private List<MustList> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context must be an Activity, because its inflater is taken through a cast.
     */
    public MustListAdapter(Context context, List<MustList> items) {
        this.context = context;
        this.items = items;
        inflater = ( (Activity) context ).getLayoutInflater();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list shows no rows instead of failing.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        MustList mustList = items.get(i);
        DetailHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.item_must_item_s, null);
            holder = new DetailHolder();
            holder.secondIcon = (ImageView) v.findViewById(R.id.imgv1);
            holder.fifthText = (TextView) v.findViewById(R.id.txtvItemName);
            v.setTag(holder);
        } else {
            holder = (DetailHolder) v.getTag();
        }
        if (holder != null) {
            holder.fifthText.setText(mustList.getRptName());

            // Only an isRead value of 0 shows the unread icon; any other value hides it. Both
            // branches set visibility, so a reused row does not keep a stale icon.
            if(mustList.getIsRead() == 0){
                holder.secondIcon.setVisibility(View.VISIBLE);
            }else{
                holder.secondIcon.setVisibility(View.GONE);
            }

        }

        return v;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
