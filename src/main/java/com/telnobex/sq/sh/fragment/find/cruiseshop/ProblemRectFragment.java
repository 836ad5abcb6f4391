/*
 * Displays one inspection problem with its rectification records, lets the user add or delete a
 * record, and opens the matching inspection screen or a photo viewer. initView wires the
 * pull-to-refresh view and starts a refresh, whose listener asks the presenter for data keyed by
 * recordId and mainId. The reply fills the header views and the shared correctRecords list in
 * showProblemCorrect, or stops the spinner in onRequestError. Deleting goes through
 * showConfirmDialog, deleteRecord and the presenter; showCorrectRecordDeleted then reloads and
 * posts an EventBus message that refresh also listens for. The ids come from saved state or
 * dataHolder in onCreateView and must be set before the first refresh fires.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CorrectRecords;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.Problem;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.ProblemRectAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.ExpandTextView;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;

/**
 * Shows one problem's details and its list of rectification records. Data is loaded through the
 * presenter with recordId and mainId, and arrives in showProblemCorrect. Most view callbacks are
 * intentionally empty.
 */
public class ProblemRectFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback, CruiseShopView {

    /**
     * Fully qualified class name, public so it can serve as a PageRequest.pageTag, the way other
     * fragments' TAG values do in onClick.
     */
    public static final String TAG = ProblemRectFragment.class.getName();
    /**
     * Inflated once and kept while the view is recreated: onCreateView returns it again, and
     * onDestroyView detaches it from its old parent.
     */
    private View rootView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.cates_tv)
    TextView cates_tv;
    @BindView(R.id.dsc_tv)
    TextView dsc_tv;
    /**
     * 标题
     */
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.name_tvs)
    TextView name_tvs;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.dep_tv)
    TextView dep_tv;
    /**
     * Shows the inspection type label. onClick also handles this id by reading a record id from
     * the clicked view's tag and asking to confirm deletion.
     */
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.explosive_list)
    JAListView explosive_list;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    /**
     * Gets its click listener only in showProblemCorrect once a problem has arrived, so taps
     * before the first load do nothing.
     */
    @BindView(R.id.add_recored)
    TextView add_recored;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    /**
     * Like add_recored, it is wired only after a problem loads; a tap opens the inspection screen
     * for the problem's type.
     */
    @BindView(R.id.dsc_img)
    ImageView dsc_img;
    @BindView(R.id.content_tv)
    ExpandTextView content_tv;
    @BindView(R.id.scores_rl)
    RelativeLayout scores_rl;

    /**
     * Sent with mainId to loadProblemCorrect, and saved under the key "id".
     */
    public String recordId;

    /**
     * Id of the parent record. It is sent to the presenter on refresh and on deletion, passed as
     * itemId or data in navigation requests, and saved under "mainId".
     */
    public String mainId;

    /**
     * Passed on as creatorId when opening the add-record page, and saved under "createUserId".
     */
    public String createUserId;
    /**
     * Created in initView as a CruiseShopPresenter2 bound to this view. It must exist before the
     * first refresh reaches onRefresh.
     */
    private CruiseShopPresenter presenter;
    /**
     * Null until showProblemCorrect receives a problem. onClick, deleteRecord and each new adapter
     * read it.
     */
    private Problem problem;
    /**
     * Kept so onDestroyView can dismiss a viewer that is still showing.
     */
    private ImgShowWin imgShowWin;
    /**
     * Rebuilt by each showConfirmDialog call; both of its buttons dismiss it.
     */
    private PopupHelper confirmDialog;


    private Context context;

    /**
     * The same list instance is handed to every new adapter. showProblemCorrect clears and refills
     * it only when the reply has records, so a null list in a reply keeps the old rows. Its size
     * is sent with each delete request.
     */
    private List<CorrectRecords> correctRecords = new LinkedList<>();

    ProblemRectAdapter adapter;
    /**
     * Set only on the code-3 path of showProblemCorrect. onDestroyView treats non-null as a sign
     * that a delayed goBack may still be pending.
     */
    private Runnable delayedBackRunnable;

    /**
     * Binds the views, creates the presenter and sets up the refresh view. It must run after
     * inflation and after mainId and recordId are set, because autoRefresh leads to onRefresh,
     * which reads them.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        presenter = new CruiseShopPresenter2(this);
        rltBackRoot.setOnClickListener(this);

        // Keeps the list out of nested scrolling with its parent views.
        explosive_list.setNestedScrollingEnabled(false);

        refresh_smart.setOnRefreshListener(refreshLayout -> {
            this.onRefresh(refreshLayout);
        });

        // Only pull-down refresh is used: each reply replaces the whole record list.
        refresh_smart.setEnableLoadMore(false);
        txtvTitle.setText("问题整改");


        // Starts the refresh animation and, through the listener above, the first load.
        refresh_smart.autoRefresh();
    }


    /**
     * Closes the confirm dialog and shows a waiting dialog whose back press dismisses all dialogs.
     * It then sends the id as a one-element list, together with the current record count, the
     * problem id and mainId. The reply arrives in showCorrectRecordDeleted or onRequestError.
     */
    private void deleteRecord(String id, View view) {

        confirmDialog.dismiss();

        List<String> img_paths = new LinkedList<>();

        img_paths.add(id);

        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);

        presenter.deleteCorrectRecords(img_paths, correctRecords.size(), problem.getId(), mainId);

    }


    /**
     * Error callbacks here close every dialog, including the waiting one, and toast the message.
     */
    @Override
    public void showDataAttrSetDetailError(String payload) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, payload);
    }

    /**
     * After a successful update, posts an EventMessage with code 3 for other subscribers and
     * leaves this screen.
     */
    @Override
    public void showDataAttrSetUpdated(DataBody pushMessage) {

        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();

    }

    /**
     * Builds a yes/no popup from the dialogdesign layout. msg is the caption, cf the positive
     * label, and tag the record id that the positive button hands to deleteRecord.
     */
    void showConfirmDialog(String msg, String tag, String cf) {
        View view = View.inflate(getContext(), R.layout.dialogdesign, null);

        TextView captionTv = (TextView) view.findViewById(R.id.message);
        FrameLayout content_fram = (FrameLayout) view.findViewById(R.id.content_fram);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);

        // Clears the content frame's padding so the dialog content fills it edge to edge.
        content_fram.setPadding(0, 0, 0, 0);

        negativeButton.setText("否");
        // 更改默认点击事件,更改为无操作,点击后会关闭窗口
        negativeButton.setOnClickListener(v -> {
            dismissDialog(v);
        });
        positiveButton.setText(cf);
        positiveButton.setOnClickListener(v -> {
            deleteRecord(tag, v);
        });


        captionTv.setText(msg);

        // 显示窗口，只有显示才能查看修改后的效果
        confirmDialog = new PopupHelper.Builder(getContext()).create();

        confirmDialog.setContentView(view);

        confirmDialog.show();
    }

    /**
     * Shows the viewer anchored at the top of this fragment's root view, starting at imgs[index].
     * The instance is kept so onDestroyView can close it.
     */
    void showImageViewer(List<String> imgs, int index) {
        imgShowWin = new ImgShowWin(context, imgs, index, false);
        //设置layout在PopupWindow中显示的位置
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void showDataAttrSetDeleteError(String payload) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, payload);
    }

    @Override
    public void showDataAttrSetInsertError(String payload) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, payload);
    }

    /**
     * finishRefresh(500) stops the spinner after 500 ms; without it, a failed load would leave the
     * refresh running.
     */
    @Override
    public void onRequestError(ErrorInfo info) {
        DialogHelper.getInstance().dismissAll();
        refresh_smart.finishRefresh(500);
        AppUtils.showToast(context, info.getMessage());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, the adapter and the MaterialHeader. It is set here before
        // onCreateView runs.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.add_recored == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageCode = 15;
            pageRequest.pageTag = AddRecordFragment.TAG;
            pageRequest.mode = 1;
            pageRequest.proId = problem.getId();
            pageRequest.itemId = mainId;
            pageRequest.creatorId = createUserId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.dsc_img == v.getId()) {

            PageRequest pageRequest = new PageRequest();

            // Picks the target screen by problem type. Type 2 opens VisitCheckFragment with flag
            // 4; types 1, 3 and 4 open InspectionScoreFragment with option 2; all of these are
            // keyed by mainId. Any other type sends a request with default fields.
            if (problem.getType() == 2) {
                pageRequest.pageCode = 4;
                pageRequest.pageTag = VisitCheckFragment.TAG;
                pageRequest.flag = 4;
                pageRequest.data = mainId;
            } else if (problem.getType() == 3 || problem.getType() == 1) {
                pageRequest.pageCode = 11;
                pageRequest.pageTag = InspectionScoreFragment.TAG;
                pageRequest.option = 2;
                pageRequest.data = mainId;
            } else if (problem.getType() == 4) {
                pageRequest.pageCode = 11;
                pageRequest.pageTag = InspectionScoreFragment.TAG;
                pageRequest.option = 2;
                pageRequest.data = mainId;
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.state_tv == v.getId()) {
            // The clicked view's tag must hold the record id as a String. It is carried through
            // the dialog to deleteRecord.
            showConfirmDialog("是否删除？", (String) v.getTag(), "是");
        } else if ((R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId())) {

            // Maps the three photo slots to indexes 0, 1 and 2. For example, tapping photo_thr_img
            // opens the viewer at the third image of the list stored under the R.id.decode tag.
            int index = 0;
            if (v.getId() == R.id.photo_sed_img) {
                index = 1;
            } else if (v.getId() == R.id.photo_thr_img) {
                index = 2;
            }
            showImageViewer((List<String>) v.getTag(R.id.decode), index);
        }
    }

    /**
     * When hosted by Assistant_CruiseShopActivity, adds itself to the host's fragmentStack once.
     * It also registers with EventBus once; onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call. Later calls reuse the same view and skip initView, so
        // the loaded data and listeners stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_problemrect, container, false);

            // Restored state takes priority. Otherwise the ids come from dataHolder's mainId,
            // subId and createUserId.
            if (savedInstanceState != null) {
                mainId = savedInstanceState.getString("mainId");
                recordId = savedInstanceState.getString("id");
                createUserId = savedInstanceState.getString("createUserId");
            } else {
                mainId = ((String) dataHolder.mainId);
                recordId = ((String) dataHolder.subId);
                createUserId = ((String) dataHolder.createUserId);
            }

            // Runs after the ids are set, because its autoRefresh starts a load that uses them.
            initView(rootView);

            MaterialHeader mMaterialHeader = new MaterialHeader(context);
            // Color.alpha(0) is 0, so the header's primary color is fully transparent.
            mMaterialHeader.setPrimaryColors(Color.alpha(0));
            refresh_smart.setRefreshHeader(mMaterialHeader);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) clears every pending callback and message on the
        // handler, not only the delayed back, so no goBack runs after the view is gone.
        if (delayedBackRunnable != null) handler.removeCallbacksAndMessages(null);

        if (imgShowWin != null && imgShowWin.isShowing()) imgShowWin.dismiss();

        // Detaches the cached root from its old container so the next onCreateView can return it
        // without it already having a parent.
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Saves the three ids under the same keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mainId", mainId);
        outState.putString("id", recordId);
        outState.putString("createUserId", createUserId);
    }

    /**
     * A back press on the waiting dialog only closes all dialogs; the request is not cancelled
     * here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Code 8 triggers a reload. showCorrectRecordDeleted posts that code, so while registered,
     * this fragment also reloads on its own deletions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        if (msg.code == 8) {
            refresh_smart.autoRefresh();
        }
    }

    @Override
    public void showTrendChart(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList body) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetUpdateError(String payload) {

    }

    @Override
    public void showConfigChildSetListError(String payload) {

    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void showStoreBody(Body pushBody) {

    }

    @Override
    public void showConfigSetListError(String payload) {

    }

    @Override
    public void onSelectionConfirmed(String height, String areaWidth, List<String> dimenIds, List<String> smenuIds, List<String> storIds) {

    }

    @Override
    public void showDataAttrSetDeleted(DataBody pushMessage) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody pushMessage) {

    }

    /**
     * Returns null: this fragment supplies no item view.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener l, String ids) {

        return null;
    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n shopBeanRes_n) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n shopBeanRes_n) {

    }

    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody shopBody) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody shopBody) {

    }

    @Override
    public void showInspectionList(CruiseShopBody shopBody) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody shopBody) {

    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList shopBodyList) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showBaseResult(BaseRespone baseResult) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes shopBeanRes) {

    }

    /**
     * Handles the load reply. Code 3 toasts the server info and then goes back after 1000 ms
     * through the handler. Otherwise it fills the header from the problem, if present, and rebinds
     * the record list.
     */
    @Override
    public void showProblemCorrect(CruiseShopBeanRes shopBeanRes) {
        if (shopBeanRes.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(this.getContext(), shopBeanRes.getBody().getInfo());
            delayedBackRunnable = this::goBack;
            handler.postDelayed(delayedBackRunnable,1000);
        } else {
            problem = shopBeanRes.getBody().getData().getProblem();
            if (null != problem) {
                add_recored.setOnClickListener(this);

                dsc_img.setOnClickListener(this);

                name_tvs.setText(problem.getStoreName());

                // An empty time range or empty category names show the same placeholder text
                // instead of a blank.
                if (StringUtils2.isEmpty(problem.getTimeRange())) {
                    value_tvs.setText("不限");
                } else {
                    value_tvs.setText(problem.getTimeRange());
                }

                if (StringUtils2.isEmpty(problem.getCategoryNames())) {
                    dep_tv.setText("不限");
                } else {
                    dep_tv.setText(problem.getCategoryNames());
                }

                // Types 1 to 4 each get a label; any other type leaves the previous text.
                if (problem.getType() == 1) {
                    state_tv.setText("自检");
                } else if (problem.getType() == 2) {
                    state_tv.setText("临检");
                } else if (problem.getType() == 3) {
                    state_tv.setText("巡检");
                } else if (problem.getType() == 4) {
                    state_tv.setText("专项");
                }


                // Shows the score in brackets, for example a score of 10 gives "(10分)". An empty
                // score hides the view.
                if (!TextUtils.isEmpty(problem.getScore())) {
                    cates_tv.setVisibility(View.VISIBLE);
                    cates_tv.setText("(" + problem.getScore() + "分)");
                } else {
                    cates_tv.setVisibility(View.GONE);
                }


                content_tv.expandText = " 更多";
                content_tv.collapseText = " 收起";
                // The layout width is the screen width minus 60 dp; for example, 1080 px at
                // density 3 gives 1080 - 180 = 900 px. With at most 2 lines, longer content
                // collapses behind the expand text.
                content_tv.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60));
                content_tv.setMaxLines(2);
                content_tv.setCloseText(problem.getContent());

                cate_tv.setText(problem.getItems());

                // The score row appears only for types 1 and 3. With a score, a deduction of "0"
                // shows in grey with the no-deduction label, and any other value, such as "5",
                // shows in red as the prefix followed by 5. Without a score, the deduction view is
                // hidden.
                if (problem.getType() == 3 || problem.getType() == 1) {
                    scores_rl.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(problem.getScore())) {
                        dsc_tv.setVisibility(View.VISIBLE);
                        if (problem.getDeductionScore().equals("0")) {
                            dsc_tv.setTextColor(Color.parseColor("#999999"));
                            dsc_tv.setText("未扣分");
                        } else {
                            dsc_tv.setTextColor(Color.parseColor("#f33513"));
                            dsc_tv.setText("扣分" + problem.getDeductionScore());
                        }

                    } else {
                        dsc_tv.setVisibility(View.GONE);
                    }
                } else {
                    scores_rl.setVisibility(View.GONE);
                }
            }

            if (null != shopBeanRes.getBody().getData().getCorrectRecords()) {
                correctRecords.clear();
                correctRecords.addAll(shopBeanRes.getBody().getData().getCorrectRecords());
            }

            // Builds a new adapter on every load, passing this fragment and the current problem,
            // then sets it on the list.
            adapter = new ProblemRectAdapter(context, correctRecords, this, problem);

            explosive_list.setAdapter(adapter);

            // Ends the refresh spinner 500 ms later and closes any waiting dialog.
            refresh_smart.finishRefresh(500);
            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody shopBody) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList shopBeanResList) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showShopError(String errormsg) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New shopBeanNew) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList shopBodyList) {

    }

    /**
     * Page changes go through the host activity's navigate in onClick; this override does nothing.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes shopBeanRes) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes shopBeanRes) {

    }

    /**
     * Toasts the server info in every case, but only code 0 reloads the list. EventMessage 8 is
     * posted whatever the code, and it also reaches refresh here.
     */
    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes shopBeanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, shopBeanRes.getBody().getInfo());
        if (shopBeanRes.getBody().getCode() == 0) {
            refresh_smart.autoRefresh();
        }
        EventBus.getDefault().post(new EventMessage(8));
    }

    /**
     * Loads the records for recordId and mainId. The result comes back in showProblemCorrect or
     * onRequestError.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadProblemCorrect(recordId, mainId);
    }

    /**
     * Used as the delayed runnable on the code-3 path of showProblemCorrect.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Target of the negative button; the view argument is not read.
     */
    private void dismissDialog(View view) {
        confirmDialog.dismiss();
    }

}
