/*
 * Lists the user's groups so the selected commodities can be added to one, or handed back as a
 * chosen group, and then returns through the hosting ActivityCallback. The first layout pass
 * starts the load. ComfixPresenter2 then calls back through the ComfixAttentionView methods, which
 * fill comfixList and addedList and build a new ComfixListAdapter over both. Clicks come back
 * through OnComfixActionListener. onGroupClicked stores the chosen group in pendingData, which
 * showAttentionError and onRefreshDone read later. A ResumeEvent sets pendingAction, and
 * onHiddenChanged uses it up. The setters for mode, selectedCommodities, groupId and userInfo
 * should run before the list arrives, because showComfixItems and the click handlers read them.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ComfixChangedEvent;
import app.event.OptionItem;
import app.event.ReloadAllEvent;
import app.event.ResumeEvent;
import app.event.TextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ComfixListAdapter;
import com.telnobex.sq.shop.logic.CloseFlag;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenter2;
import com.telnobex.sq.sh.view.ComfixAttentionView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import util.StringUtils2;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComfixListFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ComfixAttentionView, WaitingDialog.BackPressCallback, ComfixListAdapter.OnComfixActionListener {


    public static final String TAG = "ComfixListFragment";

    @BindView(R.id.rltHeadRoot)
    RelativeLayout rltHeadRoot;
    /**
     * Not bound by ButterKnife; initViews looks it up inside the header. Its layout listener
     * starts the first load, and performClick on it is how every return path leaves the page.
     */
    RelativeLayout backRoot;
    /**
     * Created in initViews, so it exists only once the view has been inflated.
     */
    ComfixPresenter2 presenter;
    @BindView(R.id.rccvComfixList)
    RecyclerView rccvComfixList;
    /**
     * Groups shown by the adapter. showComfixItems replaces the contents in place, so the list
     * reference stays the same.
     */
    List<Data> comfixList = new LinkedList<>();
    /**
     * Second list given to the adapter. showAttentionList refills it, setAttentionList swaps in
     * the caller's list, and showAttentionError appends the pending group.
     */
    List<Data> addedList = new LinkedList<>();
    ComfixListAdapter adapter;
    /**
     * Defaults to add mode. Decides whether showComfixItems builds the adapter directly or first
     * asks for groups by goods, and which branch onGroupClicked and onRefreshDone take.
     */
    CommodityActionType mode = CommodityActionType.CMCD_COMMONDITY_ADD;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.add_btn)
    Button add_btn;
    /**
     * Each entry's getFilter() is joined with commas for the requests; for example, filters "a"
     * and "b" give "a,b".
     */
    List<GoodsParams> selectedCommodities;
    /**
     * Group id supplied from outside. It is matched against the loaded groups, forwarded to the
     * new-group page, and carried by ComfixChangedEvent.
     */
    String groupId;
    /**
     * Set to the first loaded group whose id equals groupId, and cleared in showComfixListPage.
     */
    Data selectedData;
    /**
     * Group chosen in onGroupClicked, kept until showAttentionError clears it; onRefreshDone also
     * reads it.
     */
    Data pendingData;
    /**
     * -1 when idle, 1 after a ResumeEvent; onHiddenChanged resets it and goes back.
     */
    int pendingAction = -1;

    /**
     * Fully qualified because the imported Data is the group type from the comfixlist package.
     */
    com.telnobex.sq.bean.respone.userinfo.Data userInfo;


    /**
     * Views must be bound first, since every line below dereferences bound fields.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        TextView hintTitle_txt = rltHeadRoot.findViewById(R.id.hintTitle_txt);
        hintTitle_txt.setText("选择组合");
        txtvMore.setText("新增组合");
        txtvMore.setVisibility(View.GONE);
        backRoot = rltHeadRoot.findViewById(R.id.rltBackRoot);
        backRoot.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        txtvMore.setOnClickListener(this::onClick);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rccvComfixList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        presenter = new ComfixPresenter2(this);

        // Defers the load until backRoot has been laid out; onGlobalLayout removes this listener
        // so the load runs only once.
        backRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);


    }

    /**
     * Closes the waiting dialog opened in onGlobalLayout, then logs the error.
     */
    @Override
    public void onLoadError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReloadAllEvent reloadAllEvent) {
        // Same branch as onGlobalLayout. A non-empty AppConfig.loginUserId goes straight to
        // loadComfixList; otherwise user info is fetched first, and showRefreshHint later loads
        // the list with the returned id.
        if (!AppConfig.loginUserId.equals("")) {
            presenter.loadComfixList(AppConfig.loginUserId);
        } else {
            presenter.loadUserInfo(AppConfig.accessToken);
        }
    }

    /**
     * Shows the server's info text and forgets the matched group.
     */
    @Override
    public void showComfixListPage(ComfixListResponeBean fetchDetails) {

        DialogHelper.getInstance().dismissAll();

        Toast.makeText(getContext(), fetchDetails.getBody().getInfo(), Toast.LENGTH_LONG).show();
        selectedData = null;
    }

    /**
     * Copies the groups, remembers the one matching groupId, drops status-1 groups, and then
     * either shows the list (add mode) or requests groups by goods. selectedData is chosen before
     * the filtering, so it can be a group that is later removed.
     */
    @Override
    public void showComfixItems(List<Data> fetchDetails) {

        comfixList.clear();
        comfixList.addAll(fetchDetails);

        // Stops at the first match; with duplicate ids, later entries are ignored.
        for (int i = 0; i < comfixList.size(); i++)
            if (comfixList.get(i).getGroupId().equals(groupId)) {
                selectedData = comfixList.get(i);
                break;
            }

        // Example: statuses [0,1,0] become [0,0]; a single group is kept even when its status is
        // 1.
        if (comfixList != null && comfixList.size() > 1) {
            for (Iterator<Data> iter = comfixList.iterator(); iter.hasNext(); ) {
                Data data = iter.next();
                if (data.getStatus() == 1)
                    iter.remove();
            }
        }

        // In add mode the adapter is built at once with both lists; any other mode waits for the
        // by-goods response.
        if (mode == CommodityActionType.CMCD_COMMONDITY_ADD) {

            adapter = new ComfixListAdapter(comfixList, addedList, this);
            rccvComfixList.setAdapter(adapter);
        } else {
            // Joins the filters and strips the trailing comma, so "a,b," becomes "a,b", and an
            // empty or null selection gives "". The id sent is AppConfig.loginUserId unless it is
            // empty and userInfo is set; in that case userInfo.getId() is used.
            StringBuffer sb = new StringBuffer();
            if (selectedCommodities != null)
                for (GoodsParams df : selectedCommodities)
                    sb.append(df.getFilter() + ",");
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);

            //移动商品
            presenter.loadComfixByGoods(!AppConfig.loginUserId.equals("") || userInfo == null ? AppConfig.loginUserId : userInfo.getId(), sb.toString());
        }

    }

    /**
     * The event carries the groupId given to this fragment, not the clicked group's id.
     */
    @Override
    public void showComfixMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new ComfixChangedEvent(groupId));
    }

    @Override
    public void showDeleteFromComfix(DeleteCommondityFromComfixResponeBean deleteCommondityFromComfixResponeBean) {

        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), deleteCommondityFromComfixResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onQueryError(ErrorInfo errorInfo) {

        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onSubmitDone() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showEmptyView() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onUserInfoError(ErrorInfo errorInfo) {

        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the user; showRefreshHint, onRefreshDone and the new-group request read it.
     */
    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {
        this.userInfo = data;
    }

    @Override
    public void showAddAttentionResult(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {

        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), addCommondityAttentionResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttentionError(ErrorInfo errorInfo) {

        Logs.error(errorInfo.getMessage());
    }

    /**
     * Refills addedList and builds a fresh adapter, so both lists show their current contents
     * without a notify call.
     */
    @Override
    public void showAttentionList(List<Data> attentionLists) {

        addedList.clear();
        addedList.addAll(attentionLists);

        adapter = new ComfixListAdapter(comfixList, addedList, this);
        rccvComfixList.setAdapter(adapter);
    }

    /**
     * Acts only when a group is pending from onGroupClicked. It treats that group as added:
     * appends it to addedList, refreshes the adapter, posts TextHolder with its id, and goes back
     * after 1000 ms.
     */
    @Override
    public void showAttentionError(String message) {
        if (pendingData != null) {
            DialogHelper.getInstance().dismissAll();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            addedList.add(pendingData);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new TextHolder(pendingData.getGroupId()));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backRoot.performClick();
                }
            }, 1000);
        }

        // Cleared in every case, so a later callback cannot reuse the same group.
        pendingData = null;

    }

    /**
     * Loads the list for userInfo's id; does nothing while userInfo is null.
     */
    @Override
    public void showRefreshHint() {

        if (userInfo != null)
            presenter.loadComfixList(userInfo.getId());
    }

    /**
     * Builds the same request as the txtvMore and add_btn clicks: page 123, carrying the
     * selection, groupId, user, and the ordinal of the close flag.
     */
    @Override
    public void onCreateClicked() {

        //新增组合
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof ActivityCallback) {

            //设置默认一些参数
            PageRequest request = new PageRequest();
            request.pageId = 123;
            request.selectedCommodities = selectedCommodities;
            request.groupId = groupId;
            request.userInfo = userInfo;
            request.closeFlag = CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal();

            ((ActivityCallback) activity).navigate(request);
        }
    }

    /**
     * Acts only in move mode, with a pending group, userInfo set and a non-empty selection. It
     * then adds the joined filters (for example "a,b") to the pending group under
     * userInfo.getId(); AppConfig.loginUserId is not consulted here.
     */
    @Override
    public void onRefreshDone() {

        if (pendingData != null) {
            if (userInfo != null) {

                if (mode == CommodityActionType.CMCD_COMMONDITY_MOVE) {

                    if (selectedCommodities != null && selectedCommodities.size() > 0) {
                        String skuId = "";
                        for (int i = 0; i < selectedCommodities.size(); i++) {
                            skuId += selectedCommodities.get(i).getFilter();
                            if (i < selectedCommodities.size() - 1) {
                                skuId += ",";
                            }
                        }
                        presenter.addCommodityAttention(userInfo.getId(), pendingData.getGroupId(), skuId);
                    }
                }


            }
        }

    }

    /**
     * When the fragment is shown again after a ResumeEvent, it goes straight back. pendingAction
     * is reset before the click, so this fires only once per event.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (pendingAction == 1) {
                pendingAction = -1;
                backRoot.performClick();
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Only marks the request; the navigation happens in onHiddenChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResumeEvent resumeEvent) {
        pendingAction = 1;
    }

    @Override
    public void onTimeout(ErrorInfo errorInfo) {

        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    /**
     * Groups with status 1 get a toast and are not selected. Otherwise the group becomes pending
     * and is added to directly, or handed back through an OptionItem.
     */
    @Override
    public void onGroupClicked(Data data) {

        if (data == null)
            return;

        if (StringUtils2.isEmpty(data.getStatus() + "") || 1 == data.getStatus()) {
            AppUtils.showToast(getContext(), getString(R.string.str_share));
            return;
        }

        // Set before either branch, because showAttentionError and onRefreshDone read it
        // afterwards.
        pendingData = data;

        // The direct add needs add mode and at least one selected commodity. Move mode and an
        // empty selection both fall through to the else branch.
        if (selectedCommodities != null && selectedCommodities.size() > 0 && mode == CommodityActionType.CMCD_COMMONDITY_ADD) {
            // Passes this as the back-press callback, so backing out of the dialog calls
            // onBackPressRequested.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

            String skuId = "";
            for (int i = 0; i < selectedCommodities.size(); i++) {
                skuId += selectedCommodities.get(i).getFilter();
                if (i < selectedCommodities.size() - 1) {
                    skuId += ",";
                }
            }

            // Uses AppConfig.loginUserId as the first argument, or userInfo.getId() when the
            // path is empty, matching how the list was loaded.
            presenter.addCommodityAttention(!AppConfig.loginUserId.equals("") || userInfo == null ? AppConfig.loginUserId : userInfo.getId(), pendingData.getGroupId(), skuId);

        } else {
            // Posts the chosen group's id as the remark of an OptionItem built with 5, then goes
            // back after 200 ms.
            OptionItem option = new OptionItem(5);
            option.remark = pendingData.getGroupId();
            EventBus.getDefault().post(option);

            handler.postDelayed(() -> {
                clickBack();
            }, 200);

        }
    }

    private void clickBack() {
        backRoot.performClick();
    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {
        AppUtils.showToast(getContext(), comfixListResponeBean.getBody().getInfo());
    }

    /**
     * Back opens page 101. txtvMore and add_btn both send the same page-123 request as
     * onCreateClicked.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (R.id.rltBackRoot == i) {
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest();
                request.pageId = 101;
                ((ActivityCallback) activity).navigate(request);
            }
        } else if (R.id.txtvMore == i) {

            //新增组合
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof ActivityCallback) {

                //设置默认一些参数
                PageRequest request = new PageRequest();
                request.pageId = 123;
                request.selectedCommodities = selectedCommodities;
                request.groupId = groupId;
                request.userInfo = userInfo;
                request.closeFlag = CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal();

                ((ActivityCallback) activity).navigate(request);
            }
        }else if (R.id.add_btn == i) {

            //新增组合
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof ActivityCallback) {

                //设置默认一些参数
                PageRequest request = new PageRequest();
                request.pageId = 123;
                request.selectedCommodities = selectedCommodities;
                request.groupId = groupId;
                request.userInfo = userInfo;
                request.closeFlag = CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal();

                ((ActivityCallback) activity).navigate(request);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * EventBus register throws if the subscriber is already registered, so the check keeps a
     * second onCreate from failing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comfixlist, container, false);

        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * removeAllStickyEvents clears sticky events on the whole default bus, not only those this
     * fragment received.
     */
    @Override
    public void onDestroy() {


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes itself first, because global layout fires on every later layout pass. The waiting
     * dialog opened here is closed by the presenter callbacks.
     */
    @Override
    public void onGlobalLayout() {
        backRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

        if (!AppConfig.loginUserId.equals("")) {
            presenter.loadComfixList(AppConfig.loginUserId);
        } else {
            presenter.loadUserInfo(AppConfig.accessToken);
        }

    }

    /**
     * Runs when back is pressed on the waiting dialog. presenter is created only in initViews, so
     * after detachView it stays detached for the rest of this view's life.
     */
    @Override
    public void onBackPressRequested() {

        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();

    }


    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<Data> getAttentionList() {
        return addedList;
    }

    public void setAttentionList(List<Data> attentionList) {
        // entries with status 1 are dropped unless the list holds only one
        if (attentionList != null && attentionList.size() > 1) {
            for (Iterator<Data> iter = attentionList.iterator(); iter.hasNext(); ) {
                if (iter.next().getStatus() == 1)
                    iter.remove();
            }
        }
        // Keeps the caller's list, already filtered in place. An adapter that already exists still
        // shows the old list until showAttentionList or showComfixItems builds a new one.
        this.addedList = attentionList;
    }

    public CommodityActionType getMode() {
        return mode;
    }

    /**
     * Read when the groups arrive and on clicks, so it should be set before loading finishes.
     */
    public void setMode(CommodityActionType mode) {
        this.mode = mode;
    }

    public List<GoodsParams> getSelectedCommodities() {
        return selectedCommodities;
    }

    public void setSelectedCommodities(List<GoodsParams> selectedCommodities) {
        this.selectedCommodities = selectedCommodities;
    }

    public String getGroupId2() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public com.telnobex.sq.bean.respone.userinfo.Data getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {
        this.userInfo = userInfo;
    }
}
