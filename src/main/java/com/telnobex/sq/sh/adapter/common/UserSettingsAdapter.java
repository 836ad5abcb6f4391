/*
 * Builds a fixed three-row settings menu from labels added in the constructor, in the order
 * refresh settings, clear cache, change password. Position 1, the clear-cache row, also shows the
 * cache size from CameraCacheHelper and no arrow. The other rows show a right arrow and an empty
 * title. Rows are told apart only by position, so reordering the labels changes which row gets the
 * cache size.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextImageHolder;

import java.util.ArrayList;
import java.util.List;

public class UserSettingsAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private Context context;

    public UserSettingsAdapter(Context context) {
        this.context = context;
        items.add(  "刷新设置");
        items.add(  "清除缓存");
        items.add(  "修改密码");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the label string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextImageHolder holder = null;
        if (convertView == null) {
            // Uses LayoutInflater.from, so unlike the constructors above, this needs no cast of
            // the context to Activity.
            convertView = LayoutInflater.from(context).inflate(R.layout.userinfolistviewitem, null);
            holder = new TextImageHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.show_info);
            holder.valueView = (TextView) convertView.findViewById(R.id.info_toshow);


            holder.iconView = (ImageView) convertView.findViewById(R.id.imgv_right);
            convertView.setTag(holder);
        } else {
            holder = (TextImageHolder) convertView.getTag();
        }
        if (holder != null) {
            // The label goes into valueView, while titleView holds the cache size or stays empty.
            holder.valueView.setText(items.get(position).toString());

            if (position == 1) {
                try {
                    // If reading the size throws, the stack trace is printed and titleView keeps
                    // whatever text it had.
                    holder.titleView.setText(CameraCacheHelper.getCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting the image to the white colour resource takes the place of the arrow icon
                // on this row.
                holder.iconView.setImageResource(R.color.white);
                holder.titleView.setCompoundDrawables(null, null, null, null);
            } else {
                // Cleared for every other row, so a recycled view from the cache-size row does not
                // show the size under another label.
                holder.titleView.setText("");
                holder.iconView.setImageResource(R.drawable.right);
            }
        }

        return convertView;
    }
}
