/*
 * Fills fixed-size cells, each with one category's goods analysis: the category name, or a fixed
 * placeholder label when it is empty. A cell also shows the category's sales growth rate and its
 * stock and moving SKU counts. Last comes the top-selling item's name followed by that item's own
 * growth rate. Growth rates at or above zero get a plus sign and red text; negative rates use the
 * BlackishGreen color resource. The top-seller line is one SpannableString so the name and its
 * rate can have different colors.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import util.StringUtils2;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ValueHolder;

import java.util.List;

public class CommodityAnalysisAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MapDataByTypeExtend> items;

    private int itemWidth;
    private int itemHeight;

    /**
     * itemWidth and itemHeight are pixel sizes that become each new cell's AbsListView layout
     * params.
     */
    public CommodityAnalysisAdapter(Context context, List<MapDataByTypeExtend> items, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        inflater = ((Activity) context).getLayoutInflater();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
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

        ValueHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cmmdtslanlss, null);

            holder = new ValueHolder();
            // Only newly inflated cells get these params; recycled cells already carry them.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

            holder.fifthText = (TextView) convertView.findViewById(R.id.txtvCommondityName);
            holder.firstText = (TextView) convertView.findViewById(R.id.txtvSectionName);
            holder.thirdText = (TextView) convertView.findViewById(R.id.txtvSKU);
            holder.fourthText = (TextView) convertView.findViewById(R.id.txtvDongXiao);
            holder.secondText = (TextView) convertView.findViewById(R.id.txtvSalesIncDecRate);

            convertView.setTag(holder);
        } else
            holder = (ValueHolder) convertView.getTag();
        if (holder != null) {
            MapDataByTypeExtend itemData = items.get(position);
            //品类名称
            if (StringUtils2.isEmpty(itemData.getCategoryName())) {
                holder.firstText.setText("不限");
            } else
                holder.firstText.setText(itemData.getCategoryName());

            //销售增长率
            double salecValue = Math.round(itemData.getGrowthRate() * 10000.0) / 100.0F;
            int txtColor = 0;
            String plusSign = "";
            // salecValue is the growth rate as a percentage rounded to two decimals, computed
            // through a float division: 0.1234 becomes 1234 after rounding, then 12.34. The small
            // negative threshold counts zero as non-negative. So -0.00004 rounds to 0 and shows
            // "+0.00%" in red.
            if (salecValue > -0.0000000001f) {
                plusSign = "+";
                txtColor = Color.RED;
            } else {
                txtColor = convertView.getResources().getColor(R.color.BlackishGreen);
            }

            // A negative value gets its minus sign from String.format, so plusSign stays empty for
            // it.
            String saleStr = plusSign + String.format("%.2f", salecValue) + "%";
            holder.secondText.setText(saleStr);
            holder.secondText.setTextColor(txtColor);
            //库存SKU
            String sku = "SKU " + itemData.getStockSKU();
            holder.thirdText.setText(sku);
            //动销SKU
            String saleSKU = "动销 " + itemData.getSaleSKU();
            holder.fourthText.setText(saleSKU);
            //商品名称
            plusSign = " ";
            // The item's rate is rounded to two decimals like the category's but shown with one.
            // plusSign starts as a space, so the rate is set off from the name: " +3.5%" or "
            // -3.5%".
            double saleValue = Math.round(itemData.getGoodGrowthRate() * 10000.0) / 100.0F;
            if (saleValue > -0.0000000001f) {
                plusSign += "+";
                txtColor = Color.RED;
            } else
                txtColor = convertView.getResources().getColor(R.color.BlackishGreen);

            String valueStr = plusSign + String.format("%.1f", saleValue) + "%";
            String finValueStr = itemData.getSaleTopName() + valueStr;
            SpannableString spanStr = new SpannableString(finValueStr);
            ForegroundColorSpan nameFontSpan = new ForegroundColorSpan(txtColor);
            // The rate suffix, from the end of the name to the end of the text, takes txtColor.
            // The name, from 0 to the name's length, takes gray_666. For "Milk +3.5%" the rate
            // span covers 4 to 10 and the name span covers 0 to 4.
            spanStr.setSpan(nameFontSpan, finValueStr.length() - valueStr.length(), finValueStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan rateFontSpan = new ForegroundColorSpan(convertView.getResources().getColor(R.color.gray_666));
            spanStr.setSpan(rateFontSpan, 0, finValueStr.length() - valueStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.fifthText.setText(spanStr);

        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
