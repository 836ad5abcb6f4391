/*
 * Binds a list of GoodsData to item_shop_detail rows, putting each entry's KPI name and KPI value
 * into two text views; the library base adapter handles holder creation and recycling.
 */
package com.telnobex.sq.sh.adapter.common;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.goodsdetail.GoodsData;
import com.telnobex.sq.sh.R;

import java.util.List;

public class GoodsDetailAdapter extends BaseQuickAdapter<GoodsData, BaseViewHolder> {


    public GoodsDetailAdapter(@Nullable List<GoodsData> data) {
        super(R.layout.item_shop_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsData item) {


        helper.setText(R.id.tv_shop_name, item.getKPIName());

        helper.setText(R.id.tv_shop_xse, item.getKPIValue());

    }
}
