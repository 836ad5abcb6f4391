/*
 * Lists store users by real name for choosing who to notify or assign. A user is marked when their
 * user ID appears in a separate selected list. Each name view carries the user and its check icon
 * as tags, and forwards clicks to the listener passed in by the caller.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextIconLayoutHolder;

import java.util.LinkedList;
import java.util.List;

/* 提醒、指派人员list适配器 */
public class NotifyUserAdapter2 extends BaseAdapter {
    private List<com.telnobex.sq.bean.respone.storeuser.Data> users = new LinkedList<>();

    private List<com.telnobex.sq.bean.respone.storeuser.Data> selectedUsers = null;
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * Both lists are kept by reference. selectedUsers may be null, in which case no row shows as
     * selected.
     */
    public NotifyUserAdapter2(Context ctx, List<com.telnobex.sq.bean.respone.storeuser.Data> users, List<com.telnobex.sq.bean.respone.storeuser.Data> selectedUsers,  View.OnClickListener clickListener) {
        this.context = ctx;

        this.selectedUsers = selectedUsers;
        this.users = users;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        if (users != null) return users.size();
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        com.telnobex.sq.bean.respone.storeuser.Data user = users.get(i);

        TextIconLayoutHolder holder = null;
        if (v == null) {

            v = LayoutInflater.from(context).inflate(R.layout.notify_item_land, null);
            holder = new TextIconLayoutHolder();
            holder.label = v.findViewById(R.id.user_notify_tv);
            holder.icon = v.findViewById(R.id.choose_user_img);
            holder.container = v.findViewById(R.id.choose_notify_rl);
            v.setTag(holder);
        } else {
            holder = (TextIconLayoutHolder) v.getTag();
        }

        if (holder != null) {
            holder.label.setText(user.getRealName());
            // The keyed tag holds the user and the plain tag holds the check icon, so a click
            // handler on the label can reach both.
            holder.label.setTag(R.id.user_list, user);
            holder.label.setTag(holder.icon);
            // Selection is cleared first because a reused row may still show the previous user's
            // state.
            holder.label.setSelected(false);
            holder.icon.setSelected(false);

            if (selectedUsers != null) {
                // Matching is by user ID rather than object identity, and it stops at the first
                // match. With n selected users, each row costs up to n comparisons.
                for (com.telnobex.sq.bean.respone.storeuser.Data u : selectedUsers) {
                    if (u.getUserId().equals(user.getUserId())) {
                        holder.label.setSelected(true);
                        holder.icon.setSelected(true);
                        break;
                    }
                }
            }
            holder.label.setOnClickListener(clickListener);
        }

        return v;
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


}
