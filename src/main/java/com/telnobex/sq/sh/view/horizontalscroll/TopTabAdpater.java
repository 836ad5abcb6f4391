/*
 * Draws generic header tabs for a horizontal table, each tab a label with a sort arrow on its
 * right. setSort records the sorted tab and the direction without refreshing. setItems replaces
 * the labels and redraws, so a setSort change is seen only at the next bind. Clicks go to one
 * shared listener, with the tab's position stored as the text view's tag.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * 横向滚动 顶部标签排序
 *
 */
public class TopTabAdpater extends RecyclerView.Adapter<TopTabAdpater.TopTabViewHolder>{

    private Context context;
    private List<String> items;
    private String sortOrder;
    private View.OnClickListener clickListener;
    /**
     * -1 matches no tab, so every tab shows the neutral arrow until setSort is called.
     */
    private int selectedPosition = -1;

    public TopTabAdpater(Context context,View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public TopTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_scroll,parent,false);
        return new TopTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopTabViewHolder holder, int position) {
        if(position==selectedPosition) {
            // Only "dsc" picks the down arrow; any other value, null included, picks the up arrow.
            Drawable drawable = "dsc".equals(sortOrder)?holder.itemView.getResources().getDrawable(R.drawable.goods_sort_down):holder.itemView.getResources().getDrawable(R.drawable.goods_sort_up);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, null, drawable,null);
        } else {
            Drawable drawable = holder.itemView.getResources().getDrawable(R.drawable.goods_sort_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null,null,drawable,null);
        }
        holder.textView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_A1A));
        holder.textView.setText(items.get(position));
        // The position tag lets the shared listener tell which tab was tapped.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(clickListener);
    }

    class TopTabViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        public TopTabViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_right_scroll);
        }
    }

    public void setItems(List<String> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSort(String sortOrder,int position){
        this.sortOrder = sortOrder;
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // Null items yields no tabs, so nothing is bound until setItems runs.
        return null==items?0:items.size();
    }
}
