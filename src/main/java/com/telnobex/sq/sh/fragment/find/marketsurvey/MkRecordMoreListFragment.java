/*
 * Shows one survey's summary line and a paged list of its goods, loaded through
 * MarketSurveyPresenter.loadSurveyDetail and returned through the MarketStatsView callbacks
 * showMarketRank or onError. onCreateView reads the mode, survey id and title from dataHolder or
 * from the saved bundle, then calls initView to bind views, wire the refresh layout and request
 * page 1. pageIndex is shared by the refresh, load-more and result paths: refresh resets it to 1,
 * load-more raises it before requesting, and a failed page lowers it again. Taps hand a
 * PageRequest to the host activity, cast to ActivityCallback, to open goods detail, the full
 * record list or a repeat survey.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.GoodsListAdapter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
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

/**
 * Shows one survey's header line and its paged goods list, with pull-to-refresh and load-more
 * handled by onRefresh and onLoadMore.
 */
public class MkRecordMoreListFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, MarketStatsView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = MkRecordMoreListFragment.class.getName();
    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.record_all_lv)
    ListView record_all_lv;
    @BindView(R.id.shop_location_tv)
    TextView shop_location_tv;
    @BindView(R.id.record_more_tv)
    TextView record_more_tv;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout refresh_frame;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;
    private GoodsListAdapter adapter;
    private MarketPresenter presenter;
    private Context context;
    /**
     * Filled from dataHolder.param or the saved "SurveyId" entry, and sent with every page
     * request.
     */
    public String surveyId = "";
    public String title = "";
    private SurveyInfo surveyInfo;

    /**
     * One-based number of the page last requested; showMarketRank reads it to choose between
     * replacing and appending rows.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * Grows across pages and is the same list object the adapter was built with, so
     * notifyDataSetChanged shows rows appended later.
     */
    private List<GoodsList> goodsList = new LinkedList<>();
    /**
     * Taken from dataHolder.flag; 1 shows the repeat-survey button area, and the value is also
     * passed to the adapter.
     */
    private int mode = 0;
    /**
     * Kept so onDestroyView knows a delayed exit was scheduled and can clear the handler.
     */
    private Runnable exitRunnable;

    private void initView(View v) {
        // Must run first, because every @BindView field is null until it is bound.
        ButterKnife.bind(this, v);
        presenter = new MarketSurveyPresenter(this);

        // 下拉刷新
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, which as a color int is fully transparent.
        header.setPrimaryColors(Color.alpha(0));//设置主题颜色
        refresh_frame.setRefreshHeader(header);

        // 上拉加载更多
        BallPulseFooter footer = new BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));//设置主题颜色
        footer.setBackgroundColor(Color.alpha(0));
        refresh_frame.setRefreshFooter(footer);

        // 刷新与加载监听
        refresh_frame.setOnRefreshListener(this);
        refresh_frame.setOnLoadMoreListener(this);

        // The dialog is dismissed by showMarketRank, onError or onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialog(context, this);
        pageIndex = 1;
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);

        txtvTitle.setText(title);
        rltBackRoot.setOnClickListener(this::onBackClick);

        // Only mode 1 shows the button area; showMarketRank may hide it again once the survey info
        // arrives.
        if (mode == 1) {
            sure_btn.setText("再次市调");
            sure_btn.setOnClickListener(this::onClick);
            sure_area_ll.setVisibility(View.VISIBLE);
        } else {
            sure_area_ll.setVisibility(View.GONE);
        }


        record_all_lv.setOnItemClickListener(this::onItemClick);
        record_more_tv.setOnClickListener(this::onClick);
        record_more_tv.setText("更多");
    }

    @Override
    public void showMarketRank(MarketResBean resBean) {
        // Code 3 shows the server message and leaves the page after one second, returning before
        // the refresh indicators are finished.
        if (resBean.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), resBean.getBody().getInfo());
            exitRunnable = () -> goBack();
            handler.postDelayed(exitRunnable, 1000);
            return;
        } else if (resBean.getBody().getCode() == 0) {
            // Code 0 is the success path.
            surveyInfo = resBean.getBody().getData().getSurveyInfo();
            // Builds the prefix "store  user  date  在  place  "; the status word is appended after
            // it in a different color.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(surveyInfo.getStoreName() + "  ");
            stringBuffer.append(surveyInfo.getUserName() + "  ");
            stringBuffer.append(surveyInfo.getSurveyDate() + "  在  ");
            stringBuffer.append(surveyInfo.getPlaceName() + "  ");

            // A stopped survey hides the repeat button whatever the mode; otherwise only mode 1
            // shows it.
            if (surveyInfo.getIsStop() == 1) {
                sure_area_ll.setVisibility(View.GONE);
            } else {
                if (mode == 1) {
                    sure_area_ll.setVisibility(View.VISIBLE);
                }
            }

            // A title passed in by the caller wins; the survey's own title is used only when none
            // was given.
            if (TextUtils.isEmpty(title)) {
                txtvTitle.setText(surveyInfo.getTitle());
            }

            SpannableString spannableString;
            if (surveyInfo.getStatus() == 0) {
                spannableString = new SpannableString(stringBuffer + "进行中");
                // The span runs from the end of the prefix to the end of the text, so only the
                // status word is colored, for example characters 20 to 23 when the prefix is 20
                // long and the status is 3 characters.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F33513")), stringBuffer.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannableString = new SpannableString(stringBuffer + "已完成");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), stringBuffer.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            shop_location_tv.setText(spannableString);
            // Page 1, from the first load or a refresh, replaces the list; later pages append to
            // it.
            if (pageIndex == 1) {
                goodsList.clear();
            }
            goodsList.addAll(resBean.getBody().getData().getGoodsList());

            // The adapter is created once, over goodsList; later results only notify it.
            if (adapter == null) {
                adapter = new GoodsListAdapter(context, goodsList, mode);
                record_all_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // On a failed page the index steps back, so the next load-more asks for the same page
            // again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            AppUtils.showToast(context, resBean.getBody().getInfo());
        }

        // Both indicators are closed after a 500 ms delay, whichever gesture started the request.
        refresh_frame.finishLoadMore(500);
        refresh_frame.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; showMarketRank or onError lowers it again if that page fails.
        pageIndex++;
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);
    }

    @Override
    public void onError(callback.ErrorInfo error) {
        // Rolls back only while a load-more is running, so at page 3 a failed load-more leaves
        // pageIndex at 2, while a failed refresh leaves it at 1.
        if (refresh_frame.isLoading() && pageIndex > 1)
            pageIndex--;
        // Passing false ends both indicators as unsuccessful.
        refresh_frame.finishRefresh(500, false);
        refresh_frame.finishLoadMore(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMsg());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showMarketRank clear the old rows before adding the new ones.
        pageIndex = 1;
        presenter.loadSurveyDetail(surveyId, pageIndex, pageSize, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for building the adapter and for showing the dialog and toasts.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Both targets need survey data, so taps before the first successful load do nothing.
        if (surveyInfo == null) {
            return;
        }
        if (view.getId() == R.id.record_more_tv) {//查看更多
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.tag = MkRecordDscListFragment.TAG;
            // Type 1 opens the record list with flag 2; any other type uses flag 1.
            if (surveyInfo.getType() == 1) {
                pageRequest.flag = 2;
            } else {
                pageRequest.flag = 1;
            }
            pageRequest.param = surveyInfo.getSurveyId();
            // Uses the passed-in title, or the survey's own title when none was given.
            if (!TextUtils.isEmpty(title)) {
                pageRequest.title = title;
            } else {
                if (surveyInfo != null) {
                    pageRequest.title = surveyInfo.getTitle();
                }
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (view.getId() == R.id.sure_btn) {//再次市调
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.tag = MkSurveyMarketFragment.TAG;
            // The repeat survey receives the survey's list id as its data.
            pageRequest.data = surveyInfo.getListId();
            if (!TextUtils.isEmpty(title)) {
                pageRequest.title = title;
            } else {
                if (surveyInfo != null) {
                    pageRequest.title = surveyInfo.getTitle();
                }
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment once in the host activity's fragmentStack; the contains check
        // stops a re-created instance from being added twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordmore_choose, container, false);
        }
        // Arguments come from dataHolder first; a saved bundle then overrides all three values.
        if (dataHolder != null) {
            mode = dataHolder.flag;
            if (dataHolder.param != null) {
                surveyId = (String) dataHolder.param;
            }
            if (dataHolder.title != null) {
                title = (String) dataHolder.title;
            }
        }
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            surveyId = savedInstanceState.getString("SurveyId");
            title = savedInstanceState.getString("title");
        }
        // Runs on each view creation, so page 1 is requested again every time.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Clearing every pending message also cancels the delayed goBack posted for code 3.
        if (exitRunnable != null)
            handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is taken from the adapter, and its id becomes the detail page's
        // parameter.
        GoodsList item = (GoodsList) parent.getAdapter().getItem(position);
        PageRequest pageRequest = new PageRequest(1);
        pageRequest.tag = MkGoodsDetailFragment.TAG;
        pageRequest.param = item.getId();
        ((ActivityCallback) getActivity()).navigate(pageRequest);

    }

    /**
     * This and the MarketStatsView callbacks below are left empty; only showMarketRank handles
     * results here.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showMarketsGrid(MarketResBeans loadMarketResBeans) {

    }

    @Override
    public void showMarketsAll(MarketResBeans loadMarketResBeans) {

    }

    @Override
    public void showMarketLabel(MarketResBean resBean, String titleName) {

    }

    @Override
    public void showMarketCard(MarketResBean loadMarketResBean) {

    }

    @Override
    public void showMarketTip(MarketResBean loadMarket_footer) {

    }

    @Override
    public void showMarketChart(MarketResBean loadMarketResBean) {

    }

    @Override
    public void showMarketBadge(MarketResBean resBean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean loadMarketResBean) {

    }

    @Override
    public void showMarketHeader(MarketResBean loadMarket_header) {

    }

    @Override
    public void showMarketAt(int nPos, MarketResBean rstBean) {

    }

    @Override
    public void showMarketStats(MarketResBean resBean) {

    }

    @Override
    public void showMarketFooter(MarketResBean loadMarket_footer) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreateView.
        outState.putString("SurveyId", surveyId);
        outState.putString("title", title);
        outState.putInt("flag", mode);
    }

    /**
     * Both this and goBack route through the activity's back handling.
     */
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onBackPressRequested() {
        // Pressing back during the wait only closes the dialog; the request itself is not
        // cancelled.
        DialogHelper.getInstance().dismissAll();
    }
}
