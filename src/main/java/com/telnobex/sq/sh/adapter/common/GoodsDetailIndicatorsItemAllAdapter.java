/*
 * Binds a list of targets to single text-view rows, each showing the target name, marked selected
 * when that name equals the selectedName given at construction, tagged with its Data and wired to
 * the shared click listener. Row inflation and data access come from BaseRecyclerViewAdater, which
 * convert uses through getView and getData.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerHolder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;

import java.util.List;

public class GoodsDetailIndicatorsItemAllAdapter extends BaseRecyclerViewAdater<Data> {
    private String selectedName;
    private View.OnClickListener clickListener;

    public GoodsDetailIndicatorsItemAllAdapter(Context context, List<Data> mDatas, View.OnClickListener clickListener, String selectedName) {
        super(context, R.layout.item_goods_detail_indicators, mDatas);
        this.clickListener = clickListener;
        this.selectedName = selectedName;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.item_tv);
        textView.setText(getData().get(position).getTargetName());
        textView.setTag(getData().get(position));
        // selectedName is the receiver of equals, so it must be non-null; a null target name just
        // leaves the row unselected.
        textView.setSelected(selectedName.equals(getData().get(position).getTargetName()));
        textView.setOnClickListener(clickListener);
    }
}
