/*
 * Lists people from one of two sets, chosen by constructor: PointerList entries or NotPointerList
 * entries. Each row shows user name, role name and creation time. The shop image's selected state
 * marks whether the person is a pointer. Each method checks pointerList first, so once it is set
 * the other list is never read.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.NotPointerList;
import com.telnobex.sq.bean.respone.assistant_market.PointerList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import java.util.List;

public class RecordReadAdapter extends BaseAdapter {
    private List<NotPointerList> notPointerList;
    private List<PointerList> pointerList;
    private LayoutInflater inflater;

    /**
     * Leaves pointerList null, so rows come from notPointerList.
     */
    public RecordReadAdapter(Context context, List<NotPointerList> notPointerList) {
        this.notPointerList = notPointerList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Its arguments are in the reverse order of the other constructor; this one fills pointerList.
     */
    public RecordReadAdapter(List<PointerList> pointerList, Context context) {
        this.pointerList = pointerList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {

        // The count follows the same order as getItem and getView: pointerList when present,
        // otherwise notPointerList.
        if(pointerList!=null) {
            return pointerList.size();
        }else {
            return notPointerList.size();

        }

    }

    @Override
    public Object getItem(int position) {
        if (pointerList != null) {
            return pointerList.get(position);
        }
        return notPointerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recordread_item, null);
            holder = new MarketItemHolder();
            holder.shopImg = (ImageView) convertView.findViewById(R.id.shop_img);
            holder.timesTv = (TextView) convertView.findViewById(R.id.times_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);
            convertView.setTag(holder);
        } else {
            holder = (MarketItemHolder) convertView.getTag();
        }
        if (holder != null) {
            if(pointerList!=null){
                holder.timesTv.setText(pointerList.get(position).getUserName());
                holder.timeTv.setText(pointerList.get(position).getRoleName());
                holder.stateTv.setText(pointerList.get(position).getCreateTime());
                // Every PointerList row is drawn selected.
                holder.shopImg.setSelected(true);
            }else {
                holder.shopImg.setSelected(false);
                holder.timesTv.setText(notPointerList.get(position).getUserName());
                holder.timeTv.setText(notPointerList.get(position).getRoleName());
                holder.stateTv.setText(notPointerList.get(position).getCreateTime());
                // A NotPointerList row is marked only when getIsPointer is exactly "1"; empty,
                // null or any other value leaves it unselected, which also clears state left on a
                // recycled view.
                if(!TextUtils.isEmpty(notPointerList.get(position).getIsPointer())&&notPointerList.get(position).getIsPointer().equals("1"))
                holder.shopImg.setSelected(true);
                else holder.shopImg.setSelected(false);
            }
        }

        return convertView;
    }
}
