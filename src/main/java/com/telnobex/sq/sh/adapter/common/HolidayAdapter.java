/*
 * Binds CardItemDataBean cards to holiday rows whose layout holds two alternative areas. Each
 * card's listNo string chooses the arrangement. "1" shows areaLayout1 with next-holiday texts and
 * V-prefixed sales values. "2" and "3" show areaLayout with the holiday name, SDateChr and both V-
 * and N-prefixed values, with "3" showing fewer N fields. Every view is looked up once per
 * inflated row into a HolidayItemHolder kept as the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.HolidayItemHolder;

import java.util.List;

public class HolidayAdapter extends BaseAdapter {

    /**
     * Taken once from the Activity in the constructor and reused for every row.
     */
    private LayoutInflater inflater;
    private Context context;
    private List<CardItemDataBean> cards;

    public HolidayAdapter(Context context, List<CardItemDataBean> cards) {
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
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
        HolidayItemHolder holidayItemHolder;
        if (convertView == null) {
            // Views are looked up only on inflation; recycled rows reuse the holder from the tag.
            convertView = inflater.inflate(R.layout.holiday_item, null);
            holidayItemHolder = new HolidayItemHolder();
            //第一行
            holidayItemHolder.areaLayout =(RelativeLayout) convertView.findViewById(R.id.holiday_area);
            // areaLayout and areaLayout1 are alternatives: each bind shows one and sets the other
            // GONE, chosen by listNo.
            holidayItemHolder.areaLayout1 =(RelativeLayout) convertView.findViewById(R.id.holiday_area_1);
            // The views from here to only1 are filled only for listNo "2" and "3".
            holidayItemHolder.dayName0 =(TextView) convertView.findViewById(R.id.day_name_0);
            holidayItemHolder.dayName1 =(TextView) convertView.findViewById(R.id.day_name_1);
            holidayItemHolder.only0 =(TextView) convertView.findViewById(R.id.only_0);
            holidayItemHolder.kpiVal =(TextView) convertView.findViewById(R.id.kpi_val);
            holidayItemHolder.sdateChr =(TextView) convertView.findViewById(R.id.sdate_chr);
            holidayItemHolder.holidayName1 =(TextView) convertView.findViewById(R.id.holiday_name_1);
            holidayItemHolder.time1 =(TextView) convertView.findViewById(R.id.time_1);
            holidayItemHolder.howLong0 =(TextView) convertView.findViewById(R.id.how_long_0);
            holidayItemHolder.howLong1 =(TextView) convertView.findViewById(R.id.how_long_1);
            holidayItemHolder.kpiVal1 =(TextView) convertView.findViewById(R.id.kpi_val_1);
            holidayItemHolder.only1 =(TextView) convertView.findViewById(R.id.only_1);

            //第二行
            holidayItemHolder.howLong =(TextView) convertView.findViewById(R.id.how_long);
            // This group is filled only for listNo "1".
            holidayItemHolder.time =(TextView) convertView.findViewById(R.id.time);
            holidayItemHolder.theNext =(TextView) convertView.findViewById(R.id.the_next);
            holidayItemHolder.holidayName =(TextView) convertView.findViewById(R.id.holiday_name);
            holidayItemHolder.day =(TextView) convertView.findViewById(R.id.day);
            holidayItemHolder.dayName =(TextView) convertView.findViewById(R.id.day_name);

            //第三行
            holidayItemHolder.vtext1 =(TextView) convertView.findViewById(R.id.vtext_1);
            // For listNo "1", the four vtext views receive VText1, VSaleValue, Vtext2 and
            // VSaleRate, in that order.
            holidayItemHolder.vtext2 =(TextView) convertView.findViewById(R.id.vtext_2);
            holidayItemHolder.vtext3 =(TextView) convertView.findViewById(R.id.vtext_3);
            holidayItemHolder.vtext4 =(TextView) convertView.findViewById(R.id.vtext_4);

            //第四行
            holidayItemHolder.only =(TextView) convertView.findViewById(R.id.only);
            // only and holidayNext receive Text2 and NextHoliday, also only for listNo "1".
            holidayItemHolder.holidayNext =(TextView) convertView.findViewById(R.id.holiday_next);

            convertView.setTag(holidayItemHolder);
        } else {
            holidayItemHolder = (HolidayItemHolder) convertView.getTag();
        }
        if (holidayItemHolder != null) {

            // A null card or a null listNo skips binding, so a recycled row keeps the texts of
            // whatever row it showed before.
            if (cards.get(position) != null && cards.get(position).getListNo() != null){
                CardItemDataBean data = cards.get(position);
                // listNo is compared as a string; a value other than "1", "2" or "3" likewise
                // leaves the row as it was.
                if (data.getListNo().equals("1")){
                    // Both visibilities are set on every bind because a recycled row may have been
                    // shown in the other arrangement.
                    holidayItemHolder.areaLayout.setVisibility(View.GONE);
                    holidayItemHolder.areaLayout1.setVisibility(View.VISIBLE);
                    holidayItemHolder.theNext.setText(data.getNextChr());
                    holidayItemHolder.howLong.setText(data.getText1());
                    holidayItemHolder.time.setText(data.getSDateChr());
                    holidayItemHolder.holidayNext.setText(data.getNextHoliday());
                    holidayItemHolder.holidayName.setText(data.getHoldName());
                    holidayItemHolder.only.setText(data.getText2());
                    holidayItemHolder.dayName.setText(data.getNearDay());
                    holidayItemHolder.day.setText(data.getText3());

                    holidayItemHolder.vtext1.setText(data.getVText1());
                    holidayItemHolder.vtext2.setText(data.getVSaleValue());
                    holidayItemHolder.vtext3.setText(data.getVtext2());
                    holidayItemHolder.vtext4.setText(data.getVSaleRate());
                }else if (data.getListNo().equals("2")){
                    holidayItemHolder.areaLayout.setVisibility(View.VISIBLE);
                    holidayItemHolder.areaLayout1.setVisibility(View.GONE);
                    holidayItemHolder.time1.setText(data.getText1());
                    holidayItemHolder.holidayName1.setText(data.getHoldName());
                    holidayItemHolder.sdateChr.setText(data.getSDateChr());
                    holidayItemHolder.howLong0.setText(data.getVText1());
                    holidayItemHolder.kpiVal.setText(data.getVSaleValue());
                    holidayItemHolder.only0.setText(data.getVtext2());
                    holidayItemHolder.dayName0.setText(data.getVSaleRate());
                    holidayItemHolder.howLong1.setText(data.getNText1());
                    holidayItemHolder.kpiVal1.setText(data.getNSaleValue());
                    holidayItemHolder.only1.setText(data.getNtext2());
                    holidayItemHolder.dayName1.setText(data.getNSaleRate());
                    // These must be made visible again because a recycled row last bound as "3"
                    // has them GONE.
                    holidayItemHolder.kpiVal1.setVisibility(View.VISIBLE);
                    holidayItemHolder.only1.setVisibility(View.VISIBLE);
                }else if (data.getListNo().equals("3")){
                    holidayItemHolder.areaLayout.setVisibility(View.VISIBLE);
                    holidayItemHolder.areaLayout1.setVisibility(View.GONE);
                    holidayItemHolder.time1.setText(data.getText1());
                    holidayItemHolder.holidayName1.setText(data.getHoldName());
                    holidayItemHolder.sdateChr.setText(data.getSDateChr());

                    holidayItemHolder.howLong0.setText(data.getVText1());
                    holidayItemHolder.kpiVal.setText(data.getVSaleValue());
                    holidayItemHolder.only0.setText(data.getVtext2());
                    holidayItemHolder.dayName0.setText(data.getVSaleRate());
                    holidayItemHolder.howLong1.setText(data.getNText1());
                    holidayItemHolder.dayName1.setText(data.getNSaleValue());
                    holidayItemHolder.kpiVal1.setVisibility(View.GONE);
                    holidayItemHolder.only1.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

}
