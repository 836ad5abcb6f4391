package com.telnobex.sq.sh.holder;

import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class BranchShopSaleHolder {
    public TextView avgCustomCostView;
    public TextView avgPriceView;
    public TextView customCountView;
    public TextView profitRateView;
    public TextView saleCountView;
    public TextView salesView;
    public TextView shopNameView;
}
