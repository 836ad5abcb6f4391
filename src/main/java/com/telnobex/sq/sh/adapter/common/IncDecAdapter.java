/*
 * Shows rows of goods sales increase and decrease data. For each IncDecList item, getView fills
 * six text columns with the name, sales quantity, sales value, growth rate, profit rate and stock
 * days, parsing each numeric string and formatting it for display. Row views are kept in a
 * GridTextHolder on the view's tag, and rows alternate between a gray and a white background.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.GridTextHolder;

import java.util.List;

public class IncDecAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<IncDecList> incDecList;

    /**
     * The context is cast to Activity to get its inflater, so only an Activity context works.
     */
    public IncDecAdapter(Context context, List<IncDecList> incDecList) {
        this.context = context;
        this.incDecList = incDecList;
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        return incDecList.size();
    }

    @Override
    public Object getItem(int position) {
        return incDecList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        GridTextHolder holder = null;

        if (rowView == null) {
            rowView = inflater.inflate(
                    R.layout.item_comodysaleincdec, null);
            holder = new GridTextHolder();

            holder.firstView = (TextView) rowView
                    .findViewById(R.id.txtvCommondityName);

            holder.secondView = (TextView) rowView
                    .findViewById(R.id.txtvSaleCount);

            holder.thirdView = (TextView) rowView
                    .findViewById(R.id.txtvSales);
            holder.fourthView = (TextView) rowView
                    .findViewById(R.id.txtvIncDecRate);
            holder.fifthView = (TextView) rowView
                    .findViewById(R.id.txtvProfitRate);
            holder.sixthView = (TextView) rowView.findViewById(R.id.txtvInventoryDays);

            rowView.setTag(holder);
        } else {
            holder = (GridTextHolder) rowView.getTag();
        }

        if (holder != null) {

            IncDecList item = incDecList.get(position);
            holder.firstView.setText(item.getGoodsName());
            // Every numeric field is parsed the same way: a null or non-numeric string is logged
            // and the value stays 0, so the row shows 0 instead of failing. The quantity is
            // floored, so "12.7" shows as "12".
            double saleCount = 0;
            try {
                saleCount = Float.parseFloat(item.getSaleQty());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            holder.secondView.setText(String.format("%.0f", Math.floor(saleCount)));//销量

            double sales = 0;
            try {
                sales = Float.parseFloat(item.getSaleValue());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            holder.thirdView.setText(String.format("%.2f", sales)//销售额
            );
            double incDecRate = 0;
            try {
                // The growth rate arrives as a fraction and is shown as a whole percent: "0.153"
                // gives 15.3, which formats as "15%".
                incDecRate = Float.parseFloat(item.getGrowthRate());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            holder.fourthView.setText(String.format("%.0f", incDecRate * 100) + "%"); //增减率
            double profitRate = 0;
            try {
                // The profit rate keeps one decimal: "0.2567" becomes 25.67, shown as "25.7%".
                profitRate = Float.parseFloat(item.getProfitRate());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            holder.fifthView.setText(String.format("%.1f", profitRate * 100) + "%"); //毛利率

            double inventoryDays = 0;
            try {
                // Stock days are floored like the quantity, so "3.9" shows as "3".
                inventoryDays = Float.parseFloat(item.getStockDay());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            holder.sixthView.setText(String.format("%.0f", Math.floor(inventoryDays))); //库存天数
        }
        // The background is set outside the holder check so that every row, new or recycled, is
        // repainted for its own position: odd positions gray, even positions white.
        if (position % 2 != 0) {
            rowView.setBackgroundColor(rowView.getResources().getColor(R.color.gray_bk));
        } else {
            rowView.setBackgroundColor(Color.WHITE);
        }
        return rowView;
    }


}
