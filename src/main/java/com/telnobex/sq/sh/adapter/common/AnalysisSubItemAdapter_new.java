/*
 * BaseQuickAdapter grid of report tree nodes showing a title, an icon and a click_img marker. For
 * each node it queries ItemQueryHelper by id and hides the marker only when records exist and
 * AppUtils.isToday accepts the first record's name; in every other case the marker shows.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;
import db.ItemQueryHelper;
import app.config2.AppConfig;

import java.util.List;

public class AnalysisSubItemAdapter_new extends BaseQuickAdapter<Data, BaseViewHolder> {
    public AnalysisSubItemAdapter_new(@Nullable List<Data> data) {
        super(R.layout.item_analysissub_grid_new, data);
    }

    /**
     * Shared across binds; holds only the query result of the last converted item.
     */
    List<ItemRecord> subItems;

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        ImageView iconImg;

        iconImg = helper.getView(R.id.imgvIcon_subitem_grid);
        ImageView click_img=helper.getView(R.id.click_img);
        helper.setText(R.id.txtvTitle_subItem_grid, item.getName());
        // loading shows while the icon loads and head_img if it fails.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.head_img)
                .placeholder(R.drawable.loading);

        subItems = new ItemQueryHelper().queryById(item.getId());
        if(subItems!=null){
            if(AppUtils.isToday(subItems.get(0).getName())){
                click_img.setVisibility(View.GONE);
            }else{
                click_img.setVisibility(View.VISIBLE);
            }
        }else{
            click_img.setVisibility(View.VISIBLE);
        }
        // The image path is appended as is, unlike AnalysisItemAdapter_New, which drops its first
        // character.
        Glide.with(mContext).load(AppConfig.companyServerUrl + item.getImg()).apply(requestOptions).into(iconImg);

    }
}
