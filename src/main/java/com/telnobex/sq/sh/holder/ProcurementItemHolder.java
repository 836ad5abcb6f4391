package com.telnobex.sq.sh.holder;

import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class ProcurementItemHolder {
    public TextView avgSaleCount;
    public TextView date;
    public TextView inventory;
    public TextView inventoryDays;
    public TextView purchaseCount;
    public TextView purchasePrice;
    public TextView shopName;
}
