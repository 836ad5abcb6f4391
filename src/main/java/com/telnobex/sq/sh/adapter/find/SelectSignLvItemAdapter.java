/*
 * Fills item_sign_select rows from SignListData through BaseQuickAdapter, which calls convert once
 * per item. Each row shows the sign-in address and time, a formatted stay duration, and a tag
 * button that appears only when a tag name is present.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.sign.SignListData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.utils.DurationUtils;

import java.util.List;

public class SelectSignLvItemAdapter extends BaseQuickAdapter<SignListData, BaseViewHolder> {

    public SelectSignLvItemAdapter(@Nullable List<SignListData> data) {
        super(R.layout.item_sign_select, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SignListData item) {

        helper.setText(R.id.tv_location, item.getSignInAddr());
        helper.setText(R.id.tv_time, item.getSignInTime());

        // timeSpan is parsed with Long.valueOf before DurationUtils formats it, so non-empty text
        // that is not a whole number throws NumberFormatException. Empty or null text shows the
        // fixed zero duration instead.
        if (!StringUtils2.isEmpty(item.getTimeSpan())){

            helper.setText(R.id.tv_long_time, DurationUtils.formatDuration(Long.valueOf(item.getTimeSpan())));
        }else {

            helper.setText(R.id.tv_long_time, "0时0分0秒");
        }



        // Both branches set the button's visibility so a recycled row never keeps the previous
        // item's tag button.
        if (!StringUtils2.isEmpty(item.getTagName())){

            helper.getView(R.id.btn_sign).setVisibility(View.VISIBLE);
            helper.setText(R.id.btn_sign, item.getTagName());
        }else {

            // btn_sign is hidden here. The other branch shows it and sets its text.
            helper.getView(R.id.btn_sign).setVisibility(View.GONE);
        }
    }
}
