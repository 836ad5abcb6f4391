/*
 * Shows goods rows read-only, using the same row layout as the editing adapters but with the scan
 * and delete controls hidden and every field disabled. Each bind fills barcode, price and name, or
 * blanks them when empty, and shows -- when there is no sale number. The stored sale quota becomes
 * the target-sales line, which is hidden when the quota is empty. The row count is capped by
 * limit.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodDisplaycdscRecycleAdapt extends RecyclerView.Adapter {
    protected List<GoodsList> goodsList;
    /**
     * Upper bound on shown rows, 15 unless setLimit changes it; getItemCount returns the list size
     * when it is at most limit, otherwise limit.
     */
    private int limit = 15;
    private View.OnClickListener clickListener;

    public GoodDisplaycdscRecycleAdapt(View.OnClickListener clickListener, List<GoodsList> goodsList) {
        this.goodsList=goodsList;
        this.clickListener=clickListener;
    }


    @Override
    public int getItemCount() {
        if (goodsList==null){
            return 0;
        }
        if(limit > goodsList.size()-1) {
            return goodsList.size();
        }else {
            return limit;
        }

    }
    /**
     * Giving each position its own view type means RecyclerView only reuses a holder for that same
     * position.
     */
    @Override public int getItemViewType(int i) {
        return i;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        return new ItemHolder(layoutInflater.inflate(R.layout.ritem_display_create, viewGroup, false));
    }

    public void setLimit(int limit){
        this.limit=limit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ItemHolder holder = (ItemHolder) viewHolder;
        final GoodsList data = goodsList.get(i);
        holder.bind(data,clickListener,i);

    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public EditText goodsPay;
        public EditText goodsName;
        public EditText codeEt;
        public TextView goodShowTv;
        public TextView goodDeleteTv;
        public EditText goodsSales;
        public TextView goodsSalesShows;
        public ImageView codeScanImg;
        public ItemHolder(View rootView) {
            super(rootView);
            this.goodsPay=rootView.findViewById(R.id.goods_pay);
            this.goodsName=rootView.findViewById(R.id.goods_name);
            this.codeEt=rootView.findViewById(R.id.code_et);
            this.goodShowTv=rootView.findViewById(R.id.good_show_tv);
            this.goodDeleteTv=rootView.findViewById(R.id.good_delete_tv);
            this.goodsSales=rootView.findViewById(R.id.goods_sales);
            this.goodsSalesShows=rootView.findViewById(R.id.goods_sales_shows);
            this.codeScanImg=rootView.findViewById(R.id.code_scan_img);



        }
        public void bind(GoodsList goods, View.OnClickListener o,int i) {
            goodShowTv.setText("第"+(i+1)+"组");
            codeScanImg.setVisibility(View.GONE);
            goodDeleteTv.setVisibility(View.GONE);
            codeEt.setEnabled(false);
            // Adds 15dp of right padding, converted to pixels, to the barcode field.
            codeEt.setPadding(0,0, DensityUtil.dp2px(15f),0);
            goodsPay.setEnabled(false);
            goodsSales.setEnabled(false);
            goodsName.setEnabled(false);
            // Empty values are set to "" explicitly so a rebind never keeps earlier text.
            if (!TextUtils.isEmpty(goods.getBarcode())) {
                codeEt.setText(goods.getBarcode());
            } else {
                codeEt.setText("");
            }
            if (!TextUtils.isEmpty(goods.getPrice())) {
                goodsPay.setText(goods.getPrice());
            } else {
                goodsPay.setText("");
            }
            if (!TextUtils.isEmpty(goods.getGoodsName())) {
                goodsName.setText(goods.getGoodsName());
            } else {
                goodsName.setText("");
            }
            if (!TextUtils.isEmpty(goods.getSaleNum())) {
                goodsSales.setText(goods.getSaleNum());
            } else {
                goodsSales.setText("--");
            }
            // The quota is shown as stored, not recomputed from price and sale number.
            if (!TextUtils.isEmpty(goods.getSaleQuota())) {
                goodsSalesShows.setVisibility(View.VISIBLE);
                goodsSalesShows.setText("(目标销售￥"+goods.getSaleQuota()+")");
            } else {
                goodsSalesShows.setVisibility(View.GONE);
                goodsSalesShows.setText("");
            }


        }
    }



}
