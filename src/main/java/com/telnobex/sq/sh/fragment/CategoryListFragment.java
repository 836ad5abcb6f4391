/*
 * Shows goods categories in a three-column grid and opens a category page when a cell is tapped.
 * initView binds the views, sets the title, creates the presenter and registers a one-time layout
 * listener; onGlobalLayout sizes the grid, attaches an adapter over itemList, opens a waiting
 * dialog and starts loading. Loading either requests the category detail at once with the stored
 * user id or first loads the user info, whose showUserData callback sends the same request.
 * Results arrive through the GoodsAnalysisView callbacks, where showAnalysisDetailItem refills
 * itemList and closes the dialog. queryInfo and searchKey must be set before the first layout pass
 * to affect the request.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CommodityAnalysisAdapter;
import com.telnobex.sq.shop.logic.DateRange;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenterContract;
import com.telnobex.sq.sh.presenter.GoodsAnalysisPresenter;
import com.telnobex.sq.sh.view.GoodsAnalysisView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

public class CategoryListFragment extends BaseFragment
        implements View.OnClickListener, GoodsAnalysisView, ViewTreeObserver.OnGlobalLayoutListener,
        WaitingDialog.BackPressCallback, AdapterView.OnItemClickListener {

    public static final String TAG = "CategoryListFragment";
    @BindView(R.id.grdvCategory)
    GridView grdvCategory;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Supplies the store id and date for each request, and is handed on as the data of the page
     * 114 request.
     */
    GoodsParams queryInfo = new GoodsParams();
    /**
     * Created in initView; onDestroy checks it for null, onBackPressRequested does not.
     */
    ComfixPresenterContract presenter;
    TextView titleView;
    /**
     * Set to null in onDestroyView so that the next view builds and sets its own adapter.
     */
    CommodityAnalysisAdapter adapter;
    /**
     * Set by showUserData; getUserInfoCompleted closes the dialog only while it is still null.
     */
    Data selectedData;
    /**
     * Passed as the last argument of every loadGoodsAnalysisByTypeDetail call.
     */
    String searchKey = "";
    /**
     * Backs the grid adapter; refilled in place so the adapter keeps working on the same list.
     */
    List<MapDataByTypeExtend> itemList = new LinkedList<>();

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Takes effect only if called before the request goes out from onGlobalLayout or showUserData.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categorylist, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this);
        // The title view is looked up inside the header layout rather than from the fragment root.
        titleView = rltBackRoot.findViewById(R.id.txtvTitle);
        titleView.setText("类别");
        grdvCategory.setOnItemClickListener(this);
        presenter = new GoodsAnalysisPresenter(this);
        // Loading starts from onGlobalLayout because the column width needs the grid's measured
        // width, which is zero before layout.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity ctx = getActivity();
            if (ctx != null) {
                if (ctx instanceof ActivityCallback) {
                    // pageId is set on the field after the no-argument constructor; the back
                    // header sends page 101 with no data.
                    PageRequest request = new PageRequest();
                    request.pageId = 101;
                    ((ActivityCallback) ctx).navigate(request);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Without this, a recreated view would find the old adapter and only notify it, leaving
        // the new grid with no adapter.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        // Closes any waiting dialog still open so it does not outlive the fragment.
        DialogHelper.getInstance().dismissAll();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this body runs once per registration; otherwise each layout pass would
        // resize the grid, reopen the dialog and reload.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 初始化类别信息
        int width = grdvCategory.getWidth();
        int heigth = (int) grdvCategory.getResources().getDimension(R.dimen.dp_140);
        // Integer division splits the grid into three columns and drops the remainder: a width of
        // 1000 px gives columns of 333 px, leaving 1 px unused.
        width = width / 3;
        grdvCategory.setColumnWidth(width);

        // On the first pass itemList is empty, so the adapter starts with no cells and fills once
        // results arrive.
        if (adapter == null) {
            adapter = new CommodityAnalysisAdapter(grdvCategory.getContext(), itemList, width, heigth);
            grdvCategory.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Opened before either request; callbacks such as showAnalysisDetailItem,
        // showAnalysisRetry and getUserInfoCompleted with no user data close it again.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

        // without a stored id, the user info is loaded first
        if (!AppConfig.loginUserId.equals("")) {
            presenter.loadGoodsAnalysisByTypeDetail(AppConfig.loginUserId, queryInfo.getStore().getStoreId(), queryInfo.getDate(), "1", searchKey);
        } else {
            // After the user info loads, showUserData sends the same loadGoodsAnalysisByTypeDetail request, with
            // the user's id in place of AppConfig.loginUserId.
            presenter.loadUserInfo(AppConfig.accessToken);
        }
    }

    @Override
    public void onAnalysisError(ErrorInfo error) {
        // Errors and timeouts are only logged; the server-error and failure callbacks do nothing.
        Logs.error(error.getErrorMessage());
    }

    @Override
    public void onAnalysisServerError(ErrorInfo error) {

    }

    @Override
    public void onAnalysisFailure(ErrorInfo error) {

    }

    @Override
    public void onAnalysisTimeout(ErrorInfo error) {
        Logs.error(error.getErrorMessage());
    }

    @Override
    public void showAnalysisProgress() {

    }

    @Override
    public void showAnalysisRetry() {
        // The retry callback only closes the waiting dialog.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void hideAnalysisLoading() {

    }

    @Override
    public void showAnalysisEmpty() {

    }

    @Override
    public void showAnalysisInfo(com.telnobex.sq.bean.respone.goodsanalysisinfo.Data analysisInfo) {

    }

    @Override
    public void showAnalysisInfoList(GoodsAnalysisInfoResponseBean response) {

    }

    @Override
    public void showAnalysisByType(com.telnobex.sq.bean.respone.goodsanalysisbytype.Data data) {

    }

    @Override
    public void showAnalysisByTypeList(GoodsAnalysisByTypeResponseBean response) {

    }

    @Override
    public void showAnalysisByTypeDetail(GoodsAnalysisByType_DetailResponeBean response) {
        DialogHelper.getInstance().dismissAll();
        // Shows the info text of the response body as a long toast after closing the dialog.
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAnalysisDetailItem(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data data) {

        // Cleared before the null check, so a null result also empties itemList. The adapter is
        // notified, and the dialog dismissed, in either case.
        itemList.clear();

        // Items are copied one by one from getMapDataByTypeExtend, which is called again on each
        // loop step.
        if (data != null && data.getMapDataByTypeExtend() != null) {
            for (int i = 0; i < data.getMapDataByTypeExtend().size(); i++) {
                itemList.add(data.getMapDataByTypeExtend().get(i));
            }

            // 初始化类别信息
            if (adapter == null) {
                // Repeats the sizing from onGlobalLayout for the case where no adapter exists,
                // such as after onDestroyView cleared it.
                int width = grdvCategory.getWidth();
                int heigth = (int) grdvCategory.getResources().getDimension(R.dimen.dp_140);
                width = width / 3;
                grdvCategory.setColumnWidth(width);
                adapter = new CommodityAnalysisAdapter(grdvCategory.getContext(), itemList, width, heigth);
                grdvCategory.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity ctx = getActivity();
        if (ctx != null) {
            if (ctx instanceof ActivityCallback) {
                // position indexes itemList, the list behind the adapter, so the tapped cell and
                // its item agree.
                MapDataByTypeExtend analysisDetailItem = itemList.get(position);
                DateRange navInfo = new DateRange();
                // The item's bdeptID goes into the end date and its category name into the start
                // date of the DateRange sent as extra.
                navInfo.setEndDate(analysisDetailItem.getBdeptID());
                navInfo.setStartDate(analysisDetailItem.getCategoryName());
                PageRequest pageRequest = new PageRequest();
                pageRequest.pageId = 114;
                pageRequest.data = queryInfo;
                pageRequest.extra = navInfo;
                ((ActivityCallback) ctx).navigate(pageRequest);
            }
        }
    }

    @Override
    public void onBackPressRequested() {
        // Called on a back press in the waiting dialog; the presenter is detached before the
        // dialogs close.
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showOverviewItem(com.telnobex.sq.bean.respone.overviewincanddec.Data data) {

    }

    @Override
    public void showOverview(OverViewIncAndDecResponeBean response) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getActivity(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean response) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), response.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserData(Data data) {
        // Stored before the request is sent, so a later getUserInfoCompleted sees that user data
        // arrived and leaves the dialog open.
        this.selectedData = data;
        presenter.loadGoodsAnalysisByTypeDetail(data.getId(), queryInfo.getStore().getStoreId(), queryInfo.getDate(), "1", searchKey);
    }

    @Override
    public void getUserInfoCompleted() {
        // With no user data, no further request is pending, so the dialog is closed here.
        // Otherwise the loadGoodsAnalysisByTypeDetail result closes it.
        if (selectedData == null) {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void onUserInfoError(ErrorInfo error) {
        // User info errors are only logged.
        Logs.error(error.getErrorMessage());
    }

    public GoodsParams getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(GoodsParams queryInfo) {
        // Must be set before the first layout pass and must hold a store, since its store id is
        // read without a null check.
        this.queryInfo = queryInfo;
    }
}
