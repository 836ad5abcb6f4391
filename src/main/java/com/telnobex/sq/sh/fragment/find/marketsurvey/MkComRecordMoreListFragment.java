/*
 * Shows the details of one survey list above a paged, pull-to-refresh list of rows, with buttons
 * to open more details or start the survey. onCreateView takes flag, title and listId from
 * dataHolder, or from saved state when restoring, and initViews then requests the details with
 * loadSurveyListById. showMarketStatus fills the header from the returned MarketData; while
 * needRefresh is set it also requests page 1 with loadSurveyListGoods. Rows arrive in
 * showMarketFooter, which replaces or extends marketList. A rank-12 DetailInfo event repeats the
 * details-then-rows sequence, and the back button's destination depends on flag.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.MarketListAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkComRecordMoreListFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MarketView {

    /**
     * Used as targetTag when navigating to this fragment, both from the record list and from this
     * fragment's own 更多 button.
     */
    public static final String TAG = MkComRecordMoreListFragment.class.getName();
    private Context context;
    private MarketPresenter presenter;

    /**
     * Shown in the title bar until details arrive. It comes from dataHolder.data or from saved
     * state.
     */
    private String title = "";
    /**
     * Id of the list; every request sends it, and onSaveInstanceState saves it.
     */
    private String listId = "";
    /**
     * Page number of the latest row request: refresh resets it to 1, load-more increments it, and
     * onError steps back a failed load-more.
     */
    int page = 1;
    int pageSize = 15;
    /**
     * Taken from the page request. A value of 1 sends the back button to MarketCreateFragment; any
     * other value takes the other back path.
     */
    private int flag = 0;

    @BindView(R.id.create_info_tv)
    TextView create_info_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.record_more_tv)
    TextView record_more_tv;

    @BindView(R.id.shop_receive_tv)
    TextView shop_receive_tv;
    @BindView(R.id.shop_user_tv)
    TextView shop_user_tv;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;


    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    /**
     * Created on the first successful row response and only notified afterwards, so marketList
     * must stay the same instance.
     */
    private MarketListAdapter adapter;

    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    /**
     * Set before each details request so the next successful showMarketStatus also loads row page
     * 1, then cleared. A failed details response leaves it set.
     */
    private boolean needRefresh = false;
    View rootView;


    private List<MarketList> marketList = new LinkedList<>();
    /**
     * Details from the last successful showMarketStatus. onClick reads them, and the button
     * listeners are attached only in that success branch.
     */
    private MarketData marketData;
    /**
     * Delayed goBack posted when the details response has code 3; when it is set, onDestroyView
     * clears the handler's queue.
     */
    private Runnable pendingDismiss;

    /**
     * Same refresh wiring as the record list, but the first request fetches the list details, not
     * rows. title must already be set by onCreateView, because it is shown here.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);


        MaterialHeader header = new MaterialHeader(getContext());
        header.setPrimaryColors(Color.alpha(0));
        refresh_frame.setRefreshHeader(header);

        // 脚部菊花
        BallPulseFooter footerView = new BallPulseFooter(getContext());
        footerView.setPrimaryColors(Color.rgb(33, 129, 210));
        footerView.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footerView);


        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);
        /**
         * 标题
         */
        {
            txtvTitle.setText(title);
        }

        sure_btn.setText("开始市调");
        record_more_tv.setText("更多");

        /**
         * 返回键
         */
        {
            rltBackRoot.setOnClickListener(this::onBackClicked);
        }
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // Makes the details response also trigger the first row page.
        needRefresh = true;
        presenter.loadSurveyListById(listId);
    }

    /**
     * 返回键
     *
     * @param v
     */
    private void onBackClicked(View v) {
        // flag 1 goes to MarketCreateFragment. Otherwise an externally launched host activity is
        // finished, and in any other case a PageRequest(100) without a target is sent.
        if (flag == 1) {
            PageRequest pageRequest = new PageRequest(66);
            pageRequest.targetTag = MarketCreateFragment.TAG;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            if (((Assistant_MarketSurveyActivity) getActivity()).launchedExternally) {
                getActivity().finish();
                return;
            }
            PageRequest pageRequest = new PageRequest(100);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        presenter.loadSurveyListGoods(listId, page, pageSize);
    }

    @Override
    public void onError(callback.ErrorInfo errorInfo) {
        // Same rollback as the record list: only a failed load-more beyond page 1 steps the page
        // back.
        if (refresh_frame.isLoading() && page > 1)
            page--;
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * 下来刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // A pull refresh reloads only the rows; the details header is left as it is.
        presenter.loadSurveyListGoods(listId, 1, pageSize);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // 更多 opens another instance of this fragment with flag 1, the current title and the same
        // listId, so that instance's back button leads to MarketCreateFragment.
        if (v.getId() == R.id.record_more_tv) {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.targetTag = MkComRecordMoreListFragment.TAG;
            pageRequest.flag = 1;
            // marketData is set here, because this listener is attached only after a successful
            // details response.
            pageRequest.data = marketData.getTitle();
            pageRequest.extra = listId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (v.getId() == R.id.sure_btn) {
            // 开始市调 opens MkSurveyMarketFragment with the details id as data and the title.
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.targetTag = MkSurveyMarketFragment.TAG;
            pageRequest.data = marketData.getId();
            pageRequest.title = marketData.getTitle();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack only once.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // onDestroyView unregisters, so each creation registers again; the guard prevents the
        // double registration that EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view destruction, while the arguments are read again
        // and initViews runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordmore_list, container, false);
        }
        // flag, the title in data and listId in extra are read in the same layout that
        // MkComRecordListFragment and this fragment's onClick use when building requests.
        if (dataHolder != null) {
            flag = dataHolder.flag;
            if (dataHolder.data != null) {
                this.title = (String) dataHolder.data;
            }
            if (dataHolder.extra != null) {
                this.listId = (String) dataHolder.extra;
            }
        }
        // When the fragment is restored, the values written by onSaveInstanceState take precedence
        // over dataHolder.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            this.title = savedInstanceState.getString("title");
            this.listId = savedInstanceState.getString("listId");
        }
        initViews(rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // The handler's whole queue is cleared only when a delayed goBack was posted, so it cannot
        // run after the view is gone.
        if (pendingDismiss != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showMarketFooter(MarketResBean marketResBean) {
        // With code 0, page 1 clears the rows and later pages append. Any other code leaves the
        // rows unchanged, but the indicators and dialog are still finished.
        if (marketResBean.getBody().getCode() == 0) {
            if (marketResBean.getBody().getData().getList() != null) {
                if (page == 1) {
                    marketList.clear();
                }
                marketList.addAll(marketResBean.getBody().getData().getList());
            } else {
                AppUtils.showToast(context, marketResBean.getBody().getInfo());
            }
            if (adapter == null) {
                adapter = new MarketListAdapter(context, marketList);
                record_all_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        refresh_frame.finishLoadMore(500);
        refresh_frame.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMarketTitle(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketInfo(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketHeader(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketBrief(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketsBrief(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketNote(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketStatus(MarketResBean marketResBean) {
        // Code 3 shows the server's info and posts goBack one second later, so the message can be
        // read before the screen closes.
        if (marketResBean.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), marketResBean.getBody().getInfo());
            pendingDismiss = this::goBack;
            handler.postDelayed(pendingDismiss, 1000);
        } else if (marketResBean.getBody().getCode() == 0) {
            record_more_tv.setOnClickListener(this);
            marketData = marketResBean.getBody().getData();
            // isStop equal to 1 hides the start-survey area; any other value shows it.
            if (marketData.getIsStop() == 1) {
                sure_area_ll.setVisibility(View.GONE);
            } else {
                sure_area_ll.setVisibility(View.VISIBLE);
            }

            // Produces text such as "<creator> 创建于 <submitTime>".
            StringBuffer bufferCreate = new StringBuffer();
            bufferCreate.append(marketData.getCreatorName());
            bufferCreate.append(" 创建于 ");
            bufferCreate.append(marketData.getSubmitTime());
            create_info_tv.setText(bufferCreate.toString());

            txtvTitle.setText(marketData.getTitle());

            StringBuffer buffer = new StringBuffer();

            // The visible-stores part is added only when the total is non-empty and not "0". For
            // example, total "12" and submitted "5" give "12门店可见，5门店已提交", while total "0" gives
            // "5门店已提交".
            if (!TextUtils.isEmpty(marketData.getStoreTotalNum()) && !marketData.getStoreTotalNum().equals("0")) {
                buffer.append(marketData.getStoreTotalNum());
                buffer.append("门店可见，");
            }
            buffer.append(marketData.getStoreComNum());
            buffer.append("门店已提交");
            shop_receive_tv.setText(buffer.toString());

            if (!TextUtils.isEmpty(marketData.getTopNew())) {
                // The buffer is emptied and reused so that its length after topNew marks where the
                // coloured part begins.
                buffer.delete(0, buffer.length());
                buffer.append(marketData.getTopNew());//最新消息
                String allText = buffer.toString() + " " + marketData.getStatusName();

                SpannableString spannableString = new SpannableString(allText);

                ForegroundColorSpan viewColor = new ForegroundColorSpan(Color.parseColor("#f33513"));

                // The span runs from the end of topNew to the end of the text, colouring the space
                // and the status name. For example, topNew "abc" and status "X" give "abc X" with
                // indices 3 to 5 coloured.
                spannableString.setSpan(viewColor, buffer.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                shop_user_tv.setText(spannableString);
                shop_user_tv.setVisibility(View.VISIBLE);
            } else {
                shop_user_tv.setVisibility(View.GONE);
            }

            //确定
            sure_btn.setOnClickListener(this);

            // Rows reload only after a details request made by initViews or the rank-12 event; the
            // flag is then cleared below.
            if (needRefresh) {
                page = 1;
                presenter.loadSurveyListGoods(listId, 1, pageSize);
            }
            DialogHelper.getInstance().dismissAll();


            needRefresh = false;
        } else {
            // Any code other than 0 or 3 only shows the info text and closes the dialog.
            AppUtils.showToast(context, marketResBean.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
        }
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void showMarketAtPosition(int position, MarketResBean marketResBean) {

    }

    @Override
    public void showMarketWithCount(MarketResBean marketResBean, int count) {

    }

    @Override
    public void showMarketsList(MarketResBeans marketResBeans) {

    }

    @Override
    public void showMarketsPage(MarketResBeans marketResBeans) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreateView reads when restoring.
        outState.putString("listId", listId);
        outState.putString("title", this.title);
        outState.putInt("flag", flag);
    }

    @Override
    public boolean allowBackPress() {
        // Sends the system back press through the same routing as the title bar's back button,
        // then returns false.
        rltBackRoot.callOnClick();
        return false;
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * 刷新
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(DetailInfo info) {

        // Rank 12 reloads the details; needRefresh makes the resulting showMarketStatus reload row
        // page 1 as well.
        if (info.rank == 12) {
            needRefresh = true;
            presenter.loadSurveyListById(listId);
        }

    }
}
