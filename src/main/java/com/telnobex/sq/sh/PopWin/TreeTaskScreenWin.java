/*
 * Builds a filter popup with a left ListView of five section titles and a right RecyclerView whose
 * sections are headed by those titles. Construction appends four preset quick filters to the
 * caller's parameter list, shows a waiting dialog and asks TaskDutyPresenter for the category
 * list, which arrives in showDutyCategoryList and fills peopleList. Scrolling the right list moves
 * the highlighted title, and tapping a title scrolls the list; suppressScroll and pendingScroll
 * keep the two directions from fighting. The confirm button gathers checked tree nodes, the status
 * choice and the date texts and hands them to TreeTaskScreenCallback.submitFilter, while a
 * quick-filter button submits at once; both then dismiss the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeTaskRecycleAdapt;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.sh.view.YearMonthDatePickerDialog;
import com.telnobex.sq.sh.view.YearMonthPickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// 老版本弹窗
public class TreeTaskScreenWin extends BasePopupWindow
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        View.OnTouchListener,
        DialogInterface.OnClickListener,
        WaitingDialog.BackPressCallback,
        TaskView,
        StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
    @BindView(R.id.reset_selected)
    Button reset_selected;
    @BindView(R.id.sure_selected)
    Button sure_selected;
    @BindView(R.id.lv_tree)
    ListView mLv_tree;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    /**
     * Handed to the adapter in initViews as its item source, so entries that showDutyCategoryList
     * appends here show up after notifyDataSetChanged.
     */
    List<TaskData> taskList = new LinkedList<>();
    List<TaskData> peopleList = new LinkedList<>();
    public int visibleCount = 5;
    private Context context;
    private LayoutInflater layoutInflater;
    private Date startDate, endDate;
    private String startDateText = "", endDateText = "";
    private List<TreeNode> selectedNodes;
    private com.telnobex.sq.sh.presenter.TaskView presenter;
    private WeekListAdapter titleAdapter;
    /**
     * Section titles in adapter order: RecyclerView position n is headed by filterTitles[n], and
     * the same index selects row n of the left list, so the two must stay in step.
     */
    List<String> filterTitles = new LinkedList<>();
    /**
     * True while a title tap drives the scroll, so onScrolled does not overwrite the tapped
     * highlight with intermediate positions; any touch on the RecyclerView sets it back to false.
     */
    private boolean suppressScroll = false;
    private TreeTaskScreenCallback callback;
    public TreeTaskRecycleAdapt adapter;
    /**
     * Values read by the header view: 1 draws the box selected and enabled, 2 selected but
     * disabled, anything else unselected and disabled. A tap on check_state_txtv sets 1 and reset
     * sets both back to 0.
     */
    public Integer[] checkStates = new Integer[]{0, 0};// 部门、分类两个标题的勾选状态

    /**
     * Index 0 holds the department header image and index 1 the category one, replaced each time
     * getPageView inflates those headers.
     */
    public ImageView[] checkImages = new ImageView[2];
    /**
     * Set from outside; picks the date picker in onClick: 1 year-month, 2 the callback's week
     * popup, 3 YearMonthDatePickerDialog, others the plain DatePickerDialog. 1 and 11 also switch
     * text parsing to yyyy-MM.
     */
    public int dateMode;

    public void setCallback(TreeTaskScreenCallback callback) {
        this.callback = callback;
    }


    /**
     * Set when the target lies below the visible range; the scroll listener consumes it once the
     * list goes idle and runs a second, exact scroll to pendingPosition.
     */
    private boolean pendingScroll;
    private int pendingPosition;

    /**
     * defaultV of the chosen quick filter; cleared when a custom start or end date is picked or on
     * reset, so a quick value and a manual range are not both active.
     */
    String selectedValue = "";

    public boolean dirty = false;
    private WeekDatePopup filterWindow;

    /**
     * Filled by collectSelection on confirm and reused unchanged by the quick-filter submit.
     */
    List<String> departmentIds = new LinkedList<>();
    List<String> lastIds = new LinkedList<>();
    List<String> categoryIds = new LinkedList<>();

    /**
     * The caller's list, not a copy; initViews appends the presets to it and DateSetHandler
     * rebinds the fast holder from it.
     */
    List<Xapplistparam> paramList;
    List<TaskData> taskDataList;
    private int screenWidth2;

    /**
     * The bound views must already be set when the constructor body runs, because initViews uses
     * them at once; screenWidth1 sizes the adapter rows.
     */
    public TreeTaskScreenWin(Context context, List<Xapplistparam> paramList1, List<TaskData> taskDataList, int screenWidth1) {
        super(context);
        this.context = context;
        layoutInflater = ((Activity) context).getLayoutInflater();
        paramList = paramList1;
        this.taskDataList = taskDataList;
        screenWidth2 = screenWidth1;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setWidth(dm.widthPixels);
        // Both texts are still empty here, so startDate and endDate hold whatever the parse
        // yields; if it throws they stay null, which DateSetHandler treats as no opposite bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDate = sdf.parse(startDateText + " 00:00:00");
            endDate = sdf.parse(endDateText + " 00:00:00");
        } catch (Exception e) {
            ;
        }
        initViews();
    }

    /**
     * Wires the title list and RecyclerView, appends the quick-filter presets, creates the adapter
     * over peopleList, and starts the category load behind a waiting dialog.
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tree_scroll_rv.setLayoutManager(linearLayoutManager);
        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        presenter = new TaskDutyPresenter(this);
        filterTitles.add("快捷筛选");
        filterTitles.add("时间");
        filterTitles.add("部门");
        filterTitles.add("状态");
        filterTitles.add("分类");
        titleAdapter = new WeekListAdapter(context, filterTitles);
        titleAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(titleAdapter);
        Calendar nowCal = Calendar.getInstance();
        // choose_detail_btn carries one of these entries as its tag, and the defaultV of the
        // tapped entry becomes selectedValue; for example the first preset sends "2".
        Xapplistparam xapplistparam0 = new Xapplistparam();
        xapplistparam0.setParamName("本周");
        xapplistparam0.setDefaultV("2");
        paramList.add(xapplistparam0);
        nowCal.setTime(new Date());
        Xapplistparam xapplistparam1 = new Xapplistparam();
        xapplistparam1.setParamName("上周");
        xapplistparam1.setDefaultV("3");
        paramList.add(xapplistparam1);
        nowCal.setTime(new Date());
        Xapplistparam xapplistparam3 = new Xapplistparam();
        xapplistparam3.setParamName("今日");
        xapplistparam3.setDefaultV("1");
        paramList.add(xapplistparam3);
        Xapplistparam xapplistparam4 = new Xapplistparam();
        xapplistparam4.setParamName("本月");
        xapplistparam4.setDefaultV("4");
        paramList.add(xapplistparam4);
        adapter = new TreeTaskRecycleAdapt(peopleList, this, paramList
                , this, this, taskDataList);

        // Row minimum height follows the passed screen width minus a fixed dimension, so a wider
        // screen gives taller rows.
        adapter.minItemHeight = (int) (screenWidth2 - context.getResources().getDimension(R.dimen.dp_135));
        tree_scroll_rv.setAdapter(adapter);
        tree_scroll_rv.setHasFixedSize(true);
        setupSectionDecoration();
        // The waiting dialog is closed by showDutyCategoryList, showDutyCategoryListError, onRequestError or a back
        // press.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        // The result goes to showDutyCategoryList or showDutyCategoryListError, both of which also
        // close the waiting dialog.
        presenter.loadDutyCategoryList("");
    }

    /**
     * Uses the first and last attached children to choose a strategy: positions at or above the
     * top use smoothScrollToPosition, visible ones are pulled to the top by their child's offset,
     * and lower ones need two passes.
     */
    private void scrollToPosition(RecyclerView rv, int position) {
        int firstVisible = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastVisible = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));

        if (position <= firstVisible) {
            rv.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            // Example: first visible 4, target 6 gives offset 2; if that child's top is 300 px,
            // the list scrolls up 300 px so the section header sits at the top.
            int offset = position - firstVisible;
            if (offset >= 0 && offset < rv.getChildCount()) {
                int top = rv.getChildAt(offset).getTop();
                rv.smoothScrollBy(0, top);
            }
        } else {
            // 超出可视范围，先平滑滚动到目标，再在 IDLE 状态后精确定位
            rv.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the target into view, usually at the bottom; once
            // idle the listener calls back in, the target is now visible, and the middle branch
            // aligns it to the top.
            pendingPosition = position;
            pendingScroll = true;
        }
    }

    /**
     * Walks up through parents and returns true if the node or any ancestor is in selectedNodes;
     * selectedNodes is only assigned by collectSelection, so that call must come first.
     */
    boolean isSelectedInTree(TreeNode node) {
        if (selectedNodes.contains(node)) {
            return true;
        }
        if (node.getParent() != null)
            return isSelectedInTree(node.getParent());
        return false;
    }

    /**
     * Rebuilds ids and selectedNodes from every node that is both checked and selected. TaskData
     * ids are added as they are; UserTree ids only when not null. The ids list is cleared first,
     * so an empty node list yields an empty result.
     */
    void collectSelection(List<String> ids, List<TreeNode> nodeList) {
        Iterator<TreeNode> iter;
        ids.clear();
        iter = nodeList.iterator();
        selectedNodes = new LinkedList<>();
        while (iter.hasNext()) {
            TreeNode current = iter.next();

            // Root and child nodes take the same test and the same actions, so the parent check
            // does not change which nodes are collected.
            if (current.getParent() == null && current.isChecked() && current.isSelected()) {
                selectedNodes.add(current);
                if (current.data instanceof TaskData)
                    ids.add(((TaskData) current.data).getId());
                else if (current.data instanceof UserTree) {
                    if (((UserTree) current.data).getId() != null) {
                        ids.add(((UserTree) current.data).getId());
                    }
                }
            } else if (current.getParent() != null) {
                if (current.isChecked() && current.isSelected()) {
                    selectedNodes.add(current);
                    if (current.data instanceof TaskData)
                        ids.add(((TaskData) current.data).getId());
                    else if (current.data instanceof UserTree) {
                        if (((UserTree) current.data).getId() != null) {
                            ids.add(((UserTree) current.data).getId());
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the picked date for one side of the range; dateType "1" edits the start and "2" the
     * end. The window is held weakly so a picker outliving the popup does not keep it alive.
     */
    public static class DateSetHandler implements DatePickerDialog.OnDateSetListener {
        public String dateType = null;

        public DateSetHandler(TreeTaskScreenWin win) {
            ownerRef = new WeakReference<>(win);
        }

        /**
         * Rejects a start after the end, or an end before the start, with an alert unless both
         * fall on the same day. An accepted date clears the quick-filter choice and shows the new
         * date in the time holder.
         */
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            TreeTaskScreenWin win = ownerRef.get();
            if (win != null) {
                Calendar calender = Calendar.getInstance();
                // Calendar.set keeps the current time of day, so the Date compares by time as
                // well; the formatted-day check lets a same-day pick through.
                calender.set(i, i1, i2);
                Date date = calender.getTime();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(dateType)) {
                    if (null != win.endDate) {
                        String newDate = "" + sdf.format(date);
                        String endDate = sdf.format(win.endDate);
                        if (win.endDate.compareTo(date) <= 0 && !newDate.equals(endDate)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                                    .setPositiveButton("确定", win)
                                    .show();

                            return;
                        }
                    }
                    win.selectedValue = "";
                    win.startDate = date;
                    win.startDateText = sdf.format(date);

                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // selectedIndex -1 and the rebind drop the quick-filter highlight, matching
                    // selectedValue being cleared.
                    win.adapter.selectedIndex = -1;
                    win.adapter.fastHolder.bind(win.paramList);
                    // The other side is passed as an empty string; what the time holder does with
                    // it is up to bindTimes.
                    win.adapter.timeHolder.bindTimes(win, sdf.format(date), "");

                } else if ("2".equals(dateType)) {
                    if (null != win.startDate) {
                        String newDate = "" + sdf.format(date);
                        String startDate = sdf.format(win.startDate);
                        if ((date.getTime() < win.startDate.getTime()) && !newDate.equals(startDate)) {
                            new AlertDialog.Builder(win.context)
                                    .setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                                    .setPositiveButton("确定", win)
                                    .show();

                            return;
                        }
                    }
                    win.selectedValue = "";
                    win.endDate = date;
                    win.endDateText = "" + sdf.format(date);
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    win.adapter.selectedIndex = -1;
                    win.adapter.fastHolder.bind(win.paramList);
                    win.adapter.timeHolder.bindTimes(win, "", sdf.format(date));
                }
            }
            // Reached after an accepted date or when the window is already gone; an alert return
            // exits before this line.
            ownerRef.clear();
        }

        public WeakReference<TreeTaskScreenWin> ownerRef;
    }


    @Override
    public void onClick(View view) {
        // The tag minus 2 indexes checkStates: tag 2 marks department (0), tag 3 marks category
        // (1).
        if (view.getId() == R.id.check_state_txtv) {
            Integer tag = (Integer) view.getTag();
            checkStates[tag - 2] = 1;
        } else if (R.id.start_time == view.getId()) {

            TextView tv = (TextView) view;
            String date = tv.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // The view text is parsed with the format its picker writes; if parsing fails, d stays
            // null and the picker opens on today.
            if (dateMode == 1 || dateMode == 11) {
                sdf = new SimpleDateFormat("yyyy-MM");
            }
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (Exception e) {
                ;
            }
            Calendar calendar = Calendar.getInstance();
            if (d != null) {
                calendar.setTime(d);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetHandler dateSetHandler = new DateSetHandler(TreeTaskScreenWin.this);
            dateSetHandler.dateType = "1";
            // For the start side only 1, 2 and 3 pick the special pickers; 11, 22 and 33 fall
            // through to DatePickerDialog.
            if (dateMode == 1) {
                new YearMonthPickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else if (dateMode == 2) {
                filterWindow = callback.createFilterWindow(this, tv.getText().toString());
                // The popup gets "Start" here and "end" in the end-time branch, so rangeStart
                // tells the two sides apart.
                filterWindow.rangeStart = "Start";
            } else if (dateMode == 3) {
                new YearMonthDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else {
                new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            }
        } else if (R.id.end_time == view.getId()) {
            TextView tv = (TextView) view;
            String date = tv.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            if (dateMode == 1 || dateMode == 11) {
                sdf = new SimpleDateFormat("yyyy-MM");
            }

            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (Exception e) {
                ;
            }
            Calendar calendar = Calendar.getInstance();
            if (d != null) {
                calendar.setTime(d);
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetHandler dateSetHandler = new DateSetHandler(TreeTaskScreenWin.this);
            dateSetHandler.dateType = "2";
            // Unlike the start branch, 11, 22 and 33 here choose the same pickers as 1, 2 and 3.
            if (dateMode == 1 || dateMode == 11) {
                new YearMonthPickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else if (dateMode == 2 || dateMode == 22) {
                filterWindow = callback.createFilterWindow(this, tv.getText().toString());
                filterWindow.rangeStart = "end";
            } else if (dateMode == 3 || dateMode == 33) {
                new YearMonthDatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            } else {
                new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
            }
        } else if (R.id.sure_selected == view.getId()) {
            // Confirm: each holder is read only if it exists, so a section never built leaves its
            // ids as they were from the last confirm.
            if (this.adapter.departmentHolder != null) {
                List<TreeNode> previousDepartmentSelectedNodes = this.adapter.departmentHolder.adapter.getAllNodes();
                collectSelection(departmentIds, previousDepartmentSelectedNodes);
            }
            if (this.adapter.cateHolder != null) {
                List<TreeNode> previousCateSelectedNodes = this.adapter.cateHolder.adapter.getAllNodes();
                collectSelection(categoryIds, previousCateSelectedNodes);
            }
            String status = "";

            if (this.adapter.stateHolder != null) {
                // selectedPosition -1 means no status, which sends an empty string; otherwise the
                // chosen item's data is the status.
                int labelha = this.adapter.stateHolder.adapter.selectedPosition;
                if (labelha > -1)
                    status = (String) this.adapter.stateHolder.items.get(labelha).data;
            }
            if (this.adapter.timeHolder != null) {
                // Both texts are taken only when the start text is non-empty; otherwise
                // startDateText and endDateText keep their earlier values, such as those from the
                // setters.
                if (!TextUtils.isEmpty(adapter.timeHolder.startTimeView.getText())) {
                    startDateText = adapter.timeHolder.startTimeView.getText().toString();
                    endDateText = adapter.timeHolder.endTimeView.getText().toString();
                }
            }


            callback.submitFilter(selectedValue, startDateText, endDateText, departmentIds, status, categoryIds);

            dismiss();
        } else if (R.id.reset_selected == view.getId()) {
            // Reset clears the on-screen choices in every existing holder and the quick-filter
            // value but leaves the window open and does not submit.
            if (adapter != null) {
                if (adapter.cateHolder != null) {
                    List<TreeNode> previousCateSelectedNodes = adapter.cateHolder.adapter.getAllNodes();
                    for (TreeNode n : previousCateSelectedNodes) {
                        n.setChecked(false);
                        n.setSelected(false);
                    }
                    adapter.cateHolder.adapter.notifyDataSetChanged();
                }

            }

            if (adapter != null) {
                if (adapter.stateHolder != null) {
                    adapter.stateHolder.adapter.selectedPosition = -1;
                    adapter.stateHolder.adapter.notifyDataSetChanged();
                }
            }

            if (adapter != null) {
                if (adapter.timeHolder != null) {
                    adapter.timeHolder.bindTimes(this, "", "");
                }
            }
            if (adapter != null) {
                if (adapter.departmentHolder != null) {
                    List<TreeNode> previousDepartmentSelectedNodes = adapter.departmentHolder.adapter.getAllNodes();
                    for (TreeNode n : previousDepartmentSelectedNodes) {
                        n.setChecked(false);
                        n.setSelected(false);
                    }
                    adapter.departmentHolder.adapter.notifyDataSetChanged();
                }

            }
            checkStates[0] = checkStates[1] = 0;
            if (adapter.fastHolder != null) {
                adapter.fastHolder.gridAdapter.setSelectedPosition(-1);
                selectedValue = "";
                adapter.fastHolder.gridAdapter.notifyDataSetChanged();
            }
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.choose_detail_btn) {
            // The button carries the preset as its plain tag and its index under R.id.decode; the
            // index drives the highlight once fastHolder rebinds.
            Xapplistparam xapplistparam = (Xapplistparam) view.getTag();

            adapter.selectedIndex = (int) view.getTag(R.id.decode);
            selectedValue = xapplistparam.getDefaultV();

            if (adapter != null) {
                if (adapter.fastHolder != null) {
                    adapter.fastHolder.bind(paramList);
                }
            }
            if(callback!=null){
                // Quick filters submit at once with empty dates; the fifth argument, which confirm
                // fills with the status, here gets the first entry of lastIds or an empty string.
                String departmentId ="";
                if(lastIds.size()>0){
                    departmentId = lastIds.get(0);
                }
                callback.submitFilter(selectedValue, "", "", departmentIds, departmentId, categoryIds);
            }
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A title tap scrolls the right list to the matching section and sets suppressScroll so
        // scroll callbacks during the animation leave the tapped highlight alone.
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);
            titleAdapter.setSelectedPosition(position);
            titleAdapter.notifyDataSetChanged();
            suppressScroll = true;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.check_state_txtv) {
            Integer tag = (Integer) view.getTag();
            checkStates[tag - 2] = 1;
        }
        return false;
    }

    /**
     * Adds sticky section headers built from filterTitles and links the RecyclerView and the title
     * list both ways through touch, header-click and scroll listeners. The headers are 40 dp high.
     */
    void setupSectionDecoration() {
        SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
            @Override
            public View getPageView(int position) {
                // Positions past the titles get no header view.
                if (filterTitles.size() <= position)
                    return null;
                // Header text width is the list's measured width minus a fixed margin, so it
                // depends on the list having been laid out.
                int targetWidth = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));

                LayoutInflater factory = ((Activity) context).getLayoutInflater();
                View layout = factory.inflate(R.layout.ritem_tree_head, null, false);//从xml布局文件中获取view
                String titleText = "";
                try {
                    titleText = filterTitles.get(position);
                } catch (Exception e) {
                }


                TextView title_name_txtv = layout.findViewById(R.id.title_name_txtv);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title_name_txtv.getLayoutParams();
                if (null != params) {

                    params.width = targetWidth;
                    title_name_txtv.setLayoutParams(params);
                }


                title_name_txtv.setText(titleText);
                // Only the department and category headers keep their check box; the other three
                // hide both the text and the image.
                if (titleText.equals("快捷筛选") || titleText.equals("时间") || titleText.equals("状态")) {
                    layout.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                    layout.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                } else if (titleText.equals("部门")) {
                    ImageView imageView = layout.findViewById(R.id.check_state_img);
                    checkImages[0] = imageView;
                    if (checkStates[0] == 1) {
                        imageView.setSelected(true);
                        imageView.setEnabled(true);
                    } else if (checkStates[0] == 2) {
                        imageView.setSelected(true);
                        imageView.setEnabled(false);
                    } else {
                        imageView.setSelected(false);
                        imageView.setEnabled(false);
                    }

                } else if (titleText.equals("分类")) {
                    ImageView imageView = layout.findViewById(R.id.check_state_img);
                    checkImages[1] = imageView;
                    if (checkStates[1] == 1) {
                        imageView.setSelected(true);
                        imageView.setEnabled(true);
                    } else if (checkStates[1] == 2) {
                        imageView.setSelected(true);
                        imageView.setEnabled(false);
                    } else {
                        imageView.setSelected(false);
                        imageView.setEnabled(false);
                    }

                }

                return layout;
            }

            @Override
            public String getLabel(int position) {
                // Out-of-range positions make get throw; the catch leaves the label as an empty
                // string.
                String titleText = "";
                try {
                    titleText = filterTitles.get(position);
                } catch (Exception e) {
                }
                return titleText;
            }
        }, true).setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)).build();

        tree_scroll_rv.addItemDecoration(decoration);

        // 监听分割项点击事件
        final int[] w = {0};
        // Any touch, including the start of a drag, hands control of the title highlight back to
        // onScrolled; returning false lets the RecyclerView still handle the touch.
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                suppressScroll = false;
                return false;
            }
        });

        // Routes taps on the sticky headers to onHeaderClick with the header's id.
        final StickyRecyclerHeadersTouchListener headersTouchListener =
                new StickyRecyclerHeadersTouchListener(tree_scroll_rv, decoration, context, this);
        tree_scroll_rv.addOnItemTouchListener(headersTouchListener);
        // 监听列表滚动，同步左侧标题的选中项
        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of scrollToPosition: once the first smooth scroll settles, the
                // target is visible and can be aligned exactly.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    // 滚动停止后再次定位到目标位置
                    scrollToPosition(tree_scroll_rv, pendingPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The first attached child's layout position equals its section index, which
                    // the title list then highlights.
                    w[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                }
                if (titleAdapter != null && !suppressScroll) {
                    titleAdapter.setSelectedPosition(w[0]);
                    titleAdapter.notifyDataSetChanged();
                }
                if (recyclerView.getChildAt(0) != null) {
                    View topView = recyclerView.getChildAt(0);
                    if (topView.isShown()) {

                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onHeaderClick(int headerId) {
        if (adapter != null) {
            adapter.setItemChecked(headerId, null);
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
        try {
            adapter.timeHolder.bindTimes(this, startDateText, endDateText);
        } catch (Exception e) {
            ;
        }
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree_old);
    }

    @Override
    public void showDutyDetail(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon respon) {

    }

    @Override
    public void showTaskI9(String message) {

    }

    @Override
    public void showUserTreeError(String message) {

    }

    @Override
    public void showUserFeedbackListError(String message) {

    }

    @Override
    public void showTaskUploadError(String message) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyDynamicListError(String message) {

    }

    @Override
    public void showDutyCategoryListError(String message) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyInsertError(String message) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyHastenError(String message) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyTransferError(String message) {

    }

    @Override
    public void showDutyRepliesError(String message) {

    }

    @Override
    public void showPlanTimeError(String message) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyUserInfoError(String message) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon taskTabRespon) {

    }


    @Override
    public void showPlanTimeSet(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyReturnError(String message) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyTagListError(String message) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showGroupPersonError(String message) {

    }

    @Override
    public void onRequestError(callback.ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showDutyDeleteError(String message) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyUpdateError(String message) {

    }

    @Override
    public void showDutyTagDeleteError(String message) {

    }

    @Override
    public void showDutyTagInsertError(String message) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showAttachmentDeleteError(String message) {

    }

    @Override
    public void showReplyDeleteError(String message) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon taskTabRespon) {

    }


    @Override
    public void showDutyReceiveError(String message) {

    }

    /**
     * Sets only the text, not startDate, so DateSetHandler's range check does not see a start
     * given here; the text is shown by showAsDropDown and sent on confirm.
     */
    public void setStartDateText(String startDateText) {
        this.startDateText = startDateText;
    }

    public void setEndDateText(String endDateText) {
        this.endDateText = endDateText;
    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showDutyCheckError(String message) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon taskTabRespon) {

    }

    @Override
    public void showGroupResponsesError(String message) {

    }

    @Override
    public void showDutyListError(String message) {

    }

    @Override
    public void showDutyReplyError(String message) {

    }

    @Override
    public void showFeedbackConfigError(String message) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList data) {
        if (data.getBody().getData() != null) {
            peopleList.addAll(data.getBody().getData());
        }
        adapter.notifyDataSetChanged();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUserTree(TaskpeopleResponList data) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList data) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList data) {

    }

    @Override
    public void showGroupResponses(GroupResponseList data) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse taskTabRespon) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse data) {

    }


    @Override
    public void showExecutorTransferError(String message) {

    }


    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList data) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Supplied by the host through setCallback; submitFilter receives the quick value, both date
     * texts, department ids, a status or condition string and category ids.
     */
    public interface TreeTaskScreenCallback {

        void submitFilter(String fastSelected, String beginDate, String endDate,
                          List<String> departments, String condition, List<String> categories);

        /**
         * Called for dateMode 2 (and 22 on the end side) with the current text of the tapped date
         * view.
         */
        WeekDatePopup createFilterWindow(View.OnClickListener listener, String startDate);

        InputWin createInputWindow(View.OnClickListener listener, String hint,
                                   String actionMode, Xapplistparam param);
    }
}
