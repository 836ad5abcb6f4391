/*
 * Binds a list of MarketList records to rows of item_record_item. Each row shows a title, a
 * colored state label, a count line, and a line with store, user and survey date. The inflater is
 * taken by casting the constructor's context to Activity, so any other Context fails with a
 * ClassCastException. onBindViewHolder passes each record and the shared click listener to
 * RecordItemHolder.bind. bind picks the state from getFlag, fills the info lines through
 * bindCountInfo or inline, and then lets getStatus override the label as a draft. The record is
 * set as the row's tag so the shared listener can tell which item was clicked.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class MkRecordItemRecycleAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private View.OnClickListener clickListener;
    private List<MarketList> marketList;
    private LayoutInflater inflater;

    public MkRecordItemRecycleAdapter(Context context, List<MarketList> data, View.OnClickListener listener) {
        mContext = context;
        marketList = data;
        clickListener = listener;
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception, so the adapter can be built before
        // data arrives.
        return marketList == null?0:marketList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordItemHolder h = (RecordItemHolder) holder;
        h.bind(marketList.get(position),clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_record_item, parent, false);
        return new RecordItemHolder(v);
    }

     /**
      * Writes the count line into textView and the store, user and survey date line into userTV,
      * with two spaces between the parts. For type 1 with 3 of 10 stores done, 5 records and 20
      * goods, the count line reads 已完成门店3/10(5)记录  共有20个商品. Any other type shows only the 共有20个商品
      * part.
      */
     void bindCountInfo(TextView textView,TextView userTV,MarketList marketList) {
        StringBuffer buffer = new StringBuffer();
        if (marketList.getType() == 1){

            buffer.append("已完成门店"+marketList.getStoreComNum());
            buffer.append("/").append(marketList.getStoreTotalNum()+"("+marketList.getRecordNum()+")"+"记录");
            buffer.append("  共有"+marketList.getGoodsNum()+"个商品");
        }else {

            buffer.append("共有"+marketList.getGoodsNum()+"个商品");
        }
        textView.setText(buffer.toString());
        // One buffer is reused for the second line, so it is emptied after the first text has been
        // handed to setText.
        buffer.delete(0,buffer.length());
        buffer.append(marketList.getStoreName()+"  ").append(marketList.getUserName()+"  ").append(marketList.getSurveyDate());

         userTV.setText(buffer.toString());
    }

    /**
     * Caches the five TextViews once per inflated row so bind does not look them up again.
     */
    private class RecordItemHolder extends RecyclerView.ViewHolder {
        public RecordItemHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.document_title_tv);
            titles = (TextView) itemView.findViewById(R.id.document_titles_tv);
            dsc = (TextView) itemView.findViewById(R.id.document_dsc_tv);
            by = (TextView) itemView.findViewById(R.id.document_by_tv);
            state = (TextView) itemView.findViewById(R.id.document_state_tv);
        }

        public TextView title;
        public TextView titles;
        public TextView dsc;
        public TextView by;
        public TextView state;

        /**
         * A flag other than 1, 2 or 3 leaves the state text, color and both info lines as they
         * were from whatever record this recycled row showed before.
         */
        public void bind(MarketList s, View.OnClickListener listener) {
            title.setText(s.getTitle());
            itemView.setTag(s);
            itemView.setOnClickListener(listener);
            // dsc is made visible again on every bind because the flag 2 branch hides it and rows
            // are recycled.
            dsc.setVisibility(View.VISIBLE);
            if(s.getFlag() == 1) {

                state.setText("进行中");
                state.setTextColor(Color.parseColor("#F33513"));


                    bindCountInfo(dsc,by,s);



            }else if(s.getFlag() == 2) {

                state.setText("未开始");
                // For not-started items the count line is hidden, but bindCountInfo below still
                // writes both lines.
                dsc.setVisibility(View.GONE);
                state.setTextColor(Color.parseColor("#6ABC4C"));

                bindCountInfo(dsc,by,s);

            }else if(s.getFlag() == 3) {
                state.setText("已完成");
                state.setTextColor(Color.parseColor("#999999"));

                // Completed items build their lines here instead of through bindCountInfo. The
                // first line starts with the place name instead of the store progress counts.
                StringBuffer buffer = new StringBuffer();
                buffer.append(s.getPlaceName());
                buffer.append("  共有"+s.getGoodsNum()+"个商品");

                dsc.setText(buffer.toString());
                buffer.delete(0,buffer.length());
                buffer.append(s.getStoreName()+"  ").append(s.getUserName()+"  ").append(s.getSurveyDate());
                by.setText(buffer.toString());
            }

            // Type 1 hides the second title view. Both branches set visibility so a recycled row
            // does not keep the previous record's choice.
            if(s.getType() == 1){

                titles.setVisibility(View.GONE);
            }else{
                titles.setVisibility(View.VISIBLE);
            }

            // Status 0 overrides the text, color and size set by the flag branches above, whatever
            // the flag is. The else branch restores the white background and 14sp size a recycled
            // draft row may still carry.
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
