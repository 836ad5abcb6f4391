/*
 * Shows a list of scoring categories under a title, with a line giving how many items they hold
 * and their total score. onCreateView inflates the layout once and takes the title and category
 * list either from saved state or from the inherited dataHolder. It then calls initViews, which
 * binds the views, sums the scores and attaches the adapter. onSaveInstanceState writes the same
 * two values back, so a recreated fragment can rebuild without dataHolder. Nearly all
 * CruiseShopView callbacks are empty; only the error handler, the back row and the back-press
 * callback act.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.ItemList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CategoryDetailAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;
import failure.PageRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ScoreDetailFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, TreeDatatreeWin.SelectionCallback, CruiseShopView {

    public static final String TAG = ScoreDetailFragment.class.getName();

    /**
     * Cached inflated layout. onCreateView reuses it, so initViews and the score sum run only once
     * per fragment instance.
     */
    private View rootView;
    private Context context;
    private  CategoryDetailAdapter adapter;
    /**
     * Created in initViews with this fragment as its view and detached in onDestroyView; this
     * class makes no requests through it.
     */
    private  CruiseShopPresenter presenter;

    //标题
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    //返回
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;


    //内容
    @BindView(R.id.score_list)
    ListView score_list;


    //内容
    @BindView(R.id.content_tv)
    TextView content_tv;


    /**
     * Replaced in initViews by the item list of each category whose type is "2", so it ends up
     * holding the last such category's items.
     */
    private  List<ItemList> itemList=new LinkedList<ItemList>();


    /**
     * Shown as the page title. It is filled in onCreateView and saved under "nameTitle".
     */
    public String title   ="";

    /**
     * Categories to display. It must be set before initViews, which iterates it, and before
     * onSaveInstanceState, which saves it under "itemLists".
     */
    public List<CategoryList> categoryList;


    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Requires title and categoryList to be set and v to be the inflated layout. Every item in
     * every category adds its score to one total and one to the count, whatever the category type.
     * For example, one category with items scoring 5 and 3 plus another with one item scoring 2
     * gives itemNum 3 and totloScore 10.0. That is shown as "共3项，10.0分", since a double always
     * prints with a decimal part.
     */
    private void initViews(View v) {
        ButterKnife.bind(this, v);

        presenter=new CruiseShopPresenter2(this);
        rltBackRoot.setOnClickListener(this::onClick);

        txtvTitle.setText(title);

      Iterator<CategoryList> iterator= categoryList.iterator();

        List<ItemList> itemList=new LinkedList<>();
        double totloScore=0l;
        int itemNum=0;

      while (iterator.hasNext()){
         CategoryList categoryList1= iterator.next();

         Iterator<ItemList> iterator1= categoryList1.getItemList().iterator();
         // A category of type "2" also becomes the source of the itemList field, and its items are
         // still summed below like any other.
         if("2".equals(categoryList1.getType())) {
             this.itemList= categoryList1.getItemList();

             categoryList1.getRates();

         }

         while (iterator1.hasNext()){
             ItemList itemList1=iterator1.next();

             totloScore+= itemList1.getScore();

             itemNum++;
         }






      }

        content_tv.setText("共"+itemNum+"项，"+totloScore+"分");


        // The adapter receives the whole category list, not the itemList field.
        adapter=new CategoryDetailAdapter(context,categoryList);

        score_list.setAdapter(adapter);




    }


    /**
     * Closes every dialog DialogHelper tracks, then shows the message from info as a toast.
     */
    @Override
    public void onRequestError(ErrorInfo info) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context,info.getMessage());
    }

    /**
     * Returns no popup, so any caller of this method gets null.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String name) {
        return null;
    }

    /**
     * This and the other CruiseShopView result callbacks below are left empty; the page draws only
     * from the list it was given.
     */
    @Override
    public void showBaseResult(BaseRespone respone) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;



    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled, and it hands off to the activity's onBackPressed.
        switch (v.getId()) {
            case R.id.rltBackRoot:
                getActivity().onBackPressed();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack only when it is not already
        // there, so the stack holds it at most once.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call. Later calls return the cached
        // view, keeping the list and totals as first computed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_score_detail, container, false);

            // Saved state takes priority over dataHolder, so a fragment recreated by the system
            // rebuilds from what onSaveInstanceState stored.
            if (savedInstanceState != null) {
                title = savedInstanceState.getString("nameTitle");
                categoryList=new LinkedList<>();
                // The list was saved as an Object array. Each element is cast back to CategoryList
                // and appended, keeping the saved order.
                Object[] array     =(Object[])savedInstanceState.getSerializable("itemLists");
                for(int i=0;i<array.length;i++)
                {
                    CategoryList categoryList1=(CategoryList)array[i];
                    categoryList.add(categoryList1);
                }

            } else {
                // With no saved state, both values come from the inherited dataHolder and are
                // cast. Its data must therefore be a List of CategoryList.
                title = (String) dataHolder.title;
                categoryList=(List<CategoryList>) dataHolder.data;

            }

            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if(presenter!=null)presenter.detachView();
        // The cached rootView is returned again by the next onCreateView, and Android refuses to
        // add a view that still has a parent, so it is detached from its old container here.
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Implements WaitingDialog.BackPressCallback by closing every dialog DialogHelper tracks; it
     * does not navigate back.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }



    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showStoreBody(Body body) {

    }


    @Override
    public void showShopMessage(String s) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New cruiseShopBean_new) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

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
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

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
    public void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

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
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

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

    /**
     * Tree selections are ignored; no TreeDatatreeWin is opened from this class.
     */
    @Override
    public void onSelectionConfirmed(String treeId, String treeName, List<String> selectedItem, List<String> selectedIndex, List<String> otherSelect) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }


    /**
     * Saves the title and the categories as an array under the keys onCreateView reads back.
     * categoryList must be non-null here, which holds once onCreateView has run.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nameTitle",title);

        outState.putSerializable("itemLists",categoryList.toArray());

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
     * Score results are ignored, since the scores shown come from categoryList.
     */
    @Override
    public void showScore(ScoreBeanRes_n scoreBeanRes_n) {

    }
}
