/*
 * Draws the header tabs of the goods report's horizontal table, each tab a label with a sort arrow
 * at its right edge. setSortState records the sorted tab, the direction and the report type.
 * setItems supplies the labels and triggers the redraw, so a sort change appears only when the
 * tabs are bound again. Clicks reach the shared listener, with the tab's position stored as the
 * text view's tag.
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
 * 商品报表横向滚动 顶部标签排序
 *
 */
public class ReportGoodsTopTabAdpater extends RecyclerView.Adapter<ReportGoodsTopTabAdpater.ReportGoodsTopTabViewHolder> {

    private Context context;
    private List<String> items;
    private String sortOrder;
    private View.OnClickListener clickListener;
    // items 中被选中项下标
    private int selectedIndex;

    // 促销和异常类型，不显示排序
    private String type;

    public ReportGoodsTopTabAdpater(Context context, View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public ReportGoodsTopTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_item_scroll,parent,false);
        return new ReportGoodsTopTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportGoodsTopTabViewHolder holder, int position) {
        // For promotion or exception types every tab loses its arrow, and its click listener is
        // also cleared further down, so those tabs cannot be sorted.
        if("促销".equals(type)||"异常".equals(type)){
            holder.textView.setCompoundDrawables(null,null,null,null);
        } else {
            if(position==selectedIndex) {
                // Only the exact value "dsc" gives the down arrow; any other order, including
                // null, shows the up arrow.
                Drawable drawable = "dsc".equals(sortOrder)?holder.itemView.getResources().getDrawable(R.drawable.goods_sort_down):holder.itemView.getResources().getDrawable(R.drawable.goods_sort_up);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, null, drawable,null);
            } else {
                Drawable drawable = holder.itemView.getResources().getDrawable(R.drawable.goods_sort_un);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.textView.setCompoundDrawables(null,null,drawable,null);
            }
        }
        holder.textView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_A1A));
        holder.textView.setText(items.get(position));
        // The tag carries the position so that the shared listener can tell which tab was tapped.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener("促销".equals(type)||"异常".equals(type)?null:clickListener);
    }

    class ReportGoodsTopTabViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        public ReportGoodsTopTabViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_right_scroll);
        }
    }

    public void setItems(List<String> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores state and does not notify. selectedIndex starts at 0, so before this call the
     * first tab shows the active arrow.
     */
    public void setSortState(String sortOrder,int pos,String type){
        this.sortOrder = sortOrder;
        this.type = type;
        this.selectedIndex = pos;
    }

    @Override
    public int getItemCount() {
        return null==items?0:items.size();
    }
}
