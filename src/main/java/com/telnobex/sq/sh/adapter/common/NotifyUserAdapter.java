/*
 * Shows up to three users as selectable text cells. Each cell carries its user record as a tag and
 * is marked selected when the user's id is in the list of selected ids, and every cell shares one
 * click listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SingleTextHolder2;

import java.util.List;

public class NotifyUserAdapter extends BaseAdapter {

    private List<Data> users;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, not copied, so ids the caller adds or removes change the selection on the
     * next redraw.
     */
    private List<String> selectedUserIds;


    private View.OnClickListener clickListener;

    public NotifyUserAdapter(View.OnClickListener listener, Context context, List<Data> users,List<String> selectedUserIds) {
        this.context = context;
        this.users = users;
        this.selectedUserIds = selectedUserIds;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        if (this.users != null) {
            // Capped at three: five users give three cells, two users give two.
            if (this.users.size() < 3) {
                return this.users.size();
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleTextHolder2 viewHolder = null;
        Data currentData = this.users.get(position);
        if (convertView == null) {
            // 绑定布局
            convertView = inflater.inflate(R.layout.item_notifygrid, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 创建ViewHolder对象
            viewHolder = new SingleTextHolder2();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.notify_user_btn);
            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (SingleTextHolder2) convertView.getTag();// 获得绑定的viewHolder对象
        }
        if (viewHolder != null) {
            // 设置值
            viewHolder.textView.setText(currentData.getRealName());
            // The click listener gets the user from this tag.
            viewHolder.textView.setTag(currentData);
            // Cleared first so a recycled cell doesn't stay selected for a user who isn't in the
            // list.
            viewHolder.textView.setSelected(false);
            if (this.selectedUserIds.contains(currentData.getUserId())){
                viewHolder.textView.setSelected(true);
            }

            viewHolder.textView.setOnClickListener(this.clickListener);
        }

        return convertView;
    }

}
