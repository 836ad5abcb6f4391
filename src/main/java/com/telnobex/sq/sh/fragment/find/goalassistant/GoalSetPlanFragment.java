/*
 * Shows a screen where the user enters two challenge amounts, a KPI and a "maury" value, and
 * submits them through a presenter. The data comes either from one goal item or, when there is
 * none, from the totals in an activity-scoped view model. The lifecycle order matters: onAttach
 * stores the context, and onCreate fetches the view model and registers with EventBus.
 * onCreateView then inflates once and calls initViews, which binds the views and fills them
 * through bindData. Save checks the input, disables the button, shows a waiting dialog and calls
 * submitGoal. The callbacks onError, onGoalRevoked and onGoalLoaded re-enable the button and
 * dismiss the dialog; on success they post an OptionItem and go back.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import callback.ErrorInfo;
import app.event.EventMessage;
import app.event.OptionItem;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.bean.respone.goalmanage.TotalMap;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.presenter.AnalysisView;
import com.telnobex.sq.sh.presenter.GoalDatePresenterImpl;
import com.telnobex.sq.sh.view.GoalManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalSetPlanFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, GoalManageView {

    public static final String CLASS_NAME = GoalSetPlanFragment.class.getName();
    private View rootView;
    private Context context;
    @BindView(R.id.date_cate_tv)
    TextView date_cate_tv;
    @BindView(R.id.kpi_val_tv)
    TextView kpi_val_tv;
    @BindView(R.id.kpi_unit_tv)
    TextView kpi_unit_tv;
    @BindView(R.id.kpi_pro_tv)
    TextView kpi_pro_tv;
    @BindView(R.id.maury_val_tv)
    TextView maury_val_tv;
    @BindView(R.id.maury_unit_tv)
    TextView maury_unit_tv;
    @BindView(R.id.maury_pro_tv)
    TextView maury_pro_tv;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.kpi_input_et)
    EditText kpi_input_et;
    @BindView(R.id.maury_input_et)
    EditText maury_input_et;

    /**
     * Shown in the header, and sent with each new-goal submission after stripping the 年, 月 and 日
     * characters; category, when set, is appended after a "|".
     */
    public String date;
    public String category;

    private PopupHelper popWindow;

    /**
     * When this is 1 and the record has no id, submitGoal sends type "1" with a single date.
     * onSaveInstanceState keeps it across recreation.
     */
    public int flag = 0;
    public String shopId;
    /**
     * When set, this supplies the displayed values and the ids for submission. When null, both
     * come from totalMap.
     */
    public ListNext goalItem;
    /**
     * Read from the view model in bindData only when goalItem is null. onClick then uses its id.
     */
    private TotalMap totalMap;
    private AnalysisView presenter;
    private InputMethodManager inputMethodManager;
    private CommunicateViewModel viewModel;
    /**
     * This must run after onAttach and onCreate, because it needs context, and bindData reads
     * viewModel.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        presenter = new GoalDatePresenterImpl(this);
        rltBackRoot.setOnClickListener(this::onClick);
        save_btn.setOnClickListener(this::onClick);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        bindData();

    }

    /**
     * An empty id creates a goal and a non-empty id changes it. Each input has commas removed,
     * then one leading zero dropped, then empty becomes "0". For example, "01,200" becomes "01200"
     * and then "1200", and "" becomes "0".
     */
    void submitGoal(String id,String catId,String shopId) {

        String kpi = kpi_input_et.getText().toString().replace(",", "");
        if (kpi.startsWith("0")) {
            kpi = kpi.substring(1, kpi.length());
        }
        if (TextUtils.isEmpty(kpi)) {
            kpi = "0";
        }
        String m2 = maury_input_et.getText().toString().replace(",", "");
        if (m2.startsWith("0")) {
            m2 = m2.substring(1, m2.length());
        }
        if (TextUtils.isEmpty(m2)) {
            m2 = "0";
        }

        // The first date argument is the full date with its suffix characters stripped, and the
        // second is null.
        if (TextUtils.isEmpty(id) && flag == 1) {

            presenter.addChallengeTarget(kpi, m2, this.shopId, stripDateSuffix(date), null, "1", catId,shopId);
        } else if (TextUtils.isEmpty(id)) {

            // The first date is the date minus its last three characters and the second is the
            // full date, both stripped. The type is "2".
            presenter.addChallengeTarget(kpi, m2, this.shopId, stripDateSuffix(date.substring(0, date.length() - 3)), stripDateSuffix(date), "2",catId,shopId);
        } else if (!TextUtils.isEmpty(id)) {
            // An existing goal sends only the two amounts and its id.
            presenter.changeChallengeTarget(kpi, m2, id);
        }

    }

    /**
     * For each amount, an empty value or "0" shows "--" with a blank unit; any other value shows
     * grouped digits with 元. Both branches follow the same steps, reading from totalMap or from
     * goalItem.
     */
    void bindData() {

        if (goalItem == null) {
            totalMap = viewModel.getTotalMap().getValue();
            if (TextUtils.isEmpty(totalMap.getSumTarget()) || totalMap.getSumTarget().equals("0")) {
                kpi_val_tv.setText("--");
                kpi_unit_tv.setText("");
            } else {
                kpi_val_tv.setText(formatNumber(totalMap.getSumTarget(), "--"));
                kpi_unit_tv.setText("元");
            }
            if (TextUtils.isEmpty(totalMap.getSumGrossProfit()) || totalMap.getSumGrossProfit().equals("0")) {
                maury_val_tv.setText("--");
                maury_unit_tv.setText("");
            } else {
                maury_val_tv.setText(formatNumber(totalMap.getSumGrossProfit(), "--"));
                maury_unit_tv.setText("元");
            }

            // The input fields are prefilled only when the record already has an id, so a new goal
            // starts empty.
            if (!TextUtils.isEmpty(totalMap.getId())) {
                kpi_input_et.setText(formatNumber(totalMap.getChallengeTarget(), ""));
            }
            if (!TextUtils.isEmpty(totalMap.getId())) {
                maury_input_et.setText(formatNumber(totalMap.getChallengeGrossProfit(), ""));
            }

            // formatPercent turns "", "0" and "0%" into "--", so the text reads "已完成--".
            maury_pro_tv.setText("已完成" + formatPercent(totalMap.getGrossProfitPercent()));
            kpi_pro_tv.setText("已完成" + formatPercent(totalMap.getTargetPercent()));
        } else {

            if (TextUtils.isEmpty(goalItem.getTarget()) || goalItem.getTarget().equals("0")) {
                kpi_val_tv.setText("--");
                kpi_unit_tv.setText("");
            } else {
                kpi_val_tv.setText(formatNumber(goalItem.getTarget(), "--"));
                kpi_unit_tv.setText("元");
            }
            if (TextUtils.isEmpty(goalItem.getGrossProfit()) || goalItem.getGrossProfit().equals("0")) {
                maury_val_tv.setText("--");
                maury_unit_tv.setText("");
            } else {
                maury_val_tv.setText(formatNumber(goalItem.getGrossProfit(), "--"));
                maury_unit_tv.setText("元");
            }

            if (!TextUtils.isEmpty(goalItem.getId())) {
                kpi_input_et.setText(formatNumber(goalItem.getChallengeTarget(), ""));
            }
            if (!TextUtils.isEmpty(goalItem.getId())) {
                maury_input_et.setText(formatNumber(goalItem.getChallengeGrossProfit(), ""));
            }

            maury_pro_tv.setText("已完成" + formatPercent(goalItem.getGrossProfitPerCent()));
            kpi_pro_tv.setText("已完成" + formatPercent(goalItem.getTargetPerCent()));
        }

        kpi_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Regroup the digits with thousands separators while typing
                if (i2 != i1) {
                    String text = charSequence.toString();
                    String newStr = "";
                    String source = text.replace(",", "");
                    int count = source.length() / 3;
                    if (source.length() >= 3) {
                        int start = source.length() % 3;
                        // For example, "123456" gives count 1 and start 3. The single pass builds
                        // "123," and leaves "456", giving "123,456"; the last group is always
                        // added after the loop.
                        if (start == 0) {
                            //能被三除尽
                            count = source.length() / 3 - 1;
                            start = 3;
                        }
                        for (int i01 = 0; i01 < count; i01++) {
                            newStr = newStr + source.substring(0, start) + "," + source.substring(start, 3);
                            source = source.substring(3, source.length());
                        }

                        text = newStr + source;
                        kpi_input_et.setText(text);
                    }
                }
                // The caret is moved to the end after every change, including edits made in the
                // middle.
                kpi_input_et.setSelection(kpi_input_et.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The second amount uses the same grouping as the KPI field.
        maury_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Regroup the digits with thousands separators while typing
                if (i2 != i1) {
                    String text = charSequence.toString();
                    String newStr = "";
                    String source = text.replace(",", "");
                    int count = source.length() / 3;
                    if (source.length() >= 3) {
                        int start = source.length() % 3;
                        if (start == 0) {
                            //能被三除尽
                            count = source.length() / 3 - 1;
                            start = 3;
                        }
                        for (int i01 = 0; i01 < count; i01++) {
                            newStr = newStr + source.substring(0, start) + "," + source.substring(start, 3);
                            source = source.substring(3, source.length());
                        }

                        text = newStr + source;
                        maury_input_et.setText(text);
                    }
                }
                maury_input_et.setSelection(maury_input_et.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (TextUtils.isEmpty(category)) {
            date_cate_tv.setText(date);
        } else {
            date_cate_tv.setText(date + "|" + category);
        }
        txtvTitle.setText("设定目标");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // This undoes the disable-and-wait state set in onClick so the user can retry.
        save_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getErrorMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onClick(View view) {

        if (R.id.rltBackRoot == view.getId()) {

            getActivity().onBackPressed();
        } else if (R.id.save_btn == view.getId()) {

            // At least one amount is required, and either field may be left empty.
            if (TextUtils.isEmpty(kpi_input_et.getText()) && TextUtils.isEmpty(maury_input_et.getText())) {

                AppUtils.showToast(context, "请输入挑战值");
                return;
            }

            String a = kpi_input_et.getText().toString();
            String b = maury_input_et.getText().toString();

            // A "--" value is skipped. Zero or negative amounts, such as "0" or "-5", are
            // rejected. Text that is not numeric makes parseDouble throw.
            if ((!TextUtils.isEmpty(kpi_input_et.getText()) && !a.equals("--") && Double.parseDouble(a.replace(",", "")) <= 0) ||
                    (!TextUtils.isEmpty(maury_input_et.getText()) && !b.equals("--") && Double.parseDouble(b.replace(",", "")) <= 0)) {
                AppUtils.showToast(context, "输入挑战值有误");
                return;
            }

            // Disabling the button blocks a second submit until one of the result callbacks
            // re-enables it.
            save_btn.setEnabled(false);
            // Backing out of the waiting dialog only dismisses it; the request is still sent.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", GoalSetPlanFragment.this::onBackPressRequested);

            // With no goalItem, the totals id is sent with empty category and shop ids.
            if (goalItem == null) {
                submitGoal(totalMap.getId(), "", "");
            } else {
                submitGoal(goalItem.getId(),goalItem.getCategoryId(),goalItem.getShopId());
            }
        }

    }

    /**
     * The ",###" pattern groups thousands and rounds to a whole number. For example, "1234567"
     * becomes "1,234,567" and "1234.6" becomes "1,235". An empty value or "0" returns replace.
     */
    String formatNumber(String string, String replace) {

        if (!TextUtils.isEmpty(string) && !string.equals("0"))
            return new DecimalFormat(",###").format(Double.parseDouble(string));
        else return replace;
    }

    String formatPercent(String string) {
        if (TextUtils.isEmpty(string) || string.equals("0") || string.equals("0%")) {
            return "--";
        } else {
            return string;
        }
    }

    /**
     * This turns an empty field into "0" before the value is posted.
     */
    String nullToZero(String string) {
        if (TextUtils.isEmpty(string)) {
            return "0";
        } else {
            return string;
        }
    }

    /**
     * Only the three suffix characters are removed, and every other character stays.
     */
    String stripDateSuffix(String string) {

        return string.replace("年","").replace("月","").replace("日","");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds itself to the host activity's fragmentStack at most once.
        if (getActivity() instanceof Assistant_GoalActivity && !((Assistant_GoalActivity) getActivity()).fragmentStack.contains(GoalSetPlanFragment.this)) {
            ((Assistant_GoalActivity) getActivity()).fragmentStack.add(GoalSetPlanFragment.this);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Scoping to the activity returns the same view model instance that other parts of that
        // activity get.
        viewModel= ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and initialised only once per fragment instance, so bindData and
        // the text watchers are not added again when the view is re-requested.
        if (null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_goalset, container, false);
            if (savedInstanceState != null)
                flag = savedInstanceState.getInt("flag");

            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves flag so that a recreated fragment restores it in onCreateView.
        outState.putInt("flag", flag);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the bus drops this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onGoalListLoaded(GoalManageResList goalManageResList) {

    }

    @Override
    public void onGoalCreated(GoalManageRes goalManageRes) {
    }

    @Override
    public void onGoalUpdated(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalDeleted(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalSubmitted(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalRevoked(GoalManageRes goalManageRes) {
        save_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();

        // A non-zero code shows the server message and keeps the screen open so the user can edit
        // the values.
        if(goalManageRes.getBody().getCode()!=0)
        {
            AppUtils.showToast(context,goalManageRes.getBody().getInfo());
            return;
        }

        String a=kpi_input_et.getText().toString();
        String b=maury_input_et.getText().toString();

        // The amounts are posted without commas, with an empty field sent as "0". The event also
        // carries the id from the response and the view model's title.
        EventBus.getDefault().post(new OptionItem(2,nullToZero(a).replace(",",""),nullToZero(b).replace(",",""),goalManageRes.getBody().getData().getId(),viewModel.getTitleText().getValue()));
        AppUtils.showToast(context,goalManageRes.getBody().getInfo());
        if(getActivity()!=null) getActivity().onBackPressed();
    }

    @Override
    public void onGoalClosed(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalRejected(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalApproved(GoalManageRes goalManageRes) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onBackPressRequested() {
        // Passed to the waiting dialog as its back-press handler.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onGoalLoaded(GoalManageRes goalManageRes) {
        save_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();

        if(goalManageRes.getBody().getCode()!=0)
        {
            AppUtils.showToast(context,goalManageRes.getBody().getInfo());
            return;
        }
        String a=kpi_input_et.getText().toString();
        String b=maury_input_et.getText().toString();

        // The same event as in onGoalRevoked, but with an empty id.
        EventBus.getDefault().post(new OptionItem(2,nullToZero(a).replace(",",""),nullToZero(b).replace(",",""),"",viewModel.getTitleText().getValue()));
        AppUtils.showToast(context,goalManageRes.getBody().getInfo());
        if(getActivity()!=null) getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {

        switch (eventMessage.value) {

        }

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onGoalStatusChanged(GoalManageRes goalManageRes) {

    }
}
