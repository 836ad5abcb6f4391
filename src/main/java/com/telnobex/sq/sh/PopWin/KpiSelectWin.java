/*
 * Shows a full-screen grid of indicators from which the user picks one, then asks
 * IndicatorPresenter to save the choice and reports completion through EventBus. The constructor
 * copies the caller's lists and stores the preselected id both in kpiName, which stays fixed, and
 * in selectedId, which follows taps. It then builds the grid and click handlers. Item taps move
 * the "1" flag to the tapped entry; the confirm button shows a waiting dialog and calls
 * updateIndicator. Of the presenter callbacks, showIndicatorMessage sets changed and closes the
 * window, so dismiss posts a KeyIndicatorList event.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.KeyIndicatorAdapter;
import com.telnobex.sq.sh.presenter.IndicatorPresenter;
import com.telnobex.sq.sh.view.IndicatorView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.event.KeyIndicatorList;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import callback.ErrorInfo;

public class KpiSelectWin extends BasePopupWindow implements IndicatorView, WaitingDialog.BackPressCallback {
    KeyIndicatorAdapter adapter;
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.gv_kpi_list)
    GridView gv_kpi_list;
    IndicatorPresenter presenter;
    @BindView(R.id.sure_btn_tv)
    TextView sure_btn_tv;
    List<String> selectedKeys = new LinkedList<>();
    /**
     * addAll copies references, so the Data entries here are the caller's own objects and flag
     * changes made here are visible outside.
     */
    private List<Data> indicators = new LinkedList<>();
    private String selectedId;
    private String bizType;
    private String periodType;
    private boolean changed = false;
    private String kpiName;

    public KpiSelectWin(Context context, List<String> selectedKeys, List<Data> list, String selectedId, String bizType, String periodType) {
        super(context);
        this.kpiName = selectedId;
        this.selectedId = selectedId;
        this.bizType = bizType;
        this.periodType = periodType;
        if (selectedKeys != null)
            this.selectedKeys.addAll(selectedKeys);
        if (list != null)
            this.indicators.addAll(list);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
        // A tap that reaches the content root, rather than a child with its own click handling,
        // closes the window.
        getContentView().setOnClickListener(view -> onOutsideClick(view));
    }

    private void setupGrid() {
        presenter = new IndicatorPresenter(this);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Columns are half the screen width in pixels; for example, a 1080 px screen gives 540 px
        // columns. Item height comes from dp_60.
        int columnWidth = dm.widthPixels / 2;
        int height = (int) getActivity().getResources().getDimension(R.dimen.dp_60);
        gv_kpi_list.setColumnWidth(columnWidth);
        // With more than 12 indicators the grid is fixed at dp_360 high; 12 or fewer keep the
        // layout's own height.
        if (indicators.size() > 12) {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.dp_360));
            gv_kpi_list.setLayoutParams(lp1);
        }
        this.adapter = new KeyIndicatorAdapter(getActivity(), indicators, selectedKeys, columnWidth, height, kpiName, this::onItemClick);
        gv_kpi_list.setAdapter(this.adapter);
        sure_btn_tv.setOnClickListener(this::onSureClick);
        close_win.setOnClickListener(this::onCloseClick);
    }

    private void onItemClick(View view) {
        for (Data aa : indicators) {
            aa.setFlag("0");
        }
        // tag1 holds the item's position in indicators. After each tap, exactly one entry has flag
        // "1" and the rest have "0".
        indicators.get((Integer) view.getTag(R.id.tag1)).setFlag("1");
        selectedId = indicators.get((Integer) view.getTag(R.id.tag1)).getId();

        this.adapter.notifyDataSetChanged();

    }

    private void onSureClick(View view) {
        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this::onBackPressRequested);
        // kpiName still holds the id given at construction and selectedId holds the latest tap, so
        // with no tap both arguments carry the same id.
        presenter.updateIndicator(bizType, kpiName, selectedId, periodType);
    }

    /**
     * This and the other empty IndicatorView callbacks leave those results unhandled by this
     * window.
     */
    @Override
    public void showKeyIndicators(List<Data> list) {

    }

    @Override
    public void showIndicatorEmpty() {

    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean responeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userData) {

    }

    @Override
    public void showUpdateIndicatorResult(UpdateIndicatorResponeBean bean) {
        // Closes the waiting dialog and shows the returned info text, but leaves the window open
        // and changed false.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getActivity(), bean.getBody().getInfo());
    }

    @Override
    public void dismiss() {

        // The event carries a null list and is posted only after showIndicatorMessage has run.
        // Flags are then reset to null on every shared Data object before the window closes.
        if (changed)
            EventBus.getDefault().post(new KeyIndicatorList(null));
        for (Data aa : indicators) {
            aa.setFlag(null);
        }
        super.dismiss();
    }

    @Override
    public void onUserInfoError(ErrorInfo errorInfo) {

    }

    @Override
    public void onIndicatorError(ErrorInfo msg) {
        // Errors close the waiting dialog and show the message; the window stays open for another
        // attempt.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getActivity(), msg.getMessage());
    }

    @Override
    public void showIndicatorMessage(String msg) {
        DialogHelper.getInstance().dismissAll();
        // changed must be set before dismiss() so the close posts KeyIndicatorList.
        changed = true;
        AppUtils.showToast(getActivity(), msg);
        dismiss();
    }

    private void init() {
        setupGrid();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.win_kpi_select);
    }

    @Override
    public void getAllComfixIndicatorCompleted() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void onIndicatorTimeout(ErrorInfo errorInfo) {

    }

    @Override
    public void onBackPressRequested() {
        // Back on the waiting dialog dismisses DialogHelper's dialogs but not this window.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
