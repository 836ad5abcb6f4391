/*
 * Binds report-tree entries to a recycler list. Each row shows the entry's name, and the one entry
 * whose id equals selectedId also gets a highlight colour and a visible marker image. Every row
 * carries its Data item as the view tag and shares one click listener, which can read the tapped
 * item from that tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerHolder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;

import java.util.List;

public class ReportItemAdapter extends BaseRecyclerViewAdater<Data> {

    private View.OnClickListener clickListener;

    private String selectedId = "";

    public ReportItemAdapter(Context context, int layout, List<Data> datas, View.OnClickListener clickListener1) {
        super(context, layout, datas);
        this.clickListener = clickListener1;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        Data item = getData().get(position);
        ImageView itemImg = holder.getView(R.id.item_report_img);
        TextView itemTv = holder.getView(R.id.item_report_tv);
        itemTv.setText(item.getName());

        if (selectedId.equals(item.getId())) {
            itemTv.setTextColor(holder.itemView.getResources().getColor(R.color.pickerview_wheelview_textcolor_center));
            itemImg.setVisibility(View.VISIBLE);
        } else {
            itemTv.setTextColor(holder.itemView.getResources().getColor(R.color.gray_666));
            itemImg.setVisibility(View.GONE);
        }

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    public void setSelectedId(String selectedId) {
        // Null and empty both become "", so convert can safely call equals on it. The new
        // selection appears only after the list rebinds its rows.
        this.selectedId = TextUtils.isEmpty(selectedId) ? "" : selectedId;
    }
}
