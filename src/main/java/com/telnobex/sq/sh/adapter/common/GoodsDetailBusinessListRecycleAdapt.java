/*
 * Displays a list of indicator records, one row per Data item, each row showing KPI name, KPI
 * value, sub-KPI name and sub-KPI value in four text views. A null list gives zero rows; otherwise
 * the row count is the list size, and onBindViewHolder hands the item at each position to
 * ItemHolder.bindData. The click listener given at construction is passed on to bindData but no
 * view is wired to it there.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.sh.R;

import java.util.LinkedList;
import java.util.List;

public class GoodsDetailBusinessListRecycleAdapt extends RecyclerView.Adapter {

    private List<Data> items;
    private List<String> labels = new LinkedList<>();
    private View.OnClickListener clickListener;

    public GoodsDetailBusinessListRecycleAdapt(List<Data> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_goods_detail_business_list, parent, false);
        return new ItemHolder(view);
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only recycled
        // back into the same position; all types still inflate the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindData(items.get(position), clickListener);
    }




    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView kpiNameView, kpiValueView, subKpiNameView, subKpiValueView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            kpiNameView = itemView.findViewById(R.id.txtvItem1);
            kpiValueView = itemView.findViewById(R.id.txtvItem2);
            subKpiNameView = itemView.findViewById(R.id.txtvItem3);
            subKpiValueView = itemView.findViewById(R.id.txtvItem4);
        }

        /**
         * Text is set straight from the getters with no null handling, so data must be non-null; a
         * null items list is never read here because getItemCount then reports zero rows.
         */
        public void bindData(Data data, View.OnClickListener listener) {

            kpiNameView.setText(data.getKPIName());
            kpiValueView.setText(data.getKPIValue());
            subKpiNameView.setText(data.getSubKPIName());
            subKpiValueView.setText(data.getSubKPIValue());
        }
    }
}
