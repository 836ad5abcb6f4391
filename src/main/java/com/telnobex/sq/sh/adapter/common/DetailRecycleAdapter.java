/*
 * Drives a fixed three-row RecyclerView: the first row hosts a ListView of category entries, and
 * the other rows show an empty placeholder. Owners configure it through setters (category list,
 * selected index, label, hidden mode and flag). They must then trigger a rebind themselves, since
 * no setter notifies the RecyclerView. On bind, hidden mode decides whether the first row's list
 * is hidden or rebuilt. In normal mode, the holder copies the category list into its own list and
 * installs a new CategoryListAdapter seeded with the selected index. The most recently created
 * first-row holder is exposed through subItemHolder.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.LinkedList;
import java.util.List;

public class DetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList;
    private List<Data> indicatorList;
    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendList;
    private View.OnClickListener clickListener;
    /**
     * Fixed at 3 and never changed here: position 0 is the category list row, and positions 1 and
     * 2 get placeholder rows.
     */
    private int itemCount = 3;
    /**
     * Forwarded to CategoryListAdapter.setCount on each normal-mode bind of the first row.
     */
    public  int selectedIndex;
    private BaseParam2 callback ;
    public boolean expanded = false;
    public boolean hiddenFlag = false;
    /**
     * When true, binding the first row only hides its list and leaves its previous contents in
     * place.
     */
    public boolean hiddenMode = false;

    OnDetailActionListener actionListener;
    private String label;
    /**
     * Set each time onCreateViewHolder builds a first-row holder, so it refers to the newest one.
     * It stays null until the first row has been created.
     */
    public HolderSubItem subItemHolder;

    public static final int VIEW_TYPE_EMPTY = -1;
    public static final int VIEW_TYPE_SUB_ITEM = 3;

    public DetailRecycleAdapter(Context context, AdapterView.OnItemClickListener itemClickListener, List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList, View.OnClickListener clickListener,String label,BaseParam2 callback,OnDetailActionListener actionListener,int selectedIndex) {

        this.context = context;
        this.itemClickListener = itemClickListener;
        this.categoryList = categoryList;
        this.clickListener = clickListener;
        this.label = label;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 gets the list row; every other position maps to VIEW_TYPE_EMPTY.
        if(position == 0 )
        {
            return VIEW_TYPE_SUB_ITEM;
        }
        return VIEW_TYPE_EMPTY;
    }

    /**
     * The holder's class, not the position, picks the binding. The normal path needs categoryList
     * to be non-null, since bindItems iterates it, and it passes an empty string as the condition
     * for CategoryListAdapter.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof HolderSubItem)
        {
            if(hiddenMode)
            {
                ((HolderSubItem)holder).hideList(hiddenFlag);
            }
            else{
                ((HolderSubItem) holder).bindItems(categoryList, label, selectedIndex,clickListener,"");
            }
        }
        else if(holder instanceof Holder_UNKnown)
        {
            ((Holder_UNKnown)holder).showEmpty();
        }
    }

    public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> getCategoryList() {
        return categoryList;
    }

    public List<Data> getIndicatorList() {
        return indicatorList;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> getTrendList() {
        return trendList;
    }

    /**
     * Like the other setters, this only stores the value; the screen changes at the next bind,
     * after the owner calls a notify method.
     */
    public void setCategoryList(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList) {
        this.categoryList = categoryList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Any view type other than VIEW_TYPE_SUB_ITEM, including VIEW_TYPE_EMPTY, falls through to
        // the placeholder holder.
        switch(viewType)
        {

            case VIEW_TYPE_SUB_ITEM:
                subItemHolder = (new HolderSubItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ritem_subitemlist, parent, false),itemClickListener,clickListener,callback));
                viewHolder = subItemHolder;
                break;
            default:
                viewHolder = new Holder_UNKnown(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty, parent, false));
                break;
        }


        return viewHolder;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setIndicatorList(List<Data> indicatorList) {
        this.indicatorList = indicatorList;
    }

    public void setHiddenFlag(boolean hiddenFlag) {
        this.hiddenFlag = hiddenFlag;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendList) {
        this.trendList = trendList;
    }

    public void setHiddenMode(boolean hiddenMode) {
        this.hiddenMode = hiddenMode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Non-static inner class tied to its adapter instance. It keeps its own list of categories, so
     * changes to the adapter's list reach the ListView only at the next bind.
     */
    public class HolderSubItem extends RecyclerView.ViewHolder implements AbsListView.OnScrollListener {

        public View rootView;
        public ListView listView;
        public TextView nameView;
        public TextView valueView;
        public TextView rateView;
        public TextView countView;
        public CategoryListAdapter subAdapter;
        BaseParam2 callback;
        AdapterView.OnItemClickListener  itemClickListener;
        /**
         * Filled by bindItems with the same element objects as the source list, but the list
         * itself is a separate LinkedList.
         */
        public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> items;

        public HolderSubItem(@NonNull View itemView,AdapterView.OnItemClickListener itemClickListener,View.OnClickListener clickListener,BaseParam2 callback) {

            super(itemView);
            rootView = itemView;
            this.itemClickListener = itemClickListener;
            items = new LinkedList<>();
            listView = rootView.findViewById(R.id.lstvSubItem);

            this.callback =callback;
        }

        public void bindItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> items,String label,int selectedIndex,View.OnClickListener clickListener,String condition) {

            // Clearing first means repeated binds replace the entries rather than append them. A
            // new CategoryListAdapter is made each time, so any state held by the previous one is
            // dropped.
            this.items.clear();
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
            }

            subAdapter = new CategoryListAdapter(rootView.getContext(), this.items, clickListener,condition);
            subAdapter.setCount(selectedIndex);
            listView.setAdapter(subAdapter);
            // Made visible again in case an earlier hidden-mode bind set the list to GONE.
            listView.setVisibility(View.VISIBLE);

        }

        public void hideList(Boolean flag) {

            // GONE removes the list from layout so it takes no space; bindItems is what shows it
            // again.
            listView.setVisibility(View.GONE);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            String scrollInfo = "lastView : " + view.getLastVisiblePosition() + "  mVisibleItemCount : " + visibleItemCount + " absListView" + view.getX() + " , " + view.getY();

        }
    }

    /**
     * Callbacks for selecting a tree node and for header clicks, supplied through the constructor
     * and held in actionListener.
     */
    public interface OnDetailActionListener{

        void onItemSelected(com.telnobex.sq.shop.logic.TreeNode dataNode);

        void onHeaderClick(View view);
    }
}
