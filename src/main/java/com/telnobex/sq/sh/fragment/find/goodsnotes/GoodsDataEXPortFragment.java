/*
 * Shows a list of note groups and exports a chosen group to Excel for the shops the user selects.
 * On first view creation it binds views, creates the presenter, shows a waiting dialog and asks
 * the presenter for the group list; showAssistantNext puts a returned list into the RecyclerView.
 * Tapping a row's export control stores that row's askKey, group name and id, then opens a shop
 * picker. onShopIdsSelected builds queryParams and asks the presenter to check the group, and a
 * successful showAssistantHistory starts the export from those stored fields. A NamePair event on
 * EventBus ends the flow with either a toast or a share window.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.NamePair;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeShopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.adapter.find.RV_Goods_EXPAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;

/**
 * Of the presenter-facing callbacks, only showAssistantNext, showAssistantHistory and showError
 * have bodies; the others are empty.
 */
public class GoodsDataEXPortFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, FreshAssistantView, TreeShopWin.ShopSelectListener {
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    public static final String FRAGMENT_TAG = GoodsDataEXPortFragment.class.getName();
    /**
     * Kept across view destruction so that onCreateView can return the same inflated tree without
     * running initViews again.
     */
    private View rootView;
    /**
     * Set in onAttach and used for toasts and dialogs, so those calls assume the fragment is
     * attached.
     */
    private Context context;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.goods_data_rv)
    RecyclerView goods_data_rv;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.report_error_img)
    ImageView report_error_img;
    private FreshAssistantContract presenter;
    /**
     * Filled from dataHolder or from saved state, and used for the note_id slot of queryParams.
     */
    private String noteId;
    /**
     * askKey, groupName and groupId come from the tapped row in onClick. They are read later by
     * the check and export calls, and are saved in onSaveInstanceState.
     */
    private String askKey;
    private String groupName;
    private String groupId;
    /**
     * Built in onShopIdsSelected and read in showAssistantHistory, so the export depends on a shop
     * selection having happened first. It is not written to the saved bundle.
     */
    private String queryParams;
    ShareExcelWin shareExcelWin;
    /**
     * Created on the first export tap and reused for every tap after that.
     */
    TreeShopWin treeShopWin;
    RV_Goods_EXPAdapter adapter;

    /**
     * Runs once per inflated root. ButterKnife.bind must fill the fields before they are touched,
     * and the presenter must exist before loadNoteGroupList is called.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        report_error_img.setImageResource(R.drawable.empty_goods);
        report_error_txtv.setText("还未配置好用内容");
        goods_data_rv.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this::onClick);
        txtvTitle.setText("好用");
        // The waiting dialog stays open until a callback calls dismissAll. A back press while it
        // is showing goes to onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.loadNoteGroupList();
    }

    @Override
    public void showAssistantNotice(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList res) {
        // On code 0 the export starts, using queryParams, askKey and groupName stored earlier. The
        // waiting dialog is not dismissed on this path; refresh checks for it later.
        if (res.getBody().getCode() == 0) {
            presenter.exportNoteGroupExcel(queryParams,askKey, groupName, context);
        } else {
            AppUtils.showToast(context, res.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showAssistantFlag(FreshAssistantRes res) {

    }


    @Override
    public void showError(ErrorInfo detail) {
        // When error detail is present, the list is swapped for the empty layout. Without detail,
        // only a generic toast appears and the views stay as they are. Dialogs are dismissed in
        // both cases.
        if (detail != null) {
            emp_ll.setVisibility(View.VISIBLE);
            goods_data_rv.setVisibility(View.GONE);

            AppUtils.showToast(context, detail.getErrorMessage());
        } else
            AppUtils.showToast(context, "导出错误");

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAssistantNext(FreshAssistantResList res) {
        if (res.getBody().getCode() == 0) {
            List<FreshDatas> list = res.getBody().getData();
            // Passing this::onClick routes row taps, including export_ll, back to onClick, which
            // expects the row's FreshDatas as the view's tag.
            adapter = new RV_Goods_EXPAdapter(getContext(), list, this::onClick);
            goods_data_rv.setAdapter(adapter);
            // An empty list, or a non-zero code in the else branch, shows the empty layout in
            // place of the RecyclerView.
            if (list.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                goods_data_rv.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                goods_data_rv.setVisibility(View.VISIBLE);
            }
        } else {
            emp_ll.setVisibility(View.VISIBLE);
            goods_data_rv.setVisibility(View.GONE);
            AppUtils.showToast(context, res.getBody().getInfo());
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAssistantBatch(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes res) {

    }

    @Override
    public void onShopIdsSelected(String shopIds) {
        // Drops one trailing comma, e.g. "12,15," becomes "12,15". A lone "," is kept because its
        // length is 1.
        if (shopIds.length() > 1 && shopIds.endsWith(",")) {
            shopIds = shopIds.substring(0, shopIds.length() - 1);
        }
        // This progress dialog stays open through the check and the export until refresh or an
        // error path dismisses it.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在导出...", this::onBackPressRequested);
        // For example, shops "12,15" and noteId "n1" give
        // "@user_id=[<AppConfig.loginUserId>],@shops=[12,15],@note_id=[n1]". The user_id slot
        // takes loginUserId.
        queryParams = "@user_id=[%s],@shops=[%s],@note_id=[%s]";
        queryParams = String.format(queryParams, AppConfig.loginUserId, shopIds, noteId);
        // groupId is the one from the most recently tapped row.
        presenter.checkNoteGroupExists(groupId);

    }

    @Override
    public void onShopsSelected(List<ChildList> shopIds) {

    }


    @Override
    public void showAssistantList(FreshAssistantResList res) {

    }


    @Override
    public void showAssistantStatus(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes res) {

    }

    @Override
    public void navigate(PageRequest dataHolder) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes res) {

    }


    @Override
    public void showAssistantTip(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes res) {

    }


    @Override
    public void showAssistantMessage(String msg) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList res) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {

            // The back control hands off to the activity's own back handling.
            getActivity().onBackPressed();

        } else if (R.id.export_ll == v.getId()) {
            {
                // The tag is cast to FreshDatas three times; a view without such a tag would fail
                // here.
                askKey = ((FreshDatas) v.getTag()).getAskKey();
                groupName = ((FreshDatas) v.getTag()).getGroupName();
                groupId = ((FreshDatas) v.getTag()).getGroupId();

                if (treeShopWin == null) {
                    // The listener is set only when the window is created, so every reuse still
                    // reports to onShopIdsSelected on this fragment.
                    treeShopWin = new TreeShopWin(getContext(), this::onClick, null, null, true, true);
                    treeShopWin.setShopSelectListener(this);
                }
                treeShopWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack. The contains check stops a repeated
        // onCreate from adding a duplicate.
        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            Assistant_GoodsNotesActivity activity = (Assistant_GoodsNotesActivity) getActivity();
            if (!activity.fragmentStack.contains(this)) {
                activity.fragmentStack.add(this);
            }
        }
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflation and initViews happen only once per fragment instance. Later calls reuse the
        // tree, so the group list is requested only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_port, container,
                    false);
            initViews(rootView);
        }

        // Restores the row and note fields under the keys that onSaveInstanceState writes;
        // groupName is stored under "name".
        if (savedInstanceState != null) {
            this.noteId = savedInstanceState.getString("noteId");
            this.groupName = savedInstanceState.getString("name");
            this.groupId = savedInstanceState.getString("groupId");
            this.askKey = savedInstanceState.getString("askKey");
        }
        // Runs after the restore, so a dataHolder value overrides any restored noteId.
        if (dataHolder != null && dataHolder.data != null) {
            noteId = (String) dataHolder.data;
        }

        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            Assistant_GoodsNotesActivity activity = (Assistant_GoodsNotesActivity) getActivity();
            // The host activity hides its own content views while this fragment is shown.
            activity.hideContentViews();
        }

        return rootView;
    }


    @Override
    public void onDestroyView() {

        // Detaches the kept rootView from its old container so the next onCreateView can add it to
        // a new parent; Android rejects adding a view that already has a parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // presenter is null if initViews never ran.
        if (presenter != null)
            presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("noteId", noteId);
        outState.putString("askKey", askKey);
        outState.putString("groupId", groupId);
        outState.putString("name", groupName);

    }

    //导出完成后提示或显示分享窗口
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(NamePair namePair) {
        // If DialogHelper holds no waiting dialog, the finished export is announced only by a
        // toast. Otherwise a share window for namePair.name opens, unless one is already showing.
        if (DialogHelper.getInstance().getWaitingDialog() == null)
            AppUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        else if (shareExcelWin == null || !shareExcelWin.isShowing()) {
            shareExcelWin = new ShareExcelWin(getActivity(), null, namePair.name);
            shareExcelWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
        }
        DialogHelper.getInstance().dismissAll();
        // Cancelling delivery is allowed only because this handler runs in POSTING mode on the
        // posting thread. It stops the NamePair from reaching lower-priority subscribers.
        EventBus.getDefault().cancelEventDelivery(namePair);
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
    public void onBackPressRequested() {

        // Back during a wait only closes dialogs; this method makes no call to the presenter.
        DialogHelper.getInstance().dismissAll();
    }
}
