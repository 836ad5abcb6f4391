/*
 * Lists users by real name with a check image and marks those found in selectedUsers. The selected
 * list is held by reference from the constructor, so whatever the caller adds or removes shows
 * after a rebind. Both the row and the name text send taps to the same listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.sh.R;

import java.util.LinkedList;
import java.util.List;

public class NotifyItemAdapt extends RecyclerView.Adapter {

    private Context context;
    private List<Data> selectedUsers = new LinkedList<>();
    private List<Data> users;
    private View.OnClickListener clickListener;

    public NotifyItemAdapt(Context context, List<Data> users, List<Data> selectedUsers, View.OnClickListener listener) {
        this.context = context;
        this.selectedUsers = selectedUsers;
        this.users = users;
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null user list is treated as empty.
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotifyHolder) {
            ((NotifyHolder) holder).bind(users.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public class NotifyHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rowLayout;
        private TextView nameTv;
        private ImageView checkImg;

        public NotifyHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.user_notify_tv);
            checkImg = itemView.findViewById(R.id.choose_user_img);
            rowLayout = itemView.findViewById(R.id.choose_notify_rl);
        }

        public void bind(Data user) {
            nameTv.setText(user.getRealName());
            // The name view's tag is the user, while the row's tag is the check image, so the
            // shared listener can either identify the user or reach the check image directly.
            nameTv.setTag(user);

            rowLayout.setTag(checkImg);
            rowLayout.setOnClickListener(clickListener);

            // Selection is cleared before the contains check because holders are recycled;
            // contains relies on Data's equals to match users.
            nameTv.setSelected(false);
            checkImg.setSelected(false);
            if (selectedUsers.contains(user)) {
                nameTv.setSelected(true);
                checkImg.setSelected(true);
            }
            nameTv.setOnClickListener(clickListener);
        }
    }

}
