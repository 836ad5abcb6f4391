/*
 * Lists people by name in fixed-height rows, taking names from either renderLists or userTrees.
 * getView reads user names from renderLists when it is non-null, and real names from userTrees
 * otherwise. getCount decides by userTrees instead: it returns userTrees' size when that list is
 * non-null, and renderLists' size otherwise. So when both lists are given, renderLists must be at
 * least as long as userTrees. Every row hides its relalayoutNew view.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 人员列表，renderLists 不为空时显示其用户名，否则显示 userTrees 的真实姓名
 */

public class UserTreeAdapter extends BaseAdapter {
    private Context context;
    private List<UserTree> userTrees;
    private List<RenderList> renderLists;
    private LayoutInflater inflater;

    public UserTreeAdapter(Context context, List<UserTree> userTrees, List<RenderList> renderLists) {
        this.context = context;
        this.userTrees = userTrees;
        this.renderLists = renderLists;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (userTrees == null) {
            // With userTrees null, the row count comes from renderLists, which then must be
            // non-null.
            return renderLists.size();
        }
        return userTrees.size();
    }

    @Override
    public Object getItem(int position) {
        // This always reads from userTrees, even when the displayed names come from renderLists.
        return userTrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TaskItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_find, null);
            // Rows span the full width with a fixed height taken from DensityUtil.dp2px(40.0f).
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40.0f));
            convertView.setLayoutParams(params);
            holder = new TaskItemHolder();

            holder.relalayoutNew = convertView.findViewById(R.id.relalayout_new);
            holder.txtvMsgType = convertView.findViewById(R.id.txtvMsgType);

            convertView.setTag(holder);

        } else {
            holder = (TaskItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // The relalayoutNew view is hidden on every bind, so it never shows in this list,
            // including on recycled rows.
            holder.relalayoutNew.setVisibility(View.GONE);
            // The choice of name source follows renderLists, not the list getCount used for the
            // row count.
            if (renderLists == null) {
                holder.txtvMsgType.setText(userTrees.get(position).getRealName());
            } else {
                holder.txtvMsgType.setText(renderLists.get(position).getUserName());
            }
        }
        return convertView;
    }
}
