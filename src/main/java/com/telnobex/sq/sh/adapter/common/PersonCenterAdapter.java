/*
 * Feeds a fixed three-row menu into a list. Each row's first text gets its label, and the first
 * row's second text also gets the app version from AppUtils.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextIconHolder;

import java.util.ArrayList;
import java.util.List;

// 个人中心adapter
public class PersonCenterAdapter  extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private Context context;

    /**
     * The rows are fixed at construction, so getCount returns 3, and positions 0 to 2 map to the
     * labels in the order they were added.
     */
    public PersonCenterAdapter(Context context) {
        this.context = context;
        items.add("当前版本");
        items.add("基本信息");
        items.add("系统设置");
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the label string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        TextIconHolder holder = null;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.personcenterlistviewitem, null);
            holder = new TextIconHolder();
            holder.firstText = v.findViewById(R.id.show_info);
            holder.secondText = v.findViewById(R.id.show_version);
            holder.icon = v.findViewById(R.id.right_img);
            v.setTag(holder);
        } else {
            holder = (TextIconHolder) v.getTag();
        }
        if (holder != null) {
            holder.firstText.setText(items.get(i).toString());
            // Only position 0 gets the version text; the second text of the other rows is not
            // written here.
            if(i==0){
                String version = AppUtils.getAppVersion(context,0);
                holder.secondText.setText(version);
            }
        }
        return v;
    }


}
