/*
 * Shows a vertical list of VersionList groups, each row holding a date header and a nested
 * RecyclerView whose actions are drawn by AcitivityServiceRecycleAdapt_item. Data rows and an
 * optional footer share one position space: indices below versionLists.size() are groups and one
 * extra index is the footer, so getItemCount, getItemViewType and onBindViewHolder must agree on
 * that split. The click listener and highlightId are handed to each nested adapter when a group
 * binds, so a new highlightId reaches only groups bound after setHighlightId.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.List;

public class AcitivityServiceRecycleAdapt extends RecyclerView.Adapter {

    /**
     * Chosen for every position at or past the end of versionLists; with three groups and a
     * footer, position 3 is the footer.
     */
    public static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    List<VersionList> versionLists;
    View.OnClickListener clickListener;
    private String highlightId;
    /**
     * Overwritten by each TYPE_ITEM creation, so it refers only to the most recently created group
     * holder.
     */
    private FastHolder itemHolder;
    private View footerView;

    public AcitivityServiceRecycleAdapt(List<VersionList> versionLists, View.OnClickListener clickListener,
                                        String highlightId) {
        this.versionLists = versionLists;
      this.clickListener=clickListener;
        this.highlightId = highlightId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FastHolder) {
            // Skips the footer position, whose holder has no text or list views to bind.
            if (position < versionLists.size())
                ((FastHolder) holder).bind(versionLists.get(position),highlightId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            itemHolder = new FastHolder(inflater.inflate(R.layout.ritem_service_adapt, parent, false));
            return itemHolder;
        }else if(viewType==TYPE_FOOTER){
            // Reached only when footerView is non-null, because getItemCount adds the footer slot
            // just then; the FastHolder constructor recognises this view and skips its lookups.
            return new FastHolder(footerView);
        }else{
            return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));

        }



    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public void setHighlightId(String highlightId) {
       this.highlightId=highlightId;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, e.g. four groups plus a footer give 5.
        return versionLists.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= versionLists.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public class FastHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private AcitivityServiceRecycleAdapt_item detailAdapter;

        public FastHolder(View view) {
            super(view);
            // Footer holder: its view is not the group layout, so the fields stay null and bind
            // must never run on it.
            if(view==footerView) return;
            timeText = view.findViewById(R.id.time_tv);
            recyclerView = view.findViewById(R.id.data_service_rv);
            layoutManager = new LinearLayoutManager(view.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        public void bind(VersionList version,String highlightId) {


            timeText.setText(version.getDate());
            // A fresh nested adapter is built on every bind with the highlightId current at that
            // moment, so a recycled holder never keeps the previous group's actions.
            detailAdapter = new AcitivityServiceRecycleAdapt_item(version.getActionlist(),clickListener,highlightId);
            recyclerView.setAdapter(detailAdapter);

        }

    }
}
