/*
 * Turns one card's contents string into KPI rows with a name, a value, a sub-name and a sub-value,
 * colored from the card's color fields. The constructor splits the string into rows once. getView
 * splits a row on ';', clears the four texts and fills them by key prefix.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextRowHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class QuickAnalysisAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    String[] rows;
    Data data;
    public int rowCount;
    public int colCount;

    public QuickAnalysisAdapter(Context context,  int rowCount, int colCount, Data data) {
        this.context = context;
        this.data = data;
        if(data.getContents()==null)
            this.rows =null;
        else
            this.rows = data.getContents().replace("[", "").split("]");
        inflater = ((Activity) context).getLayoutInflater();
        this.colCount = colCount;
        this.rowCount = rowCount;
    }

    @Override
    public int getCount() {
        // Null contents give no rows, and so do empty contents, whose split yields a single empty
        // row.
        if(rows==null||rows[0].equals(""))
            return 0;
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TextRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quick_analysis_item, null);
            holder = new TextRowHolder();
            holder.firstText = convertView.findViewById(R.id.txtvItem1Name);
            holder.secondText = convertView.findViewById(R.id.txtvItem1Value);
            holder.thirdText = convertView.findViewById(R.id.txtvItem2);
            holder.fourthText = convertView.findViewById(R.id.txtvItem1);
            convertView.setTag(holder);
        } else {
            holder = (TextRowHolder) convertView.getTag();
        }
        if (null != holder) {

            String[] items = rows[position].split(";");

            holder.fourthText.setVisibility(View.VISIBLE);
            // The texts are cleared first because recycled rows still hold earlier text, and the
            // sub-name view is made visible again.
            holder.firstText.setText("");
            holder.secondText.setText("");
            holder.thirdText.setText("");
            holder.fourthText.setText("");
            for (int i = 0; i < items.length; i++) {
                // Entries are matched by prefix in this order. replace removes every "KpiName:" in
                // the entry, not only the leading one.
                if (items[i].startsWith("KpiName")) {
                    String name = items[i].replace("KpiName:", "");
                    holder.firstText.setText(name);
                } else if (items[i].startsWith("KpiValue")) {
                    String value = items[i].replace("KpiValue:", "");
                    holder.secondText.setText(value);
                } else if (items[i].startsWith("SubKpiName")) {
                    String subKpiName = items[i].replace("SubKpiName:", "");
                    holder.fourthText.setText(subKpiName);
                } else if (items[i].startsWith("SubKpiValue")) {
                    String subKpiValue = items[i].replace("SubKpiValue:", "");
                    holder.thirdText.setText(subKpiValue);
                }
            }
            // The background is built by AppUtils from a 1dp size, the gray_F5F5F8 color and the
            // card's back color with '#' prefixed.
            convertView.setBackground(AppUtils.createRoundRectStrokeDrawable(0f, DensityUtil.dp2px(1.0F), convertView.getResources().getColor(R.color.gray_F5F5F8), Color.parseColor("#" + AppUtils.emptyToDefault(data.getBackColor()))));
            holder.firstText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T1())));
            holder.secondText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T1N())));
            holder.thirdText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T2N())));
            holder.fourthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T2())));

        }

        return convertView;
    }
}
