/*
 * Fragment screen for data export with three rows: back, export and "create data". The export row
 * opens a waiting dialog and asks the presenter to export collected goods. The create-data row
 * only shows a toast saying the feature is not open yet. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. A NamePair event reaches refresh, which uses the presence
 * of the waiting dialog to choose between a toast and the share popup. The root view is inflated
 * once, reused on later onCreateView calls, and detached from its old parent in onDestroyView.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.NamePair;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****************************************************
 *
 * 鲜助手：数据导出碎片
 *
 ******************************************************/
public class  FreshDataPortFragment extends BaseFragment implements View.OnClickListener,WaitingDialog.BackPressCallback, FreshAssistantView {
    public static final String TAG = FreshDataPortFragment.class.getName();
    /**
     * Created in initView with this fragment as its view and detached in onDestroyView; null until
     * the first view is built.
     */
    private FreshAssistantContract presenter;


    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    //标题
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.export_ll)
    LinearLayout export_ll;
    @BindView(R.id.creat_data_ll)
    LinearLayout creat_data_ll;
    /**
     * Kept across events so refresh opens no second popup while one is still showing.
     */
    ShareExcelWin excelWin;

    /**
     * Set in onAttach; the toasts and the waiting dialog use it.
     */
    private Context context;
    /**
     * Cached so that later onCreateView calls return the same view and skip initView, keeping the
     * earlier bindings and listeners.
     */
    private View rootView;



    @Override
    public void onClick(View v) {
        // One handler serves the three rows wired in initView and dispatches on the clicked view's
        // id.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();

        }else if (R.id.export_ll == v.getId()) {
            // Passing this as the BackPressCallback ties a back press during the wait to
            // onBackPressRequested; the export result is then handled in refresh.
            DialogHelper.getInstance().showWaitingDialogWithText(context,"",this);
            presenter.exportFreshCollectGoods(context);
        }else if(R.id.creat_data_ll == v.getId()){
            AppUtils.showToast(context, "该功能暂未开放，敬请期待");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack only when the host is an
        // Assistant_FreshActivity; the contains check stops a second onCreate from adding it
        // twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }

        // EventBus rejects registering a subscriber that is already registered, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflating only on the first call makes the fragment reuse one view tree across view
        // recreations.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_port, container, false);
            initView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The cached root may still sit in its old container; a view can have only one parent, so
        // it must be removed before the next onCreateView hands it out again.
        if (rootView.getParent() != null) {
            ViewGroup viewGroup = ((ViewGroup) rootView.getParent());
            viewGroup.removeView(rootView);
        }
        // The presenter is null if no view was ever built.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new FreshAssistantPresenter(this);

        creat_data_ll.setOnClickListener(this::onClick);
        export_ll.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);


        // Sets the title to "Data export".
        txtvTitle.setText("数据导出");

    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The next lifecycle overrides only call super.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentMessage(Message messageype) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressRequested() {
        // Closes every dialog held by DialogHelper, including the export waiting dialog.
        DialogHelper.getInstance().dismissAll();

    }



    /**
     * These FreshAssistantView callbacks do nothing here; this screen reacts only through refresh
     * and showError.
     */
    @Override
    public void showAssistantList(FreshAssistantResList bean) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList bean) {

    }

    @Override
    public void navigate(PageRequest page) {



    }

    @Override
    public void showAssistantHistory(FreshAssistantResList bean) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantNext(FreshAssistantResList bean) {

    }

    @Override
    public void showAssistantMessage(String statement) {

    }

    @Override
    public void showAssistantNotice(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList bean) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes bean) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes bean) {

    }

    /**
     * Called on the posting thread; the dialog work runs on the main thread. If the waiting dialog is already gone, for example after a back
     * press, only a toast is shown. Otherwise the share popup opens for event.name, unless one is
     * already showing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(NamePair event) {
        // The handler runs on the posting thread, which need not be the main thread, so the dialog
        // and popup work is moved onto the UI thread.
        getActivity().runOnUiThread(() -> {
        if(DialogHelper.getInstance().getWaitingDialog() == null){
            AppUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        }else {
            if (excelWin == null || !excelWin.isShowing()) {
                excelWin = new ShareExcelWin(getActivity(), null, event.name);
                // Anchors the popup at the bottom of this fragment's view, shifted by -300 on the
                // y axis.
                excelWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
            }
        }

        // Runs in both branches, so the waiting dialog is closed after the toast or after the
        // popup opens.
        DialogHelper.getInstance().dismissAll();
        });

        // Stops delivery of this NamePair to later subscribers. EventBus accepts cancellation only
        // from a POSTING-mode handler during delivery, which is why this call sits outside the
        // posted runnable.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * A failure only closes the dialogs and shows no message.
     */
    @Override
    public void showError(ErrorInfo error) {

        DialogHelper.getInstance().dismissAll();
    }

}
