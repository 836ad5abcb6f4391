/*
 * Shows goods rows in a RecyclerView. Each row has a name, a sale value, a cost value, a signed
 * growth-rate percentage, and a strip of small icons built from a dash-separated flag string.
 * Every position uses one holder type, and each holder gets the listener the adapter had when the
 * holder was created. A holder keeps the icons it last built along with their flag codes. A
 * recycled row therefore rebuilds its icon strip only when the new flags differ, and a tap reports
 * the row's last bound Data.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommondityAddtoComfixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed into each holder at creation, so replacing it through setClickListener affects only
     * holders made afterwards, not rows already on screen.
     */
    public OnCommondityClickListener clickListener;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it live, so it must not be null,
     * and the owner must call a notify method after changing it.
     */
    private List<Data> dataList;

    public static final int VIEW_TYPE_ITEM = 2;

    public interface OnCommondityClickListener{

        void onCommondityClick(Data data);
    }

    public CommondityAddtoComfixAdapter(List<Data> dataList,OnCommondityClickListener listener)
    {
        this.dataList= dataList;
        this.clickListener = listener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder_Commondity(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commondityaddtocomfixitem, parent, false),clickListener);
    }

    public OnCommondityClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnCommondityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The same type is returned for every position, which is why onBindViewHolder can cast every
     * holder to Holder_Commondity.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * The position is passed along so the holder can stripe its background.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((Holder_Commondity) holder).bind(dataList.get(position), position);
    }

    public static class Holder_Commondity extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView salesView;
        public TextView saleCountView;
        public TextView rateView;
        public LinearLayout marketTypeRoot;
        public View itemView;
        /**
         * The icons currently inside marketTypeRoot; markerTypes holds the flag codes they were
         * built from, in the same order. Both survive rebinds of a recycled holder and are always
         * cleared together whenever the strip is emptied.
         */
        public List<ImageView> markerViews =new LinkedList<>();
        public List<String> markerTypes =new ArrayList<>();

        OnCommondityClickListener clickListener;
        /**
         * Last non-null Data bound; onClick reports this, and it stays set if a later bind
         * receives null.
         */
        Data data;

        public Holder_Commondity(@NonNull View itemView, OnCommondityClickListener listener) {

            super(itemView);
            this.itemView = itemView;
            this.clickListener = listener;
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.txtvCommondityName);
            salesView = itemView.findViewById(R.id.txtvSales);
            saleCountView = itemView.findViewById(R.id.txtvSaleCount);
            rateView = itemView.findViewById(R.id.txtvIncDecRate);
            marketTypeRoot = itemView.findViewById(R.id.lnrMarketTypeRoot);
        }

        public void bind(Data data, int position) {

            // Odd positions get the gray stripe and even ones white, so position 3 is gray and
            // position 4 white. This runs before the null check, so a recycled view always gets
            // the stripe for its new position.
            if(position % 2 != 0)
            {
                int color = itemView.getResources().getColor(R.color.gray_f7f7);
                itemView.setBackgroundColor(color);
            }else{
                itemView.setBackgroundColor(Color.WHITE);
            }
            // A null item only gets its stripe; texts, icons and the stored data keep what the
            // previous bind left.
            if(null == data)
                return;
            this.data = data;
            String commondityName = data.getGoodsName();
            if(null == commondityName)
                commondityName ="";
            nameView.setText(commondityName);
            // Both values are shown with one decimal using the default locale's separator; for
            // example, 1234.56 becomes 1234.6.
            String salesValueStr = String.format("%.1f", data.getSaleValue());
            salesView.setText(salesValueStr);
            String costValueStr = String.format("%.1f", data.getCostValue());
            saleCountView.setText(costValueStr);


            // The growth rate arrives as a fraction and is turned into a percent. For example,
            // 0.123 gives 12.3, shown as "+12.3%" in red, while -0.05 gives "-5.0%" in green.
            double rate = data.getGrowthRate() * 100;
            String rateStr = String.format("%.1f", rate) + "%";
            int color = itemView.getResources().getColor(android.R.color.holo_red_light);
            // Anything below a tiny positive threshold, including exactly 0, counts as not
            // growing, so 0 shows "0.0%" in green with no plus sign. Negative values already carry
            // their minus sign from format.
            if (rate < 1.0E-10f) {
                color = itemView.getResources().getColor(android.R.color.holo_green_dark);
            } else
                rateStr = "+" + rateStr;

            SpannableString wordtoSpan = new SpannableString(rateStr);
            // The span covers the whole string, so the sign, digits and percent mark share one
            // color.
            wordtoSpan.setSpan(new ForegroundColorSpan(color), 0, rateStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rateView.setText(wordtoSpan);
            boolean needChange = true;
            // A null or empty flag string empties the strip and both caches, then returns before
            // any parsing.
            if (data.getIndexFlag() == null || "".equals(data.getIndexFlag())) {
                marketTypeRoot.removeAllViews();
                markerViews.clear();
                markerTypes.clear();
                return;
            }
            // Splitting "1--3" yields "1", "", "3", and the empty piece is dropped, so markerList
            // becomes ["1", "3"].
            String flags[] = data.getIndexFlag().split("-");
            List<String> markerList = new ArrayList<>();
            for (int i = 0; i < flags.length; i++) {

                if (!"".equals(flags[i]) && flags[i] != null)
                    markerList.add(flags[i]);
            }
            if (markerList.size() > 0) {

               // markers are only rebuilt when the flag set differs from the one already shown
               if (markerTypes.size() > 0 && markerList.size() == markerTypes.size())
               {
                   needChange = false;
                   for (int i = 0; i < markerList.size(); i++)
                   {
                       if (!markerTypes.contains(markerList.get(i)))
                       {
                           needChange = true;
                           break;
                       }
                   }
               }

               if(needChange)
               {
                   // Views leave the layout before the caches are cleared, so the strip and
                   // markerViews stay in step.
                   if (markerViews.size( )> 0) {

                       marketTypeRoot.removeAllViews();
                   }

                   markerViews.clear();
                   markerTypes.clear();

                   for (int i = 0; i < markerList.size(); i++) {

                       // Each icon is a square of the dp_15 dimension with a dp_2 left gap,
                       // centered in the strip. A fresh view is made for each flag on every
                       // rebuild.
                       ImageView markerView = new ImageView(itemView.getContext());
                       markerView.setId(1000000 + i);
                       int size = (int) itemView.getResources().getDimension(R.dimen.dp_15);
                       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                       params.gravity = Gravity.CENTER;
                       params.leftMargin = (int) itemView.getResources().getDimension(R.dimen.dp_2);
                       markerView.setLayoutParams(params);
                       String flag = markerList.get(i);
                       // Codes 1 through 6 pick an icon. Any other code still adds an ImageView
                       // with no image, which occupies an empty slot.
                       if ("1".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_a);
                       } else if ("2".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_b);
                       } else if ("3".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_c);
                       } else if ("4".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_ping);
                       }else if ("5".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_zhong);
                       }else if ("6".equals(flag)) {
                           markerView.setImageResource(R.drawable.markettype_cu);
                       }

                       marketTypeRoot.addView(markerView);
                       // Recorded in the same order as added, so the caches mirror the strip for
                       // the next comparison.
                       markerViews.add(markerView);
                       markerTypes.add(flag);
                   }
               }

            }else{

                // Reached when every piece was empty, as with "-" or "1"-less input like "--"; the
                // strip is cleared just as for an empty flag string.
                if (markerViews.size( )> 0) {

                    marketTypeRoot.removeAllViews();
                }

                markerViews.clear();
                markerTypes.clear();

            }

        }

        @Override
        public void onClick(View v) {

            // Does nothing when no listener was supplied or before any non-null item has been
            // bound.
            if (null != clickListener && null != data) {
                clickListener.onCommondityClick(data);
            }
        }
    }
}
