/*
 * Shows indicator records as rows holding a primary KPI name/value pair and an optional sub-KPI
 * name/value pair. When the list is null it still reports six rows, and onBindViewHolder passes
 * null for each, so bindData renders six blank rows; with a list the row count is its size.
 * bindData appends a full-width colon to each present name and colours the sub-value either with
 * the text colours captured when the holder was built or with a fixed highlight colour, depending
 * on whether a real sub-value exists.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.sh.R;

import java.util.List;

public class GoodsDetailBusinessRecycleAdapt extends RecyclerView.Adapter {

    private List<Data> items;
    private View.OnClickListener clickListener;

    public GoodsDetailBusinessRecycleAdapt(List<Data> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 6:items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_goods_detail_business, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindData(items ==null?null:items.get(position), clickListener);
    }




    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView kpiNameView, kpiValueView, subKpiNameView, subKpiValueView;
        public RelativeLayout contentLayout;
        /**
         * Captured from the layout before any binding, so a recycled row can return to its
         * original colour after having been highlighted.
         */
        private final ColorStateList defaultSubValueColors;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            kpiNameView = itemView.findViewById(R.id.txtvItem1Name);
            kpiValueView = itemView.findViewById(R.id.txtvItem1Value);
            subKpiNameView = itemView.findViewById(R.id.txtvItem1);
            subKpiValueView = itemView.findViewById(R.id.txtvItem2);
            defaultSubValueColors = subKpiValueView.getTextColors();
            contentLayout = itemView.findViewById(R.id.itemContentRl);
        }

        public void bindData(Data data, View.OnClickListener listener) {
            // Null data or a null name clears the view instead of leaving the text of the row this
            // holder showed before; example: a KPI name "A" is shown as "A：".
            kpiNameView.setText(data != null && data.getKPIName() != null ?  data.getKPIName()+"：":"");
            kpiValueView.setText(data != null && data.getKPIValue() != null ?  data.getKPIValue():"");
            if (data != null && !StringUtils.isBlank(data.getSubKPIName())) {
                subKpiNameView.setText(data.getSubKPIName() + "：");
                // A blank sub-value and the literal placeholder "--.--" are treated alike: both
                // show the placeholder in the default colours, while any other value is shown in
                // the fixed ARGB highlight colour.
                if (StringUtils.isBlank(data.getSubKPIValue()) || StringUtils.isStringEqual(data.getSubKPIValue(), "--.--")) {
                    subKpiValueView.setText("--.--");
                    subKpiValueView.setTextColor(defaultSubValueColors);
                } else{
                    subKpiValueView.setText(data.getSubKPIValue());
                    subKpiValueView.setTextColor(0xFF1677FF);
                }
            } else {
                subKpiNameView.setText("");
                subKpiValueView.setText("");
            }
        }
    }
}
