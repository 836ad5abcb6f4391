/*
 * Binds each appraisal to a row with its name and a MaterialRatingBar, which is read-only or
 * editable as chosen once at construction.
 */
package com.telnobex.sq.sh.adapter.common;

import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.appraise.AppraiseBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AppraiseAdapter extends BaseQuickAdapter<AppraiseBean, BaseViewHolder> {

    List<ItemRecord> items;

    private boolean isReadonly;

    public AppraiseAdapter(@Nullable List<AppraiseBean> data, boolean isReadonly) {
        super(R.layout.item_appraise, data);
        this.isReadonly = isReadonly;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppraiseBean item) {

        helper.setText(R.id.tv_name, item.getName());

        final MaterialRatingBar rb_pj = helper.getView(R.id.rb_pj);
        rb_pj.setIsIndicator(isReadonly);
        // The old listener is removed before setRating; otherwise setting this rating on a
        // recycled holder would write it into the item that holder showed before.
        rb_pj.setOnRatingBarChangeListener(null);
        rb_pj.setRating(item.getRating());
        // Every rating change after binding, from the user or not, is written into the item, so the data list
        // holds the edited values.
        rb_pj.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                item.setRating(rating);
            }
        });
    }
}
