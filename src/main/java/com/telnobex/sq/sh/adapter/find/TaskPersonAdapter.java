/*
 * Shows GroupPersonData people in item_task_group_person rows with the real name and a phone
 * number masked by TextFormatUtils.maskMiddle. Rows are striped white and gray_111 by layout
 * position. The colors are read through the context field, which only the two-argument constructor
 * sets.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.task.GroupPersonData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextFormatUtils;

import java.util.List;

public class TaskPersonAdapter extends BaseQuickAdapter<GroupPersonData, BaseViewHolder> {
    public final int[] backgroundColors = {372777472, 372777472};

    private Context context;
    public TaskPersonAdapter(@Nullable List<GroupPersonData> data) {
        super(R.layout.item_task_group_person, data);
    }

    public TaskPersonAdapter(@Nullable Context context,@Nullable List<GroupPersonData> data) {
        super(R.layout.item_task_group_person, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPersonData item) {

        String mobilePhone = item.getMobilePhone();

        helper.setText(R.id.tv_person_name, item.getRealName());
        helper.setText(R.id.tv_person_phone, TextFormatUtils.maskMiddle(mobilePhone));

        // Even layout positions are white and odd ones are gray_111, so position 0 is white and
        // position 1 is gray. Both branches set the color because rows are recycled.
        if (helper.getLayoutPosition() % 2 == 0){

            helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {

            helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_111));
        }
    }

}
