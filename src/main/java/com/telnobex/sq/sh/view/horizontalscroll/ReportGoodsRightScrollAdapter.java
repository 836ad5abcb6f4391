/*
 * Shows one string per cell of a horizontal list in the goods report, using the goods scroll item
 * layout. The click listener is passed in once at construction, and setItems replaces the whole
 * list and refreshes every row.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * 商品报表横向滚动 右侧数据
 *
 */
public class ReportGoodsRightScrollAdapter extends RecyclerView.Adapter<ReportGoodsRightScrollAdapter.ReportGoodsRightScrollViewHolder>{

    private Context context;
    private List<String> items;
    private View.OnClickListener clickListener;

    public ReportGoodsRightScrollAdapter(Context context, View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public ReportGoodsRightScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_item_scroll,parent,false);
        return new ReportGoodsRightScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportGoodsRightScrollViewHolder holder, int position) {

        // The background is set on every bind because a recycled view keeps whatever a previous
        // bind gave it.
        holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
        // Every cell shares this one listener, so it receives only the clicked view and not the
        // position.
        holder.itemView.setOnClickListener(clickListener);
        holder.textView.setText(items.get(position));

    }

    class ReportGoodsRightScrollViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ReportGoodsRightScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_right_scroll);
        }
    }

    public void setItems(List<String> items){
        // The list is kept by reference and not copied, so later changes to it show only after
        // another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null items counts as zero rows, so nothing is bound before setItems runs.
        return null==items?0:items.size();
    }
}
