/*
 * Shows one table row per procurement Data record: shop, date, purchase cost, purchase quantity,
 * average sales, stock and stock days. The numeric fields arrive as strings and are parsed and
 * reformatted to a fixed number of decimals: two for quantity and cost, one for the rest. Rows
 * alternate between white and light gray. The inflater comes from the context, so the context must
 * be an Activity. The list must be non-null, because getCount reads its size directly.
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

import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ProcurementItemHolder;

import java.util.List;

public class ProcurementListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    List<Data> data;

    public ProcurementListAdapter(Context context, List<Data> data) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.data = data;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcurementItemHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.branchshopprocurementitem, null);
            // Inflating without a parent drops the layout's root size. Each new row is therefore
            // given full width and the dp_36 dimension as its height, truncated to whole pixels.
            int h = (int) convertView.getResources().getDimension(R.dimen.dp_36);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
            viewHolder = new ProcurementItemHolder();
            viewHolder.date = convertView.findViewById(R.id.txtvDate);
            viewHolder.shopName = convertView.findViewById(R.id.txtvShopName);
            viewHolder.purchasePrice = convertView.findViewById(R.id.txtvPurchasePrice);
            viewHolder.purchaseCount = convertView.findViewById(R.id.txtvPurchaseCount);
            viewHolder.avgSaleCount = convertView.findViewById(R.id.txtvAvgSaleCount);
            viewHolder.inventory = convertView.findViewById(R.id.txtvInventory);
            viewHolder.inventoryDays = convertView.findViewById(R.id.txtvInventoryDays);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProcurementItemHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            Data data1 = this.data.get(position);

            // A missing shop name or date shows as empty text, so recycled rows do not keep old
            // values.
            String shopName = data1.getShopName() != null ? data1.getShopName() : "";
            viewHolder.shopName.setText(shopName);

            String date = data1.getSdate() != null ? data1.getSdate() : "";
            viewHolder.date.setText(date);

            // Every numeric field follows the same pattern. A null value keeps the default string,
            // text that fails to parse is treated as 0, and anything else is formatted. For
            // example, "12" becomes "12.00" and "abc" becomes "0.00", so null and unparsable
            // values look the same.
            String quantity = "0.00";
            if(data1.getInQty() != null){
                float fl = 0;
                try {
                    fl = Float.parseFloat(data1.getInQty());
                } catch (NumberFormatException e) {
                }
                // String.format uses the default locale, so the decimal separator follows the
                // device setting.
                quantity = String.format("%.2f", fl);
            }
            viewHolder.purchaseCount.setText(quantity);

            String cost = "0.00";
            if(data1.getCost() != null){
                float fl = 0;
                try {
                    fl = Float.parseFloat(data1.getCost());
                } catch (NumberFormatException e) {
                }
                cost = String.format("%.2f", fl);
            }
            viewHolder.purchasePrice.setText(cost);


            // The one-decimal fields work the same way: "4" shows as "4.0", and a null value keeps
            // the default "0.0".
            String avgSaleQty = "0.0";
            if(data1.getAvgSaleQty() != null){
                float fl = 0;
                try {
                    fl = Float.parseFloat(data1.getAvgSaleQty());
                } catch (NumberFormatException e) {
                }
                avgSaleQty = String.format("%.1f", fl);
            }
            viewHolder.avgSaleCount.setText(avgSaleQty);


            String stockQty = "0.0";
            if(data1.getStockQty() != null){
                float fl = 0;
                try {
                    fl = Float.parseFloat(data1.getStockQty());
                } catch (NumberFormatException e) {
                }
                stockQty = String.format("%.1f", fl);
            }
            viewHolder.inventory.setText(stockQty);

            String stockDay = "0.0";
            if(data1.getStockDay() != null){
                float fl = 0;
                try {
                    fl = Float.parseFloat(data1.getStockDay());
                } catch (NumberFormatException e) {
                }
                stockDay = String.format("%.1f", fl);
            }
            viewHolder.inventoryDays.setText(stockDay);
        }
        // Striping is applied outside the holder check, so every recycled view gets its background
        // reset. Positions 1, 3 and 5 are gray, and positions 0, 2 and 4 are white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_f7f7));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
