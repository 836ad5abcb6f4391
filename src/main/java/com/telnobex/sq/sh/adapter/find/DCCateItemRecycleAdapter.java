/*
 * Adapter that shows CollegeTags as a list of clickable labels, one label per tag. Each label
 * shows the tag name. It stores that name as its plain tag and the tag id under R.id.tag1, and all
 * labels share the click listener from the constructor, so the listener reads both values back
 * from the clicked view. DCCateRecycleAdapter builds one of these for each category row.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeTags;
import com.telnobex.sq.sh.R;

import java.util.List;

public class DCCateItemRecycleAdapter extends RecyclerView.Adapter {
    private List<CollegeTags> tagList;
    private Context context;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public DCCateItemRecycleAdapter(Context context, List<CollegeTags> tagList, View.OnClickListener clickListener) {
        this.context = context;
        this.tagList = tagList;
        this.clickListener = clickListener;
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        int cout = 0;
        // A null tag list shows zero labels instead of failing.
        if (tagList == null) {
            return cout;
        }
        cout = tagList.size();
        return cout;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CateItemHolder cateItemHolder = (CateItemHolder) holder;

        cateItemHolder.bindTag(tagList.get(position),clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateItemHolder(inflater.inflate(R.layout.ritem_cate_items, parent, false));
    }

    private class CateItemHolder extends RecyclerView.ViewHolder
    {
        public TextView labelText;

        public CateItemHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.cate_label_tv);
        }

        public void bindTag(CollegeTags tag,View.OnClickListener listener) {

            labelText.setText(tag.getTagName());

            // The untyped tag holds the name and the keyed tag R.id.tag1 holds the id, so one view
            // carries both values to the listener.
            labelText.setTag(tag.getTagName());

            labelText.setTag(R.id.tag1, tag.getTagId());

            labelText.setOnClickListener(listener);
        }
    }
}
