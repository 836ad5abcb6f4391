/*
 * Fills a three-column table row from each chart record, and the constructor's type chooses which
 * fields go into the columns. Values 0 to 3 put a name, a creation time, a time range or a
 * creation time in the first column, next to count and average fields or item and deduction
 * fields. Any other value sets no text, so a recycled row would keep its earlier text.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CategoryItemHolder;

import java.util.List;

public class DataChartAdapter extends BaseAdapter {
    private Context context;
    private List<DataChart> chartList;
    private LayoutInflater inflater;
    private int type;  // 决定三列分别显示的字段 (0-3)

    public DataChartAdapter(Context context, List<DataChart> chartList, int type) {
        this.context = context;
        this.chartList = chartList;
        this.type = type;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {

        if(chartList == null)
            return 0;

        return chartList.size();
    }

    @Override
    public Object getItem(int i) {

        if(chartList == null) return i;

        return chartList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        DataChart data = chartList.get(i);

        CategoryItemHolder holder = null;
        if (view == null) {
            holder = new CategoryItemHolder();
            view = inflater.inflate(R.layout.item_scorestati, null);
            holder.itemTv1 = (TextView) view.findViewById(R.id.item_tv_1);
            holder.itemTv2 = (TextView) view.findViewById(R.id.item_tv_2);
            holder.itemTv3 = (TextView) view.findViewById(R.id.item_tv_3);
            view.setTag(holder);
        } else {
            holder = (CategoryItemHolder) view.getTag();
        }
        if (holder != null) {

            if(type == 0){
                holder.itemTv1.setText(data.getName());
                // Prefixing with "" turns the value into a String, so setText shows it as text.
                holder.itemTv2.setText(""+data.getTotalCount());
                holder.itemTv3.setText(""+data.getAvg());
            }else if(type == 1){
                // Type 1 shows the creation time and the multiple count next to the same average
                // as type 0.
                holder.itemTv1.setText(data.getGmtCreate());
                holder.itemTv2.setText(""+data.getMulCount());
                holder.itemTv3.setText(""+data.getAvg());
            }else if(type == 2){
               // An empty time range is shown as a fixed no-limit label instead of a blank cell.
               if(StringUtils2.isEmpty(data.getTimeRange()))
                    holder.itemTv1.setText("不限");
               else
                    holder.itemTv1.setText(data.getTimeRange());
                holder.itemTv2.setText(""+data.getTimeRangeNum());
                holder.itemTv3.setText(""+data.getTimeRangeAvg());
            }else if(type == 3){
                // Type 3 pairs the creation time with the item field and the deducted score.
                holder.itemTv1.setText(data.getGmtCreate());
                holder.itemTv2.setText(""+data.getItems());
                holder.itemTv3.setText(""+data.getDeducScore());
            }


        }
        return view;
    }
}
