/*
 * Binds a list of commodity search results to list rows, each showing the goods name, bar code and
 * goods ID plus a strip of small market-type icons built from the item's dash-separated index
 * flag. getView inflates a row once, keeps its child views in an ItemViewHolder stored as the
 * row's tag, and reuses them when the list recycles the row. The holder also remembers which tag
 * codes and icon views the row currently shows, so the icon strip is rebuilt only when the new
 * item's tags differ. The list passed in is kept by reference, not copied.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter2 extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<Data> commodities;

    /**
     * The context must be an Activity, because the inflater is taken from it; any other Context
     * fails the cast.
     */
    public CommodityAdapter2(Context context, List<Data> commodities) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.commodities = commodities;
    }

    @Override
    public int getCount() {

        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        Data cmIn = commodities.get(position);

        ItemViewHolder holder = null;

        // A new row is inflated without a parent and its child views are looked up once; a
        // recycled row gets them back from its tag, which avoids repeated findViewById calls.
        if (rowView == null) {

            rowView = inflater.inflate(
                    R.layout.item_commondityinfo_search, null);
            holder = new ItemViewHolder();

            holder.titleView = (TextView) rowView
                    .findViewById(R.id.txtvCommondityName);

            holder.valueView = (TextView) rowView
                    .findViewById(R.id.txtvCommondityBarCode);

            holder.rateView = (TextView) rowView
                    .findViewById(R.id.txtvCommondityCode);

            holder.container = (LinearLayout) rowView.findViewById(R.id.lnrMarketTypeRoot);

            rowView.setTag(holder);
        } else {
            holder = (ItemViewHolder) rowView.getTag();
        }

        if (holder != null) {

            holder.titleView.setText(cmIn.getGoodsName());
            // The bar code is written back into the item itself: a blank code becomes "--" and any
            // other is trimmed, so the list data changes as rows are shown.
            if(StringUtils.isBlank(cmIn.getBarCode())){
                cmIn.setBarCode("--");
            }else{
                cmIn.setBarCode(cmIn.getBarCode().trim());
            }
            holder.valueView.setText("商品条码：" + cmIn.getBarCode());
            holder.rateView.setText("商品编码：" + cmIn.getGoodsID());

            // An index flag of "1-3" splits into "1" and "3"; empty pieces, such as the middle one
            // in "1--3", are dropped before any icons are built.
            if(cmIn.getIndexFlag()!=null&&!"".equals(cmIn.getIndexFlag())){
                holder.container.setVisibility(View.VISIBLE);
                String[] tags = cmIn.getIndexFlag().split("-");
                List<String> newList = new ArrayList<>();
                for(int j=0;j< tags.length;j++){
                    if (!"".equals(tags[j]) && tags[j] != null ) {
                        newList.add(tags[j]);
                    }
                }
                if(newList.size() > 0){
                    //添加标签
                    // rebuild unless the recycled view already shows the same set of tags
                    boolean toAdd = false;
                    // The rebuild is skipped only when the holder already has the same number of
                    // tags and each new tag is found among them; the order of the tags is not
                    // compared.
                    if((holder.texts.size() > 0 && newList.size() == holder.texts.size())){
                        for(int h=0;h<newList.size();h++){
                            boolean found = false;
                            for(String s : holder.texts){
                                if(newList.get(h).equals(s)){
                                    found = true;
                                    break;
                                }
                            }
                            if(!found){
                                toAdd = true;
                                break;
                            }
                        }
                    }else{
                        toAdd = true;
                    }

                    if(toAdd){
                        // Old icons are removed from the container before new ones are added;
                        // without this, a recycled row would also show the previous item's icons.
                        if (holder.imageViews.size() > 0) {
                            //脏view
                            holder.container.removeAllViews();
                        }
                        holder.imageViews.clear();
                        holder.texts.clear();
                        for (int i = 0; i < newList.size(); i++) {
                            // Each icon is a square of the dp_15 dimension, aligned to the top
                            // with a bottom margin of dp_27, and gets an id offset by its index,
                            // so the first is 555555 and the second 555556.
                            ImageView imgv = new ImageView(rowView.getContext());
                            imgv.setId(555555 + i);
                            int size = (int) rowView.getResources().getDimension(R.dimen.dp_15);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                            params.gravity = Gravity.TOP;
                            params.bottomMargin = (int)rowView.getResources().getDimension(R.dimen.dp_27);
                            imgv.setLayoutParams(params);
                            String newTag = newList.get(i);
                            // Codes 1 to 6 each pick a drawable; any other code still adds an
                            // ImageView of the same size but with no image, which leaves an empty
                            // gap in the strip.
                            if ("1".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_a);
                            } else if ("2".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_b);
                            } else if ("3".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_c);
                            } else if ("4".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_ping);
                            } else if ("5".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_zhong);
                            } else if ("6".equals(newTag)) {
                                imgv.setImageResource(R.drawable.markettype_cu);
                            }
                            holder.container.addView(imgv);
                            holder.imageViews.add(imgv);
                            holder.texts.add(newTag);
                        }
                    }
                }else{
                    // The flag had no non-empty pieces: the icons and remembered tags are cleared,
                    // while the container keeps the visibility set above.
                    if (holder.imageViews.size() > 0) {
                        //脏view
                        holder.container.removeAllViews();
                    }
                    holder.imageViews.clear();
                    holder.texts.clear();
                }
            }else{
                // Only the visibility changes here; the holder keeps its remembered tags, so a
                // later item with the same tags can reuse the existing icons.
                holder.container.setVisibility(View.GONE);
            }
        }

        return rowView;
    }
}
