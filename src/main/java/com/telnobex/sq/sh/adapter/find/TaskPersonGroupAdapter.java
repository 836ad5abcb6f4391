/*
 * Shows GroupDataBean groups in item_task_group rows with a name, a search icon and a checkbox
 * whose state is kept on the bean itself. convert registers iv_group_search as a child click
 * through BaseQuickAdapter's addOnClickListener. A checkbox change updates the bean and reports it
 * to the OnGroupChooseListener set by setOnGroupChooseListener.
 */
package com.telnobex.sq.sh.adapter.find;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.task.GroupDataBean;
import com.telnobex.sq.sh.R;

import java.util.List;

public class TaskPersonGroupAdapter extends BaseQuickAdapter<GroupDataBean, BaseViewHolder> {

    private boolean chooseEnabled = false;

    public TaskPersonGroupAdapter(@Nullable List<GroupDataBean> data) {
        super(R.layout.item_task_group, data);

    }

    private OnGroupChooseListener groupChooseListener = null;


    @Override
    protected void convert(BaseViewHolder helper, GroupDataBean item) {

        helper.setText(R.id.tv_group_name, item.getName());
        helper.addOnClickListener(R.id.iv_group_search);
        CheckBox checkBox = helper.getView(R.id.cb_group_choose);
        // The old listener is detached before setChecked. Otherwise, restoring state on a recycled
        // row would fire the previous item's callback and overwrite that item's check flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                checkBox.setSelected(isChecked);
                // Writing the state back to the bean lets the next convert of this item restore
                // the same checkbox state.
                item.setCheck(isChecked);

                if (groupChooseListener != null){
                    // The group's type string is parsed with Integer.parseInt and passed as the
                    // first argument, so a non-numeric type throws NumberFormatException. With no
                    // listener set, the change is stored on the bean but not reported.
                    groupChooseListener.onGroupChecked(Integer.parseInt(item.getType()) ,item);
                }
            }
        });

    }

    /**
     * The callback reads this field when the box is toggled, so a listener set after rows are
     * bound still receives their changes.
     */
    public void setOnGroupChooseListener(OnGroupChooseListener groupChooseListener){

        this.groupChooseListener = groupChooseListener;
    }

    public interface OnGroupChooseListener{
        void onGroupChecked(int pos, GroupDataBean groupDataBean);
        void onGroupSearch(int pos,GroupDataBean groupDataBean);
    }
}
