/*
 * Shows the details of one market survey record, identified by surveyId, and lets its creator
 * delete it. initView starts loadSurveyDetail behind a waiting dialog. The reply arrives in
 * showMarketStats, which fills the text fields from the survey and its survey list and decides
 * whether the delete button is shown. Delete calls deleteSurvey, and its reply in showMarketTip
 * posts a DetailInfo event and leaves two pages back. flag only chooses the origin label shown
 * under the title.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.AppConfig;
import app.event.DetailInfo;

import callback.ErrorInfo;

import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.Survey;
import com.telnobex.sq.bean.respone.assistant_market.SurveyList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import org.greenrobot.eventbus.EventBus;

public class MkRecordDscListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, MarketStatsView, View.OnClickListener {
    public static final String TAG = MkRecordDscListFragment.class.getName();
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.come_show)
    TextView come_show;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rtitle_more_tv)
    TextView rtitle_more_tv;
    @BindView(R.id.rcreate_more_tv)
    TextView rcreate_more_tv;
    @BindView(R.id.rcreatet_more_tv)
    TextView rcreatet_more_tv;
    @BindView(R.id.rshop_more_tv)
    TextView rshop_more_tv;
    @BindView(R.id.rplace_more_tv)
    TextView rplace_more_tv;
    @BindView(R.id.rlocation_more_tv)
    TextView rlocation_more_tv;
    @BindView(R.id.rstart_more_tv)
    TextView rstart_more_tv;
    @BindView(R.id.rworked_more_tv)
    TextView rworked_more_tv;
    @BindView(R.id.rfinish_more_tv)
    TextView rfinish_more_tv;
    @BindView(R.id.rtype_more_tv)
    TextView rtype_more_tv;
    @BindView(R.id.rupdate_more_tv)
    TextView rupdate_more_tv;
    @BindView(R.id.delete_btn)
    Button delete_btn;


    View rootView;
    private MarketPresenter presenter;
    /**
     * 1 selects one origin text for come_show, and any other value selects the other; nothing else
     * reads it.
     */
    public int flag;
    private Context context;
    /**
     * Record id used for both the detail load and the delete, and saved under the key "SurveyId".
     */
    public String surveyId;
    /**
     * Both objects are kept from the last successful detail reply and read only while filling the
     * fields.
     */
    private SurveyList surveyList;
    private Survey survey;
    public String title;

    /**
     * Binds views and creates the presenter, then sets the origin label and title before the load
     * starts, so they show while the waiting dialog is up.
     */
    private void initView(View v) {
        ButterKnife.bind(this, v);

        presenter = new MarketSurveyPresenter(this);

        rltBackRoot.setOnClickListener(v1 -> onBackClick(v1));

        if (flag == 1) {
            come_show.setText("来自即时市调");
        } else {
            come_show.setText("来自市调清单");
        }

        txtvTitle.setText(title);
        delete_btn.setOnClickListener(this);

        DialogHelper.getInstance().showWaitingDialog(context, this);

        presenter.loadSurveyDetail(surveyId, 1, 15, 1);

    }

    /**
     * Reply to deleteSurvey. Failure toasts any message, closes the waiting dialog and leaves the
     * page open. Success posts DetailInfo(4) and calls onBackPressed twice, which pops this page
     * and then the one beneath it, before closing the dialog.
     */
    @Override
    public void showMarketTip(MarketResBean bean) {

        if (bean == null || bean.getBody().getCode() != 0) {
            if (bean != null) {
                AppUtils.showToast(context, bean.getBody().getInfo());
                DialogHelper.getInstance().dismissAll();
            }
            DialogHelper.getInstance().dismissAll();
            return;
        }

        EventBus.getDefault().post(new DetailInfo(4));
        getActivity().onBackPressed();
        getActivity().onBackPressed();
        DialogHelper.getInstance().dismissAll();

    }


    @Override
    public void showMarketCard(MarketResBean bean) {

    }

    @Override
    public void showMarketLabel(MarketResBean bean, String type) {

    }

    @Override
    public void showMarketBadge(MarketResBean bean) {

    }

    @Override
    public void showMarketChart(MarketResBean bean) {

    }

    @Override
    public void showMarketRank(MarketResBean bean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean bean) {

    }

    @Override
    public void showMarketHeader(MarketResBean bean) {

    }

    @Override
    public void showMarketFooter(MarketResBean bean) {

    }

    @Override
    public void showMarketAt(int flag, MarketResBean res) {

    }

    /**
     * Reply to loadSurveyDetail. On success it copies the survey list's title, creator and
     * creation time and the survey's store, place, location, start and elapsed time into the
     * fields. A null or failed reply only toasts, and the dialog is closed on every path.
     */
    @Override
    public void showMarketStats(MarketResBean res) {
        if (res == null || res.getBody().getCode() != 0) {
            if (res != null) {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        } else {
            survey = res.getBody().getData().getSurvey();
            surveyList = res.getBody().getData().getSurveyList();

            rtitle_more_tv.setText(surveyList.getTitle());
            rcreate_more_tv.setText(surveyList.getCreatorName());
            rcreatet_more_tv.setText(surveyList.getGmtCreate());
            rshop_more_tv.setText(survey.getStoreName());
            rplace_more_tv.setText(survey.getPlaceName());
            rlocation_more_tv.setText(survey.getLocation());
            rstart_more_tv.setText(survey.getBeginTime());
            rworked_more_tv.setText(survey.getWasteTime());
            // The finish time is filled in only for status 1; for any other status the field keeps
            // whatever text it had.
            if (survey.getStatus() == 1) {
                rfinish_more_tv.setText(survey.getGmtModified());
            }
            // Delete is offered only when the survey's creator equals AppConfig.loginUserId.
            if (survey.getCreator().equals(AppConfig.loginUserId)) {
                delete_btn.setVisibility(View.VISIBLE);
            } else {
                delete_btn.setVisibility(View.GONE);
            }
            // Types 1, 2 and 3 each get their own label, and any other value, including 0, falls
            // to the last label.
            String surveyStatus = "";
            if (survey.getType() == 1) {
                surveyStatus = "指派给我";
            } else if (survey.getType() == 2) {
                surveyStatus = "即时市调";
            } else if (survey.getType() == 3) {
                surveyStatus = "主动加入";
            } else {
                surveyStatus = "指定门店";
            }
            rtype_more_tv.setText(surveyStatus);

        }
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showMarketsGrid(MarketResBeans res) {
    }

    @Override
    public void showMarketsAll(MarketResBeans beans) {

    }

    @Override
    public void onError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMsg());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Only delete_btn is wired here. The waiting dialog stays up until the reply reaches
     * showMarketTip or onError.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.delete_btn) {

            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.deleteSurvey(surveyId);

        }
    }

    /**
     * Registers this fragment once in the fragmentStack of an Assistant_MarketSurveyActivity host;
     * hosts of any other type are left untouched.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * Inflates the layout only once and reuses rootView afterwards. Saved state is read after
     * dataHolder, so on a restore the saved flag, title and survey id replace the dataHolder
     * values.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recorddsc, container, false);
        }

        if (dataHolder != null) {
            flag = dataHolder.flag;
            // The survey page sends data and extra, the instant survey data and title, the records page param and title.
            surveyId = (String) (dataHolder.data != null ? dataHolder.data : dataHolder.param);
            title = (String) (dataHolder.extra != null ? dataHolder.extra : dataHolder.title);
        }
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            title = savedInstanceState.getString("title");
            surveyId = savedInstanceState.getString("SurveyId");
        }

        initView(rootView);
        return rootView;
    }

    /**
     * Detaches the presenter before the view is destroyed; initView creates a new one if the view
     * is built again.
     */
    @Override
    public void onDestroyView() {

        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * The "SurveyId" key is capitalized and must stay identical to the key onCreateView reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SurveyId", surveyId);
        outState.putString("title", title);
        outState.putInt("flag", flag);
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }
}
