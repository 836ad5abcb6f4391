/*
 * Shows college names as 40dp rows, optionally with a left icon taken from a parallel list of
 * drawable ids. The row whose id matches selectedId is drawn in blue and the others in gray. Both
 * the text color and the icon are set on every bind, so a recycled row never keeps a stale
 * selection color.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CollegeAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<CollegeData> colleges;
    /**
     * When non-null, it must hold at least one drawable id per college, because it is read at the
     * same position.
     */
    private List<Integer> icons;
    private String selectedId;

    public CollegeAdapter(List<CollegeData> colleges, Context context, List<Integer> icons, String selectedId) {
        this.context = context;
        this.colleges = colleges;
        this.icons = icons;
        this.selectedId = selectedId;
        // The context must be an Activity, as the inflater is taken from it by a cast.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return colleges.size();
    }

    @Override
    public Object getItem(int position) {
        return colleges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CollegeData college = colleges.get(position);
        SelectItemHolder holder = null;
        if (convertView == null) {
            holder = new SelectItemHolder();
            convertView = inflater.inflate(R.layout.win_wrap_list, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40.0F)));
            holder.selectName = convertView.findViewById(R.id.txtvSelectName);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }

        if (null != holder) {
            holder.selectName.setText(college.getName());
            if (icons != null) {
                Drawable drawable = context.getResources().getDrawable(icons.get(position));
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.selectName.setCompoundDrawables(drawable, null, null, null);
                holder.selectName.setCompoundDrawablePadding(DensityUtil.dp2px(5.0F));
            }
            // Each college id must be non-null. A null selectedId simply leaves every row gray.
            if (college.getId().equals(selectedId))
                holder.selectName.setTextColor(Color.parseColor("#2181d2"));
            else
                holder.selectName.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    /**
     * Rows already on screen keep their colors until the list redraws, so the caller must notify
     * it after this call.
     */
    public void setSelectedId(String id) {
        selectedId=id;
    }
}
