/*
 * Shows fresh-goods claimant entries in a RecyclerView, one row per FreshClaimantList with its
 * goods id and name. Every position reports the same view type, so every row uses FastHolder, and
 * the landscape flag chooses its layout. The shared click listener receives the row view, whose
 * tag holds the bound entry.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.List;

public class FreshGoodsRecycleAdapt extends RecyclerView.Adapter {
    /**
     * Points at the most recently created FastHolder and is replaced each time a new row is
     * inflated.
     */
    public FastHolder fastHolder;
    List<FreshClaimantList> claimantList;
    View.OnClickListener itemClickListener;
    /**
     * Returned for every position and matched in onCreateViewHolder, so each row this adapter asks
     * for gets a FastHolder.
     */
    private int viewType = 1;
    private boolean landscape;

    public FreshGoodsRecycleAdapt(List<FreshClaimantList> claimantList, View.OnClickListener listener) {
        // Defaults to the portrait layout.
        this(claimantList, listener, false);

    }

    public FreshGoodsRecycleAdapt(List<FreshClaimantList> claimantList, View.OnClickListener listener, boolean landscape) {
        this.claimantList = claimantList;
        this.itemClickListener = listener;
        this.landscape = landscape;

    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FastHolder)
            ((FastHolder) holder).bind(claimantList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == this.viewType) {
            if (landscape) {
                fastHolder = new FastHolder(inflater.inflate(R.layout.ritem_itemgoods_land, parent, false));
            } else {
                fastHolder = new FastHolder(inflater.inflate(R.layout.ritem_itemgoods, parent, false));
            }

            viewHolder = fastHolder;
        } else {
            viewHolder = new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));
        }

        return viewHolder;
    }

    public int getItemCount() {
        return claimantList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public class FastHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView valueView;

        public FastHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txtvItemName);
            valueView = itemView.findViewById(R.id.txtvItemvalue);

        }

        public void bind(FreshClaimantList data) {

            // Listener and tag are set on each bind because holders are recycled. The tag is the
            // FreshClaimantList itself, so the listener can cast getTag() back to it.
            itemView.setOnClickListener(itemClickListener);
            itemView.setTag(data);

            // The name view shows the goods id, and the value view shows the goods name.
            nameView.setText(data.getGoodsId());
            valueView.setText(data.getgoodsName());

        }

    }
}
