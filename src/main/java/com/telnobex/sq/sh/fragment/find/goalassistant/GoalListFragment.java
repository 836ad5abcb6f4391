/*
 * Shows a goal-detail screen for one date, with four value blocks (sales target, gross-profit
 * target and their challenge values), a day-summary card, a list of next-level entries and, for
 * the logged-in user, a list of other users' entries. setupAndLoad chooses day or month detail
 * from flag and asks the presenter, which answers through the GoalManageView callbacks.
 * onGoalDeleted and onGoalStatusChanged both go to handleGoalResponse, which binds totalMap or
 * listNext and may start a second request for the other-entries list. totalMap is shared with
 * other screens through the activity-scoped CommunicateViewModel, and EventBus OptionItem events
 * of type 2 either edit the challenge values in place or reload. Taps become PageRequest objects
 * passed to the host activity's ActivityCallback.navigate.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import app.config2.AppConfig;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goalmanage.DayTatolMap;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.bean.respone.goalmanage.OtherTotalMap;
import com.telnobex.sq.bean.respone.goalmanage.TotalMap;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.WrapListdscWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.adapter.find.GoalNextListAdapter;
import com.telnobex.sq.sh.adapter.find.GoalOtherListAdapter;
import com.telnobex.sq.sh.presenter.AnalysisView;
import com.telnobex.sq.sh.presenter.GoalDatePresenterImpl;
import com.telnobex.sq.sh.view.GoalManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalListFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener,
        GoalManageView {

    public static final String TAG = GoalListFragment.class.getName();
    /**
     * Set in onAttach; used for dialogs, toasts, adapters and the store popup.
     */
    private Context context;
    @BindView(R.id.goal_dsc_img)
    ImageView goal_dsc_img;
    @BindView(R.id.goal_date_tv)
    TextView goal_date_tv;
    /**
     * Created by onGoalClosed on a successful response and then kept, so later taps on
     * goal_dsc_img show it again without a new request.
     */
    private WrapListdscWin storePopup;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.sale_val_tv)
    TextView sale_val_tv;
    @BindView(R.id.sale_val_tvs)
    TextView sale_val_tvs;
    @BindView(R.id.progress_goal_tv)
    TextView progress_goal_tv;
    @BindView(R.id.progress_goal_tvs)
    TextView progress_goal_tvs;
    @BindView(R.id.total_goal_tv)
    TextView total_goal_tv;
    @BindView(R.id.total_goal_ll)
    LinearLayout total_goal_ll;
    @BindView(R.id.set_plan_rl)
    RelativeLayout set_plan_rl;
    @BindView(R.id.next_goal_lv)
    ListView next_goal_lv;
    @BindView(R.id.other_goal_lv)
    ListView other_goal_lv;
    @BindView(R.id.next_goal_ll)
    LinearLayout next_goal_ll;
    @BindView(R.id.other_goal_ll)
    LinearLayout other_goal_ll;
    @BindView(R.id.next_goal_rl)
    RelativeLayout next_goal_rl;
    private GoalNextListAdapter nextGoalAdapter;
    private GoalOtherListAdapter otherGoalAdapter;
    /**
     * Stays empty unless setupAndLoad copies it from listNext; an empty value is still sent to the
     * presenter as is.
     */
    private String categoryId = "";
    /**
     * Must be set before onCreateView: initViews shows it as is and every request sends it through
     * stripDateUnits.
     */
    public String date = "";
    /**
     * Sent as the user argument in flags 2 and 3, in the place where flags 0 and 1 send
     * AppConfig.loginUserId.
     */
    public String type = "";
    /**
     * Defaults to "4" and becomes "3" when listNext is set; it goes to every detail request and to
     * the plan navigation.
     */
    public String scope = "4";
    private String shopId = "";
    /**
     * Survives recreation through onSaveInstanceState and onCreateView; setupAndLoad,
     * handleGoalResponse and onItemClick all branch on it.
     */
    public int flag = 0;

    /**
     * When non-null the screen is about this one entry: its shop and category seed the requests,
     * and bindShopGoal and refresh read and write it.
     */
    public ListNext listNext;
    /**
     * Inflated once and reused across view recreation; onDestroyView detaches it so it can be
     * attached again.
     */
    private View rootView;
    private CommunicateViewModel viewModel;
    /**
     * Created in initViews with this fragment as the GoalManageView that receives results.
     */
    private AnalysisView presenter;
    /**
     * Filled either from a response that carries sumTarget or, when listNext is set, from the
     * shared view model; refresh edits it and pushes it back.
     */
    private TotalMap totalMap;
    /**
     * Taken from the last successful response and compared with AppConfig.loginUserId to decide
     * whether other users' entries are loaded.
     */
    private String inUserId;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.is_over_tv)
    TextView is_over_tv;
    @BindView(R.id.challenge_val_tv)
    TextView challenge_val_tv;
    @BindView(R.id.is_pro_tv)
    TextView is_pro_tv;
    @BindView(R.id.is_over_tvs)
    TextView is_over_tvs;
    @BindView(R.id.challenge_val_tvs)
    TextView challenge_val_tvs;
    @BindView(R.id.is_pro_tvs)
    TextView is_pro_tvs;
    @BindView(R.id.maury_dsc_tv)
    TextView maury_dsc_tv;
    @BindView(R.id.maury_unit_tv)
    TextView maury_unit_tv;
    @BindView(R.id.sale_dsc_tv)
    TextView sale_dsc_tv;
    @BindView(R.id.goal_sum_rl)
    RelativeLayout goal_sum_rl;
    @BindView(R.id.kpi_unit_tx)
    TextView kpi_unit_tx;

    /**
     * Views must be bound before anything else touches them, and the presenter must exist before
     * setupAndLoad sends its first request.
     */
    private void initViews(View contentView) {
        ButterKnife.bind(this, contentView);
        presenter = new GoalDatePresenterImpl(this);
        rltBackRoot.setOnClickListener(this);

        goal_date_tv.setText(date);

        setupAndLoad();
    }

    /**
     * Also called from refresh, so each call shows the waiting dialog again, sends a new request
     * and, with listNext set, adds another observer.
     */
    void setupAndLoad() {
        // Outline covering the whole view with alpha 0.25, which shapes the elevation shadow; one
        // provider instance serves all four cards.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.25f);
            }
        };

        total_goal_ll.setOutlineProvider(viewOutlineProvider);
        next_goal_ll.setOutlineProvider(viewOutlineProvider);
        other_goal_ll.setOutlineProvider(viewOutlineProvider);
        goal_sum_rl.setOutlineProvider(viewOutlineProvider);

        // One white rounded-rectangle drawable with corner radius dp_4 is used as background for
        // all three cards.
        Drawable drawable = AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffff"));
        goal_sum_rl.setBackground(drawable);
        other_goal_ll.setBackground(drawable);
        next_goal_ll.setBackground(drawable);

        // With listNext the request targets that entry's shop and category at scope "3".
        if (null != listNext) {
            shopId = listNext.getShopId();
            categoryId = listNext.getCategoryId();
            this.scope = "3";

            // The observer is tied to this fragment's lifecycle and keeps totalMap in step with
            // whatever other screens put into the shared model.
            viewModel.getTotalMap().observe(this, this::setTotalMap);
        }

        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
        // Flag picks the mode: 0 and 2 load day details, 1 and 3 month details. Flags 0 and 1 pass
        // AppConfig.loginUserId where 2 and 3 pass type, and only 0 and 1 keep the plan button
        // and the other-entries list. Any other flag sets no title and sends no request, yet the
        // waiting dialog above stays open.
        if (this.flag == 0) {
            this.goal_dsc_img.setOnClickListener(this);
            presenter.loadDayTargetDetail(categoryId, stripDateUnits(date), AppConfig.loginUserId, scope, shopId);
            this.other_goal_lv.setOnItemClickListener(this::onItemClick);
            txtvTitle.setText("日目标详情");
        } else if (this.flag == 1) {
            txtvTitle.setText("月目标详情");
            this.goal_dsc_img.setOnClickListener(this);
            presenter.loadMonthTargetDetail(categoryId, stripDateUnits(date), AppConfig.loginUserId, scope, shopId);
        } else if (this.flag == 2) {
            txtvTitle.setText("日目标详情");
            set_plan_rl.setVisibility(View.GONE);
            other_goal_ll.setVisibility(View.GONE);
            presenter.loadDayTargetDetail(categoryId, stripDateUnits(date), type, scope, shopId);
        } else if (this.flag == 3) {
            txtvTitle.setText("月目标详情");
            set_plan_rl.setVisibility(View.GONE);
            other_goal_ll.setVisibility(View.GONE);
            presenter.loadMonthTargetDetail(categoryId, stripDateUnits(date), type, scope, shopId);
        }
    }

    /**
     * Fills all four blocks from totalMap. Each block shows "--" when its value is empty or "0",
     * and the unit label only appears next to a real value. Challenge rows pass progress through
     * formatPercent, while target rows append the percent text raw. For example, sumTarget
     * "12345.6" goes through formatMoney and shows "12,346". goal_dsc_img is made visible here
     * only, which lets the user open the store popup for the overall total.
     */
    void bindSumGoal() {
        goal_dsc_img.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(totalMap.getChallengeTarget()) || totalMap.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatMoney(totalMap.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatPercent(totalMap.getChallengeTargetPercent()));
        }
        // Completed amounts show even without a challenge target; formatMoney turns an empty or
        // zero value into "--".
        is_over_tv.setText("已完成：" + formatMoney(totalMap.getActualTurnover()));

        if (TextUtils.isEmpty(totalMap.getChallengeGrossProfit()) || totalMap.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatMoney(totalMap.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatPercent(totalMap.getChallengeGrossProfitPercent()));
        }
        is_over_tvs.setText("已完成：" + formatMoney(totalMap.getActualGrossProfit()));

        if (TextUtils.isEmpty(totalMap.getSumTarget()) || totalMap.getSumTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatMoney(totalMap.getSumTarget()));
            progress_goal_tv.setText("进度" + totalMap.getTargetPercent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(totalMap.getSumGrossProfit()) || totalMap.getSumGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatMoney(totalMap.getSumGrossProfit()));
            progress_goal_tvs.setText("进度" + totalMap.getGrossProfitPercent());
            maury_unit_tv.setText("元");
        }
    }

    /**
     * Same layout as bindSumGoal but fed from listNext, with the category name in the title and
     * the store button hidden. listNext must be non-null; handleGoalResponse calls this for flags
     * 0 and 1 when the response has no sumTarget.
     */
    void bindShopGoal() {
        goal_dsc_img.setVisibility(View.GONE);
        total_goal_tv.setText("总体目标 | " + listNext.getCategoryName());
        if (TextUtils.isEmpty(listNext.getChallengeTarget()) || listNext.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatMoney(listNext.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatPercent(listNext.getChallengeTargetPerCent()));
        }
        is_over_tv.setText("已完成：" + formatMoney(listNext.getActualTurnover()));

        if (TextUtils.isEmpty(listNext.getChallengeGrossProfit()) || listNext.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatMoney(listNext.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatPercent(listNext.getChallengeGrossProfitPerCent()));
        }
        is_over_tvs.setText("已完成：" + formatMoney(listNext.getActualGrossProfit()));

        if (TextUtils.isEmpty(listNext.getTarget()) || listNext.getTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatMoney(listNext.getTarget()));
            progress_goal_tv.setText("进度" + listNext.getTargetPerCent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(listNext.getGrossProfit()) || listNext.getGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatMoney(listNext.getGrossProfit()));
            progress_goal_tvs.setText("进度" + listNext.getGrossProfitPerCent());
            maury_unit_tv.setText("元");
        }
    }

    /**
     * Same layout fed from an OtherTotalMap, used by onGoalSubmitted and onGoalApproved on
     * success.
     */
    void bindOtherTotal(OtherTotalMap otherTotalMap) {
        goal_dsc_img.setVisibility(View.GONE);
        total_goal_tv.setText("总体目标 | " + otherTotalMap.getCategoryName());
        if (TextUtils.isEmpty(otherTotalMap.getChallengeTarget()) || otherTotalMap.getChallengeTarget().equals("0")) {
            challenge_val_tv.setText("--");
            is_pro_tv.setText("进度：--");
        } else {
            challenge_val_tv.setText(formatMoney(otherTotalMap.getChallengeTarget()));
            is_pro_tv.setText("进度：" + formatPercent(otherTotalMap.getChallengeTargetPerCent()));
        }
        is_over_tv.setText("已完成：" + formatMoney(otherTotalMap.getActualTurnover()));

        if (TextUtils.isEmpty(otherTotalMap.getChallengeGrossProfit()) || otherTotalMap.getChallengeGrossProfit().equals("0")) {
            challenge_val_tvs.setText("--");
            is_pro_tvs.setText("进度：--");
        } else {
            challenge_val_tvs.setText(formatMoney(otherTotalMap.getChallengeGrossProfit()));
            is_pro_tvs.setText("进度：" + formatPercent(otherTotalMap.getChallengeGrossProfitPerCent()));
        }
        is_over_tvs.setText("已完成：" + formatMoney(otherTotalMap.getActualGrossProfit()));


        if (TextUtils.isEmpty(otherTotalMap.getTarget()) || otherTotalMap.getTarget().equals("0")) {
            sale_val_tv.setText("--");
            progress_goal_tv.setText("进度--");
            kpi_unit_tx.setText("");
        } else {
            sale_val_tv.setText(formatMoney(otherTotalMap.getTarget()));
            progress_goal_tv.setText("进度" + otherTotalMap.getTargetPerCent());
            kpi_unit_tx.setText("元");
        }

        if (TextUtils.isEmpty(otherTotalMap.getGrossProfit()) || otherTotalMap.getGrossProfit().equals("0")) {
            sale_val_tvs.setText("--");
            progress_goal_tvs.setText("进度--");
            maury_unit_tv.setText("");
        } else {
            sale_val_tvs.setText(formatMoney(otherTotalMap.getGrossProfit()));
            progress_goal_tvs.setText("进度" + otherTotalMap.getGrossProfitPerCent());
            maury_unit_tv.setText("元");
        }
    }

    /**
     * Picks the unit from the length of the raw string, not from its value: "123456789" has 9
     * characters, so it becomes 1.23456789 and shows "1.23亿"; "56789" has 5 characters and shows
     * "5.68万"; "1234" is returned unchanged. The length also counts a decimal point and decimal
     * digits, so "1234.5" (6 characters) shows "0.12万". Empty, "0" and "0.00" give "--".
     */
    String formatAmount(String content) {
        if (!TextUtils.isEmpty(content) && !content.equals("0") && !content.equals("0.00")) {
            if (content.length() > 8) {
                double num = Double.parseDouble(content) / 100000000;
                String temp = String.format("%.2f", num);
                return temp + "亿";
            } else if (content.length() > 4) {
                double num = Double.parseDouble(content) / 10000;
                String temp = String.format("%.2f", num);
                return temp + "万";
            }
            return content;
        } else {
            return "--";
        }
    }

    /**
     * Any other text is returned unchanged; it is also used for plain day counts in the
     * day-summary card, where a zero count shows "--".
     */
    String formatPercent(String content) {
        if (!TextUtils.isEmpty(content) && !content.equals("0") && !content.equals("0%")) {
            return content;
        } else {
            return "--";
        }
    }

    /**
     * Groups thousands and drops the fraction, rounding half-even: "1234567.89" shows "1,234,568".
     * Text that is not a number makes parseDouble throw NumberFormatException.
     */
    String formatMoney(String content) {
        if (!TextUtils.isEmpty(content) && !content.equals("0") && !content.equals("0.00")) {
            return new DecimalFormat(",###").format(Double.parseDouble(content));
        } else {
            return "--";
        }
    }

    /**
     * Handled the same way as onGoalStatusChanged.
     */
    @Override
    public void onGoalDeleted(GoalManageRes goalManageRes) {
        handleGoalResponse(goalManageRes);
    }

    @Override
    public void onGoalRevoked(GoalManageRes goalManageRes) {

    }

    /**
     * On code 0 all four blocks are rebound from the response's other-total figures; any other
     * code is ignored.
     */
    @Override
    public void onGoalSubmitted(GoalManageRes goalManageRes) {
        if (goalManageRes != null && goalManageRes.getBody().getCode() == 0) {
            this.bindOtherTotal(goalManageRes.getBody().getData().getOtherTotalMap());
        }
    }

    @Override
    public void onGoalStatusChanged(GoalManageRes goalManageRes) {
        handleGoalResponse(goalManageRes);
    }

    @Override
    public void onGoalApproved(GoalManageRes goalManageRes) {
        if (goalManageRes != null && goalManageRes.getBody().getCode() == 0) {
            this.bindOtherTotal(goalManageRes.getBody().getData().getOtherTotalMap());
        }
    }

    @Override
    public void onGoalRejected(GoalManageRes goalManageRes) {

    }

    /**
     * Closes every open dialog, including the loading dialogs opened by setupAndLoad and by the
     * store-button tap, then shows the error text.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * Replaces empty text with "0" so the following parseFloat gets a number.
     */
    String orZero(String origin) {
        return TextUtils.isEmpty(origin) ? "0" : origin;
    }

    /**
     * Runs on the main thread because it changes views. Only type 2 is handled. The event's status
     * is matched against the current category id, its name carries the new sales challenge target,
     * its code the gross-profit one and its remark an id. An event for a different category, while
     * listNext is set, reloads the whole screen instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem optionItem) {
        if (optionItem.type == 2) {
            //更新目标
            if ((null != listNext && listNext.getCategoryId().equals(optionItem.status)) || listNext == null) {
                if (!TextUtils.isEmpty(optionItem.name)) {
                    challenge_val_tv.setText(formatMoney(optionItem.name));
                    // Without listNext this reads totalMap, so a response with sumTarget or a
                    // shared-model value must have arrived first. The completed amount is shown
                    // raw here, not through formatMoney.
                    String actual = (listNext == null) ? orZero(totalMap.getActualTurnover()) : orZero(listNext.getActualTurnover());
                    is_over_tv.setText("已完成：" + actual);
                    // Progress is actual / target * 100 cut toward zero, e.g. actual "1500" and
                    // target "2000" give 75%. parseFloat throws on a non-numeric target. A zero
                    // target shows the progress as "--".
                    float target = Float.parseFloat(optionItem.name);
                    int pro = (int) ((Float.parseFloat(actual) / target) * 100);
                    is_pro_tv.setText(target == 0 ? "进度：--" : "进度：" + pro + "%");

                } else {
                    challenge_val_tv.setText("--");
                    is_over_tv.setText("已完成：--");
                    is_pro_tv.setText("进度：--");
                }
                // Writes the new value back to whichever source is bound, so later binds show it.
                // totalMap is also pushed to the shared model so other observers see the edit.
                if (listNext != null) {
                    listNext.setChallengeTarget(optionItem.name);
                    if (!TextUtils.isEmpty(optionItem.remark)) {
                        listNext.setId(optionItem.remark);
                    }
                } else {
                    totalMap.setChallengeTarget(optionItem.name);
                    if (!TextUtils.isEmpty(optionItem.remark)) {
                        totalMap.setId(optionItem.remark);
                    }
                    viewModel.setTotalMap(totalMap);
                }

                if (!TextUtils.isEmpty(optionItem.code)) {
                    challenge_val_tvs.setText(formatMoney(optionItem.code));
                    String actual = (listNext == null) ? orZero(totalMap.getActualGrossProfit()) : orZero(listNext.getActualGrossProfit());
                    is_over_tvs.setText("已完成：" + actual);
                    // For example, actual "300" and code "1200" give 25%.
                    int pro = (int) ((Float.parseFloat(actual) / Float.parseFloat(optionItem.code)) * 100);
                    is_pro_tvs.setText("进度：" + pro + "%");
                } else {
                    challenge_val_tvs.setText("--");
                    is_over_tvs.setText("已完成：--");
                    is_pro_tvs.setText("进度：--");
                }
                if (listNext != null) {
                    if (!TextUtils.isEmpty(optionItem.remark)) {
                        listNext.setId(optionItem.remark);
                    }
                    listNext.setChallengeGrossProfit(optionItem.code);
                } else {
                    totalMap.setChallengeGrossProfit(optionItem.code);
                    if (!TextUtils.isEmpty(optionItem.remark)) {
                        totalMap.setId(optionItem.remark);
                    }
                    viewModel.setTotalMap(totalMap);
                }


            } else {
                //刷新
                setupAndLoad();
            }
        }
    }

    /**
     * Observer target for the shared totalMap.
     */
    private void setTotalMap(TotalMap map) {
        totalMap = map;
    }

    /**
     * Removes the year, month and day characters and keeps the digits in order, so "YYYY年MM月"
     * becomes "YYYYMM". A null date throws NullPointerException.
     */
    String stripDateUnits(String date) {
        return date.replace("年", "").replace("月", "").replace("日", "");
    }

    /**
     * Main result handler. A non-null sumTarget marks a whole-total response and binds totalMap.
     * Otherwise flags 0 and 1 bind listNext, and flags 2 and 3 ask for the single-entry detail.
     * The plan button only gets its listener after a successful response. Code other than 0 closes
     * the dialog and shows the server's info text.
     */
    void handleGoalResponse(GoalManageRes res) {
        if (null != res && res.getBody().getCode() == 0) {
            inUserId = res.getBody().getData().getInUserId();
            if (null != res.getBody().getData().getTotalMap().getSumTarget()) {
                totalMap = res.getBody().getData().getTotalMap();
                viewModel.setTotalMap(totalMap);
                bindSumGoal();

            } else {
                if (this.flag == 0 || this.flag == 1) {
                    bindShopGoal();
                } else if (this.flag == 2) {
                    presenter.loadDaySingleTargetDetail(categoryId, stripDateUnits(date), this.type, this.scope, shopId);
                } else if (this.flag == 3) {
                    presenter.loadMonthSingleTargetDetail(categoryId, stripDateUnits(date), this.type, this.scope, shopId);
                }
            }
            this.set_plan_rl.setOnClickListener(this);

            // The day-summary card is hidden when the response carries no DayTatolMap and becomes
            // tappable only when one is present.
            DayTatolMap dayTatolMap = res.getBody().getData().getDayTatolMap();
            if (dayTatolMap == null) {
                this.goal_sum_rl.setVisibility(View.GONE);
            } else {
                this.goal_sum_rl.setVisibility(View.VISIBLE);
                this.goal_sum_rl.setOnClickListener(this);

                // Day counts and percents go through formatPercent, so zeros show "--". Totals go
                // through formatAmount, which shortens them with a unit.
                sale_dsc_tv.setText("挑战销售：" + "已填" + formatPercent(dayTatolMap.getTargetCount()) + "天；" + "总额" +
                        formatAmount(dayTatolMap.getChallengeTargetCount()) + "元，已完成" + formatPercent(dayTatolMap.getDayTargetPercent()));
                maury_dsc_tv.setText("挑战毛利：" + "已填" + formatPercent(dayTatolMap.getGrossProfitCount()) + "天；" + "总额" +
                        formatAmount(dayTatolMap.getChallengeGrossProfitCount()) + "元，已完成" + formatPercent(dayTatolMap.getDayGrossProfitPercent()));
            }

            List<ListNext> listNextList = res.getBody().getData().getListNext();
            // The next-entries section is hidden for a null or empty list, but the adapter is
            // still built and set below.
            final boolean request = (null == listNextList || listNextList.size() < 1);
            if (request) {
                next_goal_rl.setVisibility(View.GONE);
            } else {
                next_goal_rl.setVisibility(View.VISIBLE);
            }
            nextGoalAdapter = new GoalNextListAdapter(context, listNextList);
            next_goal_lv.setAdapter(nextGoalAdapter);
            next_goal_lv.setOnItemClickListener(this::onItemClick);

            // Only when inUserId equals AppConfig.loginUserId is the list of other entries
            // loaded, and the waiting dialog then stays up until that list arrives or an error
            // comes. Flags 1 and 3 ask with scope "1", flags 0 and 2 with scope "2". Any other
            // user ends loading here.
            if (inUserId.equals(AppConfig.loginUserId)) {
                String singleScope = (this.flag != 0 && this.flag != 2) ? "1" : "2";
                presenter.loadOtherTargets(singleScope, categoryId, shopId, stripDateUnits(date));
            } else {
                DialogHelper.getInstance().dismissAll();
            }

            total_goal_ll.setFocusable(true);
            total_goal_ll.setFocusableInTouchMode(true);
            total_goal_ll.requestFocus();
        } else {
            DialogHelper.getInstance().dismissAll();
            // A null response shows no message.
            if (res != null) {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        }
    }

    /**
     * Closing the waiting dialog with back only dismisses it; the pending request is not cancelled
     * here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onGoalCreated(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalUpdated(GoalManageRes goalManageRes) {

    }

    @Override
    public void onGoalLoaded(GoalManageRes goalManageRes) {

    }

    /**
     * On success builds the store popup from three lines: a heading, the store names and the
     * category names. It is sized dp_250 by dp_300, shown under goal_dsc_img and kept for reuse by
     * onClick. The waiting dialog is closed first in every case.
     */
    @Override
    public void onGoalClosed(GoalManageRes goalManageRes) {
        DialogHelper.getInstance().dismissAll();
        if (null != goalManageRes && goalManageRes.getBody().getCode() == 0) {
            LinkedList<String> linkedList = new LinkedList<>();
            linkedList.add("当前总目标针对：");
            linkedList.add(goalManageRes.getBody().getData().getStoreNames());
            linkedList.add(goalManageRes.getBody().getData().getCategoryNames());
            storePopup = new WrapListdscWin(context, linkedList, (int) context.getResources().getDimension(R.dimen.dp_250), (int) context.getResources().getDimension(R.dimen.dp_300));
            storePopup.showAsDropDown(goal_dsc_img);
        } else {
            // A null response shows no message.
            if (goalManageRes != null) {
                AppUtils.showToast(context, goalManageRes.getBody().getInfo());
            }
        }
    }

    /**
     * Keeps the host as the context used by the other methods.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Routes taps by view id. Navigation casts the host activity to ActivityCallback, so a host
     * without that interface throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.set_plan_rl == view.getId()) {
            // Plan request, requestType 3, carries the current flag, date, scope and listNext.
            // With listNext set, its category id is also published as title text through the
            // shared model.
            PageRequest request = new PageRequest();
            request.requestType = 3;
            request.flag = flag;
            request.date = date;// 选择的日期
            if (listNext == null) {
                request.detail = "";
            } else {
                viewModel.setTitleText(listNext.getCategoryId());
                request.detail = listNext.getCategoryName();
            }
            request.payload = listNext;
            request.scope = scope;


            ((ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.goal_dsc_img == view.getId()) {
            // The first tap loads the data for the popup behind a loading dialog; once storePopup
            // exists it is shown directly.
            if (this.storePopup == null) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
                this.presenter.loadTargetUserAuth();
            } else {
                this.storePopup.showAsDropDown(goal_dsc_img);
            }
        } else if (R.id.goal_sum_rl == view.getId()) {
            // The day-summary card always opens requestType 1 with flag 0, whatever this screen's
            // flag is.
            PageRequest request = new PageRequest();
            request.requestType = 1;
            request.flag = 0;
            request.date = date;// 选择的日期

            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * Adds this fragment to Assistant_GoalActivity's fragmentStack only once. The EventBus
     * registration is guarded because EventBus throws when the same subscriber registers twice.
     * The view model is taken from the activity, so sibling fragments share the same instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_GoalActivity) {
            if (!((Assistant_GoalActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoalActivity) getActivity()).fragmentStack.add(this);
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
    }

    /**
     * The view is built only once per instance, so initViews and the first load run once; later
     * calls return the cached view. flag is restored before initViews because setupAndLoad
     * branches on it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_goal_list, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * Unregisters from EventBus so refresh is no longer delivered after destruction.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Detaches the cached rootView from its parent so the next onCreateView can return it without
     * it already having a parent.
     */
    @Override
    public void onDestroyView() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    /**
     * A tap on next_goal_lv opens that entry with requestType 2 and scope "3", the same scope
     * setupAndLoad uses when listNext is set.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == R.id.next_goal_lv) {
            PageRequest request = new PageRequest();
            request.requestType = 2;
            request.flag = this.flag;
            request.date = this.date;
            ListNext listNext = (ListNext) adapterView.getAdapter().getItem(i);
            request.detail = listNext;
            request.scope = "3";
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (adapterView.getId() == R.id.other_goal_lv) {
            PageRequest request = new PageRequest();
            request.requestType = 2;
            // Adding 2 maps day 0 to 2 and month 1 to 3. Those modes hide the plan button and the
            // other-entries list and pass the type argument rather than AppConfig.loginUserId.
            // The tapped row's user id travels as payload, and the current listNext, possibly
            // null, travels as detail.
            request.flag = this.flag + 2;
            request.date = this.date;
            request.detail = listNext;
            GoalManageData data = (GoalManageData) adapterView.getAdapter().getItem(i);
            request.payload = data.getUserId();
            request.scope = this.scope;

            ((ActivityCallback) getActivity()).navigate(request);

        }
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only flag is saved; date, type, listNext and the other fields are not.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Always closes the waiting dialog. The other-entries card is shown and filled only for code 0
     * with at least one item; otherwise it keeps its current visibility.
     */
    @Override
    public void onGoalListLoaded(GoalManageResList goalManageResList) {
        DialogHelper.getInstance().dismissAll();
        if (goalManageResList != null && goalManageResList.getBody() != null && goalManageResList.getBody().getCode() == 0 && goalManageResList.getBody().getData() != null && goalManageResList.getBody().getData().size() >= 1) {
            this.other_goal_ll.setVisibility(View.VISIBLE);
            List<GoalManageData> goalManageDataList = goalManageResList.getBody().getData();
            otherGoalAdapter = new GoalOtherListAdapter(context, goalManageDataList);
            other_goal_lv.setAdapter(otherGoalAdapter);
            other_goal_lv.setOnItemClickListener(this::onItemClick);
        }
    }
}
