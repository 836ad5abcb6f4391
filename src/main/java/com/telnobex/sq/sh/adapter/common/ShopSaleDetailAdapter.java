/*
 * Binds each shop's sales row: the shop name plus its sale value, quantity and sheet quantity. The
 * three numbers are turned into text by appending an empty string.
 */
package com.telnobex.sq.sh.adapter.common;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.goodsdetail.ShopsSaleData;
import com.telnobex.sq.sh.R;

import java.util.List;

public class ShopSaleDetailAdapter extends BaseQuickAdapter<ShopsSaleData, BaseViewHolder> {

    public ShopSaleDetailAdapter(@Nullable List<ShopsSaleData> data) {
        super(R.layout.item_shopsale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsSaleData item) {
        helper.setText(R.id.tv_shop_name,item.getShopName());
        helper.setText(R.id.tv_shop_xse,item.getSaleValue()+"");
        helper.setText(R.id.tv_shop_xl,item.getQty()+"");
        helper.setText(R.id.tv_shop_kdl,item.getSheetQty()+"");
    }
}
