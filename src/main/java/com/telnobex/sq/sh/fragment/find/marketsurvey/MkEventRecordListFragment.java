/*
 * Shows a paged list of event records filtered by three radio buttons (type 1, 2 or 3), with
 * pull-to-refresh and load-more from SmartRefreshLayout. Each load goes through
 * presenter.loadEventList(page, pageSize, type). Results come back in showMarketAtIndex: index 0
 * carries a count shown on the record_join button, and any other index carries a page of items
 * that either replaces or extends the shared list, depending on page. The page field is the shared
 * state. A DetailInfo event with rank 15 also resets it, and failures roll it back. Item taps open
 * a create or detail fragment through the host's navigate, and photo taps open an image preview.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.MarketRecordAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStoreView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import failure.PageRequest;
import failure.ActivityCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkEventRecordListFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback,
        MarketStoreView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener{

    public static final String TAG = MkEventRecordListFragment.class.getName();
    /**
     * The root view is kept across onCreateView calls, so the layout is inflated only once per
     * instance.
     */
    View rootView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.radiogroup_record)
    RadioGroup radiogroup_record;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;

    @BindView(R.id.record_all)
    RadioButton record_all;
    @BindView(R.id.record_join)
    RadioButton record_join;
    @BindView(R.id.record_my)
    RadioButton record_my;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    private MarketPresenter presenter;
    private Context context;
    /**
     * 1-based page number. Filter changes and the onRefresh callback reset it to 1, which makes
     * showMarketAtIndex replace the list. onLoadMore increments it, which makes the result append.
     */
    int page = 1;
    /**
     * Each request asks for 15 records.
     */
    int pageSize = 15;
    /**
     * The filter: 1 is all records, 2 is record_join and 3 is record_my, following onRadioChecked.
     * It is seeded from dataHolder.flag or the saved "flag" key and passed to the adapter when the
     * adapter is created.
     */
    int type = 1;

    private ImgShowWin imgShowWin;
    /**
     * The one backing list given to the adapter. It is changed in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<MarketList> list = new LinkedList<>();
    /**
     * Created on the first item page and reused afterwards; it keeps the type value it was built
     * with.
     */
    private MarketRecordAdapter adapter;

    /**
     * Sets the fixed titles and the listeners, then hands over to initRefresh, which starts the
     * first load.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new MarketSurveyPresenter(this);
        txtvTitle.setText("事件记录");
        record_all.setText("全部记录");
        record_join.setText("提报给我的");
        record_my.setText("我创建的");

        record_all_lv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);

        initRefresh();

    }

    /**
     * The order of steps matters. The initial radio button is checked before the change listener
     * is attached at the end, so that setChecked does not fire onRadioChecked. The explicit
     * loadEventList call is therefore the only initial request.
     */
    private void initRefresh(){

        // 设置 Header 样式
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) yields 0, which as a colour int is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        // 设置 Footer 样式
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);

        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);

        DialogHelper.getInstance().showWaitingDialog(context, this :: onBackPressRequested);
        radioButtons.add(record_all);
        radioButtons.add(record_join);
        radioButtons.add(record_my);
        // Any type other than 2 or 3 falls back to checking record_all.
        if(type == 2){
            record_join.setChecked(true);
        }else if(type == 3){
            record_my.setChecked(true);
        }else{
            record_all.setChecked(true);
        }
        presenter.loadEventList(page, pageSize, type);

        radiogroup_record.setOnCheckedChangeListener(this :: onRadioChecked);
    }

    /**
     * Each recognised id resets page to 1, stores the new type, shows the waiting dialog, reloads
     * and scrolls back to the top. Any other id only resets page. Only the record_all case also
     * calls smoothScrollToPosition.
     */
    private void onRadioChecked(RadioGroup radioGroup, int id){
        page = 1;
        switch (id){
            case R.id.record_all:
                page = 1;
                type = 1;
                DialogHelper.getInstance().showWaitingDialog(getContext(), this :: onBackPressRequested);
                presenter.loadEventList(page, pageSize, type);
                record_all_lv.smoothScrollToPosition(0);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_join:
                page = 1;
                type = 2;
                DialogHelper.getInstance().showWaitingDialog(getContext(), this :: onBackPressRequested);
                presenter.loadEventList(page, pageSize, type);
                record_all_lv.setSelection(0);
                break;
            case R.id.record_my:
                page = 1;
                type = 3;
                DialogHelper.getInstance().showWaitingDialog(getContext(), this :: onBackPressRequested);
                presenter.loadEventList(page, pageSize, type);
                record_all_lv.setSelection(0);
                break;
        }

    }

    @Override
    public void showMarketDetail(MarketResBean marketResBean) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showMarketAt(int at, MarketResBean marketResBean) {

    }

    @Override
    public void showMarketWithIndex(MarketResBean marketResBean, int at) {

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
     * If a load-more was in progress, the page step is undone so the next load-more asks for the
     * same page again. For example, if page 3 fails, page returns to 2 and the next onLoadMore
     * requests 3 again.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        if (refresh_frame.isLoading() && page > 1)
            page -= 1;
        // Both gestures are finished as failed after a 500 ms delay, whichever one started the
        // request.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void showMarketAtIndex(int at, MarketResBean marketResBean) {
        if (marketResBean.getBody().getCode() == 0) {
            // Index 0 is the count response, which only relabels record_join and leaves the list
            // untouched.
            if(at == 0){
                int recordCount = marketResBean.getBody().getData().getEventCount();
                if(recordCount < 1){
                    record_join.setText("提报给我的");
                }else {
                    // The colour span starts at 6, the length of the five-character label plus its
                    // space, so only the number is coloured. For example, a count of 12 gives a
                    // 8-character string, and the span covers positions 6 to 8, which hold "12".
                    SpannableString str = new SpannableString("提报给我的 " + recordCount);
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 6, str.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    record_join.setText(str);
                }
            }else {
                // Page 1 replaces the list, as after a refresh or a filter change; later pages are
                // appended.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(marketResBean.getBody().getData().getList());
                if (adapter == null) {
                    adapter = new MarketRecordAdapter(context, list, type, this :: onClick);
                    record_all_lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // An empty result swaps the refresh frame for the empty-state layout.
                if(list.size() < 1){
                    emp_ll.setVisibility(View.VISIBLE);
                    refresh_frame.setVisibility(View.GONE);
                }else {
                    emp_ll.setVisibility(View.GONE);
                    refresh_frame.setVisibility(View.VISIBLE);
                }
            }
        } else if (at != 0 && page > 1) {
            page -= 1;
        }
        // Both finishes are called with a 500 ms delay, so whichever gesture is active stops.
        refresh_frame.finishLoadMore(500);
        refresh_frame.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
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

    /**
     * The popup is kept in a field so that onDestroyView can dismiss it. It is shown at the top of
     * the fragment's root view.
     */
    void showImagePreview(List<String> imgUrlList, int index) {
        imgShowWin = new ImgShowWin(context, imgUrlList, index, true);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onBackPressRequested() {
        // A back press on the waiting dialog only closes the dialog and does not cancel the
        // request.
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
        // The contains check keeps the fragment from being pushed onto the activity's stack twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // onDestroyView unregisters the fragment, so onCreateView repeats this guarded
        // registration when the view is re-created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_choose, container, false);
        }
        if (dataHolder != null) {
            // Saved state, read next, overrides this flag after a recreation.
            type = dataHolder.flag;
        }
        if (savedInstanceState != null){
            type = savedInstanceState.getInt("flag");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every onCreateView, so each view creation rebinds the views, makes a new
        // presenter and reloads.
        initView(rootView);
        return rootView;
    }



    /**
     * Also passed to the adapter as its click callback. The back view asks the host to navigate.
     * The three photo views open the preview at index 0, 1 or 2, using the URL list stored in the
     * view's R.id.tag1 tag.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rltBackRoot) {
            // The host activity must implement ActivityCallback, or the cast on the next line
            // fails.
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }else if(R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()){
            List<String> imgUrlList = (List<String>) view.getTag(R.id.tag1);
            int index = 0;

            if(R.id.photo_sed_img == view.getId()){
                index = 1;
            }else if(R.id.photo_thr_img == view.getId()){
                index = 2;
            }
            showImagePreview(imgUrlList, index);
        }
    }

    /**
     * A hardware back press is turned into a click on rltBackRoot, so both paths reach the same
     * navigate call in onClick.
     */
    @Override
    public boolean allowBackPress() {
        rltBackRoot.callOnClick();
        return false;
    }


    @Override
    public void onDestroyView() {
        // The popup is dismissed so it does not outlive the view it was shown over.
        if(imgShowWin != null && imgShowWin.isShowing()){
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Paired with the registrations in onCreate and onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


@Override
public void onItemClick(AdapterView<?> parent, View view, int oPosition, long id) {
    // The item is read from the adapter at the tapped position. Status 0 opens
    // MkEventCreatMarketFragment with flag 1, passing the id as payload; any other status opens
    // MkEventDscMarketFragment, passing the id as eventId.
    MarketList market = (MarketList) parent.getAdapter().getItem(oPosition);

    if(market.getStatus() == 0){
        PageRequest request = new PageRequest(1);
        request.tag = MkEventCreatMarketFragment.TAG;
        request.flag = 1;
        request.payload = market.getId();
        request.title = market.getTitle();
        ((ActivityCallback) getActivity()).navigate(request);
        return;
    }

    PageRequest request = new PageRequest(1);
    request.tag = MkEventDscMarketFragment.CLASS_TAG;
    request.eventId = market.getId();
    request.title = market.getTitle();
    ((ActivityCallback) getActivity()).navigate(request);
}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "flag" key is the one read back in onCreateView.
        outState.putInt("flag", type);
    }

    /**
     * Delivered on the main thread. Only rank 15 triggers a reload of page 1 for the current type,
     * and no waiting dialog is shown for it; other ranks are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo detailInfo) {
        if(detailInfo.rank == 15){
            page = 1;
            presenter.loadEventList(page, pageSize, type);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request. If the request fails, onError or
        // showMarketAtIndex steps it back.
        page += 1;
        presenter.loadEventList(page, pageSize, type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadEventList(page, pageSize, type);
    }
}
