/*
 * Adapter for a list of goods rows that runs in one of two modes, picked by the constructor used:
 * one takes MarketData items, the other takes MarketList items, and the other list field stays
 * null. getItemCount and onBindViewHolder both test whether marketDataList is null, so they always
 * agree on the mode. Every row uses the same layout and ItemHolder, which fills a 1-based row
 * number, unit, spec, barcode and name. The delete image carries the bound item as its tag and
 * gets the shared touch listener, so that listener can tell which item was touched.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;

import java.util.List;

public class CreateGoodListRecycleAdapt extends RecyclerView.Adapter {

    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;

    private List<MarketData> marketDataList;
    private List<MarketList> marketLists;

    public CreateGoodListRecycleAdapt(List<MarketData> marketDatas, View.OnClickListener clickListener, View.OnTouchListener touchListener) {

        this.marketDataList = marketDatas;
        this.clickListener = clickListener;
        this.touchListener = touchListener;

    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Whichever list the constructor received sets the count; the field the other constructor
        // would fill stays null.
        if (marketDataList == null) return marketLists.size();
        return marketDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The mode check matches getItemCount, so the index always comes from the same list that
        // was counted.
        if (marketDataList != null) {
            ((ItemHolder) holder).bindMarketData(marketDataList.get(position), touchListener, position);
        } else {
            ItemHolder goodHolder = ((ItemHolder) holder);
            goodHolder.bindMarketList(marketLists.get(position), touchListener, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The same layout is inflated for every view type, so the per-position types from
        // getItemViewType never change what a row looks like.
        holder = new ItemHolder(layoutInflater.inflate(R.layout.item_list_good_create, parent, false));
        return holder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView numText;
        public TextView codeText;
        public ImageView deleteButton;
        public TextView goodsNameText;
        public TextView specText;
        public TextView unitText;

        public RelativeLayout contentLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.layout_content);
            codeText = (TextView) itemView.findViewById(R.id.code_tv);
            numText = (TextView) itemView.findViewById(R.id.num_tv);
            deleteButton = (ImageView) itemView.findViewById(R.id.tv_delete);
            goodsNameText = (TextView) itemView.findViewById(R.id.goods_name_tv);

            specText = (TextView) itemView.findViewById(R.id.spec_tv);
            unitText = (TextView) itemView.findViewById(R.id.unit_tv);

            // Forces the content area to the full screen width in pixels, whatever width the
            // parent gives it.
            contentLayout.getLayoutParams().width = itemView.getResources().getDisplayMetrics().widthPixels;
        }

        public void bindMarketData(final MarketData data, View.OnTouchListener listener, int pos) {
            // Row numbers are 1-based, so position 0 shows "1".
            numText.setText((pos + 1) + "");

            unitText.setText("单位 " + textOrEmpty(data.getUnit()));
            // When getSpec is empty, the spec falls back to getSpecifications; for example, an
            // empty spec with specifications "500g" shows "规格 500g".
            if (TextUtils.isEmpty(data.getSpec())) {
                specText.setText("规格 " + textOrEmpty(data.getSpecifications()));
            } else {
                specText.setText("规格 " + textOrEmpty(data.getSpec()));
            }

            // The barcode reads getBarCode first and falls back to getBarcode when that is empty.
            if (TextUtils.isEmpty(data.getBarCode())) {
                codeText.setText(data.getBarcode());
            } else {
                codeText.setText(data.getBarCode());
            }

            goodsNameText.setText(data.getGoodsName());

            // The item itself is the tag, so the touch listener gets the data object of the
            // touched row from the view.
            deleteButton.setTag(data);
            deleteButton.setOnTouchListener(listener);
        }

        public void bindMarketList(final MarketList data, View.OnTouchListener listener, int pos) {
            numText.setText((pos + 1) + "");
            unitText.setText("单位 " + textOrEmpty(data.getUnitName()));

            // Spec and barcode are cleared when the new value is empty.
            if (!TextUtils.isEmpty(data.getSpec()))
                specText.setText("规格 " + textOrEmpty(data.getSpec()));
            else
                specText.setText("");

            // A null or empty barcode shows as blank rather than as the text "null".
            codeText.setText(textOrEmpty(data.getBarCode()));

            goodsNameText.setText(data.getGoodsName());

            deleteButton.setTag(data);
            deleteButton.setOnTouchListener(listener);
        }
    }

    /**
     * Returns "" for null or empty input and otherwise returns the input as it is, so labels never
     * show "null".
     */
    private String textOrEmpty(String src) {

        return TextUtils.isEmpty(src) ? "" : src;
    }

    /**
     * Fills only marketLists, which leaves marketDataList null and puts the adapter in MarketList
     * mode.
     */
    public CreateGoodListRecycleAdapt(View.OnClickListener clickListener, List<MarketList> marketList, View.OnTouchListener touchListener) {

        this.marketLists = marketList;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
    }

}
