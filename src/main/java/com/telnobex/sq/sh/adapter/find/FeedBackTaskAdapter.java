/*
 * Lists feedback options, each with its name and an input box whose text is written straight back
 * into the option bean as the user types. BaseQuickAdapter reuses row views, so each EditText
 * keeps its current watcher as a tag under its own id. convert removes that watcher before filling
 * the box and attaches a new one after.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.task.FeedbackOptionsBean;
import com.telnobex.sq.sh.R;

import java.util.List;

public class FeedBackTaskAdapter extends BaseQuickAdapter<FeedbackOptionsBean, BaseViewHolder> {

    private boolean editable;
    private Context context;
    public final int[] colors = new int[]{0x16382200, 0x16382200};
    public FeedBackTaskAdapter(@Nullable List<FeedbackOptionsBean> data,boolean editable) {
        super(R.layout.item_task_group_feedback, data);
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackOptionsBean itemData) {
        helper.setText(R.id.tv_feedback_name, itemData.getOptionName());
        EditText editText = (EditText) helper.getView(R.id.et_feedbeck_input);
        // The old watcher is removed before setText; otherwise filling the box would write this
        // item's value into the bean of the item the view showed before.
        Object oldWatcher = editText.getTag(R.id.et_feedbeck_input);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(itemData.getOptionValue());
        // When editable is false the box cannot take focus, so the shown value cannot be typed
        // over.
        editText.setFocusable(editable);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values are stored trimmed, so "  5 " is saved as "5".
                itemData.setOptionValue(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Added only after setText, so restoring the saved value does not fire it.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_feedbeck_input, watcher);
    }
}
