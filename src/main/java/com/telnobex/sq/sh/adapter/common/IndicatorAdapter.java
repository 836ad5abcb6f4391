/*
 * Binds KPI entries into single-layout rows that show a name, a trimmed value and a sub-KPI line,
 * and highlights the row whose KPI id matches selectedData. Every row carries its item as the view
 * tag and shares the constructor's click listener, so the handler can read the tapped entry.
 * selectedData is public, so callers can move the highlight before rebinding.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

import java.util.List;

public class IndicatorAdapter extends BaseMultiItemQuickAdapter<Data, BaseViewHolder> {

    public Data selectedData;
    private View.OnClickListener clickListener;

    public IndicatorAdapter(List<Data> data, Data selectedData, View.OnClickListener clickListener) {
        super(data);
        this.selectedData = selectedData;
        this.clickListener = clickListener;
        // A layout is registered only for items that report type 0.
        addItemType(0, R.layout.indicatoranalysisitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        TextView txtvItem1Name = helper.getView(R.id.txtvItem1Name);
        TextView txtvItem1Value = helper.getView(R.id.txtvItem1Value);
        TextView txtvItem2 = helper.getView(R.id.txtvItem2);

        helper.itemView.setOnClickListener(clickListener);
        helper.itemView.setTag(item);

        String KPINameStr = item.getKPIName() == null ? "" : item.getKPIName();
        txtvItem1Name.setText(KPINameStr);

        String KPIValueStr = item.getKPIValue() == null ? "" : item.getKPIValue();
        KPIValueStr = KPIValueStr.trim();
        txtvItem1Value.setText(KPIValueStr);

        // Both branches set the background and all three selected states, so a recycled row never
        // keeps the highlight of the item it showed before.
        if (selectedData.getKPIID() == item.getKPIID()) {
            Drawable drawable = AppUtils.createRoundRectDrawable(helper.itemView.getResources().getDimension(R.dimen.dp_5), Color.parseColor("#ff2a2a2a"));
            helper.itemView.setBackground(drawable);
            txtvItem1Name.setSelected(true);
            txtvItem1Value.setSelected(true);
            txtvItem2.setSelected(true);
        } else {
            Drawable drawable = AppUtils.createRoundRectDrawable(helper.itemView.getResources().getDimension(R.dimen.dp_5), Color.parseColor("#fff2f3f4"));
            helper.itemView.setBackground(drawable);
            txtvItem1Name.setSelected(false);
            txtvItem1Value.setSelected(false);
            txtvItem2.setSelected(false);
        }

        String subKPINameStr = item.getSubKPIName() == null ? "" : item.getSubKPIName();
        String subKPIValueStr = item.getSubKPIValue() == null ? "" : item.getSubKPIValue();

        // A missing sub-KPI name or value becomes an empty string, so when both are missing the
        // line reads as a single space rather than "null null".
        txtvItem2.setText(subKPINameStr + " " + subKPIValueStr);
    }
}
