/*
 * Displays one inspection's score sheet, identified by mainId, lets the user adjust per-item
 * deductions and option picks, and submits them through the presenter. onCreateView reads stage
 * and mainId, and initViews creates CruiseShopPresenter2. setupModeUi then requests
 * loadInspectionScoreSheet, whose result arrives in showInspectionScoreSheet to fill finalLists,
 * rebuild rateList and compute the totals. Touch edits go through applyItemScore, and option picks
 * arrive as RateSheet events handled by ScoreEven and updateItemScore; both record values in
 * scoreMap and typeMap, which are shared with InspScoreAdapter, and both set mulScoreSum. Tapping
 * sure_tv sends deductionList and rateList. showInspectionScoresSaved then opens a confirm dialog
 * whose buttons either move stage 0 to 1 and reload, or leave the screen.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;
import app.event.RateSheet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.Rate;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.cruiseshop_new.NewRates;
import com.telnobex.sq.bean.respone.cruiseshop_new.Rates;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.InspScoreAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The stage field decides the mode: 0 is editing with a save button, 1 is a preview with a submit
 * button, and any other value is a read-only detail view. Most view callbacks are empty; only the
 * sheet load, save, record-deletion and error callbacks change this screen.
 */
public class InspectionScoreFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback, CruiseShopView, View.OnTouchListener {

    public final static String TAG = InspectionScoreFragment.class.getName();
    private View rootView;
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.score_dsc)
    TextView score_dsc;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.tv_score)
    TextView total_tv;
    @BindView(R.id.project_score_list)
    RecyclerView project_score_list;
    @BindView(R.id.value_tv)
    TextView value_tv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.dsc_img)
    TextView dsc_img;

    @BindView(R.id.rltRoot_state)
    RelativeLayout rltRoot_state;
    @BindView(R.id.tv_pj)
    TextView tv_pj;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Restored from the "flags" key or taken from dataHolder.flags, and passed as the page flag
     * when allowBackPress navigates back.
     */
    public int subFlags;
    InspScoreAdapter adapter;
    private CruiseShopPresenter presenter;
    /**
     * 3 is the default and hides tv_pj through the switch's default branch; 0 and 1 show it. It is
     * reset to 3 on every load and then replaced by detail.getIsGrade() when a detail exists.
     */
    private int gradeState = 3;

    private ImgShowWin imgShowWin;
    private InputMethodManager inputMethodManager;// 软键盘

    /**
     * Sent to the server as stage + 1 on save. onDialogNegative moves it from 0 to 1, and it is
     * saved and restored under the "flag" key.
     */
    public int stage = 0;
    /**
     * Inspection id used for every load, in each Rate and DeductionList built here, and as data
     * for the pages this screen opens.
     */
    public String mainId = "";
    /**
     * Kept from the last successful load so the evaluation page can receive it as
     * PageRequest.data.
     */
    private CruiseShopBeanRes_n response;
    private Detail detail;


    /**
     * InspScoreAdapter is built with this same list instance, so each load refills it with clear
     * and addAll instead of replacing it, and the adapter keeps seeing current rows.
     */
    private List<FinalList> finalLists = new LinkedList<>();
    private List<Rates> rates = new LinkedList<>();

    /**
     * Holds the items of the last type "2" group seen during a load; rateList is built from it.
     */
    private List<ItemList> itemLists = new LinkedList<>();

    /**
     * Null means no local edit yet; see showInspectionScoreSheet.
     */
    private Double mulScoreSum = null;
    /**
     * totalScore is the displayed score, oldSum minus the deductions. defaultDeduction is the sum
     * of nonzero item default deductions for the current load. selectedScore holds the last type
     * "2" group's score after a load and the sum of selected option values after a RateSheet
     * event.
     */
    private Double totalScore = 0.0, selectedScore = 0.0, optionScore = 0.0, defaultDeduction = 0.0, defaultScoreSum = 0.0, lastScore = 0.0;


    /**
     * Item id to current deduction (mulScore), shared with the adapter and written by
     * applyItemScore and updateItemScore. It is stored as JSON under the "scroeMap" key across
     * instance-state saves.
     */
    private Map<String, Double> scoreMap = new HashMap<>();
    /**
     * Item id to the chosen option (rate) id, written by updateItemScore. When rateList is
     * rebuilt, an entry here wins over the best-scoring option.
     */
    private Map<String, String> typeMap = new HashMap<>();

    public InspectionScoreFragment() {
        // Required empty public constructor
    }

    /**
     * Each value goes through Double.toString so BigDecimal gets the short decimal text rather
     * than the binary expansion; for example 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
     * Unboxing a null argument throws NullPointerException.
     */
    public static Double addDecimal(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * The string is parsed by BigDecimal, so non-numeric text throws NumberFormatException; for
     * example 2.5 plus "0.5" returns 3.0. The plus stepper in onTouch uses it with the step
     * string.
     */
    public static double addDecimalString(double v1, String v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * Needs the context stored in onAttach. The presenter must be created before setupModeUi,
     * because setupModeUi immediately starts the sheet load.
     */
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        //2.创建相关对象
        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this);
        dsc_img.setOnClickListener(this);
        tv_pj.setOnClickListener(this);
        rltRoot_state.setVisibility(View.VISIBLE);
        project_score_list.setLayoutManager(new LinearLayoutManager(context));// 这里用线性显示 类似于listview
        setupModeUi();
    }

    /**
     * Cancel handler of the manual-input dialog: hides the soft keyboard using the dialog's edit
     * text as the window token, then closes the dialog.
     */
    private void closeInputDialog(View v) {

        inputMethodManager.hideSoftInputFromWindow(com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().getWindowToken(), 0);
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    private PopupHelper popupDialog;

    /**
     * An empty key marks the dialog opened after a save; with a non-empty key (the delete
     * confirmation) this button only dismisses. After a stage 0 save it switches to preview (stage
     * 1), and setupModeUi reloads the sheet; in other stages it opens the record page with index
     * 1.
     */
    private void onDialogNegative(String key, View v) {
        popupDialog.dismiss();
        if (TextUtils.isEmpty(key)) {
            if (stage == 0) {
                stage = 1;
                setupModeUi();
            } else {
                PageRequest pageRequest = new PageRequest(7);
                pageRequest.tag = SmORInsRecordFragment.TAG;
                pageRequest.index = 1;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }

    }
    /**
     * With an empty key, only stage 1 navigates; in stage 0 the dismissal alone returns the user
     * to editing. A non-empty key is the problem id taken from the delete_tv tag, and it is passed
     * to deleteInspectionProblem behind a waiting dialog.
     */
    private void onDialogPositive(String key, View v) {
        popupDialog.dismiss();
        if (TextUtils.isEmpty(key)) {
            if (stage == 1) {
                PageRequest pageRequest = new PageRequest(37);
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }
        if (!StringUtils2.isEmpty(key)) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.deleteInspectionProblem(key);
        }
    }
    /**
     * Same exact-decimal conversion as addDecimal; for example 1.1 times 3 gives 3.3 instead of
     * 3.3000000000000003.
     */
    public static Double multiplyDecimal(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Stores the new deduction on the item, then rescans every item of every group. sum totals all
     * mulScores and oldSum totals all item maximums, and each mulScore is copied into scoreMap.
     * For example, maximums 10 and 5 with deductions 2 and 1 show a total deduction of 3 and a
     * score of 12.
     */
    private void applyItemScore(ItemList item, Double score) {
        item.setMulScore(score);
        Double sum = 0.0, oldSum = 0.0;
        for (FinalList tmp :
                finalLists) {
            for (ItemList tmp_title :
                    tmp.getItemList()) {
                if (!TextUtils.isEmpty("" + tmp_title.getMulScore())) {
                    sum = sum + tmp_title.getMulScore();
                    scoreMap.put(tmp_title.getId(), tmp_title.getMulScore());
                }
                oldSum = oldSum + Double.parseDouble("" + tmp_title.getScore());
            }
        }
        // MessageFormat formats the Double with a NumberFormat, so 3.0 appears as "3" and 2.5 as
        // "2.5".
        score_tv.setText(MessageFormat.format("{0}分", sum));
        // Recording the sum here makes the next showInspectionScoreSheet display this value
        // instead of the sum it recomputes from the reloaded items.
        mulScoreSum = sum;
        total_tv.setText(MessageFormat.format("得分：{0}分", subtractDecimal(oldSum, sum)));
    }

    /**
     * Returns a primitive double; for example 10.0 minus 2.5 gives 7.5 with no binary rounding
     * residue.
     */
    public static double subtractDecimal(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Used by the minus stepper; for example 3.0 minus "0.5" gives 2.5. Non-numeric text throws
     * NumberFormatException.
     */
    public static double subtractDecimalString(double v1, String v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Presenter callback for loadInspectionScoreSheet. It proceeds only when the body carries data
     * with a finalList; otherwise it dismisses dialogs and shows the body's info as a toast. It
     * resets the per-load totals, refills finalLists, rebuilds rateList from the option groups,
     * computes the deduction and score for the current stage, and sets up the evaluation button.
     */
    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n response) {

        if ((response.getBody().getCode() == 0 || response.getBody().getData() != null) && response.getBody().getData() != null && response.getBody().getData().getFinalList() != null) {

            // These are reset so repeated loads (after a record deletion, an event, or the switch
            // to preview) do not keep adding onto the previous load's totals.
            gradeState = 3;
            totalScore = 0.0;
            defaultDeduction = 0.0;
            optionScore = 0.0;

            this.response = response;
            detail = response.getBody().getData().getDetail();
            if (null != detail) {
                name_tv.setText(detail.getShopName());
                value_tv.setText(detail.getSheetName());
            }
            finalLists.clear();
            finalLists.addAll(response.getBody().getData().getFinalList());

            // setupModeUi clears adapter when entering stage 1, so the preview gets a new adapter
            // built with stage 1. Otherwise the existing adapter is only told that its whole range
            // changed.
            if (null == adapter) {
                adapter = new InspScoreAdapter(context, finalLists, stage, this, this, scoreMap, typeMap);
                project_score_list.setAdapter(adapter);
            } else {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }

            // sum totals item deductions, oldSum totals item maximum scores, and rateSum collects
            // the detail-view option deductions.
            Double sum = 0.0, oldSum = 0.0, rateSum = 0.0;
            // rateList is rebuilt on every load. An item keeps the option recorded for it in
            // typeMap and otherwise gets the highest-scoring option of its type "2" group.
            rateList = new LinkedList<>();
            for (FinalList tmpList :
                    finalLists) {
                for (ItemList tmpIt :
                        tmpList.getItemList()) {
                    if (!TextUtils.isEmpty("" + tmpIt.getMulScore())) {
                        sum = sum + tmpIt.getMulScore();

                    }

                    // Only items with a nonzero default deduction take part. In stage 0, an item
                    // whose deduction is still 0.0 receives the default as its mulScore. Because
                    // sum was added before this step, the default is not in this load's sum; it is
                    // counted in defaultDeduction instead. For example, a default "2" on an
                    // untouched item sets mulScore to 2 and adds 2 to defaultDeduction.
                    if (TextUtils.isEmpty(tmpIt.getDefaultDeduction()) || "0.0".equals(tmpIt.getDefaultDeduction()) || "0".equals(tmpIt.getDefaultDeduction())) {
                    } else {
                        if (stage == 0) {
                            if (tmpIt.getMulScore() == 0.0 && tmpIt.getMulScore() == 0.0) {
                                tmpIt.setMulScore(Double.parseDouble(tmpIt.getDefaultDeduction()));
                            } else {
                                tmpIt.setMulScore(tmpIt.getMulScore());
                            }

                        }
                        defaultDeduction = defaultDeduction + Double.parseDouble(tmpIt.getDefaultDeduction()); // 默认扣分
                    }
                    oldSum = oldSum + tmpIt.getScore();

                }
                // Type "2" groups are option groups whose items are scored by picking a rate.
                // Every other group only adds its score to defaultScoreSum.
                if ("2".equals(tmpList.getType())) {

                    selectedScore = tmpList.getScore();
                    rates = tmpList.getRates();
                    itemLists = tmpList.getItemList();

                    // For each item with a recorded rateId, the option's shortfall is item maximum
                    // minus the option value. For example, a 5-point item answered with a 3-point
                    // option adds 2 to rateSum.
                    if (stage==2){// 详情界面的选项分数
                        for (int i = 0; i < tmpList.getItemList().size(); i++) {
                            if (!StringUtils2.isEmpty(tmpList.getItemList().get(i).getRateId())) {
                                String rateId = tmpList.getItemList().get(i).getRateId();
                                Double tmpscore = tmpList.getItemList().get(i).getScore();
                                for (int j = 0; j < rates.size(); j++) {
                                    if (rateId.equals(rates.get(j).getId())) {
                                        Double rateScore = rates.get(j).getScoreValue();
                                        Double score=subtractDecimal(tmpscore,rateScore);
                                        rateSum = rateSum + score;
                                    }
                                }
                            }
                        }
                    }



                    // An empty rates list leaves bestRate a freshly constructed Rates.
                    Rates bestRate = rates.isEmpty() ? new Rates() : rates.get(0);// 最高分option

                    // Keeps the option with the highest scoreValue; on a tie the earlier option
                    // stays.
                    for (Rates tmpRate : rates) {
                        if (tmpRate.getScoreValue() > bestRate.getScoreValue()) {
                            bestRate = tmpRate;
                        }
                    }

                    // One Rate per item of the group, with the same mainId on each. rateList is
                    // what the save click sends for option groups.
                    for (int i = 0; i < itemLists.size(); i++) {
                        Rate rt = new Rate();
                        String pickedId = typeMap.get(itemLists.get(i).getId());
                        rt.setRateId(StringUtils2.isEmpty(pickedId) ? bestRate.getId() : pickedId);
                        rt.setMainId(mainId);
                        rt.setItemsId(itemLists.get(i).getId());
                        rateList.add(rt);
                    }


                    optionScore = optionScore + selectedScore;  //选项的默认分
                } else {

                    lastScore = tmpList.getScore();
                    defaultScoreSum = defaultScoreSum + lastScore;
                }

            }

            // After any local edit, the displayed deduction comes from that edit's recomputed sum
            // rather than from this reload.
            if (null != mulScoreSum) {
                sum = mulScoreSum;
            }

            // ****************计算分数

            if (stage == 2) { // 详情界面的得分
                // In the detail view the option shortfalls count as deductions too; for example
                // oldSum 20, sum 3 and rateSum 2 give a score of 15.
                totalScore = subtractDecimal(oldSum, sum);
                sum = addDecimal(sum, rateSum);// 加选项的默认分
                totalScore = subtractDecimal(oldSum, sum);
            } else {
                // With no deductions entered, the default deductions are taken off instead; for
                // example oldSum 20, sum 0 and defaults 4 give 16. Otherwise the score is oldSum
                // minus sum.
                if (StringUtils2.isEmpty("" + sum) || sum == 0) { // 无修改
                    totalScore = subtractDecimal(subtractDecimal(oldSum, sum), defaultDeduction);
                } else { // 有修改
                    totalScore = subtractDecimal(oldSum, sum);
                }
            }


            new StringBuilder().append("oldSum：").append(oldSum).append("  sum：").append(sum).append("  默认评分：").append(defaultScoreSum).append("  选项评分：").append(optionScore).append("  默认扣分：").append(defaultDeduction).append("  总分 大小：").append(totalScore);

            score_dsc.setText("总扣分：");

            // While editing with no deductions entered, the total-deduction label shows the
            // defaults so it matches the score computed above.
            if (stage == 0) { // 编辑
                if (StringUtils2.isEmpty("" + sum) || sum == 0) { // 无修改
                    score_tv.setText(MessageFormat.format("{0}分", defaultDeduction));
                } else { // 有修改
                    score_tv.setText(MessageFormat.format("{0}分", sum));
                }
            } else {
                score_tv.setText(MessageFormat.format("{0}分", sum));
            }
            total_tv.setText(MessageFormat.format("得分：{0}分", totalScore));

            // A missing detail leaves gradeState at 3, which hides the evaluation button.
            if (null != detail) {
                gradeState = detail.getIsGrade();
            }
            switch (gradeState) {

                case 1: {
                    tv_pj.setText("查看评价");
                    tv_pj.setVisibility(View.VISIBLE);
                }
                break;
                case 0: {
                    tv_pj.setText("巡检评价");
                    tv_pj.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    tv_pj.setVisibility(View.GONE);
                    break;
            }
            // Closes the waiting dialog opened by whoever requested this load.
            DialogHelper.getInstance().dismissAll();


        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, response.getBody().getInfo());
        }

    }

    /**
     * key doubles as the dialog's purpose: empty after a save, or the id of the problem to delete.
     * The button handlers branch on it. The popup's dismiss listener re-enables sure_tv, which the
     * save click disabled.
     */
    void showConfirmDialog(String title, String btn1, String btn2, String key) {
        View alertDialogContentView = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView tv_msg = alertDialogContentView.findViewById(R.id.message);
        FrameLayout content_fram = alertDialogContentView.findViewById(R.id.content_fram);
        TextView content_tv = alertDialogContentView.findViewById(R.id.content_tv);
        TextView negativeButton = alertDialogContentView.findViewById(R.id.negativeButton);
        TextView positiveButton = alertDialogContentView.findViewById(R.id.positiveButton);
        content_fram.setPadding(0, 0, 0, 0);

        // The extra line of text appears only on the post-save dialog in editing mode.
        if (stage ==0 && TextUtils.isEmpty(key)){
            content_tv.setVisibility(View.VISIBLE);
            content_tv.setText("已完成所有巡检项目");
        }

        negativeButton.setText(btn1);
        negativeButton.setOnClickListener(v -> onDialogNegative(key, v));
        positiveButton.setText(btn2);
        positiveButton.setOnClickListener(v -> onDialogPositive(key, v));

        tv_msg.setText(title);
        popupDialog = new PopupHelper.Builder(getContext()).create();
        popupDialog.setOnDismissListener(this::onPopupDismissed);
        popupDialog.setContentView(alertDialogContentView);
        popupDialog.show();
    }


    /**
     * Runs however the popup closes, so a cancelled confirmation still allows another save.
     */
    private void onPopupDismissed(DialogInterface dialog) {
        sure_tv.setEnabled(true);
    }

    /**
     * Presenter callback after saveInspectionScores succeeds. It posts EventMessage(10) on the
     * default EventBus and then asks the next step. sure_tv stays disabled until this popup is
     * dismissed.
     */
    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes response) {
        DialogHelper.getInstance().dismissAll();

        EventBus.getDefault().post(new EventMessage(10));
        if (stage == 0) {
            showConfirmDialog("是否提交", "预览提交", "继续编辑", "");
        } else {
            showConfirmDialog("巡检报告提交成功", "查看报告", "返回主页", "");
        }
    }

    /**
     * Receives RateSheet events on the main thread and acts only when sheet.enabled is false. For
     * each NewRates entry it replaces the rateList entries with the same item id by a Rate
     * carrying the selected option. It then turns the sheet item's chosen option into a deduction:
     * a 5-point item with a 3-point option gets a deduction of 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScoreEven(RateSheet sheet) {
        FinalList finalItem = new FinalList();
        ItemList item = new ItemList();

        finalItem = sheet.finalItem;
        item = sheet.item;
        String itemId = item.getId(), rateId = "";
        List<NewRates> newRates = new LinkedList<>();
        Double enableScore = 0.0;
        if (!sheet.enabled) {

            if (null != sheet.rates && sheet.rates.size() > 0) {
                selectedScore = 0.0;
                newRates = sheet.rates;
                // One Rate object is created per entry, and every matching rateList slot points at
                // it. If an entry has several selected options, the last one's id ends up in all
                // of those slots.
                for (int i = 0; i < newRates.size(); i++) {
                    Rate rt = new Rate();

                    rt.setMainId(mainId);
                    rt.setItemsId(newRates.get(i).getItemId());


                    for (int j = 0; j < newRates.get(i).getRates().size(); j++) {
                        if (newRates.get(i).getRates().get(j).isSelected()) {
                            String tmpId = newRates.get(i).getItemId();
                            // Only the option chosen for the sheet's own item sets rateId and
                            // enableScore. If none is selected, enableScore stays 0.0 and the
                            // whole item score becomes the deduction.
                            if (itemId.equals(tmpId)) {
                                rateId = newRates.get(i).getRates().get(j).getId();
                                enableScore = newRates.get(i).getRates().get(j).getScoreValue();

                            }

                            rt.setRateId(newRates.get(i).getRates().get(j).getId());

                            for (int k = 0; k < rateList.size(); k++) {
                                if (tmpId.equals(rateList.get(k).getItemsId())) {
                                    rateList.set(k, rt);
                                }
                            }
                            // selectedScore is recomputed from zero on each event as the sum of
                            // all selected option values across the entries.
                            selectedScore = addDecimal(selectedScore, newRates.get(i).getRates().get(j).getScoreValue());
                        }
                    }

                }
            }
            if (null != finalItem) {
                finalItem.getScore();
            }
            Double score = subtractDecimal(item.getScore(), enableScore);
            subtractDecimal(totalScore, selectedScore);
            // totalScore drops by this item's deduction here; updateItemScore then relabels the
            // score from a full rescan.
            totalScore = subtractDecimal(totalScore, score);

            updateItemScore(sheet.item, score, rateId);

        }

    }


    /**
     * Called from initViews and again when stage moves from 0 to 1. Each call re-points the
     * listeners, shows the waiting dialog and reloads the sheet, so it needs the presenter to
     * exist.
     */
    void setupModeUi() {
        if (stage == 0) {
            sure_tv.setVisibility(View.VISIBLE);
            tv_pj.setVisibility(View.GONE);
            txtvTitle.setText("巡检评分");
            sure_tv.setText("保存");
            sure_tv.setOnClickListener(this);
        } else if (stage == 1) {
            tv_pj.setVisibility(View.GONE);
            sure_tv.setVisibility(View.VISIBLE);
            txtvTitle.setText("巡检报告预览");
            sure_tv.setText("提交");
            sure_tv.setOnClickListener(this);
            // Dropping the adapter forces showInspectionScoreSheet to create a new one that knows
            // the preview stage.
            adapter = null;
        } else {
            txtvTitle.setText("巡检报告详情");
            sure_tv.setVisibility(View.GONE);
        }
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
        presenter.loadInspectionScoreSheet(mainId);
    }

    /**
     * Writes the deduction and rate id into every item whose id matches, in any group, and records
     * them in scoreMap and typeMap. typeMap takes rateId even when it is empty. The rescan that
     * follows works like applyItemScore and sets mulScoreSum.
     */
    void updateItemScore(ItemList item, Double score, String rateId) {
        String itemId = item.getId();
        for (FinalList tmp :
                finalLists) {
            for (ItemList tmp_title :
                    tmp.getItemList()) {
                if (itemId.equals(tmp_title.getId())) {
                    tmp_title.setMulScore(score);

                    typeMap.put(tmp_title.getId(), rateId);

                    scoreMap.put(tmp_title.getId(), tmp_title.getMulScore());
                }
            }
        }
        Double sum = 0.0, oldSum = 0.0;
        for (FinalList tmp :
                finalLists) {
            for (ItemList tmp_title :
                    tmp.getItemList()) {
                if (!TextUtils.isEmpty("" + tmp_title.getMulScore())) {
                    sum = sum + tmp_title.getMulScore();
                    scoreMap.put(tmp_title.getId(), tmp_title.getMulScore());
                }
                oldSum = oldSum + Double.parseDouble("" + tmp_title.getScore());
            }
        }
        score_tv.setText(MessageFormat.format("{0}分", sum));
        mulScoreSum = sum;
        total_tv.setText(MessageFormat.format("得分：{0}分", subtractDecimal(oldSum, sum)));
    }

    /**
     * Shows the image pop-up anchored to the top of this fragment's view. The window is kept so
     * onDestroyView can close it.
     */
    void showImages(List<String> imgs, int index) {

        imgShowWin = new ImgShowWin(context, imgs, index);

        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Presenter error callback. sure_tv is re-enabled so a failed save can be retried.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        sure_tv.setEnabled(true);
        AppUtils.showToast(context, error.getMessage());
    }

    /**
     * Stores the context before onCreateView, because initViews and the dialogs use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dispatches on the clicked view's id. add_recored, delete_tv, content_ll and photo_fst_img
     * are not bound in this fragment; the fragment is handed to InspScoreAdapter as a click
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.rltRoot_state == v.getId()) {


        } else if (R.id.tv_pj == v.getId()) {
            // gradeState 0 opens the evaluation page with flag 0 and 1 opens it with flag 1. Any
            // other state does nothing.
            if (gradeState == 0) {
                PageRequest pageRequest = new PageRequest(20);
                pageRequest.tag = AppraiseFragment.TAG;
                pageRequest.flag = 0;
                pageRequest.data = response;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else if (gradeState == 1) {
                PageRequest pageRequest = new PageRequest(20);
                pageRequest.tag = AppraiseFragment.TAG;
                pageRequest.flag = 1;
                pageRequest.data = response;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else if (R.id.dsc_img == v.getId()) {
            PageRequest pageRequest = new PageRequest(11);
            pageRequest.tag = StartVisitFragment.TAG;
            pageRequest.mode = 1;
            pageRequest.data = mainId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.sure_tv == v.getId()) {
            // Disabled until the request fails or the post-save popup is dismissed, so repeated
            // taps do not send duplicate saves.
            sure_tv.setEnabled(false);

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            Iterator<FinalList> it_final = finalLists.iterator();
            deductionList.clear();

            while (it_final.hasNext()) {
                FinalList tmpFinal = it_final.next();
                // Only type "1" groups produce deduction entries; option groups are sent through
                // rateList instead.
                if ("1".equals(tmpFinal.getType())) {
                    Iterator<ItemList> it_item = tmpFinal.getItemList().iterator();
                    while (it_item.hasNext()) {
                        ItemList tmpItem = it_item.next();
                        DeductionList deductionItem = new DeductionList();
                        deductionItem.setMainId(mainId);
                        deductionItem.setItemsId(tmpItem.getId());
                        deductionItem.setScore(TextUtils.isEmpty("" + tmpItem.getMulScore()) ? 0 : tmpItem.getMulScore());

                        deductionList.add(deductionItem);
                    }
                }
            }

            // detail comes from the last successful load. The server receives stage + 1 for the
            // current mode.
            presenter.saveInspectionScores(rateList, deductionList, mainId, detail.getSheetId(), stage + 1);

        } else if (R.id.add_recored == v.getId()) {
            // The detail view is read-only, so record editing and deletion are ignored there.
            if (stage == 2) {
                return;
            }
            ItemList tag = (ItemList) v.getTag();
            PageRequest pageRequest = new PageRequest(15);
            pageRequest.tag = AddRecordFragment.TAG;
            pageRequest.mode = 0;
            pageRequest.proId = mainId;
            pageRequest.itemId = tag.getId();
            pageRequest.items = tag.getItems();
            pageRequest.content = tag.getContent();

            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.delete_tv == v.getId()) {
            if (stage == 2) {
                return;
            }
            // The delete view's tag is the problem id, and it becomes the dialog key that
            // onDialogPositive deletes.
            showConfirmDialog("是否删除？", "否", "是", (String) v.getTag());

        } else if (R.id.content_ll == v.getId()) {
            if (stage == 2) {
                return;
            }
            // The row tags carry the record (CruiseList) plus the items and content under tag1 and
            // tag2, which the record page receives in mode 3.
            CruiseList cruiseList = (CruiseList) v.getTag();
            PageRequest pageRequest = new PageRequest(15);
            pageRequest.tag = AddRecordFragment.TAG;
            pageRequest.mode = 3;
            pageRequest.proId = mainId;
            pageRequest.cruiseList = cruiseList;
            pageRequest.items = v.getTag(R.id.tag1);
            pageRequest.content = v.getTag(R.id.tag2);

            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.photo_fst_img == v.getId()) {
            // The image path is read from the R.id.decode tag, and a single-image list is shown
            // with index -1.
            String path = (String) v.getTag(R.id.decode);
            List<String> imgs = new LinkedList<>();
            imgs.add(path);
            showImages(imgs, -1);
        }

    }

    /**
     * Adds this fragment to the host activity's fragmentStack once. It registers with EventBus
     * only while the static SQApplication.debugMode flag is false, then sets the flag, so other
     * instances skip registering until onDestroyView clears it.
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
            if (!SQApplication.debugMode) {
                EventBus.getDefault().register(this);
                SQApplication.debugMode = true;
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation, state restore and initViews run only
        // once per instance. Later calls return the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_insp_score, container, false);
            if (null != savedInstanceState) {

                // These keys must match those written in onSaveInstanceState, including the
                // "scroeMap" spelling.
                this.stage = savedInstanceState.getInt("flag");
                this.subFlags = savedInstanceState.getInt("flags");
                this.mainId = savedInstanceState.getString("pID", "");

                // Gson is given the raw HashMap class, so restored values come back as plain JSON
                // types: numbers as Double and ids as String.
                this.scoreMap = new Gson().fromJson(savedInstanceState.getString("scroeMap"), scoreMap.getClass());
                this.typeMap = new Gson().fromJson(savedInstanceState.getString("typeMap"), typeMap.getClass());
            } else {
                // On a fresh start the mode, flags and inspection id come from dataHolder; its
                // data is cast to String as the mainId.
                this.stage = dataHolder.option;
                this.subFlags = dataHolder.flags;
                mainId = (String) dataHolder.data;
            }
            initViews(rootView);
        }
        // Repeats the onCreate registration check, because the view can be recreated after
        // onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this) && !SQApplication.debugMode) {
            EventBus.getDefault().register(this);
            SQApplication.debugMode = true;
        }
        return rootView;
    }


    /**
     * Closes the image pop-up and detaches the kept rootView from its parent so a later
     * onCreateView can reattach it. It posts EventMessage(1111, "") and, if registered,
     * unregisters and clears both static flags so the next instance can register.
     */
    @Override
    public void onDestroyView() {
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (rootView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeView(rootView);
        }
        EventBus.getDefault().post(new EventMessage(1111, ""));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            SQApplication.debugMode = false;
            SQApplication.debuggable = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The empty callbacks from here on come from CruiseShopView and DataManageView; this screen
     * relies on showInspectionScoreSheet, showInspectionScoresSaved, showRecordDeleted and
     * onRequestError.
     */
    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList response) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes response) {

    }

    @Override
    public void showTask(TaskpeopleRespon response) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList response) {

    }

    @Override
    public void showStoreList(StoreResponeBean response) {

    }

    @Override
    public void showSignList(SignListBeanRes response) {

    }

    @Override
    public void showDataAttrSetUpdateError(String mag) {

    }

    @Override
    public void showDataAttrSetDetailError(String mag) {

    }

    @Override
    public void showConfigChildSetListError(String mag) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData data) {

    }

    @Override
    public void showDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void showConfigSetList(DataManaData data) {

    }

    @Override
    public void showDataAttrSetUpdated(DataBody body) {

    }

    @Override
    public void showDataAttrSetDeleteError(String mag) {

    }

    @Override
    public void showConfigSetListError(String mag) {

    }

    @Override
    public void showDataAttrSetInsertError(String mag) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes response) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes response) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes response) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody b) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes response) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New csbn) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList body) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList body) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList body) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes response) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes response) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes response) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList response) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList response) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList response) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList response) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes response) {

    }

    @Override
    public void showBaseResult(BaseRespone response) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody body) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody body) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes response) {

    }

    @Override
    public void showShopMessage(String message) {

    }

    @Override
    public void showScore(ScoreBeanRes_n response) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes response) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes response) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n response) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n response) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList response) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes response) {

    }

    /**
     * Returns null; this screen builds no item pop-up.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener l, String titleStr) {
        return null;
    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes response) {

    }

    /**
     * Reloads the sheet without opening a new waiting dialog. An already open one is closed when
     * showInspectionScoreSheet or onRequestError calls dismissAll.
     */
    @Override
    public void showRecordDeleted(CruiseShopBeanRes response) {
        presenter.loadInspectionScoreSheet(mainId);
    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes response) {

    }

    @Override
    public void showShopError(String error) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes response) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes response) {

    }

    @Override
    public void showConfigChildSetList(DataManaData response) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody body) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes response) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes response) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes response) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes response) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes response) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes response) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes response) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody body) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon response) {

    }

    /**
     * The ActivityCallback navigation used here goes through getActivity(), not through this
     * method.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reacts only to the explosive_list view. In preview it opens the problem page with the
     * record's sub id and main id; in editing it opens the visit check page with flag 4. The
     * detail view ignores the click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.explosive_list) {

            if (stage == 1) {
                PageRequest pageRequest = new PageRequest(10);
                pageRequest.tag = ProblemRectFragment.TAG;
                // The adapter items here are the cruiseshop.CruiseList bean, not the
                // cruiseshop_new.CruiseList used by the content_ll click.
                com.telnobex.sq.bean.respone.cruiseshop.CruiseList cruiseList = (com.telnobex.sq.bean.respone.cruiseshop.CruiseList) parent.getAdapter().getItem(position);
                pageRequest.subId = cruiseList.getId();
                pageRequest.mainId = cruiseList.getMainId();
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else if (stage == 0) {
                PageRequest pageRequest = new PageRequest(4);
                pageRequest.tag = VisitCheckFragment.TAG;
                pageRequest.flag = 4;
                com.telnobex.sq.bean.respone.cruiseshop.CruiseList cruiseList = (com.telnobex.sq.bean.respone.cruiseshop.CruiseList) parent.getAdapter().getItem(position);
                pageRequest.data = cruiseList.getId();

                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }


        }
    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Saves the mode, flags, inspection id and both edit maps as JSON. The maps carry local edits
     * across recreation, while the sheet itself is reloaded.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", stage);
        outState.putInt("flags", subFlags);
        outState.putString("pID", mainId);


        outState.putString("scroeMap", new Gson().toJson(scoreMap));
        outState.putString("typeMap", new Gson().toJson(typeMap));
    }

    /**
     * Back-press callback of the waiting dialogs; it closes every dialog without cancelling the
     * pending request.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Listener on a deduction TextView that splits it into three tap zones. A tap within 15dp
     * inside the right padding adds one step, one within 15dp inside the left padding subtracts a
     * step, and any other tap opens a manual-input dialog. The step string is in the R.id.tag1 tag
     * and the item in the plain tag. It always returns false, so the view's own touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view's text must be a parseable number, or Double.parseDouble throws
            // NumberFormatException.
            Double score = Double.parseDouble(((TextView) v).getText().toString());
            ItemList item = (ItemList) v.getTag();
            Double maxScore = item.getScore();
            String tagStr = (String) v.getTag(R.id.tag1);// 点击步数
            Logs.error("当前默认分值：" + score + "当前阶梯：" + tagStr);
            // For example, with a width of 200px, right padding of 10px and dp_15 equal to 45px,
            // only touches with x above 145 count as the plus zone.
            if (event.getX() > v.getWidth() - v.getPaddingRight() - context.getResources().getDimension(R.dimen.dp_15)) {// 加法

                // An item maximum of 0 means no upper bound. For example, score 4 with step "0.5"
                // and maximum 5 becomes 4.5, while 4.8 would reach 5.3 and is clamped to 5.
                if (score < item.getScore() || item.getScore() == 0) {

                    // 最终分数
                    Double sco = 0.0;

                    // 剩余分数加上步数≤最大分数 - 直接+步数
                    if (maxScore == 0 || addDecimalString(score, tagStr) <= maxScore) {
                        sco = addDecimalString(score, tagStr);
                    } else {// 最大分数
                        sco = item.getScore();
                    }
                    Logs.error("加法：" + sco);
                    ((TextView) v).setText("" + sco);
                    applyItemScore(item, sco);

                } else {
                    Logs.error("当前总分值：" + item.getScore() + "+ 当前扣分值：" + score);
                    return false;
                }
            } else if (event.getX() < (v.getPaddingLeft() + context.getResources().getDimension(R.dimen.dp_15))) {

                // Never goes below zero; for example, 1.0 minus step "0.5" gives 0.5, while 0.3
                // minus "0.5" gives 0.0.
                if (score > 0) {
                    Double sco = 0.0;// 最终分数
                    if (score >= Double.parseDouble(tagStr)) { // 默认分≥步数 - 直接-步数
                        sco = subtractDecimalString(score, tagStr);
                    } else {
                        sco = 0.0;
                    }
                    Logs.error("减法：" + sco);
                    ((TextView) v).setText("" + sco);
                    applyItemScore(item, sco);


                } else {
                    Logs.error("当前总分值：" + item.getScore() + "- 当前扣分值：" + score);
                    return false;

                }
            } else {


                // The dialog opens with the current score truncated to an integer, so 2.5 starts
                // as "2". Blank input just closes it. Otherwise the trimmed text is shown and
                // parsed into applyItemScore; Double.parseDouble ignores surrounding whitespace
                // itself.
                Dialog dialog = com.telnobex.sq.sh.viewbyself.DialogHelper.showInputDialog(context, "修改扣分分值", "", "取消", "确定", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText) || TextUtils.isEmpty(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim())) {

                            inputMethodManager.hideSoftInputFromWindow(com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().getWindowToken(), 0);
                            com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
                            return;
                        }

                        inputMethodManager.hideSoftInputFromWindow(com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().getWindowToken(), 0);
                        ((TextView) v).setText(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim());
                        applyItemScore(item, Double.parseDouble(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText));
                        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
                    }
                }, this::closeInputDialog, "", "" + ((int) score.doubleValue()));
                // Clears the shared static input text on any dismissal so the next dialog does not
                // start from a stale value.
                dialog.setOnDismissListener(InspectionScoreFragment::dismissInputDialog);


                // For unbounded items the filter blocks an insertion once the field already holds
                // two characters, so typed values stop at two characters, for example "99".
                if (item.getScore() == 0) {
                    com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2) {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                            return dest.length() > 1 ? "" : source;
                        }
                    }});
                }
                com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }

                    // Runs only on insertions. Text of three or more characters must end in ".5"
                    // or ".0"; any other ending loses its last character and shows an error.
                    // Shorter text above a nonzero maximum loses the inserted characters: with
                    // maximum 10, typing "12" appends "2" at start 1, and delete(1, 2) removes it.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        Double score = item.getScore();
                        String str = s.toString();
                        int len = str.length();
                        if (count - before >= 1) { // 边输入边编辑

                            if (len >= 3) {
                                if (str.endsWith(".5")) {
                                    if (score != 0 && Double.parseDouble(str) > score) { // 如果输入分数 ＞最大分数
                                        ((SpannableStringBuilder) s).delete(before + start, count + start);
                                    }

                                } else if (!str.endsWith(".0")) {
                                    ((SpannableStringBuilder) s).delete(len - 1, len);
                                    com.telnobex.sq.sh.viewbyself.DialogHelper.getInputEditText().setError("评分小数必须以5或者0结尾!");
                                }
                            } else {
                                if (score != 0 && Double.parseDouble(str) > score) { // 如果输入分数 ＞最大分数
                                    ((SpannableStringBuilder) s).delete(before + start, count + start);
                                } else {
                                    if (len > 3) {
                                        ((SpannableStringBuilder) s).delete(3, 4);
                                    }
                                }

                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The confirm button reads com.telnobex.sq.sh.viewbyself.DialogHelper.inputText, so the text is copied
                        // there after every change.
                        com.telnobex.sq.sh.viewbyself.DialogHelper.inputText = s.toString();

                    }
                });
                dialog.show();
            }
        }
        return false;
    }

    /**
     * Event code 8 marks the evaluation as existing and reloads the sheet behind a waiting dialog;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {

        switch (eventMessage.code) {

            case 8: {
                tv_pj.setVisibility(View.VISIBLE);
                tv_pj.setText("查看评价");

                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
                presenter.loadInspectionScoreSheet(mainId);
            }
            break;
        }
    }

    /**
     * In editing and preview it navigates to the start-visit page with subFlags and returns false.
     * The detail view returns true and does nothing else.
     */
    @Override
    public boolean allowBackPress() {

        if (stage == 1 || stage == 0) {
            PageRequest pageRequest = new PageRequest(19);
            pageRequest.tag = OldStartVisitFragment.TAG;
            pageRequest.flag = subFlags;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tree selection results are not used on this screen.
     */
    @Override
    public void onSelectionConfirmed(String catoryIndexes, String catoryContent, List<String> num, List<String> numId, List<String> superId) {

    }

    /**
     * Static so it can serve as a method reference; it only resets the shared input text held by
     * the viewbyself DialogHelper.
     */
    private static void dismissInputDialog(DialogInterface dialog) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.resetInputText();
    }


    /**
     * Cleared and rebuilt from type "1" groups on each save click, with one entry per item.
     */
    List<DeductionList> deductionList = new LinkedList<>();// 扣分项
    /**
     * Replaced with a new list on each load, one entry per option-group item, and patched in place
     * by ScoreEven. The save click sends it as it stands.
     */
    List<Rate> rateList = new LinkedList<>();// 选项分
}
