/*
 * Lists group entries from items and marks those whose group already appears in selectedItems. For
 * each position onBindViewHolder runs isGroupAbsent against selectedItems and passes the result to
 * Holder_Comfix.bind as its selected flag. bind writes the inverse flag into the item through
 * setIN, tags the row view with the item and shows the select image only when the group is present
 * in selectedItems. Clicks on any row go to the one shared listener, which can read the bound Data
 * from the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.List;

public class GoodsDetailCombinaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_COMFIX = 1;
    public static final int VIEW_TYPE_EMPTY = 2;
    private List<Data> items;
    private List<Data> selectedItems;
    View.OnClickListener clickListener;

    public GoodsDetailCombinaAdapter(List<Data> items, List<Data> selectedItems, View.OnClickListener clickListener) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.clickListener = clickListener;
    }

    /**
     * Matches by groupId alone with a linear scan; a null list counts as absent. The bound item's
     * groupId must be non-null because equals is called on it. Example: selectedItems with
     * groupIds 3 and 5 and an item of group 5 gives FALSE.
     */
    Boolean isGroupAbsent(Data data, List<Data> list) {
        if (list == null) return Boolean.TRUE;
        for (int i = 0; i < list.size(); i++) {
            if (data.getGroupId().equals(list.get(i).getGroupId())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof Holder_Comfix) {
            ((Holder_Comfix) holder).bind(items.get(position), position, isGroupAbsent(items.get(position), selectedItems));
        } else if (holder instanceof Holder_UNKnown) {
            ((Holder_UNKnown) holder).showEmpty();
        }
    }


    public static class Holder_Comfix extends RecyclerView.ViewHolder {
        public View rootView;
        /**
         * Holds the last flag passed to bind; true means the group was absent from selectedItems.
         */
        boolean selected = true;
        TextView nameView;
        ImageView selectImage;
        View.OnClickListener clickListener;

        public Holder_Comfix(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            rootView = itemView;
            this.clickListener = clickListener;
            nameView = itemView.findViewById(R.id.item_tv);
            selectImage = itemView.findViewById(R.id.select_img);
        }

        public void bind(Data data, int pos, boolean selected) {
            this.selected = selected;
            // Stores the opposite of the flag on the item itself, so the Data carried in the view
            // tag tells the click listener whether its group is among the selected ones.
            data.setIN(!selected);
            rootView.setOnClickListener(clickListener);
            rootView.setTag(data);
            if(data.getGroupName()!= null){
                nameView.setText(data.getGroupName());
            }else{
                nameView.setText("");
            }
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous row's state.
            if(selected){
                selectImage.setVisibility(View.GONE);
            }else{
                selectImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_COMFIX:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.item_goods_detail_combination, parent, false);
                return new GoodsDetailCombinaAdapter.Holder_Comfix(view, clickListener);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
                return new Holder_UNKnown(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_TYPE_COMFIX; onCreateViewHolder inflates the empty layout
        // with Holder_UNKnown only for other view types.
        return VIEW_TYPE_COMFIX;
    }
}
