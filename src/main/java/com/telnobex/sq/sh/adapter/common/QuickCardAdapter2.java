/*
 * Binds CardItemDataBean cards into quick card rows. Each row shows a shop's current, target and
 * forecast values and rates, its rank, and the names, values and ranks of two other shops. The
 * target rate text, such as "85.5%", is also turned into the LinearLayout weight of the
 * percentValue bar. Views are looked up once per inflated row into a QuickCardHolder tag, and the
 * context must be an Activity for the inflater cast.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.QuickCardHolder;

import java.util.List;

public class QuickCardAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CardItemDataBean> cards;

    public QuickCardAdapter2(Context context, List<CardItemDataBean> cards) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.cards = cards;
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
        QuickCardHolder quickCardHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quick_card_item, null);
            quickCardHolder = new QuickCardHolder();

            //第一行
            quickCardHolder.shopNameCard =(TextView) convertView.findViewById(R.id.shop_name_card);
            quickCardHolder.kpiNow =(TextView) convertView.findViewById(R.id.kpi_now);
            quickCardHolder.cardNow =(TextView) convertView.findViewById(R.id.card_now);

            //第二行
            quickCardHolder.cardHold =(TextView) convertView.findViewById(R.id.card_holp);
            quickCardHolder.kpiHold =(TextView) convertView.findViewById(R.id.kpi_holp);
            quickCardHolder.expectName =(TextView) convertView.findViewById(R.id.expect_name);


            quickCardHolder.expectValue =(TextView) convertView.findViewById(R.id.expect_value);

            //第三行
            quickCardHolder.reachRate =(TextView) convertView.findViewById(R.id.reach_tx);
            quickCardHolder.kpiPercent =(TextView) convertView.findViewById(R.id.kpi_percent);


            quickCardHolder.rankText =(TextView) convertView.findViewById(R.id.one_humdr);
            quickCardHolder.success =(TextView) convertView.findViewById(R.id.success);
            quickCardHolder.successVal =(TextView) convertView.findViewById(R.id.success_val);


            quickCardHolder.secondShopName =(TextView) convertView.findViewById(R.id.second_shop_name);
            quickCardHolder.thirdShopName =(TextView) convertView.findViewById(R.id.three_shop_name);
            quickCardHolder.thirdShopValue =(TextView) convertView.findViewById(R.id.three_shop_value);
            quickCardHolder.secondShopVal =(TextView) convertView.findViewById(R.id.second_shop_val);


            // No cast here; only its layout params are changed. The LinearLayout weights set in
            // getView take effect only when its parent is a LinearLayout.
            quickCardHolder.percentValue = convertView.findViewById(R.id.percent_value);
            quickCardHolder.secondShopCard =(TextView) convertView.findViewById(R.id.second_shop_card);
            quickCardHolder.thirdShopCard =(TextView) convertView.findViewById(R.id.three_shop_card);


            convertView.setTag(quickCardHolder);
        } else {
            quickCardHolder = (QuickCardHolder) convertView.getTag();
        }
        if (quickCardHolder != null) {
            CardItemDataBean data = cards.get(position);
            // A null card skips binding, so a recycled row keeps its previous texts and bar.
            if (data != null) {

                //计算百分比
                String targetRate = data.getTargetRate();
                float rate = 0;
                // Without a '%', the bar gets a weight of 0 and is empty.
                if (targetRate != null && targetRate.contains("%")){
                    // Drops the last character as the percent sign, so "85.5%" becomes "85.5". If
                    // the '%' is not last, e.g. "85%x", parsing "85%" fails.
                    String pers = targetRate.substring(0,targetRate.length()-1);
                    try{
                        // On a parse failure, rate stays 0 and the bar gets weight 0.
                        rate = Float.parseFloat(pers);
                    }catch (NumberFormatException e){

                    }

                    // The rate is scaled by 100 and rounded: "85.5%" gives weight 8550, while
                    // "120%" gives 12000 and is then capped to 10000.
                    int rateInt = Math.round(rate*100);
                    //其实不应该大于10000吧，以防万一还是加个保护
                    rateInt = rateInt > 10000 ? 10000 : rateInt;
                    // A zero width with a weight lets the parent share space by weight; the height
                    // fills the parent.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT, rateInt);
                    quickCardHolder.percentValue.setLayoutParams(layoutParams);

                } else {
                    // Resetting to weight 0 matters for recycled rows, which would otherwise keep
                    // the previous row's bar.
                    quickCardHolder.percentValue.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT, 0));
                }
                quickCardHolder.shopNameCard.setText(data.getSName());
                quickCardHolder.rankText.setText(data.getRankNo());
                quickCardHolder.secondShopName.setText(data.getSecandName());
                quickCardHolder.secondShopVal.setText(data.getSecandValue());

                quickCardHolder.thirdShopValue.setText(data.getThirdValue());
                quickCardHolder.thirdShopName.setText(data.getThirdName());

                quickCardHolder.cardNow.setText(data.getText1());
                quickCardHolder.kpiNow.setText(data.getRTSaleValue());

                quickCardHolder.cardHold.setText(data.getText2());
                quickCardHolder.kpiHold.setText(data.getTargetValue());

                quickCardHolder.success.setText(data.getText3());
                // Shows the raw TargetRate text, '%' included, beside the bar computed from it.
                quickCardHolder.successVal.setText(data.getTargetRate());

                quickCardHolder.expectName.setText(data.getText4());
                quickCardHolder.expectValue.setText(data.getForcastValue());

                quickCardHolder.reachRate.setText(data.getText5());
                quickCardHolder.kpiPercent.setText(data.getForcastRate());

                // Rank numbers for the second and third shops, in the same order as their names
                // and values.
                quickCardHolder.secondShopCard.setText(data.getRankNo_1());
                quickCardHolder.thirdShopCard.setText(data.getRankNo_2());
            }
        }
        return convertView;
    }
}
