/*
 * Supplies tab headers from a list of Xapplisttplctr entries. Each entry's attribute value becomes
 * the label, and the tab at selectedIndex is highlighted with a colour and a visible divider. A
 * second list of flags can hide tabs: a matching flag makes getView return a zero-size empty view
 * for that position. The constructor casts the context to Activity, so it must be given one.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IconTextViewHolder;

import java.util.List;

public class TabItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Xapplisttplctr> tabFlags;

    private List<Xapplisttplctr> tabs;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;


    public TabItemAdapter(Context _context, List<Xapplisttplctr> _tabs, List<Xapplisttplctr> tabFlags) {
        this.context = _context;
        this.tabFlags = tabFlags;
        inflater = ((Activity) context).getLayoutInflater();
        this.tabs = _tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextViewHolder t_holder = null;
        if (convertView == null || !(convertView.getTag() instanceof IconTextViewHolder)) {
            convertView = inflater.inflate(R.layout.ritem_itemtree, null);
            t_holder = new IconTextViewHolder();
            t_holder.icon = (ImageView) convertView.findViewById(R.id.imgv1);
            t_holder.label = (TextView) convertView.findViewById(R.id.txtvItemName);
            t_holder.divider = convertView.findViewById(R.id.vwCurItem);

            convertView.setTag(t_holder);
        } else {
            t_holder = (IconTextViewHolder) convertView.getTag();
        }

        // A recycled view without a holder tag, such as the zero-size placeholder below, is
        // replaced by a freshly inflated item view above.
        if (null != t_holder) {

            // 控制前端不需显示的指标筛选
            if (this.tabFlags != null) {
                for (Xapplisttplctr f : this.tabFlags) {
                    // Flag numbers are 1-based, so position 2 looks for attrName "IsShowTab3" with
                    // attrValue "0". A match returns a fresh zero-size empty layout and drops the
                    // row prepared above. getAttrName and getAttrValue are called on every flag,
                    // so neither may return null.
                    if (f.getAttrName().equals("IsShowTab" + (position + 1)) && f.getAttrValue().equals("0")) {
                        convertView = inflater.inflate(R.layout.emptys, null);
                        convertView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                        return convertView;
                    }
                }
            }


            Xapplisttplctr tab = tabs.get(position);
            t_holder.label.setText(tab.getAttrValue());
            // Both branches set the colour and the divider, because a recycled row may still show
            // the previous tab's state.
            if (position == selectedIndex) {
                t_holder.label.setTextColor(context.getResources().getColor(R.color.blue_QuickReport_Head));
                t_holder.divider.setVisibility(View.VISIBLE);
            } else {
                t_holder.label.setTextColor(context.getResources().getColor(R.color.gray_666));
                t_holder.divider.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Only stores the index; the highlight moves after the list redraws its views.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
