/*
 * Fills each row of a market list from a CoinTicker, writing its name, prices, 24-hour figures,
 * bid, ask and percent into the row's text views, and gives every row the click listener passed in
 * at construction.
 */
package com.telnobex.sq.sh.stockmarket;

import android.content.Context;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.stockmarket.widget.CommonAdapter;
import com.telnobex.sq.sh.stockmarket.widget.CommonViewHolder;

import java.util.List;

import model.CoinTicker;

public class CoinAdapter extends CommonAdapter<CoinTicker> {
    private CommonViewHolder.ItemClickListener itemClickListener;

    public CoinAdapter(Context context, List<CoinTicker> items, int resId, CommonViewHolder.ItemClickListener listener) {
        super(context, items, resId);
        itemClickListener = listener;
    }

    @Override
    public void bindItem(CommonViewHolder holder, CoinTicker item) {
        // The listener is set again on every bind, so a recycled holder reports to this adapter's
        // listener; each listed id must be a TextView in the row layout.
        holder.setText2(R.id.id_name, item.name)
                .setText2(R.id.id_tv_price_last, item.priceLast)
                .setText2(R.id.id_tv_rise_rate24, item.riseRate24)
                .setText2(R.id.id_tv_vol24, item.vol24)
                .setText2(R.id.id_tv_close, item.close)
                .setText2(R.id.id_tv_open, item.open)
                .setText2(R.id.id_tv_bid, item.bid)
                .setText2(R.id.id_tv_ask, item.ask)
                .setText2(R.id.id_tv_percent, item.percent)
                .setListener(itemClickListener);
    }
}
