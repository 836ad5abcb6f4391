/*
 * Shows two lists for one event, each in its own ListView backed by a RecordReadAdapter: the
 * pointer list and the read list, both delivered by the presenter. onCreateView takes eventId and
 * title from dataHolder or the saved Bundle, and then initView binds the views, creates the
 * presenter, opens a waiting dialog and calls loadReadList(eventId). The presenter answers through
 * the view callbacks; among those in this class, only showMarketDetail and onError have bodies,
 * and both close the dialog. When the host is Assistant_MarketSurveyActivity, the fragment adds
 * itself once to that activity's fragmentStack.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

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

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.NotPointerList;
import com.telnobex.sq.bean.respone.assistant_market.PointerList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.RecordReadAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStoreView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.PageRequest;

import java.util.List;

public class MkEventReadListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, MarketStoreView {

    public static final String TAG = MkEventReadListFragment.class.getName();
    /**
     * The root view is kept across onCreateView calls, so the layout is inflated only once per
     * fragment instance.
     */
    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.shop_all_tv)
    TextView shop_all_tv;
    @BindView(R.id.survey_all_tv)
    TextView survey_all_tv;
    @BindView(R.id.create_info_tv)
    TextView create_info_tv;
    @BindView(R.id.shop_all_lv)
    ListView shop_all_lv;
    @BindView(R.id.survey_all_lv)
    ListView survey_all_lv;

    /**
     * Both start empty and are filled in onCreateView, from dataHolder first and then from saved
     * state, before initView reads them.
     */
    private String title = "";
    private String eventId = "";

    /**
     * Declared as MarketPresenter but created as a MarketSurveyPresenter in initView, and detached
     * in onDestroyView.
     */
    private MarketPresenter presenter;
    /**
     * Stored in onAttach and used for the waiting dialog, both adapters and the error toast.
     */
    private Context context;
    private RecordReadAdapter surveyAdapter;
    private RecordReadAdapter shopAdapter;

    /**
     * Must run after eventId and title are set, because it shows the title and starts the load
     * with eventId. The waiting dialog opened here stays up until showMarketDetail, onError or a
     * back press on the dialog dismisses it.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new MarketSurveyPresenter(this);
        txtvTitle.setText(title);
        create_info_tv.setText(title);
        // The back button hands the press to the host activity's onBackPressed.
        rltBackRoot.setOnClickListener(this :: onBackClick);

        DialogHelper.getInstance().showWaitingDialog(context, this :: onBackPressRequested);

        presenter.loadReadList(eventId);
    }

    private void onBackClick(View v){
        getActivity().onBackPressed();
    }


    @Override
    public void showMarketDetail(MarketResBean marketResBean) {
        // Only a body code of 0 fills the lists; any other code skips straight to dismissing the
        // dialog.
        if (marketResBean.getBody().getCode() == 0) {
            // 门店已读
            List<PointerList> pointerList = marketResBean.getBody().getData().getPointerList();
            // The list and its label are only ever set VISIBLE here, when the list has at least
            // one item; nothing in this class hides them again.
            if(pointerList.size() > 0){
                shop_all_lv.setVisibility(View.VISIBLE);
                shop_all_tv.setVisibility(View.VISIBLE);
            }
            // The adapter is attached even for an empty list. The two lists use different
            // RecordReadAdapter constructors, chosen by argument order: (list, context) here and
            // (context, list) for the read list.
            shopAdapter = new RecordReadAdapter(pointerList, context);
            shop_all_lv.setAdapter(shopAdapter);

            List<NotPointerList> readList = marketResBean.getBody().getData().getReadList();
            if(readList.size() > 0) {
                survey_all_lv.setVisibility(View.VISIBLE);
                survey_all_tv.setVisibility(View.VISIBLE);
            }
            surveyAdapter = new RecordReadAdapter(context, readList);
            survey_all_lv.setAdapter(surveyAdapter);
        }
        // Runs for every response code, so the dialog closes even when the lists were not filled.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showMarketAt(int i, MarketResBean marketResBean) {

    }

    @Override
    public void showMarketWithIndex(MarketResBean marketResBean, int i) {

    }

    @Override
    public void showMarketSummary(MarketResBean marketResBean) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Shows the message as a toast and closes the waiting dialog opened in
     * initView.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void showMarketAtIndex(int at, MarketResBean marketResBean) {

    }


    @Override
    public void showMarketList(MarketResBeans markets) {

    }

    @Override
    public void showMarketItem(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean marketResBean) {

    }

    @Override
    public void onBackPressRequested() {
        // A back press on the waiting dialog only closes the dialog; the pending loadReadList
        // request is not cancelled here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps a re-created fragment from being pushed onto the activity's
        // stack twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordread_list, container, false);
        }
        // Only non-null holder values overwrite the defaults, and each is cast to String.
        if (dataHolder != null) {
            if (dataHolder.id != null)
                eventId = (String) dataHolder.id;
            if (dataHolder.title != null)
                title = (String) dataHolder.title;
        }
        // Saved state is applied after dataHolder, so after a recreation it wins. The keys must
        // match those written in onSaveInstanceState.
        if (savedInstanceState != null){
            title = savedInstanceState.getString("title");
            eventId = savedInstanceState.getString("eventID");
        }
        // Called on every onCreateView, even when rootView is reused, so views are rebound, a new
        // presenter is created and the list is requested again each time.
        initView(rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // The presenter is null if onCreateView never ran.
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroyView();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "eventID" and "title" are the same ones read back in onCreateView.
        outState.putString("eventID", eventId);
        outState.putString("title", title);
    }
}
