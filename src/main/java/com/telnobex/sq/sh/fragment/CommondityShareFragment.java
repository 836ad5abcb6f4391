/*
 * Shows a commodity group's summary, made of a header row of totals and a list of item rows, and
 * lets the user pick copy-to recipients and submit a share of that group. A caller sets the group
 * id and name with setGroupInfo before the view is built. The first global layout of the back
 * button then asks ComfixRemindPresenter for the summary over the session's chosen date range.
 * showSummaryItem passes the reply to bindData, which builds the list adapter and fills the header
 * texts. Recipients arrive as CheckingBundle events on EventBus and fill candidateUsers or
 * selectedUsers; the confirm button sends the selected ids through GroupTaskPresenter, while a
 * layout listener on the remind area hides the bottom button bar while the soft keyboard is up.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.sharegroup.Body;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.bean.respone.commonditysummary.KeyValueMap;
import com.telnobex.sq.bean.respone.getpersontree.GetPersonTreeResponseBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.Result;
import com.telnobex.sq.bean.respone.grouprespon.GroupResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.querygrouplist.QueryGroupListResponeBean;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.ComGoodsRemindSetAdapter;
import com.telnobex.sq.sh.adapter.common.ComfixCommondityAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ShareGroupView;
import com.telnobex.sq.sh.presenter.GroupTaskPresenter;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.view.CommoditySummaryView;
import com.telnobex.sq.sh.view.GroupView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.AppLog;

/**
 * Serves as the view for both presenters and as the waiting dialog's back-press callback. It is
 * also the click, list-item and global-layout listener for its own widgets, so callbacks from all
 * of these roles land on this class. Only some of the interface callbacks do any work.
 */
public class CommondityShareFragment extends BaseFragment implements CommoditySummaryView, GroupView, WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, ComfixCommondityAdapter.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final String TAG = "CommondityShareFragment";
    ComfixCommondityAdapter commondityAdapter;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.lstvCommondity_share)
    RecyclerView lstvCommondity_share;
    @BindView(R.id.btn_ll)
    LinearLayout btn_ll;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.name_num)
    TextView name_num;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_str1)
    TextView tv_str1;
    @BindView(R.id.tv_str2)
    TextView tv_str2;
    @BindView(R.id.tv_str3)
    TextView tv_str3;
    @BindView(R.id.item_tv)
    TextView item_tv;
    //提醒设置
    @BindView(R.id.remind_set_rl)
    RelativeLayout remind_set_rl;
    private ComGoodsRemindSetAdapter remindSetAdapter;
    private Result remindResult;
    private List<Result> remindList;
    private WrapListWin wrapListWin;


    /**
     * Loads the goods summary. It is created in initView and detached in onDestroyView, or when a
     * back press is requested on the waiting dialog.
     */
    ComfixRemindPresenter queryPresenter;
    private List<CollegeData> collegeList = new LinkedList<>();
    private int selectedPosition = 0;

    /**
     * Set through setGroupInfo. If it is still null at the first layout, no summary is requested.
     * It is sent as the group id in the share body and as the extra in item navigation.
     */
    String groupId;
    public Data summaryData;
    String itemName;

    /**
     * baseItem is the synthetic header row built from the summary's key-value map. headerItem
     * points at the same object and is what updateGoodsInfo reads.
     */
    private FoucsCruIndexListBase baseItem;
    private FoucsCruIndexListBase headerItem;
    /**
     * Holds the per-item rows from the summary and is rebuilt on each bindData call.
     * updateGoodsInfo does nothing while this list is empty.
     */
    private List<FoucsCruIndexListBase> indexList = new LinkedList<>();

    /**
     * Captured in onAttach and used for the list's layout manager, its divider and the toasts.
     */
    private Context context;
    InputMethodManager inputMethodManager;

    /**
     * When it is 2, refresh loops over the event's user list directly. Any other value loops over
     * the copied list, which holds the same users, so both give the same label.
     */
    public int shareMode;
    /**
     * candidateUsers is filled from events with position 2, and selectedUsers from events with
     * position 3. Both lists go into the recipient-picker request, but only the ids in
     * selectedUsers are submitted.
     */
    private List<UserTree> candidateUsers=new LinkedList<>();
    private List<UserTree> selectedUsers=new LinkedList<>();

    ShareGroupView sharePresenter;
    public String defaultText = "";
    /**
     * Passed unchanged into the recipient picker's PageRequest.
     */
    public int pageNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        View rootView = inflater.inflate(R.layout.fragment_goods_share, container, false);
        // The guard matters because the same instance can build its view again after onDestroyView
        // has unregistered it. EventBus throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Binding must come first, because every field used below is injected here. Both
        // presenters take this fragment as their view.
        ButterKnife.bind(this, rootView);
        queryPresenter = new ComfixRemindPresenter(this);
        sharePresenter = new GroupTaskPresenter(this);
        txtvTitle.setText("抄送分享商品组");
        txtvTitle.setEllipsize(TextUtils.TruncateAt.END);
        txtvTitle.setEms(13);
        txtvTitle.setMaxLines(1);

        // itemName is shown only if setGroupInfo ran before the view was created.
        if (!StringUtils2.isEmpty(itemName)) {
            item_tv.setText(itemName);
        }

        // Keeps the keyboard hidden on entry and resizes the window when the keyboard appears. The
        // resize shrinks the visible frame, which is what lets checkKeyboardVisibility detect the
        // keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        rltBackRoot.setOnClickListener(this::onBackClick);
        lstvCommondity_share.setLayoutManager(new LinearLayoutManager(context));
        lstvCommondity_share.addItemDecoration(new RecycleViewDivider(context, -1,
                DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        tv_add.setOnClickListener(this::onClick);
        ll_add.setOnClickListener(this::onClick);

        tv_open.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);

        // remind_set_rl gets this listener here, loses it in onPause and gets it back in onResume.
        remindLayoutListener = () -> this.checkKeyboardVisibility();
        remind_set_rl.getViewTreeObserver().addOnGlobalLayoutListener(remindLayoutListener);

        // One-shot trigger for the summary load. onGlobalLayout removes itself on its first call,
        // so the request is made after the first layout pass and not during view creation.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private boolean keyboardOpen;

    /**
     * Kept in a field so that onPause and onResume remove the same instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener remindLayoutListener;

    /**
     * Estimates the keyboard height as the root view height minus the bottom of the visible window
     * frame. For example, a 2000 px root with the frame ending at 1200 px gives 800, which is
     * above the 150 px threshold, so the button bar is hidden. When the frame ends at 2000 px
     * again the result is 0, and the bar is shown again after 100 ms.
     */
    private void checkKeyboardVisibility() {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
        int keyboardHeight = screenHeight - r.bottom;
        if (keyboardHeight > 150) { // 键盘打开的逻辑
            // The visibility checks make each change happen once per transition, because global
            // layout fires on every layout pass.
            if (btn_ll.getVisibility() == View.VISIBLE) {
                keyboardOpen = false;
                btn_ll.setVisibility(View.GONE);
            }
        } else if (keyboardHeight <= 150) { // 键盘关闭的逻辑
            if (btn_ll.getVisibility() == View.GONE) {
                keyboardOpen = true;
                btn_ll.postDelayed(this::showButtons, 100);
            }
        }
    }


    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }


    /**
     * Toggles the list. Given the current expanded state, it sets the opposite state on the
     * adapter and updates the label and selected state of tv_open to match. The adapter is then
     * set on the RecyclerView again, so the list is rebuilt with the new state.
     */
    private void setFoldState(boolean isExpanded) {
        if (isExpanded) {
            tv_open.setSelected(false);
            tv_open.setText(getResources().getString(R.string.unfold));
            commondityAdapter.setExpanded(false);
        } else {
            tv_open.setSelected(true);
            tv_open.setText(getResources().getString(R.string.fold));
            commondityAdapter.setExpanded(true);
        }
        commondityAdapter.setListener(this);
        lstvCommondity_share.setAdapter(commondityAdapter);
    }

    /**
     * Fills the header texts from headerItem. It returns early while no item rows are loaded, so
     * the header keeps whatever text it had.
     */
    private void updateGoodsInfo() {
        if (indexList.size() < 1) {
            return;
        }
        String str = headerItem.getName();
        if (str == null) {
            str = "";
        }
        tv_goods_name.setText(str);

        String stockCount = headerItem.getStockCount();
        // Keeps the part after the first comma, so "x,120" gives "120". With no comma, indexOf
        // returns -1 and the whole string is kept. A null value throws inside the try, stays null
        // and leaves the text unchanged.
        try {
            stockCount = stockCount.substring(stockCount.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (stockCount != null && !stockCount.equals("")) {
            tv_str1.setText(stockCount);
        }
        String saleCount = headerItem.getSaleCount();
        try {
            saleCount = saleCount.substring(saleCount.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (saleCount != null && !saleCount.equals("")) {
            tv_str2.setText(saleCount);
        }

        // Same comma trimming and null handling as for the stock and sale counts.
        String incdecRate = headerItem.getIncdecRate();
        try {
            incdecRate = incdecRate.substring(incdecRate.indexOf(",") + 1);
        } catch (Exception e) {
        }
        if (incdecRate != null && !incdecRate.equals("")) {
            tv_str3.setText(incdecRate);
        }
    }

    /**
     * Rebuilds all list state from a summary reply. A missing key-value map stops the method
     * before anything is cleared, so the previous list stays. Otherwise the header row takes
     * stock, sale and rate from code3, code1 and code2, and the item rows are copied in order. A
     * new collapsed adapter then replaces the old one.
     */
    private void bindData(Data data) {
        summaryData = data;
        KeyValueMap kv = data.getKeyValueMap();
        if (kv == null) return;
        indexList.clear();
        baseItem = new FoucsCruIndexListBase();
        baseItem.setName("商品名");
        baseItem.setStockCount(kv.getCode3());
        baseItem.setSaleCount(kv.getCode1());
        baseItem.setIncdecRate(kv.getCode2());
        headerItem = baseItem;
        for (int i = 0; i < summaryData.getFoucsCruIndexList().size(); i++) {
            FoucsCruIndexList item = summaryData.getFoucsCruIndexList().get(i);
            indexList.add(item);
        }

        commondityAdapter = new ComfixCommondityAdapter(indexList, baseItem);
        commondityAdapter.setExpanded(false);
        commondityAdapter.setListener(this);
        lstvCommondity_share.setAdapter(commondityAdapter);
        updateGoodsInfo();
    }

    /**
     * Must be called before the fragment's first layout for the summary request to run, and before
     * onCreateView for the name to show.
     */
    public void setGroupInfo(String groupID, String itemName) {
        this.groupId = groupID;
        this.itemName = itemName;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public void showCommodityById(QueryCommondityByIDResponeBean data) {

    }

    @Override
    public void showGroupList(List<com.telnobex.sq.bean.respone.querygrouplist.Data> data) {

    }

    @Override
    public void showGroupListResult(QueryGroupListResponeBean data) {

    }

    @Override
    public void showGroupMembers(List<com.telnobex.sq.bean.respone.querycommonditybyid.Data> data) {

    }

    @Override
    public void showPersonTree(GetPersonTreeResponseBean data) {

    }

    @Override
    public void hideGroupList() {

    }

    @Override
    public void clearGroups() {

    }

    @Override
    public void showGroupInfo(GroupResponeBean data) {

    }

    @Override
    public void showGroupAdd(GroupResponeBean data) {

    }

    @Override
    public void showGroupEdit(GroupResponeBean data) {
        // Shows the info text from the reply body, prefixed with the screen's share wording.
        Toast.makeText(context, "抄送分享" + data.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGroupDelete(GroupResponeBean data) {
        Toast.makeText(context, data.getBody().getInfo(), Toast.LENGTH_SHORT).show();
        // The activity check covers a reply that arrives after the fragment is detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void showGroupProgress() {

    }

    @Override
    public void hideGroupLoading() {

    }

    @Override
    public void showGroupEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSummaryItem(Data data) {
        // Closes the waiting dialog opened in onGlobalLayout before the results are shown.
        DialogHelper.getInstance().dismissAll();
        bindData(data);
    }

    @Override
    public void showRemindItem(int order, RemindData suggs) {

    }

    @Override
    public void onClick(View v) {
        // Opens the recipient picker with both lists. Type 131 is used when nothing real is
        // selected, meaning an empty list or a single entry with an empty id. Type 132 is used
        // when a selection exists.
        if (R.id.ll_add == v.getId() || R.id.tv_add == v.getId()) {  //抄送人
            MobclickAgent.onEvent(getActivity(), "c_copy_share_addcc");
            PageRequest pageRequest = new PageRequest();
            pageRequest.data = candidateUsers;
            pageRequest.extra = selectedUsers;
            if (selectedUsers.size() == 1 && selectedUsers.get(0).getId().equals("")) {
                pageRequest.type = 131;
            } else if (selectedUsers.size() > 0) {
                pageRequest.type = 132;
            } else {
                pageRequest.type = 131;
            }
            pageRequest.mode = 2;
            pageRequest.pageNumber = pageNumber;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.sure_btn == v.getId()) {  //完成
            // A lone entry with an empty id counts as no selection; other entries with empty ids
            // are left out of the assign list below.
            if(selectedUsers.size()<1 || (selectedUsers.size() == 1 && selectedUsers.get(0).getId().equals(""))){
                AppUtils.showToast(getContext(), "请选择抄送人");
                return;
            }

            MobclickAgent.onEvent(getActivity(), "c_copy_share_complete");

            // For example, selected ids "", "u1" and "u2" give an assign list of u1 and u2.
            List<String> assignlist = new LinkedList<>();
            if (selectedUsers.size() > 0) {
                for (UserTree userItem : selectedUsers) {
                    if (!userItem.getId().equals("")) {
                        assignlist.add(userItem.getId());
                    }

                }
            }

            // The share body carries the current user id, this group's id and the non-empty
            // recipient ids.
            Body body = new Body();
            body.setUserId(AppConfig.userId);
            body.setGroupId(groupId);
            body.setAssignList(assignlist);

            sharePresenter.submitShare(body);
        } else if (R.id.tv_open == v.getId()) {
            // commondityAdapter is null until the first summary arrives, so tapping fold before
            // the data loads does nothing.
            if (commondityAdapter != null)
                setFoldState(commondityAdapter.isExpanded());
        }
    }


    @Override
    public void onDestroyView() {
        if (queryPresenter != null) {
            queryPresenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes, such as keyboard resizes, do not reload the
        // summary.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (groupId != null) {
            Logs.verbose("抄送分享：" + groupId);
            // Passing this as the callback sends a back press on the dialog to
            // onBackPressRequested.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            // The date range comes from shared session state, not from this fragment.
            String date1 = AppSession.chosenStartDate;
            String date2 = AppSession.chosenEndDate;
            AppLog.log("抄送分享 查询日期为：" + date1 + " 到 " + date2);
            queryPresenter.loadGoodsSummary(groupId, AppConfig.userId, date1, date2);
        }
    }


    @Override
    public void onPause() {
        // Pairs with the registration in initView; onResume adds the listener again.
        remind_set_rl.getViewTreeObserver().removeOnGlobalLayoutListener(remindLayoutListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration. On the first resume the listener
        // added in initView is still attached, and removing a listener that is not attached does
        // nothing.
        remind_set_rl.getViewTreeObserver().removeOnGlobalLayoutListener(remindLayoutListener);
        remind_set_rl.getViewTreeObserver().addOnGlobalLayoutListener(remindLayoutListener);
    }

    @Override
    public void showGroupMessage(String error) {
        // Any group message from the presenter closes the waiting dialog.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showGroupError(String error) {

    }

    @Override
    public void onBackPressRequested() {
        // Backing out of the waiting dialog detaches the summary presenter, as onDestroyView does,
        // and closes all dialogs.
        queryPresenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Receives picker results on the main thread. Position 2 replaces candidateUsers and position
     * 3 replaces selectedUsers; any other position changes no list and leaves the label as just
     * its prefix. The label lists real names separated by commas and stops at the third: users A,
     * B, C and D give "A,B,C等4人", three users give "A,B,C等3人", and two users give "A,B" once the
     * trailing comma is trimmed below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle checkingBundle) {

        String names = "";
        if (shareMode == 2) {
            if (checkingBundle.position == 2) {
                candidateUsers.clear();
                candidateUsers.addAll(checkingBundle.users);
                for (int i = 0; i < checkingBundle.users.size(); i++) {
                    names = names + checkingBundle.users.get(i).getRealName() + ",";
                    if (i > 1) {
                        names = names.substring(0, names.length() - 1) + "等" + candidateUsers.size() + "人";
                        break;
                    }
                }
            } else if (checkingBundle.position == 3) {
                selectedUsers.clear();
                selectedUsers.addAll(checkingBundle.users);

                for (int i = 0; i < checkingBundle.users.size(); i++) {
                    names = names + checkingBundle.users.get(i).getRealName() + ",";
                    if (i > 1) {
                        names = names.substring(0, names.length() - 1) + "等" + selectedUsers.size() + "人";
                        break;
                    }
                }
            }
        } else {
            // Same handling as the branch above, except that it loops over the copied lists
            // instead of the event's list.
            if (checkingBundle.position == 2) {
                candidateUsers.clear();
                candidateUsers.addAll(checkingBundle.users);
                for (int i = 0; i < candidateUsers.size(); i++) {
                    names = names + candidateUsers.get(i).getRealName() + ",";
                    if (i > 1) {
                        names = names.substring(0, names.length() - 1) + "等" + candidateUsers.size() + "人";
                        break;
                    }
                }
            } else if (checkingBundle.position == 3) {
                selectedUsers.clear();
                selectedUsers.addAll(checkingBundle.users);

                for (int i = 0; i < selectedUsers.size(); i++) {
                    names = names + selectedUsers.get(i).getRealName() + ",";
                    if (i > 1) {
                        names = names.substring(0, names.length() - 1) + "等" + selectedUsers.size() + "人";
                        break;
                    }
                }
            }
        }
        // Only the short lists end with a comma, because the capped form has already replaced it
        // with the count suffix.
        if (!TextUtils.isEmpty(names)) {
            if (names.endsWith(",")) {
                names = names.substring(0, names.length() - 1);
            }
        }
        name_num.setText("抄送给：" + names);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void goBack2() {
        super.goBack2();

    }

    @Override
    public void onSummaryFailed(CommonditySummaryResponeBean data) {

    }

    /**
     * Only real item rows navigate; the header row is a plain FoucsCruIndexListBase and is
     * ignored. The request has type 108 and carries a GoodsParams whose filter is the goods id,
     * start date is the goods name and end date is the goods image. The group id goes in as the
     * extra.
     */
    @Override
    public void onItemClicked(FoucsCruIndexListBase item) {
        if (item == null)
            return;
        if (!(item instanceof FoucsCruIndexList)) {
            return;
        }
        FoucsCruIndexList indexItem = (FoucsCruIndexList) item;
        Activity activity = getActivity();
        if (activity != null) {
            // Navigation goes through the hosting activity, so a host that is not an
            // ActivityCallback gets no request.
            if (activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest();
                request.type = 108;
                GoodsParams goodsInfo = new GoodsParams();
                goodsInfo.setFilter(indexItem.getGoodsID());
                goodsInfo.setStartDate(indexItem.getGoodsName());
                goodsInfo.setEndDate(indexItem.getGoodsImg());
                request.data = goodsInfo;
                request.extra = groupId;
                request.text = "";
                ((ActivityCallback) activity).navigate(request);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        parent.getId();
    }

    /**
     * Posted with a delay from checkKeyboardVisibility, so the bar reappears only after the
     * keyboard has closed.
     */
    private void showButtons() {
        btn_ll.setVisibility(View.VISIBLE);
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
    public void onGroupSaved(ErrorInfo result) {

    }

    @Override
    public void onGroupRemoved(ErrorInfo result) {

    }

    @Override
    public void onGroupSelected(ErrorInfo result) {
        // Shows the result message, prefixed with the screen's share wording.
        Toast.makeText(context, "抄送分享" + result.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGroupLoaded(ErrorInfo result) {

    }

    @Override
    public void onSummaryError(ErrorInfo result) {

    }

    @Override
    public void onGroupTreeLoaded(ErrorInfo result) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentMessage(Message bundle) {

    }
}
