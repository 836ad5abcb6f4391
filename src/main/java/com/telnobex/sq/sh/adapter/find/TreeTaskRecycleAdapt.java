/*
 * Builds the rows of a filter panel tied to a TreeTaskScreenWin. Each list position maps to one
 * fixed section: app grid, date range, department tree, task state list, task tree and label tree.
 * The window's visibleCount sets how many of these sections are shown, in that order.
 * onCreateViewHolder keeps the newest holder of each type in a public field so that setItemChecked
 * and outside code can reach it. The department, task and label holders write their tri-state
 * check summary back into screenWin.checkStates, and their setChecked reads it to act as a
 * select-all toggle.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.PopWin.TreeTaskScreenWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.common.RecycleAdapter_TaskTreeItem;
import com.telnobex.sq.sh.adapter.common.AppChooseAdapter;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The view types 1 to 6 are chosen by position alone, so the section order is fixed and the data
 * lists only fill the sections.
 */
public class TreeTaskRecycleAdapt extends RecyclerView.Adapter {


    private View.OnTouchListener touchListener;
    /**
     * The six type constants must stay equal to position + 1 for their section, because
     * getItemViewType derives the type that way.
     */
    private int typeFast = 1;//快捷
    private int typeTime = 2;
    private int typeDepartment = 3;

    private int typeState = 4;

    private int typeCate = 5;
    private int typeLabel = 6;
    /**
     * Handed to each new AppChooseAdapter in FastHolder.bind; -1 is its starting value here.
     */
    public int selectedIndex = -1;
    List<Xapplistparam> appParams;//应用列表
    View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Applied as the minimum height of whichever section is bound at the last visible position.
     */
    public int minItemHeight;
    TreeTaskScreenWin screenWin;
    /**
     * Source for the task tree in CateHolder, while deptTaskData feeds the department tree.
     */
    List<TaskData> taskDataList;
    List<TaskData> deptTaskData;

    /**
     * Only stores the given references and builds no holders; the holder fields stay null until
     * RecyclerView creates views.
     */
    public TreeTaskRecycleAdapt(List<TaskData> taskDataList, AdapterView.OnItemClickListener onItemClickListener, List<Xapplistparam> params,
                                View.OnClickListener clickListener, TreeTaskScreenWin taskScreenWin,
                                List<TaskData> deptTaskDatas) {

        this.appParams = params;
        this.clickListener = clickListener;
        this.itemClickListener = onItemClickListener;
        this.screenWin = taskScreenWin;
        this.taskDataList = taskDataList;
        this.deptTaskData = deptTaskDatas;
    }


    /**
     * Only the department and task sections respond; other positions are ignored. A null isChecked
     * makes the holder toggle select-all from its saved checkStates slot. It relies on
     * departmentHolder or cateHolder having been created, because the field is read without a null
     * check.
     */
    public void setItemChecked(int positon, Boolean isChecked) {

        int viewType = getItemViewType(positon);

        if (viewType == this.typeDepartment) {
            this.departmentHolder.setChecked(positon,isChecked);
        } else if (viewType == this.typeCate) {
            this.cateHolder.setChecked(positon,isChecked);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class rather than position, but since each position has its own
        // view type the effect is the same. Only the department and task holders need the
        // position, to detect the last visible row.
        if (holder instanceof FastHolder) {//常用

            ((FastHolder) holder).bind(appParams);
        } else if (holder instanceof TimtHolder) {//时间

            ((TimtHolder) holder).bindTimes(clickListener, "", "");
        } else if (holder instanceof CateHolder) {

            ((CateHolder) holder).bind(position);
        } else if (holder instanceof DepartmentHolder) {

            ((DepartmentHolder) holder).bind(position,deptTaskData);
        } else if (holder instanceof StateHolder) {

            ((StateHolder) holder).bind();
        }  else if (holder instanceof LabelHolder) {

            ((LabelHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch also saves the new holder in its field, so a field always points to the
        // latest holder of that type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == this.typeFast) {//常用

            return fastHolder = new FastHolder(inflater.inflate(R.layout.ritem_tree_fst, parent, false));
        } else if (viewType ==this.typeTime) {//时间

            return timeHolder = new TimtHolder(inflater.inflate(R.layout.ritem_tree_sed, parent, false));
        } else if (viewType == this.typeDepartment) {

            return departmentHolder = new DepartmentHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));
        } else if (viewType == this.typeState) {

            return stateHolder = new StateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));
        }  else if (viewType == this.typeCate) {

            return cateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));
        } else if (viewType == this.typeLabel) {

            return labelHolder = new LabelHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));
        }
        // Reached for positions 6 and up (types 7 and up), which get an empty layout.
        return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));
    }


    @Override
    public int getItemCount() {

        // Example: visibleCount 3 shows the app grid, the date range and the department tree; a
        // count above 6 adds placeholder rows.
        return screenWin.visibleCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 gives type 1 (app grid) and position 5 gives type 6 (label tree).
        return position + 1;
    }


    /**
     * Filled as a side effect of onCreateViewHolder; they are null before the first layout pass.
     */
    public DepartmentHolder departmentHolder;
    public TimtHolder timeHolder;
    public FastHolder fastHolder;
    public StateHolder stateHolder;
    public CateHolder cateHolder;
    public LabelHolder labelHolder;


    /**
     * Shows the app parameters in a grid inside the first row.
     */
    public class FastHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public AppChooseAdapter gridAdapter;

        public FastHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.tree_gv);

        }

        /**
         * A new grid adapter is made on every bind, so the list and selectedIndex as they stand at
         * bind time are passed in again.
         */
        public void bind(List<Xapplistparam> xapplistparams) {

            gridAdapter = new AppChooseAdapter(itemView.getContext(), xapplistparams, clickListener,selectedIndex);
            gridView.setAdapter(gridAdapter);
        }


        /**
         * Writes the previous Monday-to-Sunday week into the parameter, the end date in paramChr
         * and the start date in defaultV, both as yyyy-MM-dd.
         */
        void setDefaultWeekRange(Xapplistparam xapplistparam) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//本周的第一天是周一


            // Going back seven days first moves into last week; with Monday as the first day,
            // setting MONDAY and then SUNDAY gives that week's two ends. Example: from a
            // Wednesday, Monday is nine days back and Sunday three days back.
            calendar.add(Calendar.DATE, -7);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Date dateFrom = calendar.getTime();
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            Date dateTo = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are read from the same Calendar, so dateFrom has to be taken before the
            // SUNDAY set moves it.
            xapplistparam.setParamChr(simpleDateFormat.format(dateTo));
            xapplistparam.setDefaultV(simpleDateFormat.format(dateFrom));

        }

        /**
         * Moves the given Calendar back in place and returns that same object; callers that need
         * the original must pass a copy.
         */
        Calendar shiftDate(int index, Calendar dt) {

            // Index 1 moves back 6 days, and indices 3 to 7 move back index minus 2 days (3 gives
            // 1, 7 gives 5). Index 2 and any other value leave the date unchanged.
            switch (index) {
                case 1: {
                    dt.add(Calendar.DAY_OF_YEAR, -6);
                    return dt;
                }

                case 3: {
                    dt.add(Calendar.DAY_OF_YEAR, -1);
                    return dt;
                }
                case 4: {
                    dt.add(Calendar.DAY_OF_YEAR, -2);
                    return dt;
                }

                case 5: {
                    dt.add(Calendar.DAY_OF_YEAR, -3);
                    return dt;
                }

                case 6: {
                    dt.add(Calendar.DAY_OF_YEAR, -4);
                    return dt;
                }
                case 7: {
                    dt.add(Calendar.DAY_OF_YEAR, -5);
                    return dt;
                }

                default:
                    return dt;
            }


        }


    }

    /**
     * Holds the start and end date labels of the time-range row.
     */
    public class TimtHolder extends RecyclerView.ViewHolder {
        public TextView startTimeView;
        public TextView endTimeView;
        public View centerLine;

        public TimtHolder(View itemView) {
            super(itemView);
            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);

        }

        /**
         * Both labels get the same listener, so the listener has to tell them apart by the view it
         * receives.
         */
        public void bindTimes(View.OnClickListener listener, String startTime, String endTime) {

            startTimeView.setOnClickListener(listener);
            endTimeView.setOnClickListener(listener);

            Calendar calendar = Calendar.getInstance();


            // onBindViewHolder always passes empty strings, so each bind resets to the default
            // range.
            if (TextUtils.isEmpty(endTime) && TextUtils.isEmpty(startTime)) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                endTimeView.setText(simpleDateFormat.format(calendar.getTime()));
                // Six days back from today gives a seven-day window that includes today at both
                // ends.
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                startTimeView.setText(simpleDateFormat.format(calendar.getTime()));

            } else {
                // A non-empty value replaces only its own label; the other keeps its current text.
                if (!TextUtils.isEmpty(endTime))
                    endTimeView.setText(endTime);
                if (!TextUtils.isEmpty(startTime))
                    startTimeView.setText(startTime);
            }

        }
    }

    /**
     * Shows the department and user tree, and reports its overall check state to
     * screenWin.checkStates[0].
     */
    public class DepartmentHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public TreeRecyclerAdapter adapter;
        protected List<TreeNode> items = new LinkedList<>();

        public DepartmentHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            // The inner list never scrolls on its own, so vertical scrolling is left to the outer
            // list.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        /**
         * 监听复选框
         */
        @Override
        public boolean onCheckChanged(boolean isChecked) {
            // Every checkbox change recounts the whole tree rather than updating the summary
            // incrementally.
            int state = countCheckState();

            screenWin.checkStates[0] = state;
            return false;
        }

        /**
         * The adapter is created only on the first bind; later binds refill the same items list
         * that was handed to it.
         */
        public void bind(int position,List<TaskData> taskDataList) {

            if (screenWin.visibleCount - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }
            items.clear();
            // Only the first TaskData is used, and only when it has at least one child department;
            // otherwise items stay empty after the clear.
            if (taskDataList != null&&taskDataList.size()>0&&taskDataList.get(0)!=null&& taskDataList.get(0).getChildList().size() > 0) {

                addDeptItems(taskDataList.get(0).getChildList(),taskDataList.get(0));
            }


            // The 1 given here differs from the 0 used by the task and label trees.
            if (adapter == null) {
                adapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), items, 1, R.drawable.tree_open, R.drawable.tree_close);
                recyclerView.setAdapter(adapter);
            }

            ((SimpleTreeRecyclerAdapter) adapter).setListener(this);
        }


        /**
         * 计算当前选中状态 0-全不选 1-全选 2-半选
         */
        public int countCheckState() {
            // Returns 0 for none checked, 1 for all checked and 2 for partly checked. Only root
            // nodes (no parent) are counted. Example: with three roots of which two are checked,
            // it returns 2. With no roots, checkCount and viewCount are both 0, so it returns 1.
            List<TreeNode> nodes = adapter.getAllNodes();
            int checkCount = 0;
            int adds = 0;
            int viewCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() != null)
                    continue;

                // A root that is checked but disabled sets adds, which forces the partial result 2
                // even when every root is checked.
                if (nodes.get(i).isChecked() && nodes.get(i).isEnabled()) {

                    checkCount += 1;
                } else if (nodes.get(i).isChecked()) {
                    adds = 1;

                } else checkCount += 0;

                viewCount += 1;
            }
            if (adds == 1)
                return 2;

            if (checkCount == viewCount)
                return 1;
            if (checkCount == 0)
                return checkCount;
            else return 2;
        }


        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * 填充department
         */
        void addDeptItems(List<ChildList> childLists, TaskData taskData) {

            // Only the top-level call passes a TaskData; the recursive calls pass null, so the
            // header row is added once.
            if (taskData != null) {
                ChildList headerList = new ChildList();
                headerList.setId(taskData.getId());
                headerList.setPid(taskData.getPid());
                headerList.setName(taskData.getName());
                headerList.setLevel(taskData.getLevel());
                headerList.setUserTree(taskData.getUserTree());
                // The header's users get no setEnabled call, unlike the child departments' users
                // below.
                items.add(new TreeNode(headerList.getId(), headerList.getPid(), headerList.getName(), headerList));

                if (headerList.getUserTree() != null) {
                    for (UserTree each : headerList.getUserTree()) {
                        TreeNode treeNode = new TreeNode<>(each.getId(), each.getDeptId(), each.getRealName(), each);
                        items.add(treeNode);
                    }
                }

            }

            // Items are appended depth-first: a department, its users, then its whole sub-tree
            // before the next sibling. Users take their deptId in the parent slot.
            for (ChildList child : childLists) {
                items.add(new TreeNode(child.getId(), child.getPid(), child.getName(), child));

                if (child.getUserTree() != null) {
                    for (UserTree each : child.getUserTree()) {
                        TreeNode treeNode = new TreeNode<>(each.getId(), each.getDeptId(), each.getRealName(), each);
                        // Users whose isUserAuth is 2 are added disabled. countCheckState treats a
                        // checked disabled root as partial.
                        treeNode.setEnabled(each.getIsUserAuth() != 2);
                        items.add(treeNode);
                    }
                }

                // Recursion stops at departments with a null or empty child list.
                if (child.getChildList() != null && child.getChildList().size() > 0) {
                    addDeptItems(child.getChildList(),null);
                }
            }
        }

        /**
         * The index argument is not used; every node in the tree is set.
         */
        public void setChecked(int index, Boolean state) {

            Boolean isCheck;
            // A null state toggles: if the saved state is not 1 (all checked), everything is
            // checked, otherwise everything is unchecked.
            if (state == null) {
                if (screenWin.checkStates[0] != 1)
                    isCheck = true;
                else isCheck = false;

            } else {
                isCheck = state;
            }


            List<TreeNode> nodes = adapter.getAllNodes();

            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setChecked(isCheck);
                // Expansion follows the check value, so checking all opens every branch and
                // unchecking all collapses them.
                nodes.get(i).setExpanded(isCheck);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a fixed single-choice list of task states, with this holder acting as the row click
     * listener.
     */
    public class StateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RecyclerView recyclerView;
        public RecycleAdapter_TaskTreeItem adapter;
        public List<TreeNode> items = new ArrayList<TreeNode>();
        private int vtype = 0;

        public StateHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        public void bind() {

            items.clear();
            fillStateItems();
            // A new adapter is made on every bind, so any earlier selectedPosition is not carried
            // over.
            adapter = new RecycleAdapter_TaskTreeItem(this, items);;
            recyclerView.setAdapter(adapter);
        }


        @Override
        public void onClick(View v) {
            // Expects the clicked row view to carry its Integer position as a tag; the cast fails
            // for any other tag.
            Integer position = (Integer) v.getTag();
            adapter.selectedPosition = position;
            // All rows are refreshed so that the old selection is redrawn along with the new one.
            adapter.notifyItemRangeChanged(0, items.size());

        }

        /**
         * 填充任务状态
         */
        void fillStateItems() {
            // Seven fixed entries. Each passes "-1" in the slot that elsewhere holds an id, and 0
            // to 6 in display order in the parent slot. The last argument is the carried value,
            // which is not in display order: the fifth row carries "5", the sixth "4" and the last
            // "0".
            items.add(new TreeNode("-1", "0", "\u5168\u90e8", "" ));
            items.add(new TreeNode("-1", "1", "\u672a\u5f00\u59cb","1"));
            items.add(new TreeNode("-1", "2", "\u8fdb\u884c\u4e2d", "2"));
            items.add(new TreeNode("-1", "3", "\u5f85\u9a8c\u6536", "3"));
            items.add(new TreeNode("-1", "4", "\u672a\u5b8c\u6210", "5"));
            items.add(new TreeNode("-1", "5", "\u5df2\u5b8c\u6210", "4"));
            items.add(new TreeNode("-1", "6", "\u5df2\u5220\u9664", "0"));
        }
    }

    /**
     * Shows each TaskData as a flat tree row and reports its check state to
     * screenWin.checkStates[1].
     */
    public class CateHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public TreeRecyclerAdapter adapter;

        protected List<TreeNode> items = new ArrayList<>();

        public CateHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        /**
         * 监听复选框
         */
        @Override
        public boolean onCheckChanged(boolean isChecked) {
            int state = countCheckState();

            screenWin.checkStates[1] = state;
            return false;
        }

        /**
         * A new adapter is made on every bind, so node check and expand state do not survive a
         * rebind.
         */
        public void bind(int position) {

            if (screenWin.visibleCount - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }

            // When the list is null or empty, items keep their previous contents instead of being
            // cleared.
            if (taskDataList != null && taskDataList.size() > 0) {
                items.clear();
                addTaskItems(taskDataList);
            }

            adapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), items, 0, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(adapter);

            ((SimpleTreeRecyclerAdapter) adapter).setListener(this);
        }


        /**
         * 计算当前选中状态 0-全不选 1-全选 2-半选
         */
        public int countCheckState() {
            List<TreeNode> nodes = adapter.getAllNodes();
            int checkCount = 0;
            int adds = 0;
            int viewCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() != null)
                    continue;

                if (nodes.get(i).isChecked() && nodes.get(i).isEnabled()) {

                    checkCount += 1;
                } else if (nodes.get(i).isChecked()) {
                    adds = 1;

                } else checkCount += 0;

                viewCount += 1;
            }
            if (adds == 1)
                return 2;

            if (checkCount == viewCount)
                return 1;
            if (checkCount == 0)
                return checkCount;
            else return 2;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * 填充任务
         */
        void addTaskItems(List<TaskData> taskDatas) {

            for (TaskData taskData : taskDatas) {
                // Every task gets "0" in its parent slot, which makes each one a root for
                // countCheckState.
                items.add(new TreeNode(taskData.getId(), "0", taskData.getName(), taskData ));
            }
        }

        /**
         * Same toggle rule as the department tree, but it reads checkStates[1].
         */
        public void setChecked(int index, Boolean state) {

            Boolean isCheck;
            if (state == null) {
                if (screenWin.checkStates[1] != 1)
                    isCheck = true;
                else isCheck = false;

            } else {
                isCheck = state;
            }


            List<TreeNode> nodes = adapter.getAllNodes();

            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setChecked(isCheck);
                nodes.get(i).setExpanded(isCheck);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Label tree, built like the task tree but filled through initItems. Its check summary also
     * goes to checkStates[1].
     */
    public class LabelHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public TreeRecyclerAdapter adapter;
        protected List<TreeNode> items = new ArrayList<TreeNode>();
        private int vtype = 0;

        public LabelHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        /**
         * 监听复选框
         */
        @Override
        public boolean onCheckChanged(boolean isChecked) {
            int state = countCheckState();

            screenWin.checkStates[1] = state;
            return false;
        }

        public void bind() {
            initItems();

            // A new adapter is made on every bind from the current items list.
            adapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), items, 0, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(adapter);

            ((SimpleTreeRecyclerAdapter) adapter).setListener(this);

        }


        /**
         * 计算当前选中状态 0-全不选 1-全选 2-半选
         */
        public int countCheckState() {
            // Same counting rule as the other trees: only roots count, and a checked but disabled
            // root forces 2.
            List<TreeNode> nodes = adapter.getAllNodes();
            int checkCount = 0;
            int adds = 0;
            int viewCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() != null)
                    continue;

                if (nodes.get(i).isChecked() && nodes.get(i).isEnabled()) {

                    checkCount += 1;
                } else if (nodes.get(i).isChecked()) {
                    adds = 1;

                } else checkCount += 0;

                viewCount += 1;
            }
            if (adds == 1)
                return 2;

            if (checkCount == viewCount)
                return 1;
            if (checkCount == 0)
                return checkCount;
            else return 2;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        void initItems() {

        }

        /**
         * A null state toggles using checkStates[1]; checking all also expands every node.
         */
        public void setChecked(int index, Boolean state) {

            Boolean isCheck;
            if (state == null) {
                if (screenWin.checkStates[1] != 1)
                    isCheck = true;
                else isCheck = false;

            } else {
                isCheck = state;
            }


            List<TreeNode> nodes = adapter.getAllNodes();

            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setChecked(isCheck);
                nodes.get(i).setExpanded(isCheck);
            }
            adapter.notifyDataSetChanged();
        }
    }


}
