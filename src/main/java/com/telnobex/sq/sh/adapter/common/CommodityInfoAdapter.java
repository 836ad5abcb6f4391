/*
 * Fills one list row per commodity search result with the product name, barcode and code lines, a
 * bundle marker, a photo loaded through Glide, and a strip of market-type icons built at run time.
 * getView inflates a row once and caches its child views in a GoodsItemHolder kept as the view
 * tag, then refills that holder whenever the row is recycled. The holder also remembers which
 * market-type codes its icon strip shows, so a recycled row rebuilds the strip only when the codes
 * differ. The constructor casts the context to Activity, so it must be given one.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.GoodsItemHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityInfoAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    /**
     * The caller's own list backs the adapter, and getView writes each item's barcode back into
     * it, so anyone holding the list sees that change.
     */
    List<Data> goodsList;

    public CommodityInfoAdapter(Context context, List<Data> _goodsList) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.goodsList = _goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemHolder goodsStorageHolder = null;

        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in a new holder. Otherwise the tag already holds the holder built for that
        // view.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_commondityinfo_search, null);

            goodsStorageHolder = new GoodsItemHolder();
            goodsStorageHolder.nameView = (TextView) convertView.findViewById(R.id.txtvCommondityName);
            goodsStorageHolder.codeView = (TextView) convertView.findViewById(R.id.txtvCommondityBarCode);
            goodsStorageHolder.priceView = (TextView) convertView.findViewById(R.id.txtvIsSplitGoods);
            goodsStorageHolder.stockView = (TextView) convertView.findViewById(R.id.txtvCommondityCode);

            goodsStorageHolder.container = (LinearLayout) convertView.findViewById(R.id.lnrMarketTypeRoot);

            goodsStorageHolder.icon = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(goodsStorageHolder);
        } else {
            goodsStorageHolder = (GoodsItemHolder) convertView.getTag();
        }
        if (null != goodsStorageHolder) {

            Data data = goodsList.get(position);
            goodsStorageHolder.nameView.setText(data.getGoodsName());

            // 条码
            if (StringUtils.isBlank(data.getBarCode())) {
                // A blank barcode is stored back on the item as "--" so the row shows a
                // placeholder. A non-blank one is stored trimmed.
                data.setBarCode("--");
            } else {
                data.setBarCode(data.getBarCode().trim());
            }

            // A goods id of "-1" leaves the first info line empty and puts the barcode ("商品条码",
            // product barcode) on the second. Any other id shows the barcode first and the product
            // code ("商品编码") second. getGoodsID must not return null here.
            if (data.getGoodsID().equals("-1")){
                goodsStorageHolder.codeView.setText("");
                goodsStorageHolder.stockView.setText("商品条码：" + data.getBarCode());
            }else{
                goodsStorageHolder.codeView.setText("商品条码：" + data.getBarCode());
                goodsStorageHolder.stockView.setText("商品编码：" + data.getGoodsID());
            }


            // 是否组合装
            if (StringUtils.isStringEqual("1", data.getIsSplitGoods())) {
                // An IsSplitGoods value of "1" shows the bundle label "组合装". Any other value
                // clears the label so a recycled row does not keep it.
                goodsStorageHolder.priceView.setText("组合装");
            } else {
                goodsStorageHolder.priceView.setText("");
            }

            // A non-empty image address loads through Glide. An empty or null one loads the
            // bundled default goods picture, which also replaces any image left from the row's
            // previous item.
            if (!TextUtils.isEmpty(data.getGoodsImg())) {
                Glide.with(convertView.getContext()).load(data.getGoodsImg()).into(goodsStorageHolder.icon);
            } else {
                Glide.with(convertView.getContext()).load(R.drawable.goods_default_img).into(goodsStorageHolder.icon);
            }

            // IndexFlag is a "-"-separated list of market-type codes. For "1--3-", String.split
            // yields "1", "" and "3" because trailing empty parts are dropped, and the loop skips
            // the empty part, leaving codes 1 and 3.
            if (null != data.getIndexFlag() && !"".equals(data.getIndexFlag())) {
                goodsStorageHolder.container.setVisibility(View.VISIBLE);
                String[] marketTypes = data.getIndexFlag().split("-");
                List<String> types = new ArrayList<>();
                for (int i = 0; i < marketTypes.length; i++) {
                    if (!"".equals(marketTypes[i]) && null != marketTypes[i]) {
                        types.add(marketTypes[i]);
                    }
                }

                // A flag made only of separators, such as "-", leaves no codes. The else branch
                // then empties the strip, but the container stays visible.
                if (types.size() > 0) {
                    boolean bRecreateUI = false;
                    // The current icons are kept when the holder shows the same number of codes
                    // and each new code is found among its stored labels. Order is not compared,
                    // so "3-1" keeps a strip built for "1-3". In every other case the strip is
                    // rebuilt.
                    if (0 < goodsStorageHolder.labels.size() && types.size() == goodsStorageHolder.labels.size()) {
                        for (int i = 0; i < types.size(); i++) {
                            String label = types.get(i);

                            boolean lFind = false;
                            for (int j = 0; j < goodsStorageHolder.labels.size(); j++) {
                                if (label.equals(goodsStorageHolder.labels.get(j))) {
                                    lFind = true;
                                    break;
                                }
                            }
                            if (!lFind) {
                                bRecreateUI = true;
                                break;
                            }
                        }
                    } else {
                        bRecreateUI = true;
                    }

                    if (bRecreateUI) {
                        if (goodsStorageHolder.imageViews.size() > 0) {
                            goodsStorageHolder.container.removeAllViews();
                        }
                        goodsStorageHolder.imageViews.clear();
                        goodsStorageHolder.labels.clear();

                        for (int i = 0; i < types.size(); i++) {
                            ImageView document_ImageView;
                            document_ImageView = new ImageView(convertView.getContext());
                            document_ImageView.setId(444444 + i);

                            // Each icon is a dp_15 square with a dp_27 bottom margin and top
                            // gravity. getDimension returns these sizes in pixels.
                            int dimen15= (int)convertView.getResources().getDimension(R.dimen.dp_15);
                            int dimen27= (int)convertView.getResources().getDimension(R.dimen.dp_27);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimen15,dimen15);
                            lp.gravity= Gravity.TOP;
                            lp.bottomMargin=dimen27;
                            document_ImageView.setLayoutParams(lp);



                            String label = types.get(i);
                            // Codes "1" to "6" each pick the icon of their market type.
                            if ("1".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_a);
                            } else if ("2".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_b);
                            } else if ("3".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_c);
                            } else if ("4".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_ping);
                            } else if ("5".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_zhong);
                            } else if ("6".equals(label)) {
                                document_ImageView.setImageResource(R.drawable.markettype_cu);
                            }

                            // A code outside "1" to "6" still adds an icon view with no image set,
                            // and is recorded in labels like the others.
                            goodsStorageHolder.container.addView(document_ImageView);
                            goodsStorageHolder.imageViews.add(document_ImageView);
                            goodsStorageHolder.labels.add(label);
                        }
                    }
                } else {
                    if (goodsStorageHolder.imageViews.size() > 0) {
                        goodsStorageHolder.container.removeAllViews();
                    }
                    goodsStorageHolder.imageViews.clear();
                    goodsStorageHolder.labels.clear();
                }
            } else {
                // An empty or null flag hides the whole strip. Its icons and stored labels stay in
                // place for a later bind to compare against.
                goodsStorageHolder.container.setVisibility(View.GONE);
            }
        }
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }


}
