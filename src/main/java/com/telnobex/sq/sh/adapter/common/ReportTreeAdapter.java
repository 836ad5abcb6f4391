/*
 * Lists report tree items, one row per item, showing the item's name and a dot. The dot is
 * gray_spot when AppUtils.isToday returns true for the name of the first local record for the
 * item's id, and spot otherwise; the records are queried each time a row is bound.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ItemIconHolder;
import com.telnobex.sq.shop.logic.ItemRecord;
import db.ItemQueryHelper;

import java.util.List;

public class ReportTreeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Data> items;

    public ReportTreeAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemIconHolder viewHolder = null;
        // Fetched before inflation; positions passed in stay below getCount, so they are inside
        // the list.
        Data currentData = this.items.get(position);
        if (convertView == null) {
            // 绑定布局
            convertView = inflater.inflate(R.layout.item_analysissub, null);
            // Rows span the full width and wrap their content in height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            // 创建ViewHolder对象
            viewHolder = new ItemIconHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.imgvMore);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txtvItemName);
            viewHolder.flagIcon = (ImageView) convertView.findViewById(R.id.imgv1);
            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (ItemIconHolder) convertView.getTag();// 获得绑定的viewHolder对象
        }
        if (viewHolder != null) {
            // 设置值
            viewHolder.nameText.setText(currentData.getName());

            // One local query per bind; the result is used only for the dot.
            ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
            List<ItemRecord> recordList = itemQueryHelper.queryById(currentData.getId());

            // Reset to spot first, so a recycled row that showed gray_spot doesn't keep it for an
            // item without a matching record.
            viewHolder.flagIcon.setImageResource(R.drawable.spot);
            if (recordList != null && AppUtils.isToday(recordList.get(0).getName())) {
                viewHolder.flagIcon.setImageResource(R.drawable.gray_spot);
            }
        }

        return convertView;
    }

}
