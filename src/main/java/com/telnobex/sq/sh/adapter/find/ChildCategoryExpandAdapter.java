/*
 * Adapts a list of CruiseShopData_New groups for an ExpandableListView, with one child row per
 * CategoryList in each group. Every child row is its own nested ExpandableListView, backed by a
 * new CategoryExpandableAdapter. That adapter gets the group's whole category list, the child's
 * position, categoryKey, the group name and the shared listener. The nested list has no measured
 * height of its own, so getChildView sets it by hand: 45dp when collapsed, and 45dp times (items +
 * 1) when expanded. A null groups list reads as zero groups and zero children.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ChildCategoryExpandAdapter extends BaseExpandableListAdapter {
    private List<CruiseShopData_New> groups;

    /**
     * Read only when a child row is built, so a new value reaches only child views created after
     * the change.
     */
    public String categoryKey = "";

    private Context context;
    /**
     * Forwarded through setListener to every nested CategoryExpandableAdapter that getChildView
     * creates.
     */
    public CategoryExpandableAdapter.CategoryClickListener listener;

    public ChildCategoryExpandAdapter(Context context, List<CruiseShopData_New> departmentGroups, CategoryExpandableAdapter.CategoryClickListener listener) {
        this.context = context;
        this.groups = departmentGroups;
        this.listener = listener;
    }

    /**
     * Builds the nested list for one child row at a collapsed height of DensityUtil.dp2px(45), with no
     * dividers and no group arrow. getChildView sizes it again when it expands or collapses.
     */
    public ExpandableListView createExpandableListView() {
        ExpandableListView listView = new ExpandableListView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45));
        listView.setLayoutParams(params);
        listView.setDividerHeight(0);
        Drawable drawable = context.getResources().getDrawable(R.color.gray_ccc);
        int intrinsicWidth = drawable.getMinimumWidth();
        int intrinsicHeight = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        listView.setChildDivider(null);
        listView.setGroupIndicator(null);
        return listView;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null) {

            // Assumes the group's getCategoryList() is non-null; an out-of-range childPosition
            // throws IndexOutOfBoundsException from List.get.
            return groups.get(groupPosition).getCategoryList().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's index within its group, and the same index is handed to the nested
        // adapter in getChildView.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View conertView,
                             ViewGroup parent) {
        // conertView is never reused, so each call builds a new nested list and adapter, and that
        // list starts collapsed at createExpandableListView's 45dp height.
        final ExpandableListView listView = createExpandableListView();
        final List<CategoryList> categories = groups.get(groupPosition).getCategoryList();
        final CategoryExpandableAdapter adapter = new CategoryExpandableAdapter(context, categories, childPosition, categoryKey, groups.get(groupPosition).getName());
        adapter.setListener(listener);
        listView.setAdapter(adapter);

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // grow the nested list so that all items of the expanded category are visible
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45) * (categories.get(childPosition).getItemList().size() + 1));
                listView.setLayoutParams(params);
                // The selected flag tracks expansion here and is cleared again in onGroupCollapse.
                listView.setSelected(true);
            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPos) {
                // Restores the single-row height, so only the header stays visible after
                // collapsing.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45));
                listView.setLayoutParams(params);
                listView.setSelected(false);
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning false leaves the click unconsumed, so the nested list runs its default
                // expand/collapse toggle, which fires the two listeners above.
                return false;
            }
        });
        return listView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null) {
            return groups.get(groupPosition).getCategoryList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups != null) {

            return groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The first group row is shorter (DensityUtil.dp2px(45) instead of DensityUtil.dp2px(55)) and hides bottomBg; all
     * others show it.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        CateViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_cates, null);
            holder = new CateViewHolder();
            holder.explosiveLayout = (RelativeLayout) view.findViewById(R.id.explosive_rl);
            holder.bottomBg = view.findViewById(R.id.bottom_bg);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);

            view.setTag(holder);
        } else {
            holder = (CateViewHolder) view.getTag();
        }

        if (holder != null) {
            if (groups != null) {
                // Both branches set the state, so a recycled row never keeps the selection of the
                // group it last showed.
                if (isExpanded) {
                    holder.nameTv.setSelected(true);
                } else {

                    holder.nameTv.setSelected(false);
                }
                holder.bottomBg.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
                // The divider height is forced to 0.5dp on every bind, whatever the layout file
                // specifies.
                holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
                holder.nameTv.setText(groups.get(groupPosition).getName());
                int height = DensityUtil.dp2px(55);
                if (groupPosition == 0) {

                    height = DensityUtil.dp2px(45);
                }
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                view.setLayoutParams(params);
            }
        }

        return view;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
