/*
 * Shows one row per category commodity summary record, formatting numeric fields straight from the
 * record. Each row also holds a horizontal strip of small marker icons built from the record's
 * dash-separated index flag. The holder remembers the icons and the flag codes it last showed. A
 * recycled row rebuilds its strip only when the new codes differ from the remembered set. Odd rows
 * get a gray background and even rows white.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ListHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Data> items;

    public CategoryDetailAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context is cast to Activity, so only an Activity context works here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListHolder holder = null;
        if (convertView == null) {
            // The row is inflated with a null parent and no layout params are set, so the list
            // view gives it default params.
            convertView = inflater.inflate(R.layout.item_categorydetail, null);

            holder = new ListHolder();

            holder.firstText = (TextView) convertView.findViewById(R.id.txtvCommondityName);
            holder.thirdText = (TextView) convertView.findViewById(R.id.txtvSaleCount);
            holder.secondText = (TextView) convertView.findViewById(R.id.txtvSales);
            holder.fourthText = (TextView) convertView.findViewById(R.id.txtvIncDecRate);
            holder.fifthText = (TextView) convertView.findViewById(R.id.txtvProfitRate);
            holder.sixthText = (TextView) convertView.findViewById(R.id.txtvInventoryDays);

            // This container holds the marker icons that the flag logic below adds and removes.
            holder.container = (LinearLayout) convertView.findViewById(R.id.lnrMarketTypeRoot);

            convertView.setTag(holder);
        } else
            holder = (ListHolder) convertView.getTag();

        if (holder != null) {
            Data data = items.get(position);

            String goodsName = data.getGoodsName();

            holder.firstText.setText(goodsName);

            // The quantity is floored before formatting, so 7.9 shows "7" rather than a rounded
            // "8".
            String saleCount = String.format("%.0f", Math.floor(data.getSaleQty()));

            holder.thirdText.setText(saleCount);

            String saleValue = String.format("%.2f", data.getSaleValue());

            holder.secondText.setText(saleValue);

            // The growth fraction is scaled to a percentage with no decimals: 0.125 becomes 12.5
            // and shows as "13%".
            String increasePercent = String.format("%.0f", data.getGrowthRate() * 100.0) + "%";

            holder.fourthText.setText(increasePercent);

            // The profit fraction keeps one decimal, so 0.2 shows as "20.0%".
            String profitRate = String.format("%.1f", data.getProfitRate() * 100.0) + "%";

            holder.fifthText.setText(profitRate);

            // Stock days are floored like the quantity, so 4.99 shows "4".
            String inventoryDays = String.format("%.0f", Math.floor(data.getStockDay()));

            holder.sixthText.setText(inventoryDays);

            // With no flag the strip is emptied. removeAllViews runs only when icons exist, but
            // both holder lists are cleared every time so the remembered state matches the empty
            // container.
            if (data.getIndexFlag() == null || "".equals(data.getIndexFlag())) {
                if (holder.icons.size() > 0)
                    holder.container.removeAllViews();
                holder.icons.clear();
                holder.texts.clear();
            } else {
                String markFlag = data.getIndexFlag();
                // Empty pieces are dropped, so "1--3-" splits into "1", "", "3" (split drops the
                // trailing empty piece) and leaves the codes "1" and "3".
                String[] marks = markFlag.split("-");
                List<String> remarks = new ArrayList<>();
                for (int i = 0; i < marks.length; i++) {
                    if (!"".equals(marks[i]) && marks[i] != null) {
                        remarks.add(marks[i]);
                    }
                }

                // renew becomes false only when the holder already has codes, the counts match,
                // and every new code is found among the old ones. The check is by membership and
                // not by order, so old "3","1" against new "1","3" keeps the existing icons in
                // their old order.
                boolean renew = true;

                if (holder.texts.size() > 0) {
                    if (remarks.size() == holder.texts.size()) {
                        for (int i = 0; i < remarks.size(); i++) {

                            boolean exist = false;

                            for (int j = 0; j < holder.texts.size(); j++) {
                                if (holder.texts.get(j).equals(remarks.get(i)))
                                    exist = true;
                            }
                            if (!exist)
                                break;
                            else if (i == remarks.size() - 1)
                                renew = false;
                        }
                    } else
                        renew = true;
                }
                // Rebuilding always starts from an empty container and empty holder lists, so
                // icons never pile up across rebindings.
                if (renew) {
                    if (holder.icons.size() > 0)
                        holder.container.removeAllViews();
                    holder.icons.clear();
                    holder.texts.clear();

                    for (int i = 0; i < remarks.size(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setId(222222 + i);
                        // Each icon is a dp_15 square, centered in the strip, with a dp_2 left
                        // margin.
                        int wh = (int) context.getResources().getDimension(R.dimen.dp_15);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
                        params.gravity = Gravity.CENTER;
                        params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_2);
                        imageView.setLayoutParams(params);

                        String curMark = remarks.get(i);

                        // Codes "1" to "6" each choose a drawable. Any other code still adds an
                        // ImageView with no image, which takes up space and is remembered in
                        // texts.
                        if ("1".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_a);
                        else if ("2".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_b);
                        else if ("3".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_c);
                        else if ("4".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_ping);
                        else if ("5".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_zhong);
                        else if ("6".equals(curMark))
                            imageView.setImageResource(R.drawable.markettype_cu);

                        holder.container.addView(imageView);

                        holder.icons.add(imageView);
                        holder.texts.add(remarks.get(i));
                    }
                }
            }

        }

        // Odd and even rows each get a color on every bind, so recycled rows restripe correctly.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(convertView.getResources()
                    .getColor(R.color.gray_bk));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
