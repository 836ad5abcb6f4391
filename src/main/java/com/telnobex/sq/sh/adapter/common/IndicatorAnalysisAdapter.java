/*
 * Turns one card's contents string into indicator rows of up to five text columns, colored from
 * the card's color fields. The constructor splits the string into rows once. getView then splits
 * each row into Key:Value entries, clears every column and fills the columns whose keys it knows.
 * Long-pressing the name column passes its text to AppUtils.onTextLongClick.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextRowHolder;

public class IndicatorAnalysisAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    String[] rows;
    Data data;
    int itemWidth;

    public IndicatorAnalysisAdapter(Context context, Data data) {

        this.context = context;
        this.data = data;
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 10;
        // All brackets are removed and the rest is split on commas. So
        // "[KpiNo:1;KpiName:A],[KpiNo:2;KpiName:B]" gives two rows, and a comma inside a value
        // would also start a new row. Contents must be non-null.
        this.rows = data.getContents().replace("[", "").replace("]", "").split(",");
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers cannot get a record back from a row.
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
            holder = new TextRowHolder();
            convertView = inflater.inflate(R.layout.item_indicatoranalysis, null, false);
            // The row is inflated without a parent, so list layout params are set here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder.firstText = convertView.findViewById(R.id.txtvItem1Name);
            holder.secondText = convertView.findViewById(R.id.txtvItem1Value);
            holder.fifthText = convertView.findViewById(R.id.txtvItem3);
            holder.thirdText = convertView.findViewById(R.id.txtvItem2);
            holder.fourthText = convertView.findViewById(R.id.txtvItem1);
            convertView.setTag(holder);
        } else {
            holder = (TextRowHolder) convertView.getTag();
        }
        if (null != holder) {

            try {
                // each row holds "Key:Value" entries separated by ';'
                String[] items = rows[position].split(";");
                // The fifth column shows only when a row has more than four entries, for example
                // KpiNo, KpiName, KpiValue, SubKpiValue and SubKpiValue_1.
                if (items.length <= 4) {
                    holder.fifthText.setVisibility(View.GONE);
                } else {
                    holder.fifthText.setVisibility(View.VISIBLE);
                }
                // Every column and the name tag are cleared first because a recycled row still
                // holds the previous row's text. A key missing from this row then shows as empty.
                holder.firstText.setText("");
                holder.secondText.setText("");
                holder.secondText.setTag(null);
                holder.fourthText.setText("");
                holder.thirdText.setText("");
                holder.fifthText.setText("");
                for (int i = 0; i < items.length; i++) {

                    String item = items[i];
                    // Reading stops at the first entry that StringUtils.isEmpty accepts, and later entries in
                    // the row are ignored.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(item)) {
                        break;
                    }

                    // The key is the text before the first ':'. The value keeps everything after
                    // it, so "KpiName:A:B" gives the value "A:B". An entry without ':' is skipped.
                    if (item.indexOf(":") < 0) {
                        continue;
                    }
                    String key = item.substring(0, item.indexOf(":"));
                    String value = item.substring(key.length() + 1, item.length());
                    // Keys are matched exactly and case-sensitively, and unknown keys are ignored.
                    if (key.equals("KpiNo")) {
                        holder.firstText.setText(value.trim());
                    } else if (key.equals("KpiName")) {
                        holder.secondText.setText(value.trim());
                        holder.secondText.setTag(value.trim());
                    } else if (key.equals("KpiValue")) {
                        holder.fourthText.setText(value.trim());
                    } else if (key.equals("SubKpiValue")) {
                        holder.thirdText.setText(value.trim());
                    } else if (key.equals("SubKpiValue_1")) {
                        holder.fifthText.setText(value.trim());
                    }
                }
                // Each color field goes through AppUtils.emptyToDefault, gets a '#' prefix and is
                // parsed by Color.parseColor.
                convertView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getBackColor())));
                holder.firstText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getContentColor_N())));
                holder.secondText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getContentColor_N())));
                holder.fifthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T2N())));
                holder.thirdText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T2N())));
                holder.fourthText.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getKpiColor_T1N())));
                // The tag read here is the trimmed KpiName set above. When the row has no KpiName,
                // the tag is null and the long-press does nothing.
                holder.secondText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (v.getTag() != null) {
                            AppUtils.onTextLongClick(context, v.getTag().toString());
                        }
                        // Returning false reports the long-click as not consumed.
                        return false;
                    }
                });

            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
