/*
 * Lists search results as rows with barcode, unit, specification, name and a checkbox, capped at
 * limit rows (15 unless setLimit changes it). Each row's checkbox carries its MarketData as tag
 * and reports taps to the shared click listener. Goods whose id is in disabledGoodIds get a
 * disabled checkbox.
 */
package com.telnobex.sq.sh.adapter.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.sh.R;

import java.util.List;

public class GoodSearchRecycleAdapt extends RecyclerView.Adapter {
    private List<MarketData> marketList;
    protected List<String> disabledGoodIds;

    private int limit = 15;
    /**
     * Selected state given to each checkbox first; it stays in place only when the item has no
     * setSelect value and is not disabled.
     */
    private boolean selectable = false;
    private View.OnClickListener clickListener;

    public GoodSearchRecycleAdapt(List<MarketData> marketList, View.OnClickListener clickListener,List<String> disabledGoodIds) {
        this.marketList=marketList;
        this.disabledGoodIds=disabledGoodIds;
        this.clickListener=clickListener;
    }


    @Override
    public int getItemCount() {
        if (marketList==null){
            return 0;
        }
        if(limit > marketList.size()-1) {
            return marketList.size();
        }else {
            return limit;
        }

    }
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override public int getItemViewType(int i) {
        return i;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        return new ItemHolder(layoutInflater.inflate(R.layout.list_good_search, viewGroup, false));
    }
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setLimit(int limit){
        this.limit=limit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ItemHolder holder = (ItemHolder) viewHolder;
        final MarketData data = marketList.get(i);
        holder.bind(data,clickListener,i);

    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView documentNumView;
        public TextView nameView;
        public CheckBox checkBox;
        public TextView unitView;
        public TextView specView;
        public ItemHolder(View rootView) {
            super(rootView);
            this.documentNumView=rootView.findViewById(R.id.document_num_tv);
            this.nameView=rootView.findViewById(R.id.name_tv);
            this.checkBox=rootView.findViewById(R.id.check_right);
            this.unitView=rootView.findViewById(R.id.document_unit_tv);
            this.specView=rootView.findViewById(R.id.document_spec_tv);



        }
        public void bind(MarketData marketData, View.OnClickListener o,int i) {
            documentNumView.setText("条码:"+marketData.getBarcode());
            unitView.setText("单位:"+marketData.getUnit());
            specView.setText("规格:"+marketData.getSpecifications());
            nameView.setText(marketData.getGoodsName());
            // The selectable flag sets the selected state first; a non-null setSelect then
            // overrides both checked and selected, while a null one clears only checked.
            checkBox.setSelected(selectable);


            if (marketData.getSetSelect()!=null){
                checkBox.setChecked(marketData.getSetSelect());
                checkBox.setSelected(marketData.getSetSelect());
            }else {
                checkBox.setChecked(false);
            }

            // A listed goods id overrides the steps above: selected is cleared and the box
            // disabled, though checked keeps what setSelect gave. Ids are matched with equals
            // through contains.
            if (disabledGoodIds != null && disabledGoodIds.contains(marketData.getGoodsId())) {
                checkBox.setSelected(false);
                checkBox.setEnabled(false);
            }else {
                checkBox.setEnabled(true);
            }
            // The tag lets the shared click listener find this row's MarketData.
            checkBox.setTag(marketData);
            checkBox.setOnClickListener(o);



        }
    }



}
