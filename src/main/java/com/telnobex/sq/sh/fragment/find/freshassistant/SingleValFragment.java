/*
 * Shows a list of goods for single-quantity collection and sends the user on to a detail page for
 * a chosen goods item and shop. onCreate registers the fragment with the host's fragment stack and
 * with EventBus. onCreateView inflates and binds the layout once, then initData shows a waiting
 * dialog and asks the presenter for shops and goods under the current status filter. The presenter
 * answers through showAssistantNotice, which refills the shared goods list behind the adapter. One
 * onItemClick handler serves three lists (goods, shop popup, status popup), told apart by the
 * list's view id, and an OptionItem event of type 3 reloads the data.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.CompyWin;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.GoodsListAdapter2;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;

/**
 * 生鲜助手-个单量采集
 */
public class SingleValFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView {

    public static final String TAG = SingleValFragment.class.getName();

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.choose_statu_ll)
    LinearLayout choose_statu_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Within this class it is only written to the saved-state bundle under "flag" and read back
     * from it in onCreateView.
     */
    public int flag = 0;

    private Context context;
    private GoodsListAdapter2 adapter;
    private View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    private CommonMoreWin moreWin;
    private TaskWin taskWin;
    private CompyWin compyWin;
    private FreshAssistantContract presenter;

    /**
     * Shops from the last successful response, replaced on every success even when null. The shop
     * popup uses them, and the first one is the default shop when a goods item has one store.
     */
    private List<ShopList> shopList;

    /*********************
     * 筛选Dialog相关
     ********************/
    @BindView(R.id.choose_statu_tv)
    TextView choose_statu_tv;

    /**
     * 状态 0-待采集 1-全部
     */
    private String statusFilter = "1";

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so that
     * notifyDataSetChanged shows new contents without building a new adapter.
     */
    private List<GoodsList> group = new LinkedList<>();

    /**
     * Goods item tapped in the list, kept until the user picks a shop in the shop popup, which is
     * a separate click.
     */
    private GoodsList selectedGoods;

    public SingleValFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The contains check keeps the fragment from being added twice to the host activity's
        // stack if onCreate runs again.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a fragment coming back from the back stack reuses its
        // view and list state, and initViews runs only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_list, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {

        // Binding must come before any use of the @BindView fields, and the presenter must exist
        // before initData asks it to load.
        ButterKnife.bind(this, view);
        presenter = new FreshAssistantPresenter(this);

        more_action_rl.setVisibility(View.VISIBLE);

        more_action_rl.setOnClickListener(this);
        choose_statu_tv.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        initData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The cached rootView may still be attached to its old container. Detaching it lets the
        // next onCreateView return it, because Android throws when a view that already has a
        // parent is added again.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void initData() {
        txtvTitle.setText("个单量采集");

        fresh_lv.setOnItemClickListener(this::onItemClick);

        //dialog
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
        // The first load uses the default filter "1" (all).
        presenter.loadFreshAuthShopAndGoods(statusFilter);
    }


    @Override
    public void showError(ErrorInfo errorInfo) {
        // A failed load closes the waiting dialog and shows the error message as a toast.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps refresh events arriving while
        // the fragment sits on the back stack without a view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used for dialogs, popups and the adapter. onAttach runs before
        // onCreateView, so it is set by the time initData runs.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {

        // Also handles clicks from the more popup, because CommonMoreWin is given this::onClick.
        if (R.id.rltBackRoot == v.getId()) {

            getActivity().onBackPressed();

        } else if (R.id.more_action_rl == v.getId()) {

            // The more popup is built once, on first use, and reused after that.
            if (moreWin == null) {
                List<String> act = new LinkedList<>();
                act.add("数据导出");
                List<Integer> actIcon = new LinkedList<>();
                actIcon.add(R.drawable.export_excel);
                moreWin = new CommonMoreWin(context, this::onClick, act, actIcon);
            }
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        } else if (R.id.choose_statu_tv == v.getId()) {
            List<String> tasks = new LinkedList<>();
            tasks.add("全部");
            tasks.add("待采集");

            // Selecting the filter text switches its arrow state, and the popup's dismiss listener
            // resets it.
            choose_statu_tv.setSelected(true);

            // A new filter popup is built on every tap and is given the current statusFilter.
            taskWin = new TaskWin(context, this::onItemClick, tasks, 5, statusFilter, null, null);
            taskWin.setOnDismissListener(() -> resetStatusArrow());
            taskWin.showAsDropDown(choose_statu_tv);
        } else if (R.id.win_btn == v.getId()) {

            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            // The popup button is matched by its label text, so only the export entry sends
            // PageRequest(3) to the host activity.
            if (((Button) v).getText().toString().equals("数据导出")) {
                PageRequest request = new PageRequest(3);
                ((ActivityCallback) getActivity()).navigate(request);
            }

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public void showAssistantNotice(FreshAssistantRes noticeBeans) {

        // Code 0 marks success. A null goods list leaves the previous items in place, while
        // shopList is always overwritten.
        if (null != noticeBeans && noticeBeans.getBody().getCode() == 0) {
            shopList = noticeBeans.getBody().getData().getShopList();

            if (null != noticeBeans.getBody().getData().getGoodsList()) {

                group.clear();
                group.addAll(noticeBeans.getBody().getData().getGoodsList());
            }

            // The adapter is created on the first successful response; later responses only notify
            // it because group is the same list object.
            if (null == adapter) {
                adapter = new GoodsListAdapter2(context, group);
                fresh_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // With no goods, emp_ll is shown in place of the list.
            fresh_lv.setEmptyView(emp_ll);
            DialogHelper.getInstance().dismissAll();
        } else {
            DialogHelper.getInstance().dismissAll();
            // On a non-zero code, the server's info text is shown as a toast.
            AppUtils.showToast(context, noticeBeans.getBody().getInfo());
        }
    }

    /**
     * This screen reacts only to showAssistantNotice; the other view callbacks are left empty.
     */
    @Override
    public void showAssistantSummary(FreshAssistantRes summaryBeans) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes Bean) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes Bean) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes Bean) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes Bean) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes Bean) {

    }

    @Override
    public void showAssistantMessage(String retBeans) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes resultBeans) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes sumBeans) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantList(FreshAssistantResList freshList) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes freshRes) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList freshList) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList freshList) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList freshList) {

    }

    @Override
    public void showAssistantNext(FreshAssistantResList preNextBeans) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int Position, long id) {

        if (adapterView.getId() == R.id.fresh_lv) {

            selectedGoods = (GoodsList) adapterView.getAdapter().getItem(Position);
            // The store count arrives as text. For example, "3" opens the shop popup, while "1"
            // navigates at once with the first shop.
            if (Integer.parseInt(selectedGoods.getAllStoreNum()) > 1) {

                compyWin = new CompyWin(context, this::onItemClick, shopList);
                compyWin.showAtLocation(fresh_lv, Gravity.CENTER, 0, 0);
            } else {
                PageRequest pageRequest = new PageRequest(2);

                // When there are no shops, the request is sent with shop left unset.
                if (null != shopList && shopList.size() > 0)
                    pageRequest.shop = shopList.get(0);

                pageRequest.goods = selectedGoods;

                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }

        } else if (adapterView.getId() == R.id.login_compy_lv) {

            // The shop popup is closed before navigating, and the chosen shop is paired with
            // selectedGoods from the earlier goods tap.
            if (compyWin != null && compyWin.isShowing()) {

                compyWin.dismiss();
            }

            ShopList shops = (ShopList) adapterView.getAdapter().getItem(Position);

            PageRequest pageRequest = new PageRequest(2);
            pageRequest.shop = shops;
            pageRequest.goods = selectedGoods;

            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (adapterView.getId() == R.id.lv_task_list) {//筛选

            if (null != taskWin) {
                taskWin.dismiss();
            }
            // Labels become filter codes: "全部" becomes "1" and "待采集" becomes "0". Any other label
            // passes through unchanged.
            String status = (String) adapterView.getAdapter().getItem(Position);

            if (status.equals("全部")) {
                status = "1";
            } else if (status.equals("待采集")) {
                status = "0";
            }

            // Picking the filter already in force closes the popup without reloading. For example,
            // choosing "全部" while statusFilter is "1" returns here.
            if (statusFilter.equals(status)) {
                return;
            }

            statusFilter = status;

            // The label is shown, not the code, because it is read again from the adapter.
            choose_statu_tv.setText("" + adapterView.getAdapter().getItem(Position));

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.loadFreshAuthShopAndGoods(statusFilter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem optionItem) {
        // Only type 3 events trigger a reload, and the reload keeps the current filter.
        if (optionItem.type == 3) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
            presenter.loadFreshAuthShopAndGoods(statusFilter);
        }
    }

    /**
     * 重置筛选箭头指向
     */
    private void resetStatusArrow() {
        choose_statu_tv.setSelected(false);
    }

}
