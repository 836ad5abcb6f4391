/*
 * Shows one row per shop sales record in a list view and reuses each row's holder through the view
 * tag. Every numeric field arrives as a string and is parsed and reformatted before display.
 * Quantity, sales value, average price and the avs figure get two decimals. Profit rate becomes a
 * percentage with one decimal, and sheet count becomes a whole number. Odd positions get a light
 * gray background and even positions white, which stripes the rows. The adapter keeps the caller's
 * list by reference, so getCount and getView read whatever that list holds when the view asks.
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
import android.widget.TextView;

import com.telnobex.sq.bean.respone.branchshopsaleinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.BranchShopSaleHolder;

import java.util.List;

public class BranchShopSaleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as passed, not copied, so the caller's later edits show up here
     * once the list view redraws.
     */
    private List<Data> dataList;

    public BranchShopSaleAdapter(Context context, List<Data> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so an ID follows the position and not the record when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BranchShopSaleHolder holder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's XML layout params are dropped;
            // the explicit AbsListView params on the next lines set the row size instead.
            convertView = inflater.inflate(R.layout.branchshopsellitem, null);
            // The row height comes from the dp_36 dimension, converted to pixels by getDimension
            // and truncated by the cast.
            int hp16 = (int) (convertView.getResources().getDimension(R.dimen.dp_36));

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, hp16));

            holder = new BranchShopSaleHolder();

            holder.shopNameView = (TextView) convertView.findViewById(R.id.txtvShopName);
            holder.saleCountView = (TextView) convertView.findViewById(R.id.txtvSaleCount);
            holder.salesView = (TextView) convertView.findViewById(R.id.txtvSales);
            holder.avgPriceView = (TextView) convertView.findViewById(R.id.txtvAvgPrice);
            holder.profitRateView = (TextView) convertView.findViewById(R.id.txtvProfitRate);
            holder.avgCustomCostView = (TextView) convertView.findViewById(R.id.txtvAvgCustomCost);
            holder.customCountView = (TextView) convertView.findViewById(R.id.txtvCustomCount);

            // The holder is stored in the tag so that recycled rows skip the seven findViewById
            // lookups.
            convertView.setTag(holder);
        } else
            holder = (BranchShopSaleHolder) convertView.getTag();

        if (holder != null) {
            Data data = dataList.get(position);
            String shopName = data.getShopName();
            // A missing name shows as blank, so a recycled row never keeps the previous shop's
            // name.
            if (shopName == null)
                shopName = "";
            holder.shopNameView.setText(shopName);

            String saleCountStr = data.getSaleQty();
            // A null quantity shows "0.00". A non-numeric string also shows "0.00", because the
            // failed parse leaves saleCount at 0. For example, "3.5" shows "3.50".
            if (saleCountStr == null)
                saleCountStr = "0.00";
            else {
                float saleCount = 0;
                try {
                    saleCount = Float.parseFloat(saleCountStr);
                } catch (NumberFormatException e) {

                }
                // String.format without a Locale uses the device's default locale, so the decimal
                // separator may be a comma.
                saleCountStr = String.format("%.2f",saleCount);
            }
            holder.saleCountView.setText(saleCountStr);
            String valueStr = data.getSaleValue();
            if (valueStr == null)
                valueStr = "0.00";
            else {
                float saleValue = 0;
                try {
                    saleValue = Float.parseFloat(valueStr);
                } catch (NumberFormatException e) {

                }
                valueStr = String.format("%.2f",saleValue);
            }

            holder.salesView.setText(valueStr);

            String avgPriceStr = data.getAvgPrice();
            if (avgPriceStr == null)
                avgPriceStr = "0.00";
            else {
                float avgPrice = 0;
                try {
                    avgPrice = Float.parseFloat(avgPriceStr);
                } catch (NumberFormatException e) {

                }
                avgPriceStr = String.format("%.2f",avgPrice);
            }

            holder.avgPriceView.setText(avgPriceStr);

            String profitRate = data.getProfitRate();
            // The profit rate is a fraction: "0.256" parses to 0.256, is scaled to about 25.6 and
            // shows as "25.6%".
            if (profitRate == null)
                profitRate = "0.00%";
            else {
                float profitRateValue = 0;
                try {
                    profitRateValue = Float.parseFloat(profitRate);
                } catch (NumberFormatException e) {

                }
                profitRateValue *= 100;
                profitRate=String.format("%.1f",profitRateValue);
                profitRate+="%";
            }
            holder.profitRateView.setText(profitRate);

            // Integer.parseInt rejects decimals, so a sheet count such as "12.0" fails to parse
            // and shows "0".
            String customCount = data.getSheetQty();
            if (customCount == null)
                customCount = "0";
            else {
                int customCountValue = 0;
                try {
                    customCountValue = Integer.parseInt(customCount);
                } catch (NumberFormatException e) {

                }

                customCount = "" + customCountValue;
            }
            holder.customCountView.setText(customCount);

            String avgCustomCost = data.getAvsQty();
            if (avgCustomCost == null)
                avgCustomCost = "0.00";
            else {
                float avgCustomCostValue = 0f;
                try {
                    avgCustomCostValue = Float.parseFloat(avgCustomCost);
                } catch (NumberFormatException e) {

                }
                avgCustomCost=String.format("%.2f",avgCustomCostValue);
            }
            holder.avgCustomCostView.setText(avgCustomCost);


        }

        // Every binding sets a color for both the odd and the even case, so a recycled row loses
        // its old stripe.
        if (position % 2 != 0)
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_f7f7));
            else
            convertView.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
