/*
 * Binds a list of cards to rows of labeled values, with shop names, rank texts and a bar whose
 * layout weight follows the target rate. Views are looked up once per inflated row and kept in a
 * holder. Every view is set again on each bind, so recycled rows take the new card's values.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.QuickCardHolder;

import java.util.List;

public class QuickCardAdapter extends BaseAdapter {
    private List<CardItemDataBean> cards;
    private Context context;
    private LayoutInflater inflater;


    public QuickCardAdapter(Context context, List<CardItemDataBean> cardItemDataBeans) {
        this.context = context;
        this.inflater = ((Activity)context).getLayoutInflater();
        this.cards = cardItemDataBeans;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickCardHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quick_card_item, null);
            holder = new QuickCardHolder();
            holder.shopNameCard = convertView.findViewById(R.id.shop_name_card);
            holder.kpiNow = convertView.findViewById(R.id.kpi_now);
            holder.cardNow = convertView.findViewById(R.id.card_now);
            holder.cardHolp = convertView.findViewById(R.id.card_holp);
            holder.kpiHolp = convertView.findViewById(R.id.kpi_holp);
            holder.expectName = convertView.findViewById(R.id.expect_name);
            holder.expectValue = convertView.findViewById(R.id.expect_value);
            holder.reachTx = convertView.findViewById(R.id.reach_tx);
            holder.kpiPercent = convertView.findViewById(R.id.kpi_percent);
            holder.oneHumdr = convertView.findViewById(R.id.one_humdr);
            holder.success = convertView.findViewById(R.id.success);
            holder.successVal = convertView.findViewById(R.id.success_val);
            holder.secondShopName = convertView.findViewById(R.id.second_shop_name);
            holder.threeShopName = convertView.findViewById(R.id.three_shop_name);
            holder.threeShopValue = convertView.findViewById(R.id.three_shop_value);
            holder.secondShopVal = convertView.findViewById(R.id.second_shop_val);
            holder.percentValue = convertView.findViewById(R.id.percent_value);
            holder.secondShopCard = convertView.findViewById(R.id.second_shop_card);
            holder.threeShopCard = convertView.findViewById(R.id.three_shop_card);
            convertView.setTag(holder);
        } else {
            holder = (QuickCardHolder) convertView.getTag();
        }
        if (null != holder) {
            CardItemDataBean cardItemDataBean = cards.get(position);
            // A null card leaves the row's views as they were.
            if (cardItemDataBean != null) {

                // the progress bar weight follows the target rate, capped at 100%
                float percent = 0;
                // The rate must be non-null, since contains is called on it.
                final String rate = cardItemDataBean.getTargetRate();
                // Only a rate containing '%' sizes the bar from its value. A rate without it gives a
                // weight of 0 and an empty bar.
                if (rate.contains("%")) {
                    // The last character is dropped on the assumption that it is the '%'. "85.5%"
                    // gives "85.5", while "85%x" gives "85%", which fails to parse and falls back
                    // to 0.
                    String pStr = rate.substring(0, rate.length() - 1);
                    try {
                        percent = Float.parseFloat(pStr);
                    } catch (NumberFormatException e) {
                        percent = 0;
                    }
                    // The weight is percent times 100, rounded, so 85.5% gives 8550. Anything
                    // above 100% is capped at 10000, so 150% draws the same as 100%.
                    int val = Math.round(percent * 100);
                    if (val > 10000)
                        val = 10000;
                    // A width of 0 with a weight lets the parent LinearLayout size the bar from
                    // the weight alone.
                    LinearLayout.LayoutParams newRate = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, val);
                    holder.percentValue.setLayoutParams(newRate);

                } else {
                    holder.percentValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0));
                }

                holder.shopNameCard.setText(cardItemDataBean.getSName());
                holder.oneHumdr.setText(cardItemDataBean.getRankNo());
                holder.secondShopName.setText(cardItemDataBean.getSecandName());
                holder.secondShopVal.setText(cardItemDataBean.getSecandValue());
                holder.threeShopValue.setText(cardItemDataBean.getThirdValue());
                holder.threeShopName.setText(cardItemDataBean.getThirdName());
                // Labels text1 to text5 go into the views paired with getRTSaleValue,
                // getTargetValue, getTargetRate, getForcastValue and getForcastRate, in that
                // order.
                holder.cardNow.setText(cardItemDataBean.getText1());
                holder.kpiNow.setText(cardItemDataBean.getRTSaleValue());
                holder.cardHolp.setText(cardItemDataBean.getText2());
                holder.kpiHolp.setText(cardItemDataBean.getTargetValue());
                holder.success.setText(cardItemDataBean.getText3());
                // Shows the raw rate string, '%' included, while the bar uses only its number.
                holder.successVal.setText(cardItemDataBean.getTargetRate());
                holder.expectName.setText(cardItemDataBean.getText4());
                holder.expectValue.setText(cardItemDataBean.getForcastValue());
                holder.reachTx.setText(cardItemDataBean.getText5());
                holder.kpiPercent.setText(cardItemDataBean.getForcastRate());
                holder.secondShopCard.setText(cardItemDataBean.getRankNo_1());
                holder.threeShopCard.setText(cardItemDataBean.getRankNo_2());
            }
        }

        return convertView;
    }
}
