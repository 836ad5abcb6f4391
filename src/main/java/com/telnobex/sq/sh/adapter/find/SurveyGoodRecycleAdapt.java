/*
 * Lists surveyed goods in ritem_surveygl_item rows, backed by either a MarketList list or a
 * GoodsList list. The argument order picks the mode: data first selects market records, listener
 * first selects goods, and each constructor sets only one of the two lists. getItemCount and
 * onBindViewHolder test marketList for null to choose the source. ItemHolder fills the row number,
 * barcode, spec, name, unit and price. It tags contentLayout with the item id and position so the
 * shared click listener knows which row was tapped.
 */
package com.telnobex.sq.sh.adapter.find;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class SurveyGoodRecycleAdapt extends RecyclerView.Adapter {

    private List<MarketList> marketList;
    private List<GoodsList> goodsList;
    private View.OnClickListener clickListener;

    public SurveyGoodRecycleAdapt(List<MarketList> data,View.OnClickListener listener) {
        marketList = data;
        clickListener = listener;
    }
    public SurveyGoodRecycleAdapt(View.OnClickListener listener,List<GoodsList> data) {
        goodsList = data;
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // When marketList is null the goods list is counted, so goods mode needs a non-null list
        // here.
        return marketList==null? goodsList.size():marketList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(marketList == null)
            ((ItemHolder)holder).bindGoods(goodsList.get(position), clickListener,position);
        else
            ((ItemHolder)holder).bindMarket(marketList.get(position), clickListener,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.ritem_surveygl_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView codeView;
        public TextView numView;
        public RelativeLayout contentLayout;
        public TextView unitView;
        public TextView descView;
        public TextView unitValView;
        public TextView payView;

        public ItemHolder(View itemView) {
            super(itemView);

            codeView = (TextView) itemView.findViewById(R.id.document_code_tv);
            numView = (TextView) itemView.findViewById(R.id.document_num_tv);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            unitView = (TextView) itemView.findViewById(R.id.document_unit_tv);
            descView = (TextView) itemView.findViewById(R.id.document_dsc_tv);
            unitValView = (TextView) itemView.findViewById(R.id.document_unit_val);
            payView = (TextView) itemView.findViewById(R.id.document_pay_tv);


            // contentLayout's params width is set to the full screen width in pixels when the
            // holder is built, before the row is first laid out.
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            params.width = dm.widthPixels;
        }

        public void bindGoods(GoodsList s, View.OnClickListener listener, int pos) {
            // Row numbers are 1-based, so position 0 shows 1.
            numView.setText(""+(Integer.valueOf(pos+1)));

            codeView.setText(s.getBarcode());
            unitView.setText(s.getSpec());
            descView.setText(s.getGoodsName());
            unitValView.setText(s.getUnitName());
            SpannableString spannableString = null;

            // When isExsist is 0, the fixed 无此商品 suffix is appended and then covered by an
            // ImageSpan of no_goods. The span runs from the name's length to the end, so for a
            // 5-character name it covers indexes 5 to the end. The drawable's left bound is pushed
            // 4dp in while the right bound stays at its intrinsic width.
            if(s.getIsExsist() == 0){
                spannableString=new SpannableString(s.getGoodsName()+"无此商品");
                Drawable drawable=itemView.getResources().getDrawable(R.drawable.no_goods);
                drawable.setBounds(DensityUtil.dp2px(4),0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                spannableString.setSpan(new ImageSpan(drawable), s.getGoodsName().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else{

                spannableString = new SpannableString(s.getGoodsName());
            }
            // This replaces the plain name set a few lines above with the span-aware text.
            descView.setText(spannableString);

            // An empty or null price shows blank rather than the text "null".
            if(TextUtils.isEmpty(s.getSurveyPrice()))
                payView.setText("");
            else
                payView.setText(s.getSurveyPrice());
            // The default tag holds the item id and R.id.tag1 holds the position, so the listener
            // can read both from the clicked view.
            contentLayout.setTag(s.getId());
            contentLayout.setTag(R.id.tag1,pos);
            contentLayout.setOnClickListener(listener);
        }

        /**
         * Market rows fill the same views as goods rows but show the plain name with no
         * missing-goods marker.
         */
        public void bindMarket(MarketList s, View.OnClickListener listener, int pos) {
            numView.setText(""+(Integer.valueOf(pos+1)));

            codeView.setText(s.getBarCode());
            unitView.setText(s.getSpec());
            descView.setText(s.getGoodsName());
            unitValView.setText(s.getUnitName());

            if(TextUtils.isEmpty(s.getSurveyPrice()))
                payView.setText("");
            else
                payView.setText(s.getSurveyPrice());
            contentLayout.setTag(s.getId());
            contentLayout.setTag(R.id.tag1,pos);
            contentLayout.setOnClickListener(listener);
        }
    }
}
