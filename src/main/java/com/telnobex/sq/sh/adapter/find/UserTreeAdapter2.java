/*
 * Builds a pick list of users (`UserTree`), each row showing a checkbox and the real name followed
 * by the role in brackets. The row's state comes from two id lists shared with the caller: ids in
 * `checkedIds` are shown checked, and ids in `disabledIds` are greyed out and can't be clicked.
 * One click listener serves both the row and its checkbox. Both views carry the row's `UserTree`
 * and the shared `checkedIds` list as tags, so the listener can read and update the selection.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.List;

public class UserTreeAdapter2 extends BaseAdapter {

    private List<UserTree> userTrees;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller or the listener makes show up the next
     * time rows are bound.
     */
    private List<String> checkedIds;
    private List<String> disabledIds;
    View.OnClickListener clickListener;

    public UserTreeAdapter2(Context context, List<UserTree> userTrees, List<String> checkedIds, List<String> disabledIds,View.OnClickListener clickListener) {
        this.context = context;
        this.checkedIds = checkedIds;
        this.disabledIds = disabledIds;
        this.clickListener = clickListener;
        this.userTrees = userTrees;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * An empty or null role gives "", so no empty brackets appear. For example, real name "A" with
     * role "B" shows "A(B)".
     */
    private String wrapRoleName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        return "(" + name + ")";
    }

    @Override
    public int getCount() {
        if (userTrees == null) {
            return 0;
        } else {
            return userTrees.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return userTrees.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_taskpeowin_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TaskItemHolder();
            holder.contentTv = (TextView) view.findViewById(R.id.task_content);
            holder.selectCb = (CheckBox) view.findViewById(R.id.task_sel_cb);
            view.setTag(holder);
            // The row's listener is attached only when the row is inflated, which is enough
            // because a recycled row keeps it. The checkbox listener is set again on each bind.
            view.setOnClickListener(clickListener);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }

        if (holder != null) {

            // Membership in `checkedIds` is tested first, so an id in both lists is shown checked
            // and enabled, not disabled.
            if (checkedIds.contains(userTrees.get(i).getId())) {
                holder.selectCb.setSelected(true);
                holder.selectCb.setChecked(true);
                holder.selectCb.setEnabled(true);
                view.setEnabled(true);
            } else if (disabledIds.contains(userTrees.get(i).getId())) {
                holder.selectCb.setSelected(false);
                holder.selectCb.setChecked(false);
                view.setEnabled(false);
                holder.selectCb.setEnabled(false);
            } else {
                holder.selectCb.setSelected(false);
                holder.selectCb.setChecked(false);
                view.setEnabled(true);
                holder.selectCb.setEnabled(true);
            }

            // Users whose `isUserAuth` is 2 get a translucent grey background and everyone else
            // white, separate from the checked or disabled state.
            if (userTrees.get(i).getIsUserAuth() == 2) {
                view.setBackgroundColor(Color.parseColor("#88e1e1e1"));
            } else {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            holder.contentTv.setText(userTrees.get(i).getRealName() + wrapRoleName(userTrees.get(i).getRoelName()));

            holder.selectCb.setOnClickListener(clickListener);

            // Both tags are set on each bind because a recycled row must point at the current
            // user. The plain tag on the checkbox and the `R.id.auto_focus` tag on the row carry
            // the same `UserTree`.
            holder.selectCb.setTag(R.id.decode, checkedIds);
            view.setTag(R.id.decode, checkedIds);

            holder.selectCb.setTag(userTrees.get(i));
            view.setTag(R.id.auto_focus, userTrees.get(i));

        }
        return view;
    }
}
