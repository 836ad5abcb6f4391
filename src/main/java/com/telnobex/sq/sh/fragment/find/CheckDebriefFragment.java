/*
 * Shows a paged, pull-to-refresh list of weekly review entries, either the user's own reports or
 * reports narrowed by filter parameters. On creation it registers with EventBus and the host
 * activity's fragment stack. initView then binds views and starts the first request: own mode
 * loads a report page directly, while other modes first fetch parameter definitions, and
 * showAnalysisParam turns those into queryParams before requesting the list. Results come back
 * through CheckingView callbacks, which merge pages into a backing list and refresh the adapter.
 * pageNum and queryParams are shared by every request path, and buildQueryParams turns them into
 * the bracketed request string.
 */
package com.telnobex.sq.sh.fragment.find;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.TreeCheckWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.adapter.find.CheckingDebriefAdapter;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.CheckingReportPresenter;
import com.telnobex.sq.sh.view.CheckingView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import app.config2.AppConfig;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckDebriefFragment extends BaseFragment implements CheckingView, AdapterView.OnItemClickListener, View.OnClickListener, TreeCheckWin.TreeCheckCallback {

    public static final String TAG = "CheckDebriefFragment";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txtvShopPerformTitle)
    TextView txtvShopPerformTitle;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.debrief_lv)
    ListView debrief_lv;
    @BindView(R.id.lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * Selects own-report mode; initView reads it, so it must be set before the view is created,
     * and it survives recreation through onSaveInstanceState and onCreateView.
     */
    public boolean isOwn = false;
    View rootView;
    private CheckingReportPresenter presenter;

    /**
     * 查询参数
     */
    private Map<String, NameValue> queryParams = new HashMap<>();
    /**
     * Filter definitions from the last non-empty showAnalysisParam result, handed by reference to
     * TreeCheckWin.
     */
    private List<Xapplistparam> analysisParams = new LinkedList<>();

    /**
     * Set from parameter IDs in showAnalysisParam and never cleared; updateFilterTitle uses them
     * to choose placeholder prompts.
     */
    boolean hasShopFilter = false;
    boolean hasCateFilter = false;
    boolean hasDateFilter = false;

    /**
     * Created on the first header click; while it is null, updateFilterTitle runs its first
     * placeholder block.
     */
    TreeCheckWin treeCheckWin;

    /**
     * Backing list for showCheckingList, separate from ownDebriefList used by showCheckingItems.
     */
    List<CheckingData> debriefList = new LinkedList<>();
    CheckingDebriefAdapter adapter;
    /**
     * 1-based page. It is reset to 1 by refresh, filter submission and the EventBus refresh,
     * raised by load-more and lowered again in onError when a load-more fails.
     */
    int pageNum = 1;
    Toast toast;
    private List<CheckingData> ownDebriefList = new LinkedList<>();

    /**
     * 2 changes only the title in initView; it is also sent as Type when queryParams has no Type
     * entry, and only 1 adds realName on item click.
     */
    public int type = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded because onCreateView registers too and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Requires the host to be Assistant_DailyCheckActivity; the contains check keeps the
        // fragment from being stacked twice when onCreate runs again.
        if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        registerFragment(savedInstanceState);

        // onDestroyView unregisters, so a view recreated from the back stack needs to subscribe
        // again here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The inflated view is kept across view recreation and inflated only once, but initView
        // still rebinds and re-requests every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_checkdebrief, container, false);
        }

        // isOwn must be restored before initView, because initView uses it to pick the mode and
        // first request.
        if (savedInstanceState != null) {
            isOwn = savedInstanceState.getBoolean("isOwn");
        }

        initView(rootView);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(Color.TRANSPARENT) is 0, so the header's primary color is the int 0, which
        // is fully transparent.
        header.setPrimaryColors(Color.alpha(Color.TRANSPARENT));
        smart_refresh.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(Color.TRANSPARENT));
        smart_refresh.setRefreshFooter(footer);


        return rootView;
    }

    private void initView(View rootView) {
        // Binding must come first, because every @BindView field is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, rootView);
        presenter = new CheckingPresenter(this);
        presenter.init();

        // Own mode requests page pageNum with 10 rows. Type 2 and the default branch send the same
        // analysis request and differ only in title; their list request follows in
        // showAnalysisParam.
        if (isOwn) {
            textTitle.setText("我的复盘周报");
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadMyFpReports("0", pageNum, 10);
        } else if(type==2){
            textTitle.setText("给我的周复盘");
            lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.requestSmartAnalysis("9D44500F072746C197559FB0C212041D", "");
        } else{
            textTitle.setText("查看复盘周报");
            lltShopPerformHeadRoot.setVisibility(View.VISIBLE);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.requestSmartAnalysis("9D44500F072746C197559FB0C212041D", "");
        }


        rltBackRoot.setOnClickListener(v -> {

            onBackClick(v);

        });

        // The page number is raised before the request. In filter mode it is also written into
        // queryParams, so buildQueryParams sends the new PageNum.
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Makes the list visible again, because an empty result hides the refresh layout.
                smart_refresh.setVisibility(View.VISIBLE);

                if (isOwn) {
                    ++pageNum;
                    presenter.loadMyFpReports("0", pageNum, 10);
                }else{
                    ++pageNum;
                    NameValue nameValue = new NameValue();
                    nameValue.Value = pageNum + "";
                    queryParams.put("PageNum", nameValue);

                    String strParams = buildQueryParams();

                    presenter.loadFpTrendList("4F98171DB305496D8B2F0C8BA34B6516",strParams);
                }
            }

        });

        smart_refresh.setOnRefreshListener(refreshLayout -> {
            onPullRefresh(refreshLayout);

        });

    }

    /**
     * Hands a PageRequest with action 100 to the host, which must implement ActivityCallback.
     */
    private void onBackClick(View v) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.action = 100;
        ((ActivityCallback) getActivity()).navigate(pageRequest);

    }

    /**
     * Resetting to page 1 makes the result callbacks clear their list before adding rows.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {

        smart_refresh.setVisibility(View.VISIBLE);

        if (isOwn) {
            pageNum = 1;
            presenter.loadMyFpReports("0", pageNum, 10);
        } else {
            pageNum = 1;
            NameValue nameValue = new NameValue();
            nameValue.Value = pageNum + "";
            queryParams.put("PageNum", nameValue);

            String strParams = buildQueryParams();

            presenter.loadFpTrendList("4F98171DB305496D8B2F0C8BA34B6516",strParams);
        }

    }

    @Override
    public void showAnalysisParam(Data data) {
        if (data.getxAPPListParam() != null && data.getxAPPListParam().size() > 0) {
            analysisParams.clear();
            analysisParams.addAll(data.getxAPPListParam());
        }

        for (Xapplistparam x : data.getxAPPListParam() != null ? data.getxAPPListParam() : new LinkedList<Xapplistparam>()) {

            if (x.getIs_Select().equals("1")) {
                NameValue nameValue = new NameValue();
                nameValue.Name = x.getParamChr().replace("@", "");
                nameValue.Value = x.getDefaultV();
                queryParams.put(x.getParamChr().replace("@", ""), nameValue);
            }

            if (x.getParamID().equals("7")) {
                //门店范围
                hasShopFilter = true;
            }

            if (x.getParamID().equals("13")) {
                //类别范围
                hasCateFilter = true;
            }

            if (x.getParamID().equals("4") || x.getParamID().equals("5")) {
                //开始结束时间
                hasDateFilter = true;
            }
        }

        String strParams = buildQueryParams();

        presenter.loadFpTrendList(AppConfig.apiKeyD, strParams);

        lltShopPerformHeadRoot.setOnClickListener(this);

    }

    /**
     * Picks the header text. A chosen shop is shown by name unless its value is empty or "9999" or
     * its name is the list placeholder. Otherwise a grey prompt is shown, preferring shop, then
     * category, then date. The second block is a fallback when no text was chosen, and a prompt
     * overrides a category name whenever its condition holds.
     */
    void updateFilterTitle() {

        NameValue shopValue = null;
        NameValue cateValue = null;
        NameValue dateValue1 = null;
        NameValue dateValue2 = null;

        try {
            shopValue = queryParams.get("Shops");
            cateValue = queryParams.get("Cates");
            dateValue2 = queryParams.get("SDate2");
            dateValue1 = queryParams.get("SDate1");

        } catch (Exception e) {

        }

        //提示语
        String txtTip = "";

        if (treeCheckWin == null) {

            if (shopValue != null && !shopValue.Value.equals("") && !shopValue.Name.equals("门店列表") && !shopValue.Value.equals("9999")) {

                txtTip = shopValue.Name;
            } else if (hasShopFilter || analysisParams == null) {

                txtvShopPerformTitle.setTextColor(0xff999999);
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                txtTip = "筛选门店";
            } else if (hasCateFilter) {

                txtvShopPerformTitle.setTextColor(0xff999999);
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                txtTip = "筛选类别";
            } else if (hasDateFilter) {

                txtvShopPerformTitle.setTextColor(0xff999999);
                lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                txtTip = "筛选时间";
            }
        }

        // Reached when the first block chose nothing, including every time after treeCheckWin
        // exists.
        if (txtTip == null || txtTip.equals("")) {
            if (shopValue != null) {

                txtTip = shopValue.Name;

            }

            if (txtTip.equals("")) {

                if (cateValue != null) {

                    txtTip = cateValue.Name;

                }

                if (hasShopFilter || analysisParams == null) {

                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                    txtTip = "筛选门店";
                } else if (hasCateFilter && cateValue == null) {

                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                    txtTip = "筛选类别";
                } else if (hasDateFilter && dateValue1 == null && dateValue2 == null) {

                    txtvShopPerformTitle.setTextColor(0xff999999);
                    lltShopPerformHeadRoot.setVisibility(View.VISIBLE);

                    txtTip = "筛选时间";
                }
            }
        }

        // Joins SDate1 and SDate2 with " + " unless SDate2 is already in the text. Dashes become
        // dots first and then '+' becomes '-'. For example, "a-1" and "b-2" give "a.1 + b.2",
        // which turns into "a.1 - b.2".
        if (hasDateFilter) {

            //处理时间显示格式
            try {
                String strTime = "";

                if (dateValue1 != null) {
                    strTime += dateValue1.Value;
                }

                if (dateValue2 != null && !strTime.contains(dateValue2.Value))
                    strTime += " + " + dateValue2.Value;

                txtvUpdateTime.setText(strTime.replace("-", ".").replace("+", "-"));

            } catch (Exception e) {
            }

        }

        // trim drops the padding left by the date join or placeholder text.
        txtvShopPerformTitle.setText(txtTip.trim());

    }

    String buildQueryParams() {
        String strParams = "@UserID=[%s],@Shops=[%s],@Cates=[%s],@SDate1=[%s],@SDate2=[%s],@PageNum=[%s],@ColName=[%s],@RowID=[%s],@OdbyChr=[%s],@Type=[%s],@OdbyType=[%s],@DataType=[%s],@WeekName=[%s]";
        String[] paramRequest = strParams.split(",");

        String[] paramRequest2 = new String[paramRequest.length];

        int index = 0;
        for (String param : paramRequest) {
            String[] xx = param.split("=");//@UserID,@Shops

            String key = xx[0];

            key = key.replace("@", "");

            if (key.equals("UserID")) {
                paramRequest2[index] = AppConfig.userId;
            } else {

                NameValue nameValue = queryParams.get(key);

                if (nameValue != null) {
                    paramRequest2[index] = nameValue.Value;
                } else if (key.equals("Type")) {
                    paramRequest2[index] = type + "";
                } else {
                    paramRequest2[index] = "";
                }
            }
            ++index;
        }

        // The cast passes the array as the varargs list, so each of the 13 values fills one %s.
        strParams = String.format(strParams, (Object[]) paramRequest2);

        return strParams;

    }

    @Override
    public void showCheckingListPage(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingResult(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingResultAgain(CheckingResBean checkingResBean) {

    }

    /**
     * Page 1 replaces the list and later pages append to it. The adapter is created once and only
     * notified afterwards. An empty result hides the refresh layout and leaves emp_ll as the
     * list's empty view.
     */
    @Override
    public void showCheckingList(CheckingResBeanList checkingResBeanList) {

        DialogHelper.getInstance().dismissAll();

        // Both indicators are stopped after 500 ms, because the callback does not know whether a
        // refresh or a load-more triggered it.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);

        if (pageNum == 1)
            debriefList.clear();

        if (checkingResBeanList.getBody().getData() != null && checkingResBeanList.getBody().getData().size() > 0) {
            debriefList.addAll(checkingResBeanList.getBody().getData());
        }

        if (adapter == null) {
            adapter = new CheckingDebriefAdapter(getContext(), debriefList);
            debrief_lv.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        if (debriefList.size() < 1) {
            smart_refresh.setVisibility(View.GONE);
        } else
            smart_refresh.setVisibility(View.VISIBLE);
        debrief_lv.setEmptyView(emp_ll);

        debrief_lv.setOnItemClickListener(this);

    }

    /**
     * Unlike showCheckingList, page 1 always builds a new adapter over ownDebriefList, replacing
     * any adapter bound to debriefList. It also refreshes the header title. A null data list
     * appends nothing.
     */
    @Override
    public void showCheckingItems(CheckingResBeanList checkingResBeanList) {

        DialogHelper.getInstance().dismissAll();

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);

        if(pageNum==1)
            ownDebriefList.clear();

        if(checkingResBeanList.getBody().getData()!=null)
        ownDebriefList.addAll(checkingResBeanList.getBody().getData());

        updateFilterTitle();

        if (adapter != null && pageNum != 1) {
            adapter.notifyDataSetChanged();
        } else {

            adapter = new CheckingDebriefAdapter(getContext(), ownDebriefList);
            debrief_lv.setAdapter(adapter);

        }

        if(ownDebriefList.size()<1) smart_refresh.setVisibility(View.GONE);
        else smart_refresh.setVisibility(View.VISIBLE);

        debrief_lv.setEmptyView(emp_ll);

        debrief_lv.setOnItemClickListener(this);

    }

    @Override
    public void showCheckingItem(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingItemDetail(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingListDetail(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingListSummary(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingItemStatus(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingItemSummary(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingItemUpdate(CheckingResBean checkingResBean) {

    }

    @Override
    public void showTip(String title) {

    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void showCheckSuccess(String message) {

    }

    @Override
    public void showEmptyResult(String message) {

    }

    @Override
    public void showQueryFailure(String message) {

    }

    @Override
    public void showStatus(String msg) {

    }

    /**
     * Stops the dialog and both indicators but shows no message.
     */
    @Override
    public void showUpdateFailure(String message) {
        DialogHelper.getInstance().dismissAll();

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
    }

    @Override
    public void showSaveFailure(String message) {

    }

    @Override
    public void showSubmitFailure(String message) {

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDeleteFailure(String message) {

    }

    /**
     * Stops loading state and shows msg as a short toast, which is kept so onDestroyView can
     * cancel it.
     */
    @Override
    public void showLoadFailure(String msg) {
        DialogHelper.getInstance().dismissAll();

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);

        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The page is rolled back only for a failed load-more, so the next swipe asks for the same
     * page again (e.g. pageNum 3 fails, drops to 2, and the next load-more requests 3). isLoading
     * is checked before finishLoadMore is called.
     */
    @Override
    public void onError(ErrorInfo error) {
        if (smart_refresh.isLoading() && pageNum > 1)
            --pageNum;
        toast = Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
        toast.show();

        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * Back presses only close open dialogs here; navigation is left to the host.
     */
    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();

    }

    /**
     * Opens the week picker below the header row and returns it so the caller can keep and dismiss
     * it.
     */
    @Override
    public WeekDatePopup createWeekPicker(View.OnClickListener onClickListener, String currentTime) {

        WeekDatePopup dataPopupWhiteWindow = new WeekDatePopup(getContext(), onClickListener, currentTime,false);
        dataPopupWhiteWindow.showAsDropDown(lltShopPerformHeadRoot);
        return dataPopupWhiteWindow;
    }

    /**
     * The arguments are not read here. The request is built from queryParams as it stands, after
     * resetting to page 1.
     */
    @Override
    public void submitFilter(String shopList, String cateList, boolean isContainNoShop, String date1, String date2) {

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
        pageNum = 1;
        NameValue nameValue = new NameValue();
        nameValue.Value = pageNum + "";
        queryParams.put("PageNum", nameValue);

        String strParams = buildQueryParams();

        presenter.loadFpTrendList(AppConfig.apiKeyD, strParams);

    }

    @Override
    public void showCheckingItemRemoval(CheckingResBean checkingResBean) {

    }

    /**
     * Opens the input popup below the header row, wired to the caller's listener, and returns it.
     */
    @Override
    public InputWin createInputWin(View.OnClickListener onClickListener, String title, String num, Xapplistparam xApplistParamEntity) {

        InputWin inputWinWhiteWindow = new InputWin(getContext(), onClickListener, title, num, xApplistParamEntity,false);
        inputWinWhiteWindow.showAsDropDown(lltShopPerformHeadRoot);

        return inputWinWhiteWindow;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * The popup is built once over the shared analysisParams and queryParams objects and then
     * reused, so later clicks show the same instance.
     */
    @Override
    public void onClick(View v) {

        if (R.id.lltShopPerformHeadRoot == v.getId()) {

            if (treeCheckWin == null) {

                treeCheckWin = new TreeCheckWin(getContext(), analysisParams, queryParams, 0);
                treeCheckWin.setCallback(this);
            }

            treeCheckWin.showAsDropDown(lltShopPerformHeadRoot);
        }
    }

    /**
     * Removes '-', spaces and ':', so "12-34 5:6" becomes "123456".
     */
    String stripDateSeparators(String sDate)

    {
        return sDate.replace("-", "").replace(" ", "").replace(":", "");

    }

    /**
     * Datatype 1 maps to 1 and any other value maps to 2. Own mode opens mode 2 by the replay id;
     * other modes open mode 3 by the entry id. The request goes to the host activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        PageRequest pageRequest = new PageRequest();
        pageRequest.action = 1;
        CheckingData checkingData = (CheckingData) adapter.getItem(position);

        if (checkingData.getDatatype() == 1)
            pageRequest.dataType = 1;
        else
            pageRequest.dataType = 2;

        pageRequest.type = type;

        if(type==1)
            pageRequest.realName = checkingData.getReal_name();
        if (isOwn) {
            pageRequest.mode = 2;
            pageRequest.itemId=""+((CheckingData)parent.getAdapter().getItem(position)).getReplayId();


        } else {
            pageRequest.mode = 3;
            pageRequest.itemId=""+((CheckingData)parent.getAdapter().getItem(position)).getId();

        }

        ((ActivityCallback) getActivity()).navigate(pageRequest);


    }

    /**
     * Delivered on the main thread. Only position 1 triggers a reload, and it always reloads own
     * reports from page 1, whatever the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle checkingBundle) {

        if (checkingBundle.position == 1) {

            pageNum = 1;
            presenter.loadMyFpReports("0", pageNum, 10);

        }
    }

    /**
     * Saved so onCreateView can restore the mode after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isOwn", isOwn);

    }

    /**
     * Detaches the presenter and unregisters from EventBus before the view goes, so no result or
     * event reaches released views. It also cancels any toast still showing.
     */
    @Override
    public void onDestroyView() {

        if (presenter != null)
            presenter.detachView();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (toast != null) {
            toast.cancel();
        }


        super.onDestroyView();
    }

    /**
     * Left empty; navigation requests are sent to the host activity instead.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

}
