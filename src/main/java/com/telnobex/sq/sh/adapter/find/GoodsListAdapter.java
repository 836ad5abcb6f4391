/*
 * Renders GoodsList items as numbered rows showing barcode, spec, survey price, unit, name and
 * shop price, with a MarketItemHolder kept as the view tag so recycled rows skip the view lookups.
 * When an item's isExsist value is 0, the name gets a trailing image span whose text and drawable
 * depend on the mode chosen at construction. Font sizes shrink for price strings longer than six
 * characters.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private Context                             context;
    private List<GoodsList>                     goodsList;


    // 布局加载器
    private LayoutInflater                      inflater;

    /**
     * A value of 1 selects the 无此商品 text and no_goods image for missing items. Every other value
     * selects 未引入 and the not_to_introduce image.
     */
    private int mode;

    public GoodsListAdapter(Context context, List<GoodsList> goodsList, int mode){
        this.context =context;
        this.goodsList=goodsList;
        this.mode=mode;

        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    @Override
    public Object getItem(final int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, android.view.View convertView, ViewGroup parent) {
        // The item is read before any view work, so an out-of-range position throws before
        // inflation.
        final GoodsList item=goodsList.get(position);

        View rowView = convertView;
        final MarketItemHolder holder;
        if (rowView == null) {
            // 获取自定义布局文件layout.item_recordmore_item的视图
            rowView = inflater.inflate(R.layout.item_recordmore_item, null);
            // 加载自定义布局文件的控件
            holder = new MarketItemHolder();
            holder.indexText = rowView.findViewById(R.id.document_tv);
            holder.codeText = rowView.findViewById(R.id.document_code_tv);
            holder.unitText = rowView.findViewById(R.id.document_unit_tv);
            holder.priceText = rowView.findViewById(R.id.document_pay_tv);
            holder.nameText = rowView.findViewById(R.id.document_dsc_tv);
            holder.unitValText=rowView.findViewById(R.id.document_unit_val);
            holder.priceValText=rowView.findViewById(R.id.document_pay_val);

            rowView.setTag(holder);
        } else {
            holder = (MarketItemHolder) rowView.getTag();
        }

        // 设置数据
        if (holder == null) return rowView;

        // The displayed index is 1-based: position 0 shows 1.
        holder.indexText.setText("" + (position+1));
        holder.codeText.setText(item.getBarcode());
        holder.unitText.setText(item.getSpec());
        // Example: a survey price of 1234.567 has 8 characters and is drawn at 12sp, while 12.50
        // has 5 and is drawn at 18sp. The size is set in both branches because a recycled row may
        // still carry the other size.
        if (!TextUtils.isEmpty(item.getSurveyPrice())){
            if (item.getSurveyPrice().length()>6){
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else{
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            holder.priceText.setText(item.getSurveyPrice());
        }else{
            // Cleared rather than skipped so a recycled row does not keep the previous item's
            // price.
            holder.priceText.setText("");
        }
        holder.unitValText.setText(item.getUnitName());
        SpannableString spannableString = null;
        // 是否存在商品
        if (0 == item.getIsExsist()){
            if (mode==1){
                spannableString = new SpannableString(item.getGoodsName()+" 无此商品");
                Drawable drawable = context.getResources().getDrawable(R.drawable.no_goods);
                // The width stays intrinsic, while the height is set to DensityUtil.dp2px(18) whatever the
                // drawable's own height is.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18));
                ImageSpan span = new ImageSpan(drawable);
                // The span starts at the name length + 1, just past the space, and runs to the
                // end, so the image replaces the suffix text and leaves the name as text. Example:
                // name Tea gives Tea 无此商品, with the span covering indexes 4 to 8.
                spannableString.setSpan(span, item.getGoodsName().length()+1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString = new SpannableString(item.getGoodsName()+" 未引入");
                Drawable drawable = context.getResources().getDrawable(R.drawable.not_to_introduce);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18));
                ImageSpan span = new ImageSpan(drawable);
                spannableString.setSpan(span, item.getGoodsName().length()+1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            spannableString = new SpannableString(item.getGoodsName());
        }
        holder.nameText.setText(spannableString);
        // An empty or null shop price hides the view. Otherwise the view is made visible again,
        // which undoes a GONE left on a recycled row, and drawn at 10sp for strings over six
        // characters, 12sp otherwise.
        if (TextUtils.isEmpty(item.getShopPrice())){
            holder.priceValText.setVisibility(View.GONE);
        }else{
            holder.priceValText.setVisibility(View.VISIBLE);
            if (item.getShopPrice().length()>6){
                holder.priceValText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }else{
                holder.priceValText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            holder.priceValText.setText(item.getShopPrice());
        }

        return rowView;
    }

}
