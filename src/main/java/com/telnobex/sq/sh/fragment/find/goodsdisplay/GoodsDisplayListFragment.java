/*
 * Shows a paged list of display records that can be filtered by shop, state and a start/end date
 * range. Every filter change resets pageNo to 1 and sends all current filters to the presenter.
 * Scrolling past the end asks for the next page. The presenter answers through showDisplayAt or
 * showError, which merge or replace rows in displayList, show or hide the empty view and stop the
 * refresh animations. The filter fields, pageNo and selectedShopIds are shared by every request
 * path. Row clicks and the back button are passed to the host activity, which must implement
 * ActivityCallback.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.adapter.find.DisplayListAdapter;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.view.DisplayView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.InfoItem;
import failure.ActivityCallback;
import failure.PageRequest;
import callback.ErrorInfo;

/**
 * Serves as its own click, item-click, refresh, load-more, tree-click and presenter-view listener,
 * so a single instance handles every callback the screen gets.
 */
public class GoodsDisplayListFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, TreeItemClickListener, DisplayView {

    public final static String TAG = GoodsDisplayListFragment.class.getName();

    private DisplayListAdapter adapter;

    private DisplayPresenter presenter;

    private Context context;
    // 内容布局
    View rootView;

    /**
     * pageNo is 1-based and is raised before each load-more request; showError lowers it again if
     * that request fails. Every request asks for 15 rows.
     */
    int pageNo = 1, pageSize = 15;

    /**
     * Starts as the empty code, which stateCodes pairs with the first state name, and is sent
     * unchanged with each request.
     */
    private String stateCode = "";

    /**
     * Kept in a field so that the next first page, or the next page that returns a null list, can
     * remove the old footer before adding a new one; this keeps the list from collecting duplicate
     * footers.
     */
    private TextView emptyFooter = null;

    /**
     * The adapter is built over this same list, so it is changed in place and then
     * notifyDataSetChanged is called; it is never replaced.
     */
    private List<DisplayList> displayList = new LinkedList<>();

    @BindView(R.id.record_all_lv)
    ListView record_all_lv;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;

    @BindView(R.id.shop_select_tv)
    TextView shop_select_tv;

    @BindView(R.id.state_select_tv)
    TextView state_select_tv;

    @BindView(R.id.start_select_rl)
    RelativeLayout start_select_rl;

    @BindView(R.id.start_select_tv)
    TextView start_select_tv;

    @BindView(R.id.end_select_rl)
    RelativeLayout end_select_rl;

    @BindView(R.id.end_select_tv)
    TextView end_select_tv;

    // shop
    private TreeUserManageWin shopWin;
    /**
     * stateWin is built again on each state click. stateNames and stateCodes are parallel lists
     * aligned by index. shopId is the last tree node the user picked and is used to mark it again
     * when the shop popup reopens.
     */
    private TaskWin stateWin;
    List<String> stateNames;
    List<String> stateCodes;
    private String shopId = "";

    /**
     * Leaf ids sent with every request; onTreeItemClick clears and rebuilds this list on each tree
     * selection.
     */
    private List<String> selectedShopIds = new LinkedList<String>();

    /**
     * Serves both date dialogs: dateType "1" sets the start date and "2" sets the end date. The
     * fragment is held weakly so a dialog that outlives the fragment does not keep it in memory.
     */
    public static class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        public String dateType = null;

        public WeakReference<GoodsDisplayListFragment> fragmentRef;

        public DatePickerListener(GoodsDisplayListFragment recordAllFragment) {
            fragmentRef = new WeakReference<>(recordAllFragment);
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

            // Null once the fragment has been collected, and then the picked date is ignored.
            GoodsDisplayListFragment recordAllFragment = fragmentRef.get();
            if (recordAllFragment != null) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are 0-based, like Calendar, so year, month and day can be
                // passed on unchanged.
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(dateType)) {

                    // Removing the dashes turns a yyyy-MM-dd string into an eight-digit number
                    // whose numeric order is the same as calendar order, so one int comparison
                    // checks the range. An empty endDate skips the check.
                    if (!TextUtils.isEmpty(recordAllFragment.endDate) && Integer.parseInt(recordAllFragment.endDate.replace("-", "")) < Integer.parseInt(simpleDateFormat.format(date).replace("-", ""))) {

                        // A rejected start date leaves startDate unchanged and does not reload,
                        // because of the return below.
                        AlertDialog alertDialog = new AlertDialog.Builder(recordAllFragment.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", DatePickerListener::dismissDialog).show();

                        return;
                    }

                    recordAllFragment.setDate(1, "" + simpleDateFormat.format(date));
                } else if ("2".equals(dateType)) {

                    int selectedDate = Integer.parseInt(simpleDateFormat.format(date).replace("-", ""));

                    // An end date equal to the start date is accepted, and any end date is
                    // accepted while no start date is set.
                    if (TextUtils.isEmpty(recordAllFragment.startDate) || selectedDate >= Integer.parseInt(recordAllFragment.startDate.replace("-", ""))) {
                        recordAllFragment.setDate(2, "" + simpleDateFormat.format(date));
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(recordAllFragment.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", DatePickerListener::dismissDialog).show();
                        return;
                    }
                }
            }

            // Dropped once a date has been applied, since each listener is built for a single
            // dialog.
            fragmentRef.clear();
        }

        private static void dismissDialog(DialogInterface dialog, int i) {
            dialog.dismiss();
        }
    }

    /**
     * startDate and endDate are yyyy-MM-dd strings, empty until the user picks a date. The date
     * listener reads them for its range check, and every request sends them.
     */
    protected String startDate = "";

    protected String endDate = "";

    private Calendar calendar;

    /**
     * An index of 1 updates the start date; any other value updates the end date. The text turns
     * dark to show that a real date has replaced the placeholder, and then the list reloads from
     * page 1.
     */
    void setDate(int index, String dateSt) {

        if (index == 1) {

            startDate = dateSt;

            start_select_tv.setText(dateSt);
            start_select_tv.setTextColor(Color.parseColor("#333333"));


        } else {

            endDate = dateSt;
            end_select_tv.setText(dateSt);
            end_select_tv.setTextColor(Color.parseColor("#333333"));

        }

        loadFirstPage();
    }

    private ImgShowWin imgWin;

    /**
     * index is the image to open first, 0 to 2, as chosen in onClick.
     */
    void showImages(List<String> picUrls, int index) {
        imgWin = new ImgShowWin(context, picUrls, index,true);

        imgWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Only a failed load-more moves the page back, so the next load-more asks for the same
        // page again. A failed refresh is already on page 1.
        if (refresh_frame.isLoading() && pageNo > 1)
            --pageNo;

        // Both animations stop as failures after a 500 ms delay, and the waiting dialog that
        // loadFirstPage opened is closed.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());

    }

    @Override
    public void showDisplayRange(int flag, DisplayRes body) {

    }

    // 收集所有叶子节点的id
    void collectLeaves(List<TreeNode> data) {
        // Walks the tree depth first and appends the id of every node that has no children or an
        // empty child list. It never clears selectedShopIds, so the caller must clear it first.
        for (TreeNode rootNode : data)
            if (rootNode.getChildren() != null && rootNode.getChildren().size() > 0) {
                collectLeaves(rootNode.getChildren());
            } else {
                selectedShopIds.add(rootNode.getId());
            }
    }

    @Override
    public void showDisplayAt(int flag, DisplayRes body) {


        // Only flag 2 fills the list. Every other flag still falls through to stop the animations
        // and close the dialog at the end.
        if (flag == 2) {
            if (body.getBody().getCode() == 0) {

                // Page 1 replaces the content: old rows and the old end-of-data footer are removed
                // before the new rows are added.
                if (pageNo == 1) {
                    displayList.clear();
                    if (null != emptyFooter) {
                        record_all_lv.removeFooterView(emptyFooter);
                        emptyFooter = null;
                    }
                }

                // A null list marks the end of the data and adds the footer. An empty but non-null
                // list adds no rows and no footer.
                if (body.getBody().getData().getList() != null) {

                    displayList.addAll(body.getBody().getData().getList());

                } else {

                    if (null != emptyFooter) {
                        record_all_lv.removeFooterView(emptyFooter);
                    }
                    emptyFooter = new TextView(getContext());
                    emptyFooter.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                    emptyFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0
                            , (int) getResources().getDimension(R.dimen.dp_10));
                    emptyFooter.setGravity(Gravity.CENTER);
                    emptyFooter.setText("没有更多啦~");
                    emptyFooter.setTextColor(Color.parseColor("#B3B3B3"));
                    emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    record_all_lv.addFooterView(emptyFooter);
                }

                // The adapter is created on the first successful response and is given onClick, so
                // the photo views in each row go to the image branch of onClick.
                if (adapter == null) {

                    adapter = new DisplayListAdapter(context, displayList,this::onClick);

                    record_all_lv.setAdapter(adapter);

                } else {
                    adapter.notifyDataSetChanged();
                }

                // When no rows are left, the whole refresh layout is hidden and emp_ll is shown in
                // its place.
                if (displayList.size() < 1) {
                    refresh_frame.setVisibility(View.GONE);
                    emp_ll.setVisibility(View.VISIBLE);
                } else {
                    refresh_frame.setVisibility(View.VISIBLE);
                    emp_ll.setVisibility(View.GONE);
                }
            } else {
                AppUtils.showToast(context, body.getBody().getInfo());
            }
        }

        // Runs for every flag and for non-zero codes too, so pull and load-more animations never
        // stay stuck.
        refresh_frame.finishRefresh(500);
        refresh_frame.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDisplayDetail(int flag, DisplayRes body) {

    }

    void loadFirstPage() {

        // The waiting dialog's back press only closes the dialog, through onBackPressRequested; it
        // does not cancel the request.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        pageNo = 1;

        presenter.selectDisplayList(1, pageSize, selectedShopIds, stateCode, startDate, endDate);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Pre-increment: after page 1, this asks for page 2 and leaves pageNo at 2. If the request
        // fails, showError sets it back to 1.
        presenter.selectDisplayList(++pageNo, pageSize, selectedShopIds, stateCode, startDate, endDate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts, popups and the adapter, which need a Context before and after
        // the view exists.
        this.context = context;
    }

    /**
     * Runs on every onCreateView, even when rootView is reused, so views are rebound, a new
     * presenter is created and page 1 is loaded again each time.
     */
    private void initView(View view) {

        ButterKnife.bind(this, view);
        presenter = new DisplayPresenter(this);
        txtvTitle.setText("陈列记录");
        report_error_txtv.setText("当前状态暂无数据");
        // One drawable is shared by both date boxes: 5 dp corners, a 0.5 dp light gray border and
        // a white fill.
        Drawable bgAddReviewDk = AppUtils.createRoundRectStrokeDrawable(DensityUtil.dp2px(5), DensityUtil.dp2px(0.5f), Color.parseColor("#e5e5e5"), Color.WHITE);

        start_select_rl.setBackground(bgAddReviewDk);
        end_select_rl.setBackground(bgAddReviewDk);

        record_all_lv.setOnItemClickListener(this::onItemClick);
        rltBackRoot.setOnClickListener(this::onClick);
        shop_select_tv.setOnClickListener(this::onClick);
        state_select_tv.setOnClickListener(this::onClick);
        start_select_rl.setOnClickListener(this::onClick);
        end_select_rl.setOnClickListener(this::onClick);

        initRefresh();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        //Header

        MaterialHeader header = new MaterialHeader(getContext());
        // A transparent primary color leaves the header background see-through.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        //Footer
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);

        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);
        // The first load starts here, once the listeners are set, as the last step of view setup.
        loadFirstPage();
    }

    /**
     * Chooses the action by view id: back button, the three photo views inside adapter rows, the
     * two date boxes, and the shop and state dropdowns.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rltBackRoot) {

            // Tells the host activity to navigate with request code 88; a host that does not
            // implement ActivityCallback causes a ClassCastException here.
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        }else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            // The adapter stores each row's image URL list under tag1. The photo view that was
            // tapped chooses the start index 0, 1 or 2.
            List<String> imgs = (List<String>) view.getTag(R.id.tag1);
            int index = 0;
            if (R.id.photo_sed_img == view.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                index = 2;
            }
            showImages(imgs, index);
        }else   if (R.id.start_select_rl == view.getId()) {
            // The box stays highlighted while its dialog is open; onStartDateDismiss clears the
            // highlight.
            start_select_tv.setSelected(true);
            String date = start_select_tv.getText().toString();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date datetimes = null;
            // If the text is still the placeholder it will not parse, datetimes stays null and the
            // picker opens on today.
            try {
                datetimes = simpleDateFormat.parse(date);
            } catch (Exception e) {

            }

            calendar = Calendar.getInstance();

            if (null != datetimes) {
                calendar.setTime(datetimes);
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerListener datePickerListener = new DatePickerListener(this);
            datePickerListener.dateType = "1";

            DatePickerDialog dialog = new DatePickerDialog(context, 0, datePickerListener, year, month, day);

            // Stops the picker after the current end date. If endDate does not parse, the picker
            // has no upper limit and the listener's own check still rejects a later date.
            if (!TextUtils.isEmpty(endDate)) {
                try {
                    Date endDateNm = simpleDateFormat.parse(endDate);
                    dialog.getDatePicker().setMaxDate(endDateNm.getTime());
                } catch (ParseException e) {
                    ;
                }
            }

            dialog.setOnDismissListener(GoodsDisplayListFragment.this::onStartDateDismiss);

            dialog.show();

        } else if (R.id.end_select_rl == view.getId()) {
            end_select_tv.setSelected(true);

            String date = end_select_tv.getText().toString();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date datetimes = null;
            try {
                datetimes = simpleDateFormat.parse(date);
            } catch (Exception e) {

            }

            calendar = Calendar.getInstance();

            if (null != datetimes) {
                calendar.setTime(datetimes);
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerListener datePickerListener = new DatePickerListener(this);
            datePickerListener.dateType = "2";


            DatePickerDialog dialog = new DatePickerDialog(context, 0, datePickerListener, year, month, day);
            // Stops the picker before the current start date, mirroring the start-box branch.
            if (!TextUtils.isEmpty(startDate)) {
                try {
                    Date startDateNm = simpleDateFormat.parse(startDate);
                    dialog.getDatePicker().setMinDate(startDateNm.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            dialog.setOnDismissListener(GoodsDisplayListFragment.this::onEndDateDismiss);
            dialog.show();

        } else if (R.id.shop_select_tv == view.getId()) {
            shop_select_tv.setSelected(true);
            // The shop popup is built once and reused, so its tree stays loaded between openings.
            if (shopWin == null) {

                int totalHight = getView().getHeight();
                int topHeight = state_select_tv.getHeight();
                int botheight = rltBackRoot.getHeight();

                shopWin = new TreeUserManageWin(getContext(), null, this::onClick, this::onTreeItemClick, 1);

                shopWin.setOnDismissListener(GoodsDisplayListFragment.this::onShopDismiss);
            }

            // Marks the last picked node each time the popup opens.
            shopWin.setSelectedId(shopId);

            shopWin.showAsDropDown(shop_select_tv);

        } else if (R.id.state_select_tv == view.getId()) {
            // Built once. Position i in stateNames pairs with position i in stateCodes, and the
            // first name pairs with the empty code.
            if (null == stateNames) {
                stateNames = new LinkedList<>();
                stateNames.add("全部状态");
                stateNames.add("草稿");
                stateNames.add("正常");
                stateNames.add("已结束");
                stateNames.add("提前结束");
                stateNames.add("已删除");
            }

            if (null == stateCodes) {
                stateCodes = new LinkedList<>();
                stateCodes.add("");
                stateCodes.add("1");
                stateCodes.add("3");
                stateCodes.add("5");
                stateCodes.add("4");
                stateCodes.add("6");
            }
            // Given the current stateCode so it can show what is selected. Its item clicks come to
            // onItemClick with a parent that is not record_all_lv.
            stateWin = new TaskWin(context, this::onItemClick, stateNames, 0, stateCode, null, stateCodes);
            stateWin.setOnDismissListener(GoodsDisplayListFragment.this::onStateDismiss);
            stateWin.showAsDropDown(state_select_tv);

        }
    }

    private void onStateDismiss() {
        state_select_tv.setSelected(false);
    }

    private void onShopDismiss() {
        shop_select_tv.setSelected(false);
    }

    /**
     * Replaces the shop filter with every leaf under the clicked node, or with the node's own id
     * if it is a leaf. It then records the node for reselection and reloads page 1.
     */
    @Override
    public void onTreeItemClick(TreeNode treeNode, int index) {
        // 选中节点

        selectedShopIds.clear();

        if (!treeNode.isLeaf()) {
            collectLeaves(treeNode.getChildren());
        } else {
            selectedShopIds.add(treeNode.getId());
        }

        if (shopWin != null) {
            shopWin.dismiss();
        }
        shopId = treeNode.getId();
        shopWin.setSelectedId(shopId);

        shop_select_tv.setText(treeNode.getName());

        loadFirstPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        pageNo = 1;
        presenter.selectDisplayList(1, pageSize, selectedShopIds, stateCode, startDate, endDate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's fragmentStack at most once, because of the
        // contains check.
        if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(GoodsDisplayListFragment.this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(GoodsDisplayListFragment.this);
        }
        // The isRegistered guard stops a second registration, since onCreateView may also
        // register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation, so inflation happens only the first
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_display, container, false);

        }

        initView(rootView);

        // Registers again here because onDestroyView unregisters while the fragment itself lives
        // on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return rootView;
    }

    // 收到消息时的處理
    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDestroyView() {

        // Closes an open image popup so it is not left attached to a view that is being destroyed.
        if (null != imgWin && imgWin.isShowing()) {
            imgWin.dismiss();
        }

        if (null != presenter) {
            // Detaches this view from the presenter before the view goes away.
            presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 按返回鍵
    @Override
    public boolean allowBackPress() {

        // Handles back the same way as the on-screen back button, through its click handler;
        // returning false tells the caller the back press is not allowed to continue.
        rltBackRoot.callOnClick();

        return false;
    }

    private void onEndDateDismiss(DialogInterface dialogInterface) {
        end_select_tv.setSelected(false);
    }

    private void onStartDateDismiss(DialogInterface dialogInterface) {
        start_select_tv.setSelected(false);

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shared by the record list and the state popup; the parent's id tells them apart.
        if (parent.getId() == R.id.record_all_lv) {
            // getItem goes through the list's own adapter, so footer positions are counted; a
            // footer added without data returns null and is ignored.
            DisplayList displayLists = (DisplayList) parent.getAdapter().getItem(position);
            if (displayLists == null) {
                return;
            }
            PageRequest pageRequest = new PageRequest(1);

            // A finalStatus of "1" opens the create screen in mode 2; any other status opens the
            // detail screen. Both receive the title as extra and the record id as data.
            if (displayLists.getFinalStatus().equals("1")) {
                pageRequest.className = GDisplayCreateFragment.TAG;
                pageRequest.mode = 2;
            } else {
                pageRequest.className = GDisplayDscFragment.TAG;
            }
            pageRequest.extra = displayLists.getTitle();
            pageRequest.data = displayLists.getId();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            if (stateWin != null) {
                stateWin.dismiss();
            }

            // Picking the state that is already selected does not reload.
            if (stateCode.equals(stateCodes.get(position))) {
                return;
            }

            stateCode = stateCodes.get(position);
            state_select_tv.setText(stateNames.get(position));
            // A state change reloads page 1 directly, without the waiting dialog that
            // loadFirstPage shows.
            pageNo = 1;
            presenter.selectDisplayList(1, pageSize, selectedShopIds, stateCode, startDate, endDate);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(InfoItem event) {

        // Only events with sortOrder 1 reload page 1, keeping all current filters; other events
        // are ignored.
        if (event.sortOrder == 1) {

            pageNo = 1;
            presenter.selectDisplayList(1, pageSize, selectedShopIds, stateCode, startDate, endDate);
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

}
