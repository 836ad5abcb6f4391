/*
 * Shows a report catalogue as one scrolling list in which each group header is followed by its
 * report rows, with a title bar that names the group of the top visible row. The tree comes from
 * the presenter's ReportTreeSource, which is reused for 30 minutes, or else from a fresh load that
 * arrives in onTreeLoaded. Both paths rebuild the same shared lists: treeItems (groups),
 * catalogItems and itemById (header copies), and treeFlat (the flattened rows). While rebuilding,
 * they also fill the group coded "APPCY" from BrowseHistoryDao counts and top it up from other
 * groups. Typing filters rows into searchFlat, and clicks record a visit and send an ActionEvent
 * to the host ActivityNavigator.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.w0;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.PopWin.AnalysisListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AnalysisTreeAdapter;
import com.telnobex.sq.sh.adapter.common.ByCountComparator;
import com.telnobex.sq.sh.dao.BrowseHistoryDao;
import com.telnobex.sq.sh.event.AnalysisRefreshEvent;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.fragmentop.ActivityNavigator;
import com.telnobex.sq.sh.model.BrowseRecord;
import com.telnobex.sq.sh.model.LayoutListener;
import com.telnobex.sq.sh.model.RedirectTarget;
import com.telnobex.sq.sh.model.SearchCondition;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.reporttree.ReportTreeData;
import com.telnobex.sq.sh.reporttree.ReportTreeSource;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import lib.common.base.constant.ApiConstants;
import lib.common.base.error.ErrorEvent;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the AnalysisView for its presenter as well as the click, touch, editor and layout
 * listener for its own views. Most AnalysisView callbacks that belong to other screens are empty
 * or only toast the body's info text.
 */
public class AnalysisFragment_new extends BaseFragment
        implements View.OnTouchListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        AnalysisView,
        ConfirmDialog.ConfirmListener {

    /**
     * These views are bound by ButterKnife in initViews, so they can be used only after
     * onCreateView has run. Each newly inflated view binds them again.
     */
    @BindView(R.id.tv_title)
    TextView tx_title_tv;

    @BindView(R.id.tv_dsc)
    TextView tx_dsc_tv;

    @BindView(R.id.top_ll)
    LinearLayout top_ll;


    @BindView(R.id.search_tv)
    TextView search_tv;

    @BindView(R.id.edt_search)
    public EditText edtSearch;

    @BindView(R.id.rltHistoryRoot)
    RelativeLayout rltHistoryRoot;

    @BindView(R.id.imgvHistory)
    ImageView imgvHistory;

    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;

    @BindView(R.id.title_rl)
    RelativeLayout title_rl;

    @BindView(R.id.rltAnalysisHeadRoot)
    RelativeLayout rltAnalysisHeadRoot;

    /**
     * Spacer whose height initViews sets to the status bar height plus 5dp, which keeps the header
     * clear of the status bar.
     */
    @BindView(R.id.top_analy)
    View top_analy;


    /**
     * Receives this fragment in onGlobalLayout. It stays null unless a host calls
     * setLayoutListener.
     */
    LayoutListener layoutListener;
    /**
     * Created lazily by refreshTree, onTreeLoaded, filterTree or onCreateView, and set back to
     * null in onDestroyView so that the next view gets a new adapter attached to its new
     * RecyclerView.
     */
    AnalysisTreeAdapter treeAdapter;

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Built again on every tap of the title bar and dismissed in onItemClick after a jump.
     */
    AnalysisListWin listPopup;
    /**
     * Top-level groups in display order, with the ROOT_CODE group moved to index 0 and the rest in
     * server order. The history and top-up passes start at index 1, so they skip whatever sits
     * first.
     */
    public List<Data> treeItems = new LinkedList<>();
    /**
     * Name, note and id copies of each group, kept in the same order as treeItems. The title popup
     * lists these when no search has matched a group.
     */
    public List<Data> catalogItems = new LinkedList<>();
    /**
     * Groups that have at least one leaf matching the current search text. When this is non-empty,
     * the title popup offers these instead of catalogItems.
     */
    public List<Data> matchedGroups = new LinkedList<>();
    /**
     * Group id to header copy. The scroll listener looks up a leaf's CYid or parent id here to
     * fill the title and note. Entries are put again, and overwritten by id, on each rebuild.
     */
    Map<String, Data> itemById = new HashMap<>();
    /**
     * All leaves of every group, collected after the history pass, so reports placed in the recent
     * group appear twice.
     */
    List<Data> flatItems = new LinkedList<>();
    /**
     * Time of the last successful onTreeLoaded. refreshTree reuses the in-memory tree only within
     * 30 minutes of it, and refreshData sets it to 0 to force a reload.
     */
    private long lastRefreshTime;
    /**
     * Becomes true after the first non-null tree load. While it is false, refreshIfNeeded calls
     * refreshTree.
     */
    boolean hasLoaded = false;
    /**
     * The inflated layout. onDestroyView removes it from its parent and drops it.
     */
    View rootView;
    BrowseHistoryDao browseHistory = new BrowseHistoryDao();
    /**
     * Null until initViews runs. That is why most hide-keyboard calls check it first.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Id of the group currently named in the title bar. It starts as the first treeFlat entry,
     * changes with scrolling and popup clicks, and is passed to AnalysisListWin.
     */
    public String currentId = "";

    /**
     * Rebuilds the list from the presenter's cached tree when it holds at least one child and is
     * under 30 minutes old. Otherwise it asks the presenter for a fresh tree from ROOT_ID.
     */
    private void refreshTree() {
        // The cast needs the presenter to be an AnalysisPresenterImpl and its source, set by
        // setPresenter, to be a ReportTreeData. Any other type throws ClassCastException here.
        ReportTreeData reportTreeSource = (ReportTreeData) ((AnalysisPresenterImpl) presenter).source;
        // Example: with a load stamped at 10:00, a call at 10:20 is 1,200,000 ms later, within
        // 1,800,000, so memory is reused. A call at 10:31 goes to the presenter instead.
        if (reportTreeSource != null && reportTreeSource.getRoot() != null && reportTreeSource.getRoot().getChildren() != null && reportTreeSource.getRoot().getChildren().size() >= 1 &&
                System.currentTimeMillis() - lastRefreshTime <= 30 * 60 * 1000) {
            /**
             * 距上次加载半小时之内不刷新，沿用内存数据，其他情况重新请求数据
             */
            title_rl.setVisibility(View.VISIBLE);
            // The lists are emptied before rebuilding so that repeated refreshes do not stack
            // duplicate groups. itemById is only overwritten.
            treeItems.clear();
            flatItems.clear();
            catalogItems.clear();
            Data reportRootData = null;
            /**找到最近使用然后清空数据*/
            if (reportTreeSource.getRoot().getChildren() != null) {
                // Only the first child coded "APPCY" is taken as the recent group. Its children
                // are replaced by a new empty list so the passes below can refill it.
                for (int i = 0; i < reportTreeSource.getRoot().getChildren().size(); i++) {
                    if (reportTreeSource.getRoot().getChildren().get(i).getCode().equals("APPCY")) {
                        reportTreeSource.getRoot().getChildren().get(i).setChildren(new LinkedList<>());
                        reportRootData = reportTreeSource.getRoot().getChildren().get(i);
                        break;
                    }
                }
            }

            // The ROOT_CODE group is inserted at the front and the others are appended. Example:
            // children [A, ROOT, B] give treeItems [ROOT, A, B] and catalogItems in that same
            // order.
            for (int i = 0; i < reportTreeSource.getRoot().getChildren().size(); i++) {
                if (reportTreeSource.getRoot().getChildren().get(i).getCode().equals(ApiConstants.ROOT_CODE)) {
                    treeItems.add(0, reportTreeSource.getRoot().getChildren().get(i));
                    Data catalog = new Data();
                    catalog.setName(reportTreeSource.getRoot().getChildren().get(i).getName());
                    catalog.setNote(reportTreeSource.getRoot().getChildren().get(i).getNote());
                    catalog.setId(reportTreeSource.getRoot().getChildren().get(i).getId());
                    catalogItems.add(0, catalog);
                    itemById.put(catalog.getId(), catalog);

                } else {
                    treeItems.add(reportTreeSource.getRoot().getChildren().get(i));
                    Data catalog = new Data();
                    catalog.setName(reportTreeSource.getRoot().getChildren().get(i).getName());
                    catalog.setNote(reportTreeSource.getRoot().getChildren().get(i).getNote());
                    catalog.setId(reportTreeSource.getRoot().getChildren().get(i).getId());
                    catalogItems.add(catalog);
                    itemById.put(catalog.getId(), catalog);
                }
            }

            // For each browse record, finds the group whose id equals the record's parent id, then
            // the leaf whose id equals the record's report id. That leaf object gets the stored
            // count and a CYid naming the recent group, and is added to the recent group by
            // reference, so it also stays in its own group. The plain break only ends the leaf
            // scan. Once the recent group grows past MAX_COUNT, the labelled break stops the whole
            // pass.
            if (browseHistory.hasRecords() && reportRootData != null) {
                List<BrowseRecord> recordList = browseHistory.queryAll();
                loop:
                for (int i = 0; i < recordList.size(); i++) {
                    BrowseRecord record = recordList.get(i);
                    for (int j = 1; j < treeItems.size(); j++) {
                        Data reportData = treeItems.get(j);
                        if (record.getParentId().equals(reportData.getId())) {
                            for (int k = 0; reportData.getChildren() != null && k < reportData.getChildren().size(); k++) {
                                Data tempData = reportData.getChildren().get(k);
                                if (tempData.getId().equals(record.getReportId())) {
                                    tempData.setCount(record.getCount());
                                    tempData.setCYid(reportRootData.getId());
                                    reportRootData.getChildren().add(tempData);
                                    if (reportRootData.getChildren().size() > ApiConstants.MAX_COUNT)
                                        break loop;
                                    else break;
                                }
                            }
                        }
                    }
                }
            }
            // Collected after the history pass, so it includes the recent group's children as
            // well.
            for (Data data : treeItems) {
                if (data.getChildren() == null) continue;
                for (Data item : data.getChildren()) {
                    flatItems.add(item);
                }
            }

            /**给最近阅览排个序*/
            if (reportRootData != null)
                Collections.sort(reportRootData.getChildren(), new ByCountComparator());

            // Tops up the recent group from the other groups in order, adding leaves whose ids it
            // does not hold yet. The MAX_COUNT test runs once per group, and the inner stop comes
            // when the size passes 7. Example: 3 history entries and a first group of 10 new
            // leaves add 5, reaching 8, and end the pass.
            loop:
            for (int i = 1; i < treeItems.size(); i++) {
                if (reportRootData != null && reportRootData.getChildren().size() <= ApiConstants.MAX_COUNT) {
                    Data data = treeItems.get(i);
                    for (int j = 0; data.getChildren() != null && j < data.getChildren().size(); j++) {
                        Data tempData = data.getChildren().get(j);
                        boolean isExist = false;
                        for (int k = 0; k < reportRootData.getChildren().size(); k++) {
                            if (reportRootData.getChildren().get(k).getId().equals(tempData.getId())) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            // Top-up leaves also get CYid, which the scroll listener uses to
                            // credit rows near the top to the recent group.
                            tempData.setCYid(reportRootData.getId());
                            reportRootData.getChildren().add(tempData);
                            if (reportRootData.getChildren().size() > 7)
                                break loop;
                        }
                    }
                } else break loop;
            }
            // The flat list is built after both fill passes, so the recent group's children are
            // included in treeFlat. setItems replaces the list that was passed to the adapter
            // constructor, and the adapter is created once per view and then reused.
            rebuildFlatList();
            // Must come after rebuildFlatList, because the listener indexes treeFlat. Later calls
            // return at once while a listener is already attached.
            attachScrollListener();
            // Both branches run the same steps, so an empty tree still gets an adapter bound to an
            // empty treeFlat.
            if (treeItems.size() > 0) {
                if (treeAdapter == null) {
                    treeAdapter = new AnalysisTreeAdapter(getActivity(), treeItems, this::onItemClick, this::onClick);
                    treeAdapter.setItems(treeFlat);
                    tree_scroll_rv.setAdapter(treeAdapter);
                } else {
                    treeAdapter.setItems(treeFlat);
                    treeAdapter.c();
                }

            } else {
                if (treeAdapter == null) {
                    treeAdapter = new AnalysisTreeAdapter(getActivity(), treeItems, this::onItemClick, this::onClick);
                    treeAdapter.setItems(treeFlat);
                    tree_scroll_rv.setAdapter(treeAdapter);
                } else {
                    treeAdapter.setItems(treeFlat);
                    treeAdapter.c();
                }

            }
        } else
            presenter.loadReportTree(ApiConstants.ROOT_ID);

    }

    /**
     * 搜索匹配
     */
    void filterTree(String matchStr) {
        // Runs on every text change from the search field's watcher. It always starts from empty
        // result lists, so results never build on an earlier query.
        searchFlat.clear();
        matchedGroups.clear();
        /**匹配到的父节点可以显示在Title里*/
        if (treeItems != null && treeItems.size() > 0 && !TextUtils.isEmpty(matchStr)) {


            // The "APPCY" group is skipped so that its shared leaves do not appear twice in
            // results. Groups with no children are skipped as well.
            for (Data tempItem : treeItems) {

                if (!tempItem.getCode().equals("APPCY")) {
                    if (tempItem.getChildren() == null || tempItem.getChildren().size() < 1)
                        continue;

                    for (int k = 0; k < tempItem.getChildren().size(); k++) {
                        Data tempData = tempItem.getChildren().get(k);
                        // The match is a case-sensitive substring test. Example: text "sales" on
                        // group G with leaves "Daily sales", "Stock" and "Sales total" gives
                        // searchFlat [G, Daily sales].
                        if (tempData.getName().contains(matchStr)) {
                            // Keeps each group header to one entry, placed just before its first
                            // matching leaf.
                            if (!searchFlat.contains(tempItem)) {
                                /**记录匹配到的分组*/
                                matchedGroups.add(tempItem);

                                /**插入分组节点*/
                                searchFlat.add(tempItem);
                            }


                            /**插入叶子节点*/
                            searchFlat.add(tempData);
                        }
                    }
                }


            }
            /**重置锚点的Title*/
            if(matchedGroups.size()<1)
                title_rl.setVisibility(View.GONE);
            else
                title_rl.setVisibility(View.VISIBLE);
            // The adapter is pointed at searchFlat, so scroll positions now index searchFlat,
            // which the scroll listener and onItemClick both check.
            if (treeAdapter == null) {
                treeAdapter = new AnalysisTreeAdapter(getContext(), searchFlat, this::onItemClick, this::onClick);
                tree_scroll_rv.setAdapter(treeAdapter);
            } else {
                treeAdapter.setItems(searchFlat);
                treeAdapter.c();
            }

        } else {
            // Empty text or an empty tree brings back the full treeFlat. searchFlat is now empty,
            // which the scroll listener and onItemClick read as not searching.
            title_rl.setVisibility(View.VISIBLE);
            if (treeAdapter == null) {
                treeAdapter = new AnalysisTreeAdapter(getContext(), treeFlat, this::onItemClick, this::onClick);
                tree_scroll_rv.setAdapter(treeAdapter);
            } else {
                treeAdapter.setItems(treeFlat);
                treeAdapter.c();
            }
        }

    }

    /**
     * Returns the first group whose code equals ROOT_CODE, or null. Because the constant is on the
     * left, a group with a null code does not throw here. Click handlers add the clicked report to
     * this group.
     */
    public Data findRootNode() {

        Data rootData;
        for (int i = 0; i < treeItems.size(); i++) {
            rootData = treeItems.get(i);
            if (ApiConstants.ROOT_CODE.equals(rootData.getCode())) {
                return rootData;
            }
        }

        rootData = null;
        return rootData;

    }

    /**
     * With lastRefreshTime at 0, the current time minus 0 is far beyond 30 minutes, so refreshTree
     * always goes to the presenter.
     */
    public void refreshData() {

        lastRefreshTime = 0L;
        refreshTree();
    }

    /**
     * Smooth scrolling at a fixed time per pixel. LinearSmoothScroller reads the returned value as
     * milliseconds per pixel.
     */
    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {


        /**
         * 控制滚动速度的变量
         */
        private float scrollSpeed = 0.03f;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
        }

        /**
         * Example: on a screen of density 3, 0.03 / 3 gives 0.01 ms per pixel, so a 3000 px smooth
         * scroll takes about 30 ms.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {


                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Hands the direction calculation to the outer layout manager, so the scroller
                    // knows which way to move toward the target.
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return scrollSpeed / displayMetrics.density;

                }
            };
            smoothScroller.c(position);
            startSmoothScroll(smoothScroller);

        }


    }

    /**
     * Flattens each group followed by its children. Example: treeItems [R(r1, r2), A(a1)] give [R,
     * r1, r2, A, a1]. The recent group's shared leaves appear under it and under their own groups.
     */
    void rebuildFlatList() {
        treeFlat.clear();

        /**
         * 把根目录降为一级并且重置cate_level
         */
        for (Data item : treeItems) {
            // Marks every group as level "1", which is how the scroll listener tells header rows
            // from leaf rows.
            item.setCate_level("1");
            treeFlat.add(item);
            if (item.getChildren() != null && item.getChildren().size() > 0)
                treeFlat.addAll(item.getChildren());
        }

        // The title starts on the first group, which is the ROOT_CODE group whenever one exists.
        if (treeFlat.size() > 0)
            currentId = treeFlat.get(0).getId();
    }

    /**
     * 记录有可能将要滑动的位置
     **/
    private int scrollTarget;

    /**
     * 判断是否移动成功
     **/
    private boolean scrollPending;

    /**
     * The full flattened list given to the adapter when no search is active. It is kept as a
     * field, and only cleared and refilled, so that code holding this list sees the new rows.
     */
    private LinkedList<Data> treeFlat = new LinkedList<>();
    /**
     * Rows shown for the current search. It is non-empty only while a search has matches.
     */
    private LinkedList<Data> searchFlat = new LinkedList<>();
    /**
     * Reset in onDestroyView so that a newly inflated RecyclerView gets its own listener.
     */
    private boolean scrollListenerAttached;

    void attachScrollListener() {

        // A one-element array so that the anonymous listener can store the row index in a variable
        // it captures.
        final int[] i = {0, 0};
        // Each list view gets one listener. refreshTree and onTreeLoaded both call this on every
        // rebuild, and later calls return early until onDestroyView drops the view.
        if (scrollListenerAttached)
            return;
        scrollListenerAttached = true;
        tree_scroll_rv.a(new RecyclerView.OnScrollListener() {
            // Updates the title on every scroll event from the row index read for the first child
            // view. The index is looked up in searchFlat while it has entries, otherwise in
            // treeFlat. A header row names itself. Any exception, such as an index past the list
            // end or a missing itemById entry, is caught, and the title stays as it was.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                try {
                    i[0] = tree_scroll_rv.f(tree_scroll_rv.getChildAt(0));

                    Data item = treeFlat.get(i[0]);
                    if (searchFlat.size() > 0) {
                        item = searchFlat.get(i[0]);

                    }
                    if (item.getCate_level() != null && item.getCate_level().equals("1")) {
                        currentId = item.getId();
                        tx_title_tv.setText(item.getName());
                        tx_dsc_tv.setText(item.getNote());
                    } else if (!TextUtils.isEmpty(item.getCYid()) && i[0] < 9) {
                        currentId = item.getCYid();
                        tx_title_tv.setText(itemById.get(currentId).getName());
                        tx_dsc_tv.setText(itemById.get(currentId).getNote());
                    } else {
                        currentId = item.getParentId();
                        tx_title_tv.setText(itemById.get(currentId).getName());
                        tx_dsc_tv.setText(itemById.get(currentId).getNote());
                    }

                } catch (Exception ex) {

                }

                // Completes a jump scheduled by onItemClick once its target has scrolled into
                // view. Example: first visible index 20, target 23 and 10 children give a
                // difference of 3, so the list scrolls by child 3's top offset, such as 240 px, to
                // put it at the top.
                if (scrollPending) {
                    scrollPending = false;

                    /**
                     * 如果可见范围内没有定位记录项，进行滚动
                     */

                    int top = tree_scroll_rv.f(tree_scroll_rv.getChildAt(0));
                    int indexDistance = scrollTarget - top;

                    if (indexDistance >= 0 && indexDistance < tree_scroll_rv.getChildCount()) {
                        int offset = tree_scroll_rv.getChildAt(indexDistance).getTop();
                        tree_scroll_rv.scrollBy(0, offset);
                    }
                }

                if (recyclerView.getChildAt(0) != null) {
                    recyclerView.getChildAt(0).isShown();
                }


                // Calls the base class after the title and any pending jump have been handled.
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Runs before the view is built, on each creation of the view.
        resetState(0);
        // onDestroyView drops the inflated view, so a new one is inflated each time the view is
        // created. It also detaches it from its old parent, because a view with a parent cannot be
        // added to a new container.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_analysis_layout, container, false);

        }
        // Binds again and sets up the new view every time, because onDestroyView throws the old
        // view away.
        initViews(rootView);
        // A retained instance can keep treeFlat across view recreation while the adapter was
        // dropped. The adapter and the scroll listener are rebuilt from the data it still holds,
        // without a reload.
        if (treeAdapter == null && treeFlat.size() > 0) {
            title_rl.setVisibility(View.VISIBLE);
            treeAdapter = new AnalysisTreeAdapter(getActivity(), treeItems, this::onItemClick, this::onClick);
            treeAdapter.setItems(treeFlat);
            tree_scroll_rv.setAdapter(treeAdapter);
            attachScrollListener();
        }
        // Registration is checked first because onCreate may already have registered, and EventBus
        // does not allow registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;

    }

    private void initViews(View rootView) {


        ButterKnife.bind(AnalysisFragment_new.this, rootView);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Example: a 72 px status bar at density 3 plus 15 px gives 87 px. The check skips
        // resizing if the sum is not positive.
        int topHeight = CommonUtils.getStatusBarHeight(getContext()) + DensityUtil.dp2px(5.0F);
        if (topHeight > 0) {
            top_analy.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    topHeight));
        }


        edtSearch.setOnEditorActionListener(this::onEditorAction);
        /**设置删除图片*/
        Drawable drawableLeft = getResources().getDrawable(R.drawable.search_title_small);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = getResources().getDrawable(R.drawable.delete);
        // The clear icon takes the search icon's size, so both drawables are the same size.
        drawableRight.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        /**搜索事件*/
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon only while there is text, then filters on each edit. Clearing
            // the text therefore also brings back the full list.
            @Override
            public void afterTextChanged(Editable editable) {

                /**如果非空显示删除按钮*/
                if (editable.length() > 0)
                    edtSearch.setCompoundDrawables(drawableLeft, null, drawableRight, null);/**设置TextView图片*/
                else
                    edtSearch.setCompoundDrawables(drawableLeft, null, null, null);/**设置TextView图片*/

                filterTree(editable.toString());
            }
        });

        /**触摸监听点击删除按钮事件*/
        edtSearch.setOnTouchListener((v, event) -> {
            // Treats a touch within 25dp of the right edge as a tap on the clear icon, but only
            // while that icon is shown. Example: a 600 px field at density 3 has a 75 px zone, so
            // a touch at x = 540 clears. Returning false lets the EditText still handle the touch.
            if (edtSearch.getCompoundDrawables()[2] != null) {
                if (v.getWidth() - event.getX() < DensityUtil.dp2px(25.0F)) {
                    edtSearch.setText("");
                }

            }
            return false;
        });


        imgvHistory.setOnClickListener(this::onClick);


        // ViewOutlineProvider exists only from API 21. The rectangle covers the whole view, and
        // alpha 0.5 sets the strength of the shadow it casts.
        if (Build.VERSION.SDK_INT >= 21) {

            top_ll.setOutlineProvider(new ViewOutlineProvider() {
                                          @Override
                                          public void getOutline(View view, Outline outline) {
                                              outline.setRect(0, 0, view.getWidth(), view.getHeight());
                                              outline.setAlpha(0.5f);
                                          }
                                      }
            );

        }


        search_tv.setBackground(CommonUtils.createRoundBackground(DensityUtil.dp2px(3.0F), DensityUtil.dp2px(1.0F), Color.parseColor("#2181d2"), Color.WHITE));


        new ScrollSpeedLinearLayoutManger(getContext()) {

            @Override
            public boolean b() {
                return super.b();
            }
        };
        // A plain LinearLayoutManager is installed. onItemClick casts the layout manager to this
        // type.
        tree_scroll_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rltHistoryRoot.setOnClickListener(this);
        title_rl.setOnClickListener(this::onClick);
        search_tv.setOnClickListener(this::onClick);


        /**关闭条目变化动画*/
        try {
            ((w0) tree_scroll_rv.getItemAnimator()).a(false);
        } catch (Exception ex) {
            // The cast is guarded, so an animator of a different type only prints a stack trace.
            // The next lines remove the animator in any case.
            ex.printStackTrace();
        }
        tree_scroll_rv.setHasFixedSize(true);
        tree_scroll_rv.setItemAnimator(null);
    }

    /**
     * Shows the shared loading dialog with this fragment as its listener, and returns its Dialog
     * for the caller to track.
     */
    @Override
    public Dialog showLoading() {
        LoadingDialog.getInstance().show(getContext(), "请稍候...", this);
        return LoadingDialog.getInstance().getDialog();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * AnalysisView lifecycle hooks that this screen has no work for.
     */
    @Override
    public void onHidden() {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageEnd() {

    }


    /**
     * Created with this fragment as its view when the field is initialised. onDestroyView calls
     * detach on it.
     */
    public AnalysisPresenter presenter = new AnalysisPresenterImpl(this);

    /**
     * Stores the source on the presenter. refreshTree reads it back and casts it to
     * ReportTreeData.
     */
    public void setPresenter(ReportTreeSource source) {

        ((AnalysisPresenterImpl) presenter).source = source;
    }

    @Override
    public void onErrorIgnored(ErrorEvent error) {

    }

    @Override
    public void onErrorIgnored(ErrorEvent error, boolean needExit) {

    }

    /**
     * Empties the flat list, hides the title bar and shows the response's info text. The context
     * check skips all of this once the fragment is detached.
     */
    @Override
    public void onReportTreeLoaded(ReportTreeResponeBean bean) {
        if (getContext() != null) {

            treeFlat.clear();
            title_rl.setVisibility(View.GONE);
            Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The same rebuild as refreshTree, applied to a freshly loaded tree. Differences: the recent
     * group's note is set, sorting happens only when history exists, hasLoaded is set, and
     * lastRefreshTime is stamped at the end.
     */
    @Override
    public void onTreeLoaded(Data body) {

        treeItems.clear();
        flatItems.clear();
        catalogItems.clear();

        // A null body leaves the lists empty without stamping lastRefreshTime, so a later
        // refreshTree asks the presenter again.
        if (body == null) {
            CommonUtils.showToast(getContext(), "无数据");
            if (treeAdapter != null)
                treeAdapter.c();
            return;
        }
        Data reportRootData = null;
        /**显示分析页面的头部**/
        title_rl.setVisibility(View.VISIBLE);
        hasLoaded = true;

        /**找到最近使用然后清空数据*/
        if (body.getChildren() != null) {
            for (int i = 0; i < body.getChildren().size(); i++) {
                if (body.getChildren().get(i).getCode().equals("APPCY")) {
                    // Gives the recent group a fixed note, which the title bar shows when that
                    // group is at the top.
                    body.getChildren().get(i).setNote("你访问次数最多的报表");
                    body.getChildren().get(i).setChildren(new LinkedList<>());
                    reportRootData = body.getChildren().get(i);
                    break;
                }
            }
        }

        if (reportRootData != null)
            reportRootData.setChildren(new LinkedList<>());

        for (int i = 0; body.getChildren() != null && i < body.getChildren().size(); i++) {
            if (body.getChildren().get(i).getCode().equals(ApiConstants.ROOT_CODE)) {
                treeItems.add(0, body.getChildren().get(i));
                Data catalog = new Data();
                catalog.setName(body.getChildren().get(i).getName());
                catalog.setNote(body.getChildren().get(i).getNote());
                catalog.setId(body.getChildren().get(i).getId());
                catalogItems.add(0, catalog);
                itemById.put(catalog.getId(), catalog);

            } else {
                treeItems.add(body.getChildren().get(i));
                Data catalog = new Data();
                catalog.setName(body.getChildren().get(i).getName());
                catalog.setNote(body.getChildren().get(i).getNote());
                catalog.setId(body.getChildren().get(i).getId());
                catalogItems.add(catalog);
                itemById.put(catalog.getId(), catalog);
            }
        }

        // The same record-to-leaf matching as in refreshTree: a leaf is added by reference with
        // its stored count and a CYid, and the pass stops once the group passes MAX_COUNT.
        if (browseHistory.hasRecords() && reportRootData != null) {
            List<BrowseRecord> recordList = browseHistory.queryAll();
            loop:
            for (int i = 0; i < recordList.size(); i++) {
                BrowseRecord record = recordList.get(i);
                for (int j = 1; j < treeItems.size(); j++) {
                    Data reportData = treeItems.get(j);
                    if (record.getParentId().equals(reportData.getId())) {
                        for (int k = 0; reportData.getChildren() != null && k < reportData.getChildren().size(); k++) {
                            Data tempData = reportData.getChildren().get(k);
                            if (tempData.getId().equals(record.getReportId())) {
                                tempData.setCount(record.getCount());
                                tempData.setCYid(reportRootData.getId());
                                reportRootData.getChildren().add(tempData);
                                if (reportRootData.getChildren().size() > ApiConstants.MAX_COUNT)
                                    break loop;
                                else break;
                            }
                        }
                    }
                }
            }

            /**给最近阅览排个序*/
            if (reportRootData != null)
                Collections.sort(reportRootData.getChildren(), new ByCountComparator());
        }
        for (Data data : treeItems) {
            if (data.getChildren() == null) continue;
            for (Data item : data.getChildren()) {
                flatItems.add(item);
            }
        }

        // The same top-up as in refreshTree: unseen leaves from the other groups are appended
        // until the size passes 7.
        loop:
        for (int i = 1; i < treeItems.size(); i++) {
            if (reportRootData != null && reportRootData.getChildren().size() <= ApiConstants.MAX_COUNT) {
                Data data = treeItems.get(i);
                for (int j = 0; data.getChildren() != null && j < data.getChildren().size(); j++) {
                    Data tempData = data.getChildren().get(j);
                    boolean isExist = false;
                    for (int k = 0; k < reportRootData.getChildren().size(); k++) {
                        if (reportRootData.getChildren().get(k).getId().equals(tempData.getId())) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        tempData.setCYid(reportRootData.getId());
                        reportRootData.getChildren().add(tempData);
                        if (reportRootData.getChildren().size() > 7)
                            break loop;
                    }
                }
            } else break loop;
        }

        rebuildFlatList();
        attachScrollListener();
        if (treeItems.size() > 0) {
            if (treeAdapter == null) {
                treeAdapter = new AnalysisTreeAdapter(getActivity(), treeItems, this::onItemClick, this::onClick);
                treeAdapter.setItems(treeFlat);
                tree_scroll_rv.setAdapter(treeAdapter);
            } else {
                treeAdapter.setItems(treeFlat);
                treeAdapter.c();
            }

        } else {
            if (treeAdapter == null) {
                treeAdapter = new AnalysisTreeAdapter(getActivity(), treeItems, this::onItemClick, this::onClick);
                treeAdapter.setItems(treeFlat);
                tree_scroll_rv.setAdapter(treeAdapter);
            } else {
                treeAdapter.setItems(treeFlat);
                treeAdapter.c();
            }

        }
        // Stamped only after a non-null tree has been applied, which starts the 30-minute reuse
        // window in refreshTree.
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Each of these show callbacks only displays the info text from the response body.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePwdInfo(UpdatePwdResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreInfo(StoreResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardInfo(CardItemDataResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginInfo(LoginResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportInfo(QuickReportHeadResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeInfo(BarCodeResponeBean body) {
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResume() {


        super.onResume();


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Loads or rebuilds only until the first successful load. After that, refreshData is the way
     * to force a refresh.
     */
    void refreshIfNeeded() {

        if (!hasLoaded) {
            refreshTree();
        }


    }


    @Override
    public void onPause() {
        // Any exception from the list call is ignored, so the keyboard is still hidden and
        // super.onPause still runs.
        try {
            tree_scroll_rv.y();
        } catch (Exception ex) {

        }
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Sends work by the id of the clicked view. History and search open other screens through the
     * host activity, the title bar opens the group popup, and report rows record a visit and
     * redirect.
     */
    @Override
    public void onClick(View v) {
        // Type 3 passes the whole group list to the host. Hosts that do not implement
        // ActivityNavigator get nothing.
        if (R.id.imgvHistory == v.getId() || R.id.rltHistoryRoot == v.getId()) {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            FragmentActivity activity = getActivity();

            if (activity != null && activity instanceof ActivityNavigator) {
                ActionEvent event = new ActionEvent();

                event.type = 3;
                event.payload = treeItems;
                ((ActivityNavigator) activity).navigate(event);
            }

        } else if (R.id.search_tv == v.getId()) {
            // Type 1 carries the typed keyword and the group list in a SearchCondition.
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            /**
             * 进行搜索操作
             */
            FragmentActivity activity = getActivity();

            if (activity != null && activity instanceof ActivityNavigator) {
                ActionEvent event = new ActionEvent();
                SearchCondition searchCondition = new SearchCondition();
                searchCondition.keyword = edtSearch.getText().toString();
                searchCondition.items = treeItems;
                event.type = 1;
                event.payload = searchCondition;
                ((ActivityNavigator) activity).navigate(event);
            }
        } else if (R.id.title_rl == v.getId()) {
            // The selected state is flipped on open and flipped back when the popup is dismissed,
            // so the title bar shows whether the popup is showing.
            v.setSelected(!v.isSelected());
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            if (matchedGroups.size() > 0)
                listPopup = new AnalysisListWin(getContext(), this::onItemClick, matchedGroups, currentId);
            else
                listPopup = new AnalysisListWin(getContext(), this::onItemClick, catalogItems, currentId);
            listPopup.setOnDismissListener(() -> v.setSelected(!v.isSelected()));

            listPopup.showAsDropDown(title_rl);
            tree_scroll_rv.y();
        } else if (R.id.analy_it_rl == v.getId()) {

            // Records a visit: a new record gets count 1 when the lookup returns null, and
            // otherwise the first record's count is raised by one, so 4 becomes 5. The time is
            // stored as text in the pattern shown.
            BrowseHistoryDao browseHistoryDao = new BrowseHistoryDao();
            String browseTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            Data item = (Data) v.getTag();
            List<BrowseRecord> records = browseHistoryDao.queryByReportId(item.getId());
            if (records == null) {
                browseHistoryDao.insert(item.getParentId(), item.getId(), browseTime, 1, item.getName());
            } else {
                browseHistoryDao.update(item.getParentId(), item.getId(), browseTime, records.get(0).getCount() + 1, item.getName());
            }
            // Raises the in-memory count too. Because recent-group leaves are the same objects,
            // the change shows in both places.
            item.setCount(item.getCount() + 1);
            treeAdapter.c((int) v.getTag(R.id.tag_first));
            // Adds the clicked report to the ROOT_CODE group once, checked by id.
            Data reportRoot = findRootNode();
            if (reportRoot != null) {
                boolean isExist = false;
                for (int i = 0; i < reportRoot.getChildren().size(); i++) {
                    if (reportRoot.getChildren().get(i).getId().equals(item.getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    reportRoot.getChildren().add(item);
                }
            }

            // With no redirect URL the click only records the visit. A URL containing "AskApp"
            // becomes a type 100 RedirectTarget, and any other URL is sent as type 105 with the
            // report name as title.
            if (item.getRedirectUrl() != null) {

                if (item.getRedirectUrl().contains("AskApp")) {
                    String rediMenuNo = item.getRedirectUrl();
                    // The menu number is the second "/" segment. Example: "x/y/z" gives "y". A URL
                    // without "/" is kept whole.
                    if (rediMenuNo.contains("/")) {
                        String[] ttTemp = rediMenuNo.split("/");
                        if (ttTemp != null && ttTemp.length > 1) {
                            rediMenuNo = ttTemp[1];
                        }
                    }


                    RedirectTarget redirectTarget = new RedirectTarget();

                    redirectTarget.menuNo = rediMenuNo;
                    redirectTarget.title = item.getName();
                    redirectTarget.redirectUrl = item.getRedirectUrl();
                    redirectTarget.reportId = item.getId();
                    redirectTarget.redirectCode = item.getRedirectCode();
                    FragmentActivity activity = getActivity();

                    if (activity != null && activity instanceof ActivityNavigator) {
                        ActionEvent event = new ActionEvent();

                        event.type = 100;
                        event.payload = redirectTarget;
                        ((ActivityNavigator) activity).navigate(event);
                    }
                } else {

                    FragmentActivity activity = getActivity();

                    if (activity != null && activity instanceof ActivityNavigator) {
                        ActionEvent event = new ActionEvent();

                        event.type = 105;
                        event.title = item.getName();
                        event.payload = item.getRedirectUrl();
                        ((ActivityNavigator) activity).navigate(event);
                    }
                }

            }
        }
    }


    /**
     * Refreshes the current adapter if a view exists. It does nothing between onDestroyView and
     * the next onCreateView.
     */
    @Override
    public void refreshAdapter() {
        if (treeAdapter != null)
            treeAdapter.c();
    }

    @Override
    public void onSaveFailed(ErrorEvent error) {

    }

    /**
     * Each failure callback shows the error message as a long toast.
     */
    @Override
    public void onCheckFailed(ErrorEvent error) {

        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDeleteFailed(ErrorEvent error) {

        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRequestFailed(ErrorEvent error) {

        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onUpdateFailed(ErrorEvent error) {

        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onLoadFailed(ErrorEvent error) {

        // Unlike the other failure toasts, this one checks for a context, so a late load failure
        // after detaching is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailure(ErrorEvent error) {

        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onError(ErrorEvent error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onQueryFailed(ErrorEvent error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Status hooks that need no action on this screen.
     */
    @Override
    public void onReset() {

    }

    @Override
    public void onSync() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onEmpty() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Both branches hide the keyboard, so showing or hiding the fragment never leaves it open.
        if (hidden) {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        } else {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        // Dropping the adapter and the listener flag makes the next onCreateView build both for
        // the new RecyclerView. The tree lists are kept.
        rootView = null;
        treeAdapter = null;
        scrollListenerAttached = false;
        // Detaches the presenter from this fragment's view.
        if (presenter != null)
            presenter.detach();

        // Registration is checked because it may already be gone. It is renewed in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Sets the host window to start with the keyboard hidden and to resize for it after this
        // view goes away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the tree lists, lastRefreshTime and hasLoaded across
        // configuration changes. onCreate does not run again then, so onCreateView renews the
        // EventBus registration that onDestroyView drops.
        setRetainInstance(true);
        // Registers early so that refresh events reach the fragment before its first view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it touches views. It forces a reload from the presenter
     * whatever the cache age.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analysisRefresh(AnalysisRefreshEvent event) {
        refreshData();
    }

    /**
     * The search key only hides the keyboard, since the text watcher has already filtered.
     * Returning false leaves the default action handling in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Fetched again here in case initViews has not set the field yet.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Gives the registered LayoutListener this fragment on each global layout pass.
     */
    @Override
    public void onGlobalLayout() {
        if (layoutListener != null)
            layoutListener.attach(this);
    }

    /**
     * Moves focus to the touched view and hides the keyboard. Returning false lets the touch
     * continue to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        return false;
    }

    @Override
    public void onStop() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onStop();
    }

    /**
     * Popup clicks jump the list to a group, and clicks in the tree list views record a visit and
     * redirect, in the same way as row clicks in onClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        if (R.id.anyListView == parent.getId()) {


            // Finds the clicked entry by id in searchFlat while a search has results, otherwise in
            // treeFlat. If the id is absent, the index is set to the last row. Example: treeFlat
            // [R, r1, r2, A, a1] and a click on A give 3, and an id that is not found gives 5,
            // then 4.
            Data item = (Data) parent.getAdapter().getItem(position);


            /**找到点击项在列表中的位置，未找到时取最后一项*/
            int finalPos = 0;
            if (searchFlat.size() > 0) {
                for (Data matched : searchFlat) {
                    if (matched.getId().equals(item.getId())) {
                        currentId = matched.getId();
                        break;
                    }
                    finalPos++;
                }

                if (searchFlat.size() == finalPos)
                    finalPos--;

            } else {
                for (Data matched : treeFlat) {
                    if (matched.getId().equals(item.getId())) {
                        currentId = matched.getId();
                        break;

                    }
                    finalPos++;
                }
                if (treeFlat.size() == finalPos)
                    finalPos--;
            }
            LinearLayoutManager manager = (LinearLayoutManager) tree_scroll_rv.getLayoutManager();
            manager.f(finalPos, 0);

            // If the target lies past the last visible row, it is saved, and the scroll listener
            // corrects the position on the next scroll event.
            int lastItem = tree_scroll_rv.f(tree_scroll_rv.getChildAt(tree_scroll_rv.getChildCount() - 1));
            if (finalPos > lastItem) {
                scrollTarget = finalPos;
                scrollPending = true;
            }
            // Closes the popup after the jump. Its dismiss listener flips the title bar's selected
            // state back.
            if (listPopup != null)
                listPopup.dismiss();

        } else if (R.id.expansionabletreelistview == parent.getId() || R.id.anaTreeExpListView == parent.getId()) {
            // Same visit recording and redirect as the row click in onClick, except that the whole
            // adapter is refreshed rather than a single position.
            BrowseHistoryDao browseHistoryDao = new BrowseHistoryDao();
            String browseTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            Data item = (Data) parent.getAdapter().getItem(position);
            List<BrowseRecord> records = browseHistoryDao.queryByReportId(item.getId());
            if (records == null) {
                browseHistoryDao.insert(item.getParentId(), item.getId(), browseTime, 1, item.getName());
            } else {
                browseHistoryDao.update(item.getParentId(), item.getId(), browseTime, records.get(0).getCount() + 1, item.getName());
            }
            item.setCount(item.getCount() + 1);
            treeAdapter.c();
            Data reportRoot = findRootNode();
            if (reportRoot != null) {
                boolean isExist = false;
                for (int i = 0; i < reportRoot.getChildren().size(); i++) {
                    if (reportRoot.getChildren().get(i).getId().equals(item.getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    reportRoot.getChildren().add(item);
                }
            }

            if (item.getRedirectUrl() != null) {

                if (item.getRedirectUrl().contains("AskApp")) {
                    String rediMenuNo = item.getRedirectUrl();
                    if (rediMenuNo.contains("/")) {
                        String[] ttTemp = rediMenuNo.split("/");
                        if (ttTemp != null && ttTemp.length > 1) {
                            rediMenuNo = ttTemp[1];
                        }
                    }


                    RedirectTarget redirectTarget = new RedirectTarget();

                    redirectTarget.menuNo = rediMenuNo;
                    redirectTarget.title = item.getName();
                    redirectTarget.redirectUrl = item.getRedirectUrl();
                    redirectTarget.reportId = item.getId();
                    redirectTarget.redirectCode = item.getRedirectCode();
                    FragmentActivity activity = getActivity();

                    if (activity != null && activity instanceof ActivityNavigator) {
                        ActionEvent event = new ActionEvent();

                        event.type = 100;
                        event.payload = redirectTarget;
                        ((ActivityNavigator) activity).navigate(event);
                    }
                } else {

                    FragmentActivity activity = getActivity();

                    if (activity != null && activity instanceof ActivityNavigator) {
                        ActionEvent event = new ActionEvent();

                        event.type = 105;
                        event.title = item.getName();
                        event.payload = item.getRedirectUrl();
                        ((ActivityNavigator) activity).navigate(event);
                    }
                }

            }
        }
    }


    /**
     * Data callbacks for requests this screen never makes are left empty.
     */
    @Override
    public void onBarCodeData(com.telnobex.sq.bean.respone.barcode.Data body) {

    }

    @Override
    public void onCardDirLoaded(List<com.telnobex.sq.bean.respone.carddir.Data> body) {

    }


    @Override
    public void onQuickReportsLoaded(List<com.telnobex.sq.bean.respone.quickreporthead.Data> body) {

    }

    @Override
    public void onUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data body) {

    }

    @Override
    public void onStoresLoaded(List<com.telnobex.sq.bean.respone.userbelongstores.Data> body) {

    }

    @Override
    public void onUserManageLoaded(UserManageBean body) {

    }

    @Override
    public void onAppUrlsLoaded(List<com.telnobex.sq.bean.respone.loginurl.Data> body) {

    }

    @Override
    public void onAppUrlLoaded(SelectAppGetUrl body) {

    }

    @Override
    public void onPhoneBound(PhoneBody body) {

    }

    @Override
    public void onPhoneUnbound(PhoneBody body) {

    }



    @Override
    public void onFenceLoaded(ElectronicFence body) {

    }

    @Override
    public void onCodeLoaded(CodeBody body) {

    }

    @Override
    public void onCodeResult(CodeBody body) {

    }

    @Override
    public void onUserInfoUpdated(UpdateUserInfoRes body) {

    }

    @Override
    public void onLoginResult(LoginResponeBean body) {

    }

    @Override
    public void onTaskPeopleLoaded(TaskpeopleResponList body) {


    }

    @Override
    public void onTaskPeopleResult(TaskpeopleResponList body) {
    }




    @Override
    public void onVersionLoaded(com.telnobex.sq.bean.respone.version.Data body, boolean tag) {

    }

    @Override
    public void onStringFlag(String title, boolean show) {

    }

    /**
     * Navigation events sent to this view are not handled here.
     */
    @Override
    public void onNavigate(ActionEvent event) {

    }


}
