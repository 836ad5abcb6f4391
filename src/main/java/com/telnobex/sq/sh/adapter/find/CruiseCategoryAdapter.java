/*
 * Backs an expandable category picker: groups are CruiseShopData entries and children are the
 * entries of each group's items list. When filteredData is non-null it supplies both groups and
 * children, and a group's expanded state marks its name as selected. When it is null, groups come
 * from allData with no children, and the group whose id equals selectedId is drawn blue with a
 * check mark. In filtered mode the same selectedId check is applied to child item ids instead. Row
 * views are recycled through a CateViewHolder stored as each view's tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseItemsList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class CruiseCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Id of the highlighted entry, compared with child item ids in getChildView and, when
     * filteredData is null, with group ids in getGroupView; an empty value turns the comparison
     * off. A change only shows once rows are rebound.
     */
    public String selectedId = "";
    /**
     * When non-null, supplies the groups and their children and takes priority over allData in
     * every group lookup.
     */
    private List<CruiseShopData> filteredData;
    /**
     * Used for groups only when filteredData is null; in that mode getChildrenCount reports 0, so
     * the groups have no children.
     */
    private List<CruiseShopData> allData;
    private Context context;


    public CruiseCategoryAdapter(Context context, List<CruiseShopData> filteredData, List<CruiseShopData> mlDatas) {
        this.context = context;
        this.filteredData = filteredData;
        this.allData = mlDatas;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(filteredData != null ) {
            return filteredData.get(groupPosition)
                    .getItemsList().get(childPosition);
        }else {
            return filteredData.get(groupPosition)
                    .getItemsList().get(childPosition);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so with hasStableIds returning true an id names a slot, not a
        // particular item.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Reads filteredData directly; getChildrenCount returns 0 when it is null, so children are
        // only requested in filtered mode.
        final CruiseItemsList item = filteredData.get(groupPosition).getItemsList()
                .get(childPosition);
        CateViewHolder holder = null;
        // New rows get match-parent width and have their views cached in a CateViewHolder tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CateViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (CateViewHolder) convertView.getTag();
        }
        if(holder != null) {
            holder.nameText.setText(item.getItems());

            // The divider is hidden under the last child of a group, so dividers only appear
            // between children.
            if(isLastChild){
                holder.bottomLine.setVisibility(View.GONE);
            }else{
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(selectedId)) {

                // A match shows blue text with the check drawable at the right end; setBounds is
                // needed because setCompoundDrawables draws with the drawable's own bounds.
                if(selectedId.equals(item.getId())) {
                   Drawable frontMark =  context.getResources().getDrawable(R.drawable.choosed_blue);
                    frontMark.setBounds(0, 0,frontMark.getMinimumWidth(),frontMark.getMinimumHeight());
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_light));
                    holder.nameText.setCompoundDrawables(null,null,frontMark,null);
                }else {
                    // Non-matching rows go back to gray with no drawable, which clears styling
                    // left on a recycled view.
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_333));
                    holder.nameText.setCompoundDrawables(null,null,null,null);
                }
            }


        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (filteredData != null ){
            return filteredData.get(groupPosition).getItemsList().size();
        }else {
            return 0;
        }
     }

    @Override
    public Object getGroup(int groupPosition) {
        // Group lookups and counts fall back to allData only when filteredData is null.
        if(filteredData != null) {
            return filteredData.get(groupPosition);
        }else {
            return allData.get(groupPosition);
        }
    }

    @Override
    public int getGroupCount() {
        if(filteredData != null ){
            return  filteredData.size();
        }else {
            return allData.size();
        }

    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup parent) {

        CateViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_cate, null);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CateViewHolder();
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.explosive_rl);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            holder.nameText = (TextView) view.findViewById(R.id.name_tv);
            view.setTag(holder);
        } else {
            holder = (CateViewHolder) view.getTag();
        }
        if(holder != null) {
            // The outline provider needs a final reference to the holder; it reads the layout's
            // measured size when the outline is requested, so a reused row gets its current size.
            final CateViewHolder capturedHolder = holder;
            ViewOutlineProvider outlineProvider =new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, capturedHolder.itemLayout.getMeasuredWidth(), capturedHolder.itemLayout.getMeasuredHeight());
                    // An outline alpha of 0.2 makes the elevation shadow cast by this rectangle
                    // faint.
                    outline.setAlpha(0.2f);
                }
            };
            holder.itemLayout.setOutlineProvider(outlineProvider);
            if(filteredData != null) {

                // In filtered mode the expanded flag drives the style: an expanded group gets a
                // selected name and a visible divider, a collapsed one neither.
                if (b) {
                    holder.nameText.setSelected(true);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setSelected(false);
                    holder.bottomLine.setVisibility(View.GONE);
                }
                holder.nameText.setText(filteredData.get(groupPosition).getName());
           }else{

                // Unfiltered rows are first reset to the plain style, then restyled blue with the
                // check mark when the group id equals selectedId.
                holder.bottomLine.setVisibility(View.GONE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_333));
                holder.nameText.setCompoundDrawables(null,null,null,null);

                if(!TextUtils.isEmpty(selectedId) && selectedId.equals(allData.get(groupPosition).getId())) {
                    Drawable frontMark =  context.getResources().getDrawable(R.drawable.choosed_blue);
                    frontMark.setBounds(0, 0,frontMark.getMinimumWidth(),frontMark.getMinimumHeight());
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_light));
                    holder.nameText.setCompoundDrawables(null,null,frontMark,null);
                }
                holder.nameText.setText(allData.get(groupPosition).getName());
            }

        }

        return view;
    }


}
