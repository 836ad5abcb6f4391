/*
 * Binds one FoucsCruIndexList into a CommonAdapter row: the name, a code label, up to seven
 * one-decimal value columns and a single market-type icon. A value column is shown only if its
 * field name is in visibleColumns; otherwise it is set to GONE. Because holders are reused, every
 * column and the icon are explicitly shown or hidden on each bind.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import util.StringUtils2;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.stockmarket.widget.CommonAdapter;
import com.telnobex.sq.sh.stockmarket.widget.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器新版
 */

public class ComfixCommondityAdapterNew extends CommonAdapter<FoucsCruIndexListBase> {
    /**
     * Field names such as "SaleQty", "SaleValue", "GrowthRate", "CostValue", "StockValue",
     * "StockQty" and "StockDay" are checked here; each one gates one column.
     */
    private List<String> visibleColumns;
    private CommonViewHolder.ItemClickListener listener;


    /**
     * The listener is stored and attached to the holder on each bind.
     */
    public ComfixCommondityAdapterNew(Context context, List<FoucsCruIndexListBase> mDatas, List<String> visibleColumns, int mLayoutId, CommonViewHolder.ItemClickListener linstener) {
        super(context, mDatas, mLayoutId);
        this.listener = linstener;
        this.visibleColumns = visibleColumns;
    }

    @Override
    public void bindItem(CommonViewHolder holder, FoucsCruIndexListBase data1) {
        // Every item must be a FoucsCruIndexList, or this cast throws ClassCastException.
        FoucsCruIndexList data = (FoucsCruIndexList) data1;

        // 列表项数据
        String BarCode = data.getBarCode();
        String GoodsID = data.getGoodsID();
        // Each numeric field is formatted with one decimal, so 12.345 gives "12.3"; growth rates
        // are shown as plain numbers, not scaled to percent.
        String SaleGrowth = String.format("%.1f", data.getGrowthRate());
        String StockPrice = String.format("%.1f", data.getStockValue());
        String CostPrice = String.format("%.1f", data.getCostValue());
        String SaleQty = String.format("%.1f", data.getSaleQty());
        String StockQty = String.format("%.1f", data.getStockQty());
        String StockSaleDays = String.format("%.1f", data.getStockDay());
        String SalePrice = String.format("%.1f", data.getSaleValue());
        String StockGrowth = String.format("%.1f", data.getStockDayGrRate());
        String SaleQtyGrowth = String.format("%.1f", data.getSaleQtyRate());
        String SalePriceGrowth = String.format("%.1f", data.getSaleValueRate());
        String SalePriceShare = String.format("%.1f", data.getSaleVGrRate());
        String SaleQtyShare = String.format("%.1f", data.getSaleQGrRate());
        String GoodsName = data.getGoodsName();

        // GONE removes a hidden column from the layout so the visible columns close up.
        int hide_gone = View.GONE;


        holder.setText2(R.id.id_name, GoodsName == null ? "" : GoodsName);
        // The barcode is preferred over the goods id. When both are empty, the code label is
        // cleared.
        if (!StringUtils2.isEmpty(BarCode)) {
            holder.setText2(R.id.id_name_code, "条码：" + BarCode);
        } else if (!StringUtils2.isEmpty(GoodsID)) {
            holder.setText2(R.id.id_name_code, "编码：" + GoodsID);
        } else {
            holder.setText2(R.id.id_name_code, "");
        }


        //支持控制字段显示/不显示

        if (!StringUtils2.isEmpty(SaleQty) && visibleColumns.contains("SaleQty")) {
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier bind.
            holder.findView(R.id.id_tv_price_last).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_price_last, SaleQty);
        } else{
            holder.findView(R.id.id_tv_price_last).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(SalePrice) && visibleColumns.contains("SaleValue")) {
            holder.findView(R.id.id_tv_rise_rate24).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_rise_rate24, SalePrice);

        } else{
            holder.findView(R.id.id_tv_rise_rate24).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(SaleGrowth) && visibleColumns.contains("GrowthRate")) {
            holder.findView(R.id.id_tv_vol24).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_vol24, SaleGrowth);
        } else{
            holder.findView(R.id.id_tv_vol24).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(CostPrice) && visibleColumns.contains("CostValue")) {
            holder.findView(R.id.id_tv_close).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_close, CostPrice);
        } else {
            holder.findView(R.id.id_tv_close).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(StockPrice) && visibleColumns.contains("StockValue")) {
            holder.findView(R.id.id_tv_open).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_open, StockPrice);
        } else {
            holder.findView(R.id.id_tv_open).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(StockQty) && visibleColumns.contains("StockQty")) {
            holder.findView(R.id.id_tv_bid).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_bid, StockQty);
        } else {
            holder.findView(R.id.id_tv_bid).setVisibility(hide_gone);
        }

        if (!StringUtils2.isEmpty(StockSaleDays) && visibleColumns.contains("StockDay")) {
            holder.findView(R.id.id_tv_ask).setVisibility(View.VISIBLE);
            holder.setText2(R.id.id_tv_ask, StockSaleDays);
        } else {
            holder.findView(R.id.id_tv_ask).setVisibility(hide_gone);
        }

        holder.setListener(listener);

        // The single ImageView is overwritten on each pass, so "1-3" ends up showing markettype_c,
        // the icon of the last recognised flag; a code outside 1 to 6 sets no image on that pass.
        ImageView iv_point = (ImageView) holder.findView(R.id.iv_point);
        // With a null or empty IndexFlag, iv_point is hidden.
        if (data.getIndexFlag() != null && !"".equals(data.getIndexFlag())) {
            String[] indexflag = data.getIndexFlag().split("-");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < indexflag.length; i++) {
                if (!"".equals(indexflag[i]) && indexflag[i] != null) {
                    list.add(indexflag[i]);
                }
            }

            if (list.size() > 0) {
                iv_point.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    String item_mt = list.get(i);

                    if ("1".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_a);
                    } else if ("2".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_b);
                    } else if ("3".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_c);
                    } else if ("4".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_ping);
                    } else if ("5".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_zhong);
                    } else if ("6".equals(item_mt)) {
                        iv_point.setImageResource(R.drawable.markettype_cu);
                    }
                }
            }else{
                // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across
                // rows.
                iv_point.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_point.setVisibility(View.INVISIBLE);
        }
    }
}
