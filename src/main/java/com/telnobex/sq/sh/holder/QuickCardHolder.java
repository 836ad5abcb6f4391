/*
 * Holds a card row's view references as public mutable fields with no behaviour of its own. The
 * fields are assigned once when the row is created and read back whenever its values change.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class QuickCardHolder {
    public TextView cardHold;
    public TextView cardHolp;
    public TextView cardNow;
    public TextView expectName;
    public TextView expectValue;
    public TextView kpiHold;
    public TextView kpiHolp;
    public TextView kpiNow;
    public TextView kpiPercent;
    public TextView oneHumdr;
    /**
     * percentValue is the only field typed as plain View, so setting text on it would need a cast;
     * only View operations such as layout size or background apply directly.
     */
    public View percentValue;
    public TextView rankText;
    public TextView reachRate;
    public TextView reachTx;
    public TextView secondShopCard;
    public TextView secondShopName;
    public TextView secondShopVal;
    public TextView shopNameCard;
    public TextView success;
    public TextView successVal;
    public TextView thirdShopCard;
    public TextView thirdShopName;
    public TextView thirdShopValue;
    public TextView threeShopCard;
    public TextView threeShopName;
    public TextView threeShopValue;
}
