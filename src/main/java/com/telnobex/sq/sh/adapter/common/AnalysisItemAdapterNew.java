/*
 * Drives a menu of report tree nodes with one selected position: the selected row shows an
 * indicator line and text in the theme color read from MmkvUtils key "themeColor" (black by
 * default), the others gray. Selection changes go through setSelectedPosition, which redraws the
 * whole list. selectByName finds a row by name, selects it and scrolls the menu to it, unless
 * scrollLocked is set or the name is empty or already selected.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerHolder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;

import java.util.List;

public class AnalysisItemAdapterNew extends BaseRecyclerViewAdater<Data> {
    private int selectedPosition;
    private int themeColor;
    /**
     * While true, selectByName does nothing.
     */
    public boolean scrollLocked;
    public AnalysisItemAdapterNew(Context context, int layoutId, List<Data> datas) {
        super(context, layoutId, datas);
        themeColor = Color.parseColor(MmkvUtils.getString2("themeColor","#ff000000"));
    }

    private void scrollToPositionVisible(int pos) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // Scrolls unless pos lies strictly between the first and last visible rows: with rows 2..8
        // visible, 5 stays put while 2 or 8, which may be only partly shown, are scrolled to.
        if (!(pos > firstItem && pos < lastItem)){
            linearLayoutManager.scrollToPosition(pos);
        }
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        // Re-read on every bind so a changed theme color shows after the next redraw.
        themeColor = Color.parseColor(MmkvUtils.getString2("themeColor","#ff000000"));
        TextView nameText = (TextView) holder.getView(R.id.txtvMenuName);
        View lineView = holder.getView(R.id.view);
        nameText.setText(getData().get(position).getName());
        if (selectedPosition == position) {
            lineView.setVisibility(View.VISIBLE);
            lineView.setBackgroundColor(themeColor);
            nameText.setTextColor(themeColor);
            nameText.setBackgroundResource(R.color.white);
        } else {
            nameText.setSelected(false);
            lineView.setVisibility(View.INVISIBLE);
            nameText.setTextColor(Color.parseColor("#ff666666"));
            nameText.setBackgroundResource(R.color.gray_detail_bk);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row because both the old and the new selected rows change appearance.
        notifyDataSetChanged();
    }

    public void selectByName(String name) {
        if (scrollLocked) {
            return;
        }
        // Returns when selectedPosition equals the list size, where get(selectedPosition) below
        // would be out of range.
        if (selectedPosition == getData().size())return;
        if (TextUtils.equals(name, getData().get(selectedPosition).getName())) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Linear search; if names repeat, the first matching row wins.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getName(), name)) {
                setSelectedPosition(i);
                scrollToPositionVisible(i);
                break;
            }

        }
    }
}
