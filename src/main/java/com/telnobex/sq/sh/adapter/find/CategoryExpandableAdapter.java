/*
 * Feeds an ExpandableListView with one group: the category at selectedIndex in the supplied list,
 * with that category's item list as its children. The group row shows the category content with
 * the tree_on_off drawable, which follows the expanded state. Each child row marks the item whose
 * id equals selectedId with a blue check and blue text. Tapping a child's explosive_ll layout
 * passes that item and the stored selectedName to the registered CategoryClickListener. Group and
 * child rows inflate the same layout and keep their CateViewHolder in the view tag so recycled
 * rows are rebound rather than rebuilt.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CategoryList> categories;
    /**
     * Index of the only category shown; every group and child lookup ignores groupPosition and
     * uses this, so it must stay a valid index into categories.
     */
    private int selectedIndex;

    /**
     * Compared with each child's getId() in getChildView to pick the highlighted row; it must be
     * non-null because equals is called on it.
     */
    public String selectedId;
    /**
     * Passed unchanged as the name argument of every onItemSelected call; this class never
     * reassigns it after the constructor.
     */
    public String selectedName;

    public CategoryExpandableAdapter(Context context, List<CategoryList> list, int index, String selectId, String selectName) {
        this.context = context;
        this.categories = list;
        this.selectedIndex = index;
        this.selectedId = selectId;
        this.selectedName = selectName;

    }

    // 二级菜单的监听器
    CategoryClickListener listener;
    // 自定义监听器接口
    public interface  CategoryClickListener{
        // 二级菜单点击之后回调的方法
        void onItemSelected(ItemList itemList, String name);
    }

    /**
     * Called by each child row's click handler; the View argument is not used, and when no
     * listener is registered the click has no effect.
     */
    private void notifyItemClick(ItemList itemList, View v) {
        if (listener != null)
            listener.onItemSelected(itemList, selectedName);
    }
    // 对外暴露的注册监听器的方法
    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.categories.get(selectedIndex);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the selected category's item list, so getItemList() must
        // return a non-null list.
        return this.categories.get(selectedIndex).getItemList().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.categories.get(selectedIndex).getItemList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryList cateList = this.categories.get(selectedIndex);
        CateViewHolder holder;
        if (convertView != null)
            holder = (CateViewHolder) convertView.getTag();
        else {
            // Inflated without a parent, so the layout's root parameters are not applied; the next
            // line sets a full-width row 45dp high instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45)));
            holder = new CateViewHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        }

        if (holder != null) {
            // setBounds is required because setCompoundDrawables draws nothing for a drawable
            // without bounds; the intrinsic minimum size is used.
            Drawable drawable = context.getResources().getDrawable(R.drawable.tree_on_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameTv.setCompoundDrawables(drawable, null, null, null);
            holder.nameTv.setCompoundDrawablePadding(DensityUtil.dp2px(8));

            // Compound drawables take on the view's state, so tying selected to isExpanded lets
            // tree_on_off look different when the group is open.
            holder.nameTv.setSelected(isExpanded);

            holder.nameTv.setText(cateList.getContent());
            holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CateViewHolder holder;
        final ItemList itemList = this.categories.get(selectedIndex).getItemList().get(childPosition);
        if (convertView != null)
            holder = (CateViewHolder) convertView.getTag();
        else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cate_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45)));
            holder = new CateViewHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.explosiveLl = convertView.findViewById(R.id.explosive_ll);
            convertView.setTag(holder);
        }

        if (holder != null) {
            // The 35dp left padding indents child rows under the group header.
            holder.explosiveLl.setPadding(DensityUtil.dp2px(35),0, 0, 0);

            holder.nameTv.setText(itemList.getItems());
            holder.bottomLine.getLayoutParams().height = DensityUtil.dp2px(0.5f);
            // The listener is replaced on every bind, so a recycled row reports the item now at
            // this position rather than the one it was first built for.
            holder.explosiveLl.setOnClickListener((view) -> notifyItemClick(itemList, view));
            // Both branches set the drawable and the text colour, so a recycled row does not keep
            // the previous row's check mark or blue text.
            if (selectedId.equals(itemList.getId())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.choosed_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.nameTv.setCompoundDrawables(null, null, drawable, null);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
            } else {
                holder.nameTv.setCompoundDrawables(null, null, null, null);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself; the click on explosive_ll is the
        // only selection path.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
