/*
 * Lists report-tree entries as single-text rows and marks as selected the row whose id equals the
 * public selectedId. Each row is tagged with its item for the shared click listener to read.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;

import java.util.List;

public class ReportListAdapter extends BaseMultiItemQuickAdapter<Data, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public String selectedId;

    public ReportListAdapter(List<Data> data, String _selectId, View.OnClickListener _clickListener) {
        super(data);
        this.selectedId = _selectId;
        this.clickListener = _clickListener;

        addItemType(0,R.layout.item_goods_detail_indicators);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        TextView itemTv = helper.getView(R.id.item_tv);

        helper.itemView.setOnClickListener(clickListener);
        helper.itemView.setTag(item);
        itemTv.setText(item.getName());
        // selectedId must be non-null by the time rows bind, because equals is called on it. An
        // item with a null id is simply shown as not selected.
        itemTv.setSelected(selectedId.equals(item.getId()));
    }

}
