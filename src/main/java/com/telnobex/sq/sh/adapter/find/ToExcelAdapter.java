/*
 * Lists export records as cards showing the store, the modifier and modification time, and a
 * category and goods summary. Cards whose id is in selectedIds get the darker background. The
 * adapter keeps the caller's selectedIds reference, so the owner can change the selection and call
 * notifyDataSetChanged to redraw. getView calls contains on that list, so it must not be null.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.toexcelinvent.ToExcelList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

/**
 * 导出记录适配器，已选中的条目使用深色背景
 */

public class ToExcelAdapter extends BaseAdapter {

    private Context context;
    private List<ToExcelList> excelList;
    /**
     * The caller's selection list, read on every bind and never changed here.
     */
    private List<String> selectedIds;
    private LayoutInflater inflater;

    public ToExcelAdapter(Context context, List<ToExcelList> excelList,List<String> selectedIds) {
        this.selectedIds = selectedIds;
        this.context = context;
        this.excelList = excelList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (excelList == null) {
            return 0;
        }
        return excelList.size();
    }

    @Override
    public Object getItem(int position) {
        return excelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToExcelList toExcel = excelList.get(position);
        ClaimantViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_claimantexport, null);

            holder = new ClaimantViewHolder();
            holder.showAreaLl = convertView.findViewById(R.id.show_area_ll);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.timeDscTv = convertView.findViewById(R.id.time_dsc_tv);

            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }
        if (holder != null) {

            // Membership is tested with equals on the record id. Both branches set a background,
            // so a recycled card never keeps the previous highlight.
            if (selectedIds.contains(toExcel.getId())) {
                holder.showAreaLl.setBackground(context.getResources().getDrawable(R.drawable.win_bg_noborders_drak));
            } else {
                holder.showAreaLl.setBackground(context.getResources().getDrawable(R.drawable.win_bg_noborders));
            }

            holder.nameTv.setText(toExcel.getStoreName());

            StringBuffer userSb = new StringBuffer();
            userSb.append(toExcel.getUserName()+" "+toExcel.getGmtModify());
            holder.userName.setText(userSb.toString());

            // The buffer is cleared and reused to build the second line.
            userSb.delete(0,userSb.length());

            // More than one category gives, for example, "Fruit等3类别  共12商品". A count of 1 or less
            // names only the category: "Fruit  共12商品".
            if(toExcel.getCategoryCount()>1){
                userSb.append(toExcel.getCategoryName()+"等"+toExcel.getCategoryCount()+"类别  "+"共"+toExcel.getGoodsCount()+"商品");
            }else {
                userSb.append(toExcel.getCategoryName()+"  "+"共"+toExcel.getGoodsCount()+"商品");

            }
            holder.timeDscTv.setText(userSb.toString());



        }


        return convertView;
    }
}
