/*
 * Shows the rating screen for one shop inspection record, either read-only (flag 1) or for
 * entering a new rating (flag 0). On first creation the record, the mode and the record id pId
 * come from dataHolder; after a restore only the mode and pId come back from the saved bundle.
 * fillData fills the header and per-item stars from the record, shows the shared waiting dialog
 * and asks CruiseShopPresenter2 for the score upper limit and, when entering, for the score items;
 * those answers come back through the CruiseShopView callbacks showScore and showAppraise.
 * Submitting checks the total against upperLimit, sends an EvaluateReportBean and leaves the
 * screen once showBaseResult reports code 0. An EventBus subscription lets another screen set the
 * sheet, and destroying the view posts an event of type 8.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBean;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.EvaluateReportBean;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.bean.respone.cruiseshop_new.Stars;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.common.AppraiseAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;

/**
 * Implements CruiseShopView so the presenter can hand results back. Of its many callbacks, only
 * showInspectionDetail, showAppraise, showScore, showInspectionScoreSheet, showBaseResult and
 * onRequestError do anything here.
 */
public class AppraiseFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectionCallback, TreeItemClickListener , CruiseShopView {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;  //查看详情 --评价人
    @BindView(R.id.dsc_img)
    TextView dsc_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.project_pj_list)
    RecyclerView project_pj_list;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.txtvTitle)         //标题
    TextView txtvTitle;
    /**
     * Built in initViews with this fragment as its view. The score-item, upper-limit and submit
     * requests all go through it.
     */
    private CruiseShopPresenter presenter;
    /**
     * Any value other than 0 or 1 skips both branches at the end of fillData, which leaves the
     * screen with no title, no waiting dialog and no requests.
     */
    public  int flag;                   //区分 提交评价报告  查看详情
    /**
     * Read by setTitleText to choose between its two title arguments; saved and restored together
     * with flag.
     */
    public  int flags;                   //区分 二级标题 对应的标题
    @BindView(R.id.et_score)
    EditText et_score;            //输入的分数
    @BindView(R.id.tv_up)
    TextView tv_up;                 //评分上限
    /**
     * In detail mode this is read-only over beans. In entry mode it stays null until showAppraise
     * installs an editable one, and submit takes its rows as the per-item stars.
     */
    private AppraiseAdapter adapter ;
    InputMethodManager inputMethodManager;
    /**
     * The latest tip popup; each showTipDialog call replaces it, and dismissTipDialog cancels
     * whichever one is current.
     */
    private PopupHelper dialog;
    private CruiseShopBeanRes_n cruiseShopBean;
    private TreeUserManageWin userManageWin;
        private List<String>  names;
        private String storeId;
        /**
         * Starts empty; it is set from the record's detail or from a type 6 EventBus message in
         * refresh.
         */
        private String sheetId="";
        /**
         * The record id sent with every presenter request and with the submitted report. It is
         * saved under "pID" so it survives a restore.
         */
        public String pId ="";
    /**
     * Per-item ratings. In detail mode they are copied from the record's stars. On submit the
     * rows are read from the adapter whenever one has been set.
     */
    private LinkedList<AppraiseBean> beans = new LinkedList<>();
    @BindView(R.id.tv_appraise)
    TextView tv_appraise;  //评价人
    @BindView(R.id.tv_time)
    TextView tv_time;    //评价时间

    @BindView(R.id.tv_name_bei)
    TextView tv_name_bei;         //被评价人
    private String  adviceText ="";
        private String scoreText ="";
        /**
         * Text for the tip dialog; null until showScore has run.
         */
        private  String scoreNote;
    public static final String TAG = AppraiseFragment.class.getName();
    /**
     * Stays 0 until showScore arrives, so a submit made before then rejects any score above 0.
     */
    private int upperLimit = 0;
    /**
     * Set in onAttach, which runs before onCreateView, so initViews and the dialogs can use it.
     */
    private Context context;
    private List<String> selectedNames = new LinkedList<>();
    private Detail detail;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View rootView;
    public AppraiseFragment() {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_appraise, container, false);
            // On a restore the record bean is not available, so fillData skips the header and
            // stars. The screen then shows only what the presenter callbacks fill in.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                flags = savedInstanceState.getInt("flags");
                pId = savedInstanceState.getString("pID");
            } else {
                flag = dataHolder.flag;
                flags = dataHolder.flags;
                // When present, data must be a CruiseShopBeanRes_n or the cast throws
                // ClassCastException. Without data, pId stays "".
                if (null != dataHolder.data) {
                    cruiseShopBean=(CruiseShopBeanRes_n)dataHolder.data;
                    pId =  cruiseShopBean.getBody().getData().getDetail().getId();
                }
            }

            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        // Binding must come before the listener and adapter setup below, which use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        presenter = new CruiseShopPresenter2(this);
        rltBackRoot.setOnClickListener(AppraiseFragment.this::onClick);
        dsc_img.setOnClickListener(AppraiseFragment.this::onClick);
        sure_btn.setOnClickListener(AppraiseFragment.this::onClick);
        tv_tips.setOnClickListener(AppraiseFragment.this::onClick);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The list needs a layout manager before any adapter set in fillData or showAppraise can
        // lay out rows.
        project_pj_list.setLayoutManager(new LinearLayoutManager(context));
        // fillData runs last because it writes into bound views and starts the requests whose
        // callbacks touch them.
        fillData();
    }

    private void showTipDialog(String title, String content, String action) {
        View view = View.inflate(getContext(), R.layout.layout_dialog, null);
        TextView tvContent = view.findViewById(R.id.tv_content);

        Button btnCancel = view.findViewById(R.id.report_cancel);
        btnCancel.setOnClickListener(this::dismissTipDialog);
        btnCancel.setText(action);
        tvContent.setText(content);
        dialog = new PopupHelper.Builder(getContext()).create();
        dialog.setContentView(view);
        dialog.show();

    }

    private void dismissTipDialog(View view) {
        dialog.cancel();
    }
    /**
     * Fills the screen from the handed-over record, if there is one, then configures the mode and
     * starts the presenter requests. Each request is preceded by the waiting dialog.
     */
    private void fillData() {
        if(null !=cruiseShopBean && cruiseShopBean.getBody().getData().getStars() !=null){
            List<Stars> list = cruiseShopBean.getBody().getData().getStars();
                // Each star becomes an AppraiseBean, with configId as id, configName as name and
                // score as rating. A record with three stars therefore yields three rows in detail
                // mode.
                for(int i=0;i<list.size();i++){
                    Stars starsBean = list.get(i);
                    AppraiseBean appraiseBean = new AppraiseBean();
                    appraiseBean.setId(starsBean.getConfigId());
                    appraiseBean.setName(starsBean.getConfigName());
                    appraiseBean.setRating(starsBean.getScore());
                    beans.add(appraiseBean);
                }
        }
        if (null != cruiseShopBean) {
        detail = cruiseShopBean.getBody().getData().getDetail();
        // storeId and sheetId change only when the shop name and the sheet id are non-empty. An
        // empty shop name leaves storeId and the shop label unchanged.
        if (!TextUtils.isEmpty(detail.getShopName())) {
            storeId = detail.getStoreId();
            name_tv.setText(detail.getShopName());
        }
        if (!TextUtils.isEmpty(detail.getSheetId())) {
            sheetId = detail.getSheetId();
            value_tv.setText(detail.getSheetName());
        }

        if(!TextUtils.isEmpty(detail.getRoleName())){
            tv_appraise.setText("评价人:"+detail.getGradeName());
            tv_time.setText(detail.getGmtModified());
        }else{
            tv_appraise.setText("评价人:"+detail.getGradeName());
            tv_time.setText(detail.getGmtModified());
        }
        if(!TextUtils.isEmpty(detail.getCreaterName())){
            tv_name_bei.setText("被评价人："+detail.getCreaterName());
        }else{
            tv_name_bei.setText("被评价人："+detail.getCreaterName());
        }
        }


        // Detail mode disables both inputs, hides the submit button and shows the stored total
        // with a 分 suffix, so a score of 85 appears as 85分.
        if(flag ==1){  //查看详情
            setTitleText("评价详情", "评价详情");
            et_score.setEnabled(false);
            input_et.setEnabled(false);
            tv_appraise.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            sure_btn.setVisibility(View.GONE);
            tv_up.setVisibility(View.VISIBLE);
            // The read-only adapter shows the rows built from the record's stars above; after a
            // restore it is empty.
            adapter = new AppraiseAdapter(beans, true);
            project_pj_list.setAdapter(adapter);
            if (detail != null) {
            if (!TextUtils.isEmpty("" + detail.getScore())) {
                et_score.setText(detail.getScore()+"分");
            }else{
                et_score.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty("" + detail.getAdvice())) {
                input_et.setText(detail.getAdvice());
            } else  {
                input_et.setText(detail.getAdvice());
            }
            }

            // Every presenter callback (showInspectionDetail, showAppraise, showScore, showInspectionScoreSheet,
            // onRequestError) calls dismissAll, so whichever answers first closes this dialog.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.loadScoreUpperLimit(pId);


        }else if(flag ==0){ //发表评价
            // Entry mode issues two requests. loadScoreConfigs answers in showAppraise with the
            // editable rows, and loadScoreUpperLimit answers in showScore with the limit and the
            // tip text.
            setTitleText("发表评价", "发表评价");
            et_score.setEnabled(true);
            input_et.setEnabled(true);
            tv_up.setVisibility(View.VISIBLE);
            tv_appraise.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            sure_btn.setOnClickListener(this::onClick);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.loadScoreConfigs(pId);
            presenter.loadScoreUpperLimit(pId);
        }
    }
    /**
     * With flags 0 the first argument is shown; with any other value the second one is.
     */
    void setTitleText(String titleText, String titleTextNoPermission ) {
        if (flags == 0) {
            txtvTitle.setText(titleText);
        } else  {
            txtvTitle.setText(titleTextNoPermission);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * <p>View.OnClickListener</p>
     * @param v
     */
    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }  else if (R.id.dsc_img == v.getId()) {
            // Opens the StartVisitFragment page with mode 1 and the record id as data. The host
            // activity must implement ActivityCallback, because the cast is unchecked.
            PageRequest pageRequest = new PageRequest(11);
            pageRequest.tag = StartVisitFragment.TAG;
            pageRequest.mode = 1;
            pageRequest.data = pId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }else if (R.id.tv_tips == v.getId()) {
            // Before showScore has run, scoreNote is null, so the dialog body shows empty.
            showTipDialog("说明",scoreNote,"我知道了");
        } else if (R.id.sure_btn == v.getId()) {

                 // Builds the per-item stars from the adapter rows, in order. With no adapter, as
                 // when showAppraise received no items, the list is sent empty.
                 List<Stars>  list = new ArrayList<>();   //打分
                if(adapter !=null){
                    List<AppraiseBean> beans = adapter.getData();
                    if(beans.size()<0){
                        AppUtils.showToast(getActivity(),"请评分!");
                        return ;
                    }else{
                        for (int i=0;i<beans.size();i++){
                            AppraiseBean bean = beans.get(i);
                            Stars stars = new Stars();
                            // The int cast drops any fraction, so a rating of 4.5 would be sent as
                            // 4.
                            stars.setScore((int)bean.getRating());
                            stars.setConfigId(bean.getId());
                            stars.setConfigName(bean.getName());
                            list.add(stars);
                        }

                    }
                }

                 // With an upper limit of 100: an empty entry asks for a score; 9.5 or abc fail
                 // parsing and show the limit; 101 also shows the limit; 100 goes on to the
                 // request.
                 String inputScoreS =  et_score.getText().toString().trim();
                 if(StringUtils2.isEmpty(inputScoreS)){
                     AppUtils.showToast(getActivity(),"请输入分数!");
                     return;
                 }else{
                     int inputScore;
                     try {
                         inputScore = Integer.parseInt(inputScoreS);
                     } catch (NumberFormatException e) {
                         AppUtils.showToast(getActivity(),"评分上限为:"+upperLimit);
                         return;
                     }
                     if(inputScore > upperLimit){
                         AppUtils.showToast(getActivity(),"评分上限为:"+upperLimit);
                         return;
                     }
                 }
                // The request carries the record id, total score, trimmed advice and per-item
                // stars. Its outcome arrives in showBaseResult or onRequestError.
                EvaluateReportBean bean = new EvaluateReportBean();
                bean.setId(pId);
                // The text was already parsed above, so this second parse cannot throw.
                bean.setScore(Integer.parseInt(et_score.getText().toString().trim()));
                bean.setAdvice(input_et.getText().toString().trim());
                bean.setStars(list);
               presenter.evaluateReport(bean);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack at most once, so repeated onCreate calls
        // on a reused instance do not add duplicates.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The next onCreateView reuses rootView, and a view can have only one parent, so it is
        // detached from its old container here.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
        // Subscribers get an event of type 8 when this view is destroyed. refresh ignores it,
        // since it only handles type 6.
        EventBus.getDefault().post(new EventMessage(8));
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView; the record bean itself is not
        // saved.
        outState.putInt("flag", flag);
        outState.putInt("flags", flags);
        outState.putString("pID", pId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Only type 6 with a non-null id is handled: the sheet label shows the event name and
        // sheetId takes the id. This runs on the main thread, so it can update views.
        if (event.type == 6 && event.id != null) {
            value_tv.setText(event.name);
            sheetId = event.id;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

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
    public void onDetach() {
        super.onDetach();
    }

    /**
     * <p>WaitingDialog.BackPressCallback</p>
     */
    @Override
    public void onBackPressRequested() {
        // Pressing back while the waiting dialog is showing closes every dialog that DialogHelper
        // holds.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes_n) {
        // A non-zero body code closes the dialog and shows the server's info text. Code 0
        // refreshes the header from the new detail as fillData does, without the rated person's
        // name.
        if(cruiseShopBeanRes_n.getBody().getCode() !=0){  //获取评价信息战
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, cruiseShopBeanRes_n.getBody().getInfo());
            return;
        }else{
            detail = cruiseShopBeanRes_n.getBody().getData().getDetail();
            if (!TextUtils.isEmpty(detail.getShopName())) {
                storeId = detail.getStoreId();
                name_tv.setText(detail.getShopName());
            }
            if (!TextUtils.isEmpty(detail.getSheetId())) {
                sheetId = detail.getSheetId();
                value_tv.setText(detail.getSheetName());
            }

            if(!TextUtils.isEmpty(detail.getRoleName())){
                tv_appraise.setText("评价人:"+detail.getGradeName());
                tv_time.setText(detail.getGmtModified());
            }else{
                tv_appraise.setText("评价人:"+detail.getGradeName());
                tv_time.setText(detail.getGmtModified());
            }

            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void onTreeItemClick(TreeNode node, int selectLevel) {
        // Only leaf nodes, with null or empty children, select a store. The popup closes, storeId
        // and the popup's selection take the node id, and the name label shows the node name.
        // Nodes with children are ignored.
        if(null == node.getChildren() ||  node.getChildren().size() <=0 ){
            if(null != userManageWin){
                userManageWin.dismiss();
            }
            storeId =  node.getId();
            userManageWin.setSelectedId(storeId);
            name_tv.setText(node.getName());
            return;
        }
    }

    /**
     * This callback and the other empty callbacks below ignore their results on this screen.
     */
    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraiseBean) {
        DialogHelper.getInstance().dismissAll();
        // Installs an editable adapter only when items arrive. A null or empty answer keeps the
        // previous adapter, which in entry mode means none at all.
        if(null !=appraiseBean && appraiseBean.getBody().getData().size() > 0){
            adapter = new AppraiseAdapter(appraiseBean.getBody().getData(), false);
            project_pj_list.setAdapter(adapter);
            Logs.error(appraiseBean.toString());
            }
    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New s) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener clickListener, String  content) {
        // Returns null, so any caller must handle a missing popup.
        return null;
    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleRespon) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showStoreBody(Body storeBody) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes_n) {
        // Only closes the dialog and logs the answer; the screen is not changed.
        DialogHelper.getInstance().dismissAll();
        Logs.error(cruiseShopBeanRes_n.toString());
    }

    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {
        DialogHelper.getInstance().dismissAll();
        // Sets the tip text and the limit that submit checks against. MessageFormat applies the
        // locale's digit grouping, so in English locales a limit of 1000 shows as 1,000 here,
        // while the submit toast shows 1000.
        scoreNote = scoreBeanRes_n.getBody().getData().getScoreNote();
        upperLimit  = scoreBeanRes_n.getBody().getData().getUpperLimit();
        tv_up.setText(MessageFormat.format("评分上限:{0}",upperLimit));
        Logs.error(scoreBeanRes_n.toString());
    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showShopError(String msg) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }



    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMessage());
        // Re-enables submit so the user can try again after a failed request.
        sure_btn.setEnabled(true);

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {
        // Only code 0 shows the info text and leaves the screen. Any other code, or a null answer,
        // leaves the form unchanged and shows no message.
        if (baseRespone != null && baseRespone.getBody().getCode() == 0) {
            AppUtils.showToast(getActivity(),baseRespone.getBody().getInfo());
            getActivity().onBackPressed();
        }
    }
    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }
    @Override
    public void onSelectionConfirmed(String role, String scene, List<String> userIds, List<String> deptIds, List<String> names) {

    }
}
