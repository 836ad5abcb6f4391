/*
 * Serves as a parent for statistics fragments. It holds the views and filter state they share and
 * answers the CruiseShopView result callbacks with no-ops, so a subclass overrides only the
 * results it uses. onAttach keeps the context, and onCreate fetches the activity-scoped
 * CommunicateViewModel, letting fragments of one activity exchange data through one instance. The
 * @BindView fields stay null until ButterKnife.bind runs on this fragment with an inflated layout.
 * The date, shop and score fields start empty for subclasses to fill.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.ErrorInfo;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

public class ScoreStatiBaseFragment extends BaseFragment implements CruiseShopView {

    public static final String TAG = ScoreStatiBaseFragment.class.getName();

    /**
     * Set in onAttach and null before the fragment is attached.
     */
    protected Context context;

    /**
     * Never assigned in this class; it is left for subclasses to inflate and keep.
     */
    protected View rootView;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.recent_seven)
    TextView recent_seven;

     @BindView(R.id.recent_thty)
     TextView recent_thty;

    /**
     * Each row pairs a container with the text view that shows its value: start time, end time,
     * then the shop and score rows, each with an icon.
     */
    @BindView(R.id.start_time_rl)
    RelativeLayout start_time_rl;

    @BindView(R.id.start_time_tv)
    TextView start_time_tv;

    @BindView(R.id.end_time_rl)
    RelativeLayout end_time_rl;

    @BindView(R.id.end_time_tv)
    TextView end_time_tv;


    @BindView(R.id.shop_img)
    ImageView shop_img;

    @BindView(R.id.shop_tv)
    TextView shop_tv;


    @BindView(R.id.score_img)
    ImageView score_img;

    @BindView(R.id.score_tv)
    TextView score_tv;




    /**
     * Starts empty and is never filled in this class.
     */
    protected List<String> dates=new LinkedList<>();

    /**
     * Start and end of the chosen range. Both start as empty strings rather than null, so equals
     * calls on them cannot fail.
     */
    protected String startTime="";

    protected String endTime="";

    /**
     * Shop and score filter values, likewise empty strings until a subclass sets them.
     */
    protected String shopType="";

    protected String scoreType="";

    /**
     * Starts at 0, and nothing in this class changes it.
     */
    protected int selectedIndex=0;

    /**
     * The statistics mode (0 to 3) chosen by the page that creates this fragment.
     */
    public int flag;

    /**
     * Scoped to the host activity, so every fragment of that activity asking for
     * CommunicateViewModel gets the same instance. It is null until onCreate runs.
     */
    protected CommunicateViewModel viewModel;

    /**
     * Runs before onCreate, so context is already set by the time viewModel is created.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because onCreate follows onAttach. Scoping to the activity
        // lets the model outlive this fragment and be shared.
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);

    }






    /**
     * An error only closes every dialog DialogHelper tracks; nothing is shown to the user unless a
     * subclass overrides this.
     */
    @Override
    public void onRequestError(ErrorInfo info) {

        DialogHelper.getInstance().dismissAll();
    }

    /**
     * This and the CruiseShopView callbacks that follow do nothing by default; a subclass
     * overrides the ones for the data it requests.
     */
    @Override
    public void showBaseResult(BaseRespone respone) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {

    }


    @Override
    public void showShopMessage(String s) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New cruiseShopBean_new) {

    }


    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponseList) {

    }

    @Override
    public void showShopError(String s) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }


    @Override
    public void showProblemRecordList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }





    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }


    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList) {

    }


    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList cruiseShopBodyList) {

    }


    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n) {

    }



    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }


    /**
     * Navigation requests are ignored unless a subclass overrides this.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    /**
     * Messages sent to the fragment are dropped by default.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Closes every dialog DialogHelper tracks when a back press is reported; it does not leave the
     * page.
     */
    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();

    }
}
