/*
 * Shows the user's report history as a list and opens a report when its row is tapped. When the
 * view is created, initHistoryList reads the stored ItemRecords through ItemQueryHelper and keeps
 * those whose type is not 0. It matches each one to a child node of reportTreeData, first by
 * remark against a parent id and then by unit against a child id, sorts the rows and hands them to
 * the adapter. A row click logs an analytics event and inserts or increments that report's stored
 * record. It then builds a query object, often with shop and dates read from the presenter's card
 * directories, and passes it in a PageRequest to the host activity. The host activity must
 * implement ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import db.ItemQueryHelper;
import failure.ActivityCallback;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.WeakHandler;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.HistorylistitemAdapter;
import com.telnobex.sq.sh.adapter.common.ReportTreeCountComparator;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Only onCreateView calls initHistoryList, so the rows are built once each time the view is
 * created. Nothing here rebuilds them afterwards.
 */
public class HistoryItemFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, assigned in onCreateView before initHistoryList runs. The divider, the layout
     * manager and the analytics call in the click handler all use it, so it is null until the view
     * exists.
     */
    private Context context;
    public static final String TAG = "HistoryItemFragment";

    /**
     * Before a row whose redirect URL matches a card-based analysis path is clicked, this must be
     * an SqApiPresenter whose dataStore is an ApiClient. Those branches cast both without a type
     * check.
     */
    public SettingsView presenter;

    /**
     * Built in initHistoryList directly over historyItems. notifyDataSetChanged therefore redraws
     * whatever that list holds at the time.
     */
    private HistorylistitemAdapter adapter;

    /**
     * Back area. It is the only view registered with this fragment as click listener, so every
     * onClick call comes from it.
     */
    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;

    /**
     * Bound by ButterKnife.bind in initHistoryList, like the other annotated views, so all of them
     * are null before that call.
     */
    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * Empty-state container. It is made visible only when no stored record matched a report node.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    /**
     * Text inside the empty state. initHistoryList sets it only in the branch where rows exist.
     */
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Report tree filled from outside this class. It must be set before onCreateView, because
     * initHistoryList reads it once, and an empty tree matches no record and leaves the empty
     * state showing. A record's remark is compared with the ids of the top-level nodes, and its
     * unit with the ids of their children.
     */
    public List<Data> reportTreeData = new LinkedList<>();

    /**
     * Rows shown by the adapter, in the order ReportTreeCountComparator gives. Click positions
     * index straight into this list.
     */
    List<Data> historyItems = new LinkedList<>();

    private void initHistoryList(View v) {

        // Binding has to come first because the setup below reads the bound views.
        ButterKnife.bind(this, v);

        ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
        // Reads every stored record. A null result skips both the matching and the sort, so the
        // list stays empty.
        List<ItemRecord> reportHistory = itemQueryHelper.queryAll();

        if (reportHistory != null) {
            for (int i = 0; i < reportHistory.size(); i++){
                // Records of type 0 are removed in place. Stepping i back keeps the loop from
                // skipping the record that slides into the freed slot. With types [0, 0, 2],
                // removing index 0 moves the second 0 to index 0, and i-- makes the next pass
                // check index 0 again before reaching the 2.
                if(reportHistory.get(i).getType() == 0){
                    reportHistory.remove(i);
                    i--;
                }else {
                    ItemRecord r = reportHistory.get(i);
                    for (int j = 0; j < reportTreeData.size(); j++) {

                        Data data = reportTreeData.get(j);

                        // The top-level node with this name is never used as a parent for history
                        // rows.
                        if (data.getName().equals("常用"))
                            continue;

                        // A record belongs to a top-level node when its remark equals the node id.
                        // A record with a null or empty remark never matches, so it adds no row.
                        if (!StringUtils2.isEmpty(r.getRemark()) && r.getRemark().equals(data.getId())) {
                            for (int k = 0; k < data.getChildren().size(); k++) {
                                Data data2 = data.getChildren().get(k);
                                // The inner break stops at the first child whose id equals the
                                // record's unit. The outer loop keeps scanning the other top-level
                                // nodes, so one record can add a row for each parent that carries
                                // the same id.
                                if (data2.getId().equals(r.getUnit())) {
                                    historyItems.add(data2);
                                    break;
                                }
                            }
                        }
                    }
                }


            }

            // Sorting happens only when records were read. The resulting order is whatever
            // ReportTreeCountComparator defines for Data nodes.
            Collections.sort(historyItems,new ReportTreeCountComparator());
        }

        rltBack_history.setOnClickListener(this);


        // Adds a 0.5 dp divider in the given translucent grey between rows.
        rv_history.addItemDecoration(new RecycleViewDivider(context, -1,
                DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));
        rv_history.setLayoutManager(new LinearLayoutManager(context));
        // The callback passes the view the adapter reports to onTagIconClick. That method needs a
        // List<String> tag on the view.
        adapter = new HistorylistitemAdapter(historyItems, v1 -> onTagIconClick(v1));
        rv_history.setAdapter(adapter);
        // historyItems is never null here, so its size alone decides between the list and the
        // empty state.
        if (historyItems != null && historyItems.size() > 0) {

            rv_history.setVisibility(View.VISIBLE);
            report_error_txtv.setText("无历史纪录");
        } else {
            rv_history.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        }

        // A click runs in this order: analytics event, stored-record update, default date range,
        // then the first branch whose test matches the redirect URL. That branch builds a request
        // for the host activity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes historyItems directly. This lines up with the adapter because
                // the adapter was built on this same list.
                String pos0 = historyItems.get(position).getId();
                Map<String, String> hisObj = new HashMap<>();
                hisObj.put("report_id", pos0);
                MobclickAgent.onEvent(context, "c_report_History", hisObj);

                List<ItemRecord> itemRecords = new ArrayList<>();

                ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Current local time in the pattern above. It is passed to insert or update
                // together with the record.
                String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));

                List<ItemRecord> records = itemQueryHelper.queryById(historyItems.get(position).getId());
                // A report with no stored record is inserted with type 1. Otherwise the first
                // stored record's type is written back plus one, so a stored 2 becomes 3. Because
                // the loader drops only type 0, a clicked report stays in the history from then
                // on.
                if (records == null) {
                    itemQueryHelper.insert(historyItems.get(position).getParentId(), historyItems.get(position).getId(), date, 1, historyItems.get(position).getName());
                } else {
                    itemQueryHelper.update(historyItems.get(position).getParentId(), historyItems.get(position).getId(), date, records.get(0).getType() + 1, historyItems.get(position).getName());
                }

                Data data = historyItems.get(position);

                // Only redraws the rows. historyItems is neither reloaded nor re-sorted, so the
                // row order does not change after a click.
                HistoryItemFragment.this.adapter.notifyDataSetChanged();

                // Default range for branches that find no dates in a card directory: from the
                // first day of yesterday's month to yesterday. On the 15th of a month this covers
                // the 1st to the 14th. On the 1st it covers the whole previous month.
                String dateStart = "";
                String dateEnd = "";

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date beforeNow = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(beforeNow); // 设置为当前时间
                c.add(Calendar.DATE, -1);
                beforeNow = c.getTime();
                dateEnd = sdf.format(beforeNow);
                // c is reset to yesterday before the day is set to 1. The start therefore falls in
                // yesterday's month, which differs from today's month on the 1st.
                c.setTime(beforeNow);
                c.set(Calendar.DATE, 1);
                dateStart = sdf.format(c.getTime());

                // A non-empty URL is tested against the analysis paths in the order written, and
                // the first match wins. A null or empty URL falls through to the date-range
                // request at the end.
                if (!TextUtils.isEmpty(data.getRedirectUrl())) {
                    if(data.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath) ){
                        // Needs presenter to be an SqApiPresenter and its dataStore an ApiClient.
                        // If the report tree is missing or has no children, the click stops here,
                        // after the stored record has already been updated.
                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();

                        // These defaults stay when there is no card directory with card id 1 and
                        // mode 1, or when its card list is empty.
                        String shopName = "所有门店";
                        String shopId = "";

                        if (dataModle.getCardDirs() != null && dataModle.getCardDirs().size() > 0) {
                            for (int i = 0; i < dataModle.getCardDirs().size(); i++) {

                                com.telnobex.sq.bean.respone.carddir.Data tempData = dataModle.getCardDirs().get(i);

                                // Only the first directory with card id 1 and mode 1 is used. The
                                // break at the end of this block ends the scan whether or not it
                                // supplied any values.
                                if (tempData.getCardID() == 1 && tempData.getCardModeID() == 1) {


                                    if (tempData.getCardList() != null && tempData.getCardList().size() > 0) {

                                        boolean isSel = false;
                                        for (int j = 0; j < tempData.getCardList().size(); j++) {
                                            CardItemDataBean cardItemDataBean = tempData.getCardList().get(j);
                                            // A card whose D_2 equals "9999" is preferred for both
                                            // the shop name and the shop id. Without one, the
                                            // first card in the list supplies both.
                                            if ("9999".equals(cardItemDataBean.getD_2())) {
                                                shopName = cardItemDataBean.getD_4();
                                                shopId = cardItemDataBean.getD_2();
                                                isSel = true;
                                                break;
                                            }
                                        }

                                        if (!isSel) {
                                            shopName = tempData.getCardList().get(0).getD_4();
                                            shopId = tempData.getCardList().get(0).getD_2();

                                        }

                                    }

                                    /**
                                     * 获取日期参数
                                     * **/
                                    if (tempData.getParamChar() != null && tempData.getParamChar().contains(",")) {
                                        // getParamChar() is read as comma-separated parts: index 1
                                        // gives the start and index 2 gives the end. Each part is
                                        // either a bare value or "key=value". For "k,a=V1,b=V2"
                                        // the dates become AppUtils.extractBetweenBrackets("V1") and
                                        // AppUtils.extractBetweenBrackets("V2"). A part without "=" is used as
                                        // it is.
                                        String[] arrParams = tempData.getParamChar().split(",");

                                        // At least three comma parts are needed. With fewer, the
                                        // default range computed above is kept.
                                        if (arrParams != null && arrParams.length > 2) {

                                            String str1 = arrParams[1];//开始时间

                                            String str2 = arrParams[2];//结束时间

                                            dateStart = str1;
                                            dateEnd = str2;

                                            // A part with "=" but nothing after it, such as "a=",
                                            // splits into one piece. The raw part, "=" included,
                                            // then stays as the date.
                                            if (str1.contains("=")) {
                                                String[] strings1 = str1.split("=");
                                                if(strings1.length >1){
                                                    dateStart = AppUtils.extractBetweenBrackets(strings1[1]);
                                                }

                                            }

                                            if (str2.contains("=")) {
                                                String[] strings2 = str2.split("=");
                                                if(strings2.length >1){
                                                    dateEnd = AppUtils.extractBetweenBrackets(strings2[1]);
                                                }

                                            }
                                        }

                                    }
                                    break;
                                }

                            }
                        }


                        // Carries the chosen shop and both dates, with vtype "1". Like every other
                        // branch that sends a query object, it travels as request type 100.
                        CatesDateParam catesDateParam = new CatesDateParam();
                        catesDateParam.MainName = analysisTitlename;
                        catesDateParam.name = shopName;
                        catesDateParam.askKey = AppConfig.apiKeyH;
                        catesDateParam.ShopID = shopId;
                        catesDateParam.fromDate = dateStart;
                        catesDateParam.toDate = dateEnd;
                        catesDateParam.vtype = "1";

                        FragmentActivity fragmentActivity = getActivity();

                        // Navigation happens only when the host implements ActivityCallback.
                        // Otherwise the click ends after the record update. Every branch below
                        // follows the same rule.
                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = catesDateParam;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else if(data.getRedirectUrl()!=null&&data.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)){
                        // Neither this branch nor the next reads the presenter. Both send request
                        // type 104, with data 1 here and 0 for the next path.
                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 104;
                            pageRequest.data = 1;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else  if(data.getRedirectUrl()!=null&&data.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)){
                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 104;
                            pageRequest.data = 0;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else if(data.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)){


                        // Same presenter and report-tree requirement as the first branch, with the
                        // same silent return.
                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }
                        String analysisTitlename = data.getName();
                        /**
                         * 获取日期参数
                         * **/
                        if (dataModle.getCardDirs() != null && dataModle.getCardDirs().size() > 0) {
                            for (int i = 0; i < dataModle.getCardDirs().size(); i++) {

                                com.telnobex.sq.bean.respone.carddir.Data tempData = dataModle.getCardDirs().get(i);

                                // Uses the first directory with mode 3, whatever its card id. Only
                                // one date is read: comma part 1 becomes the end date, so two
                                // parts are enough. For "k,d=V" the date is
                                // AppUtils.extractBetweenBrackets("V").
                                if (tempData.getCardModeID() == 3) {

                                    if (tempData.getParamChar() != null && tempData.getParamChar().contains(",")) {
                                        String[] arrParams = tempData.getParamChar().split(",");

                                        if (arrParams != null && arrParams.length > 1) {
                                            String str2 = arrParams[1];//结束时间

                                            dateEnd = str2;

                                            if (str2.contains("=")) {
                                                String[] strings2 = str2.split("=");
                                                if(strings2.length >1){
                                                    dateEnd = AppUtils.extractBetweenBrackets(strings2[1]);
                                                }
                                            }
                                        }

                                    }
                                    break;
                                }

                            }
                        }


                        // CatesDayParam takes a single Date, so the start date is not sent. The
                        // report name fills both name fields.
                        CatesDayParam catesDayParam = new CatesDayParam();
                        catesDayParam.MainName = analysisTitlename;
                        catesDayParam.name = analysisTitlename;
                        catesDayParam.askKey = AppConfig.apiKeyL;
                        catesDayParam.Date = dateEnd;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = catesDayParam;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else  if(data.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)){

                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();

                        /**
                         * 获取日期参数
                         * **/
                        if (dataModle.getCardDirs() != null && dataModle.getCardDirs().size() > 0) {
                            for (int i = 0; i < dataModle.getCardDirs().size(); i++) {

                                com.telnobex.sq.bean.respone.carddir.Data tempData = dataModle.getCardDirs().get(i);

                                // Reads only comma part 2 of the card id 1, mode 1 directory, as
                                // the end date. This branch does no shop lookup.
                                if (tempData.getCardID() == 1 && tempData.getCardModeID() == 1) {

                                    if (tempData.getParamChar() != null && tempData.getParamChar().contains(",")) {
                                        String[] arrParams = tempData.getParamChar().split(",");

                                        if (arrParams != null && arrParams.length > 2) {
                                            String str2 = arrParams[2];//结束时间

                                            dateEnd = str2;

                                            if (str2.contains("=")) {
                                                String[] strings2 = str2.split("=");
                                                if(strings2.length >1){
                                                    dateEnd = AppUtils.extractBetweenBrackets(strings2[1]);
                                                }


                                            }

                                        }

                                    }
                                    break;
                                }

                            }
                        }

                        // The shop name is the fixed all-shops label used as the default
                        // elsewhere, not a looked-up card.
                        GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
                        goodsDateQuery.MainName = analysisTitlename;
                        goodsDateQuery.name = "所有门店";
                        goodsDateQuery.askKey = AppConfig.apiKeyM;
                        goodsDateQuery.Date = dateEnd;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = goodsDateQuery;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }

                    }
                    else if(data.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)){
                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();

                        String shopName = "所有门店";

                        /**
                         * 获取日期参数
                         * **/
                        if (dataModle.getCardDirs() != null && dataModle.getCardDirs().size() > 0) {
                            for (int i = 0; i < dataModle.getCardDirs().size(); i++) {

                                com.telnobex.sq.bean.respone.carddir.Data tempData = dataModle.getCardDirs().get(i);

                                // Picks the shop name as the first branch does, preferring the
                                // "9999" card and otherwise taking the first card. No shop id is
                                // kept, and only comma part 2 is read, as the end date.
                                if (tempData.getCardID() == 1 && tempData.getCardModeID() == 1) {


                                    if (tempData.getCardList() != null && tempData.getCardList().size() > 0) {

                                        boolean isSel = false;
                                        for (int j = 0; j < tempData.getCardList().size(); j++) {
                                            CardItemDataBean cardItemDataBean = tempData.getCardList().get(j);
                                            if ("9999".equals(cardItemDataBean.getD_2())) {
                                                shopName = cardItemDataBean.getD_4();
                                                isSel = true;
                                                break;
                                            }
                                        }

                                        if (!isSel) {
                                            shopName = tempData.getCardList().get(0).getD_4();

                                        }

                                    }

                                    /**
                                     * 获取日期参数
                                     * **/
                                    if (tempData.getParamChar() != null && tempData.getParamChar().contains(",")) {
                                        String[] arrParams = tempData.getParamChar().split(",");

                                        if (arrParams != null && arrParams.length > 2) {
                                            String str2 = arrParams[2];//结束时间

                                            dateEnd = str2;

                                            if (str2.contains("=")) {
                                                String[] strings2 = str2.split("=");
                                                if(strings2.length >1){
                                                    dateEnd = AppUtils.extractBetweenBrackets(strings2[1]);
                                                }

                                            }

                                        }

                                    }
                                    break;
                                }

                            }
                        }


                        // Only the name and the end date are filled. The start date and any shop
                        // id are not sent.
                        CategoryDayQuery categoryDayQuery = new CategoryDayQuery();
                        categoryDayQuery.MainName = analysisTitlename;
                        categoryDayQuery.name = shopName;
                        categoryDayQuery.askKey = AppConfig.apiKeyJ;
                        categoryDayQuery.Date = dateEnd;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = categoryDayQuery;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }

                    }
                    else if(data.getRedirectUrl().endsWith(AppConfig.ssyjAnalysisPath)){
                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();

                        // Sends neither dates nor a shop id. CompType is fixed to "1" and the name
                        // to the all-shops label.
                        CatesCompParam catesCompParam = new CatesCompParam();
                        catesCompParam.MainName = analysisTitlename;
                        catesCompParam.CompType = "1";
                        catesCompParam.name = "所有门店";
                        catesCompParam.askKey = AppConfig.apiKeyK;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = catesCompParam;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else if(data.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)){

                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();

                        /**
                         * 获取日期参数
                         * **/
                        String qszb = "生鲜盘点状态";
                        if (dataModle.getCardDirs() != null && dataModle.getCardDirs().size() > 0) {
                            for (int i = 0; i < dataModle.getCardDirs().size(); i++) {

                                com.telnobex.sq.bean.respone.carddir.Data tempData = dataModle.getCardDirs().get(i);

                                // Uses the first directory with mode 2. Its card name replaces the
                                // default label and becomes the request name. Comma parts 1 and 2
                                // give the start and end dates, parsed as in the first branch.
                                if (tempData.getCardModeID() == 2) {
                                    qszb = tempData.getCardName();

                                    if (tempData.getParamChar() != null && tempData.getParamChar().contains(",")) {
                                        String[] arrParams = tempData.getParamChar().split(",");

                                        if (arrParams != null && arrParams.length > 2) {
                                            String str1 = arrParams[1];//开始时间

                                            String str2 = arrParams[2];//结束时间

                                            dateStart = str1;
                                            dateEnd = str2;

                                            if (str1.contains("=")) {
                                                String[] strings1 = str1.split("=");
                                                if(strings1.length >1){
                                                    dateStart = AppUtils.extractBetweenBrackets(strings1[1]);
                                                }

                                            }

                                            if (str2.contains("=")) {
                                                String[] strings2 = str2.split("=");
                                                if(strings2.length >1){
                                                    dateEnd = AppUtils.extractBetweenBrackets(strings2[1]);
                                                }

                                            }
                                        }

                                    }
                                    break;
                                }

                            }
                        }

                        CategoryRangeQuery categoryDayQuery = new CategoryRangeQuery();
                        categoryDayQuery.MainName = analysisTitlename;
                        categoryDayQuery.name = qszb;
                        categoryDayQuery.askKey = AppConfig.apiKeyI;
                        categoryDayQuery.fromDate = dateStart;
                        categoryDayQuery.toDate = dateEnd;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = categoryDayQuery;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    /**
                     * ASKAPP
                     * * */
                    else if (data.getRedirectUrl().contains("AskApp")) {

                        // Matched with contains, not endsWith, so any URL holding "AskApp" that
                        // earlier tests missed lands here. That includes URLs ending in the path
                        // tested next.
                        String keForm = data.getRedirectUrl();
                        if (keForm.contains("/")) {
                            // The ask key is the second slash-separated piece. "/AskApp/x" gives
                            // "AskApp" and "AskApp/x" gives "x". A URL with no "/", or with
                            // nothing after its only slash, such as "a/", is used whole.
                            String[] itemsForm = keForm.split("/");
                            if (itemsForm != null && itemsForm.length > 1) {
                                keForm = itemsForm[1];
                            }
                        }

                        // Besides the key, the full URL, the report id and the redirect code are
                        // passed on unchanged.
                        ReportQuery query = new ReportQuery();
                        query.askKey = keForm;
                        query.MainName = data.getName();
                        query.RptUrl = data.getRedirectUrl();
                        query.rptid = data.getId();
                        query.RptUID = data.getRedirectCode();

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = query;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else if(data.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)){
                        // No card directory is read here, so the request always carries the
                        // default range, from the first day of yesterday's month to yesterday.
                        ApiClient dataModle = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (dataModle == null || dataModle.getReportTree() == null || dataModle.getReportTree().getChildren() == null || dataModle.getReportTree().getChildren().size() < 1) {

                            return;
                        }

                        String analysisTitlename = data.getName();



                        TopCountParam topCountParam = new TopCountParam();
                        topCountParam.MainName = analysisTitlename;
                        topCountParam.name = analysisTitlename;
                        topCountParam.askKey = AppConfig.apiKeyN;
                        topCountParam.fromDate = dateStart;
                        topCountParam.toDate = dateEnd;

                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 100;
                            pageRequest.data = topCountParam;
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                    else {
                        // Any other URL is sent as request type 105, with the report name as title
                        // and the URL itself as data.
                        FragmentActivity fragmentActivity = getActivity();

                        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.type = 105;
                            pageRequest.title = data.getName();
                            pageRequest.data = data.getRedirectUrl();
                            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                        }
                    }
                } else {
                    // An empty or null URL sends the default range under apiKeyN without touching
                    // the presenter. This path works even before the report tree has loaded.
                    String analysisTitlename = data.getName();


                    DateRangeParam dateRangeParam = new DateRangeParam();
                    dateRangeParam.MainName = analysisTitlename;
                    dateRangeParam.name = analysisTitlename;
                    dateRangeParam.askKey = AppConfig.apiKeyN;
                    dateRangeParam.fromDate = dateStart;
                    dateRangeParam.toDate = dateEnd;
                    FragmentActivity fragmentActivity = getActivity();

                    if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.type = 100;
                        pageRequest.data = dateRangeParam;
                        ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                    }

                }

            }
        });


    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
    }

    /**
     * Requests addressed to this fragment are ignored; it only sends requests to its host.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Fragment messages are dropped without action.
     */
    @Override
    public void onFragmentMessage(Message msg) {
    }

    /**
     * Does nothing; all loading happens in initHistoryList.
     */
    public void initData() {
    }

    /**
     * This and the lifecycle overrides below only call through to the base class. They add no
     * saving or releasing of state.
     */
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Status bar setup and fragment registration run before the layout is inflated.
        applyStatusBar();
        registerFragment(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_history_analysis, container, false);

        // Must be assigned before initHistoryList, which uses it immediately. initHistoryList
        // builds the whole list synchronously, ItemQueryHelper read included.
        context = getActivity();

        initHistoryList(v);

        return v;
    }

    /**
     * Only the back area triggers this. A click cancels loadTask if one is set, then asks the host
     * for request type 852.
     */
    @Override
    public void onClick(View view) {
        if (null != loadTask) {
            loadTask.cancel(true);
        }

        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 852;
            ((ActivityCallback) fragmentActivity).navigate(pageRequest);
        }
    }

    /**
     * onClick cancels it when it is not null.
     */
    LoadDataTask loadTask;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * The last popup created. showTagDialog checks it so a second popup is not opened over one
     * that is showing.
     */
    private PopupHelper tagDialog;

    private void showTagDialog(List<String> list) {
        // While a popup is open, further taps are ignored rather than replacing its content.
        if (tagDialog != null && tagDialog.isShowing()) {
            return;
        }
        // requireActivity and requireContext throw when the fragment is not attached, so this must
        // run while it is attached.
        View contentView = View.inflate(requireActivity(), R.layout.dialog_tag, null);
        LineLinearLayout dialog_tag_ll = contentView.findViewById(R.id.dialog_tag_ll);
        TextView positiveButton = contentView.findViewById(R.id.positiveButton);

        // Clears the freshly inflated container and then adds one label per string. An empty list
        // gives a popup with no labels.
        dialog_tag_ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(requireContext());
            textView.setText(list.get(i));
            // Each tag is a 12 sp grey label on a stroked grey background, with 4 dp padding on
            // the left and right.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.gray_8E9));
            textView.setBackground(getResources().getDrawable(R.drawable.rect_stoke_gray));
            textView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
            dialog_tag_ll.addView(textView);
        }
        positiveButton.setOnClickListener(view -> {
            dismissTagDialog(view);
        });
        // Every call that passes the guard builds a new popup and replaces the stored reference.
        tagDialog = new PopupHelper.Builder(requireActivity()).create();
        tagDialog.setContentView(contentView);
        tagDialog.show();
    }

    private void onTagIconClick(View v) {
        // Precondition: the view's R.id.tag1 tag must be a non-null List<String>. The cast is
        // unchecked, and showTagDialog iterates the list.
        List<String> list = (List<String>) v.getTag(R.id.tag1);
        showTagDialog(list);
    }

    private void dismissTagDialog(View view) {
        // Reached only from the popup's positive button. That button can be tapped only after
        // show, so tagDialog is already assigned. The view argument is not used.
        tagDialog.dismiss();
    }

    /**
     * Static nested task, so it holds no implicit reference to the fragment. The handler is
     * reached through a WeakReference, which does not keep it alive.
     */
    public static class LoadDataTask extends AsyncTask<String, Void, Void> {

        private WeakReference<WeakHandler> hostRef;
        public AppService dataCallback;

        public LoadDataTask(AppService dataService, WeakHandler handler) {
            dataCallback = dataService;
            // The service reference is kept as given. Only the handler is wrapped weakly.
            hostRef = new WeakReference<>(handler);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Produces no value, and the Void result type means onPostExecute always receives null.
         * The remaining callbacks only call through to AsyncTask.
         */
        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
