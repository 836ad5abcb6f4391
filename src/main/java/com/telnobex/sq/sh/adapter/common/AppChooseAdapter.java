/*
 * Renders a column of choice buttons, one per Xapplistparam, with at most one of them shown as
 * selected. Every button carries its position and its item as tags and uses the listener given to
 * the constructor, so that listener tells clicks apart by reading those tags. Selection is only an
 * index that getView compares against. setSelectedPosition changes it, but the list redraws only
 * when the caller asks the adapter to refresh.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class AppChooseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Xapplistparam> apps;
    private Context context;
    View.OnClickListener clickListener;
    /**
     * Index of the highlighted button. A value outside 0..count-1, such as -1, leaves every button
     * unselected.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AppChooseAdapter(Context context, List<Xapplistparam> apps, View.OnClickListener clickListener, int selectedPosition) {
        this.context = context;
        this.apps = apps;
        this.clickListener = clickListener;
        this.selectedPosition = selectedPosition;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectItemHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chooseitem, null);
            viewHolder = new SelectItemHolder();
            viewHolder.chooseButton = (Button) convertView.findViewById(R.id.choose_detail_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectItemHolder) convertView.getTag();
        }
        if (viewHolder != null) {

            // Selection is set in both branches because rows are recycled and would otherwise keep
            // the state of a previous position.
            if (position == selectedPosition) {
                viewHolder.chooseButton.setSelected(true);
            } else {
                viewHolder.chooseButton.setSelected(false);
            }

            // The position goes under the R.id.decode key and the item under the plain tag, so the
            // listener can read both back from the clicked view.
            viewHolder.chooseButton.setTag(R.id.decode, position);
            viewHolder.chooseButton.setTag(apps.get(position));
            // Compound drawables are cleared on every bind so that none stays on the button from
            // the layout or from an earlier use.
            viewHolder.chooseButton.setCompoundDrawables(null, null, null, null);
            viewHolder.chooseButton.setOnClickListener(clickListener);
            viewHolder.chooseButton.setText(apps.get(position).getParamName());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        if (this.apps == null) {
            return 0;
        }
        return this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        // When there is no list, the position itself is returned, boxed as an Integer.
        return this.apps == null ? position : apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
