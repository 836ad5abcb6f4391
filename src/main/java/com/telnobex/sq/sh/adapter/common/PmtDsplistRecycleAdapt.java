/*
 * Shows display-list entries as text chips and marks those whose id is in selectedIds with
 * selected state and blue text. Every chip carries the adapter's displayType as its default tag
 * and the entry id under R.id.tag1, along with the shared listener, so one handler can tell which
 * list and which entry was tapped. The displayType also decides whether chips get a fixed size.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class PmtDsplistRecycleAdapt extends RecyclerView.Adapter {

    private View.OnClickListener clickListener;
    private List<PtlDisplayList> items;
    private List<String> selectedIds = new LinkedList<>();
    private int displayType;

    public PmtDsplistRecycleAdapt(List<PtlDisplayList> items, View.OnClickListener clickListener, int displayType) {
        this.items = items;
        this.displayType = displayType;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new PmtDsplistRecycleAdapt.ItemHolder(layoutInflater.inflate(R.layout.ritem_tag_rv, parent, false));
    }

    /**
     * Replaces the list by reference; chips reflect it only when they are rebound.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PmtDsplistRecycleAdapt.ItemHolder) holder).bind(items.get(position), clickListener);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView actionTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            actionTv = itemView.findViewById(R.id.action_tv);
        }

        public void bind(PtlDisplayList item, View.OnClickListener listener) {
            actionTv.setText(item.getName());

            if (selectedIds.contains(item.getId())) {
                actionTv.setSelected(true);
                actionTv.setTextColor(Color.parseColor("#2181d2"));
            } else {
                actionTv.setSelected(false);
                actionTv.setTextColor(Color.parseColor("#666666"));
            }

            Drawable drawable;
            // This runs after the selection colors, so the entry with id "-10086" always ends up
            // red whether or not it is selected. The id must be non-null here for equals to be
            // called.
            if (item.getId().equals("-10086")) {
                drawable = itemView.getResources().getDrawable(R.drawable.corners_gray_red);
                actionTv.setBackground(drawable);
                actionTv.setTextColor(Color.parseColor("#f33513"));
            } else {
                drawable = itemView.getResources().getDrawable(R.drawable.corners_gray_blue);
                actionTv.setBackground(drawable);
            }

            actionTv.setTag(displayType);
            actionTv.setTag(R.id.tag1, item.getId());
            actionTv.setOnClickListener(listener);

            // Only displayType 0 gets a fixed size of 100dp by 30dp; other types keep the size
            // from the inflated layout.
            if (displayType == 0) {
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtil.dp2px(100),DensityUtil.dp2px(30));
                actionTv.setLayoutParams(layoutParams);
            }
        }
    }
}
