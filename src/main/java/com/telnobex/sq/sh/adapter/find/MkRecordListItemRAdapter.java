/*
 * Binds MarketList records to rows of ritem_recordlist_item with a title, a colored state label
 * and two info lines. As in the sibling adapter, the inflater comes from casting the context to
 * Activity, and each record is stored as the row tag for the shared click listener. bind maps
 * getFlag to a state. Flag 2 is not started and flag 1 is in progress; every other value counts as
 * completed, so each row always gets a state label. bindCountInfo takes two booleans that decide
 * whether store and record counts appear and whether the store, user and date line is filled. A
 * status of 0 finally replaces the label with a draft style.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class MkRecordListItemRAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private View.OnClickListener clickListener;
    private List<MarketList> marketList;
    private LayoutInflater inflater;

    public MkRecordListItemRAdapter(Context context, List<MarketList> data, View.OnClickListener listener) {
        mContext = context;
        marketList = data;
        clickListener = listener;
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return marketList == null?0:marketList.size();
    }

    /**
     * Returns "" for null or empty input and the string itself otherwise.
     */
    String emptyToBlank(String str)
    {
        if(TextUtils.isEmpty(str)) return "";
        return str;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordListItemHolder h = (RecordListItemHolder) holder;
        h.bind(marketList.get(position),clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.ritem_recordlist_item, parent, false);
        return new RecordListItemHolder(v);
    }

    /**
     * With isShowFirtLM set, store progress is added only when the store total is non-zero, and
     * the record count only when it is non-zero. For example, 0 total stores, 4 records and 12
     * goods gives (4记录)  共有12个商品. The goods total is always shown. isShowFH decides whether userTV
     * gets the store, user and date line or is cleared.
     */
    void bindCountInfo(TextView textView,TextView userTV,MarketList marketList,boolean isShowFirtLM,boolean isShowFH) {
        StringBuffer buffer = new StringBuffer();
        if (isShowFirtLM){

            if(marketList.getStoreTotalNum() != 0){

                buffer.append("已完成门店"+marketList.getStoreComNum());
                buffer.append("/").append(marketList.getStoreTotalNum()+"  ");
            }

            if(marketList.getRecordNum() != 0){

                buffer.append("("+marketList.getRecordNum()+"记录)  ");
            }

            buffer.append("共有"+marketList.getGoodsNum()+"个商品");
        }else {

            buffer.append("共有"+marketList.getGoodsNum()+"个商品");
        }
        textView.setText(buffer.toString());

        if(isShowFH) {
            // The buffer still holds the count line, so it is emptied before the second line is
            // built.
            buffer.delete(0, buffer.length());
            buffer.append(marketList.getStoreName() + "  ").append(marketList.getUserName() + "  ").append(marketList.getSurveyDate());

            userTV.setText(buffer.toString());
        }else{

            // Cleared explicitly so a recycled row does not keep the previous record's user line.
            userTV.setText("");
        }
    }

    private class RecordListItemHolder extends RecyclerView.ViewHolder {
        public RecordListItemHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.document_title_tv);
            dsc = (TextView) itemView.findViewById(R.id.document_dsc_tv);
            by = (TextView) itemView.findViewById(R.id.document_by_tv);
            state = (TextView) itemView.findViewById(R.id.document_state_tv);
        }

        public TextView title;
        public TextView dsc;
        public TextView by;
        public TextView state;

        public void bind(MarketList s, View.OnClickListener listener) {
            title.setText(s.getTitle());
            itemView.setTag(s);
            itemView.setOnClickListener(listener);
            dsc.setVisibility(View.VISIBLE);
            if(s.getFlag() == 2) {
                //未开始
                state.setText("未开始");
                state.setTextColor(Color.parseColor("#6ABC4C"));
                // Not-started rows show only the goods total and hide the user line.
                bindCountInfo(dsc,by,s,false,false);
                by.setVisibility(View.GONE);

            }else if(s.getFlag() == 1) {
                //进行中
                state.setText("进行中");
                state.setTextColor(Color.parseColor("#F33513"));

                // In-progress rows show both lines. by is made visible again because a recycled
                // not-started row may have hidden it.
                bindCountInfo(dsc,by,s,true,true);
                by.setVisibility(View.VISIBLE);

            }else{

                //已完成
                state.setText("已完成");
                state.setTextColor(Color.parseColor("#999999"));
                // Completed rows use the same full layout as in-progress rows, including resetting
                // by to visible.
                bindCountInfo(dsc,by,s,true,true);
                by.setVisibility(View.VISIBLE);

            }

            // Status 0 overrides the state text, color and size from the branches above. The else
            // branch restores the white background and 14sp size for recycled rows.
            if(s.getStatus() == 0){

                state.setBackgroundResource(R.drawable.corners_all_gray);
                state.setText("草稿");
                state.setTextColor(Color.parseColor("#666666"));
                state.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else{

                state.setBackgroundResource(R.color.white);
                state.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
        }

    }
}
