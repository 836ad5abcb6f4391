/*
 * Fills one row of a horizontally scrolling table, where each position is one cell holding the
 * string at that index. setData supplies the cell values, the column keys, the header labels and a
 * background mode, then finds which header is the growth-rate column. The cell at that position is
 * parsed as a number and shown as a colored percentage. Every other cell shows its text in gray,
 * but only when the column keys include one of the known value keys.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import util.StringUtils2;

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
 * 横向滚动 右侧数据
 *
 */
public class RightScrollAdapter extends RecyclerView.Adapter<RightScrollAdapter.RightScrollViewHolder>{
    private Context context;
    private List<String> items;
    private List<String> columns;
    //头数据
    private List<String> headers;
    private View.OnClickListener clickListener;
    /**
     * A value of -1 means no growth-rate column. A header index found in setData is compared
     * directly with cell positions, so header i stands for cell i.
     */
    private  int growthIndex = -1;
    //0 白色背景，否则浅灰背景
    private int highlightMode = 0;

    public RightScrollAdapter(Context context, View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public RightScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_scroll,parent,false);
        return new RightScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightScrollViewHolder holder, int position) {

        // Any nonzero mode gives the light gray background, not only 1.
        if(highlightMode==0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }
        holder.itemView.setOnClickListener(clickListener);
        String rightDataS = items.get(position);
        int colorRed = context.getResources().getColor(R.color.df_text_gray);
        // Text and color are reset first, so a recycled view does not keep a previous cell's value
        // when no branch below sets one.
        holder.textView.setText("");
        holder.textView.setTextColor(context.getResources().getColor(R.color.df_text_gray));

        // The six checks below all set the same text and color. A value is shown when it is
        // non-empty and the column keys contain any of the six keys: items ["12"] with columns
        // ["StockQty"] shows "12", while columns ["Other"] leaves the cell blank.
        if(growthIndex==-1||position != growthIndex){
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("SaleQty")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("SaleValue")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("CostValue")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("StockValue")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("StockQty")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("StockDay")) {
                int color = context.getResources().getColor(R.color.df_text_gray);
                holder.textView.setTextColor(color);
                holder.textView.setText(rightDataS);
            }
        }else {
            // If columns lacks GrowthRate or the value is empty, the growth cell stays blank.
            if(!StringUtils2.isEmpty(rightDataS) && columns.contains("GrowthRate")) {
                // A decimal comma is turned into a point first, so "-1,5" parses as -1.5.
                Double rate = Double.parseDouble(rightDataS.replace(",", "."));
                // Any rate below a tiny negative bound turns red, so -1.5 is red while 0 and
                // positive rates use the center text color. The float bound is widened to double
                // for the comparison.
                colorRed =rate<-0.0000000002f?context.getResources().getColor(android.R.color.holo_red_light): context.getResources().getColor(R.color.pickerview_wheelview_textcolor_center);

                // The rate is shown with two decimals and a percent sign, so -1.5 becomes
                // "-1.50%". String.format uses the default locale, so the decimal mark can be a
                // comma.
                String str1 = String.format("%.2f", rate)+"%";
                holder.textView.setText(str1);
                holder.textView.setTextColor(colorRed);
            }

        }
    }

    class RightScrollViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public RightScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_right_scroll);
        }
    }

    /**
     * The lists are kept by reference. headers must be non-null because its size is read below.
     */
    public void setData(List<String> items, List<String> columns, List<String> headers,int Highlight_mode){
        this.items = items;
        this.columns = columns;
        this.headers = headers;
        this.highlightMode = Highlight_mode;
        notifyDataSetChanged();
        // The search stops at the first "增降幅" header. If no header matches, growthIndex keeps its
        // earlier value.
        if(headers.size()>0){
            //      增降幅
            for (int i = 0; i <headers.size(); i++) {
                if("增降幅".equals(headers.get(i))){
                    growthIndex = i;
                    break;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return null==items?0:items.size();
    }
}
