/*
 * Drives a weekly review report screen in three layouts chosen by pageStyle: 1 shows the create
 * form, 2 shows a single report, and any other value shows another reporter's report. initView
 * binds the views, sets up that layout and fires presenter requests. The CheckingView callbacks
 * below then fill in the week picker, the plans, the reporters, the questions, the comments and a
 * two-axis line chart. Callbacks and click handlers both change the shared lists (questionItems,
 * questions, comments, renderList and the chart caches), and the list adapters are rebuilt over
 * them. In create mode a draft is written to new_check.txt in the cache directory when back is
 * pressed and offered for restore later. submitReport checks the form and then sends a new report
 * or an update, depending on whether reportId is set.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CheckingBundle;
import app.event.SolutionOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.bean.respone.checking.Comments;
import com.telnobex.sq.bean.respone.checking.DateSet;
import com.telnobex.sq.bean.respone.checking.DateSets;
import com.telnobex.sq.bean.respone.checking.Questions;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.checking.SqFpReport;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.SelectedSolveWin;
import com.telnobex.sq.sh.PopWin.SolveDSCWin;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.adapter.find.DailyQuestionlvItemAdapter;
import com.telnobex.sq.sh.adapter.find.CommentListAdapter;
import com.telnobex.sq.sh.holder.CheckingChartMarker;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.CheckingReportPresenter;
import com.telnobex.sq.sh.view.CheckingView;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.DialogHelper;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import callback.ErrorInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter and as the click, item-click, touch and question-row
 * listener, so every one of those events is routed through this one object.
 */
public class CreatCheckingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CheckingView, View.OnTouchListener, DailyQuestionlvItemAdapter.QuestionActionListener {
    /**
     * Only indices 0 and 1 are read in this class: the sales line takes index 0 and the sales-rate
     * line takes index 1, matching the series index z in both render methods.
     */
    public static final int[] chartColors = {Color.rgb(83, 130, 228), Color.rgb(81, 180, 241), Color.rgb(106, 212, 220),
            Color.rgb(64, 177, 126), Color.rgb(156, 204, 103), Color.rgb(248, 203, 73),
            Color.rgb(250, 141, 73), Color.rgb(243, 81, 82), Color.rgb(213, 44, 107),
            Color.rgb(207, 98, 215), Color.rgb(137, 85, 213), Color.rgb(82, 86, 185),};
    public static final String TAG = "CreatCheckingFragment";
    /**
     * Set to true by the question-delete branch of onClick. Being static, it is shared by every
     * instance and outlives a single fragment.
     */
    public static boolean questionDeleted = false;
    /**
     * A null value means the create flow: initView loads the week list, and submitReport sends a
     * new ReportData. A non-null value makes submitReport send an update, and it is passed through
     * Integer.parseInt, so it must hold a numeric string.
     */
    public String reportId;
    /**
     * Besides choosing the layout in initView, it is read by showSubmitFailure and
     * showCheckingItemStatus, where 2 and 3 reload the report detail, and by allowBackPress, where
     * 1 enables draft saving. It is reset to 0 after a successful submit and saved in
     * onSaveInstanceState.
     */
    public int pageStyle = 0;
    /**
     * Set to 1 for pageStyle 2. showCheckingItemUpdate scrolls to the top when it is 1, unless a
     * pending scroll-to-end takes precedence.
     */
    public int scrollToTopFlag = 0;
    /**
     * A value of 2 selects the "given to me" title in both viewing layouts.
     */
    public int viewerMode = 0;
    /**
     * Used in the title only in the default layout, and only when it is non-empty and viewerMode
     * is not 2.
     */
    public String reporterName = "";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.creat_time_tv)
    TextView creat_time_tv;
    @BindView(R.id.creat_tv)
    TextView creat_tv;
    @BindView(R.id.my_check_head)
    LinearLayout my_check_head;
    @BindView(R.id.my_head_tv)
    TextView my_head_tv;
    @BindView(R.id.my_check_input)
    LinearLayout my_check_input;
    @BindView(R.id.my_edit_tv)
    ImageView my_edit_tv;
    @BindView(R.id.discuss_title_tv)
    TextView discuss_title_tv;
    @BindView(R.id.create_head)
    LinearLayout create_head;
    @BindView(R.id.main_indicator)
    LinearLayout main_indicator;
    @BindView(R.id.most_attention_et)
    EditText most_attention_et;
    @BindView(R.id.nweek_plan_et)
    EditText nweek_plan_et;
    @BindView(R.id.sale_vl_tv)
    TextView sale_vl_tv;
    @BindView(R.id.tweek_plan_tv)
    TextView tweek_plan_tv;
    @BindView(R.id.tweek_review_et)
    EditText tweek_review_et;
    @BindView(R.id.chart_area_ll)
    LinearLayout chart_area_ll;
    @BindView(R.id.check_chart)
    LineChart check_chart;
    @BindView(R.id.line_unit_tx)
    TextView line_unit_tx;
    @BindView(R.id.line_unit_txs)
    TextView line_unit_txs;
    @BindView(R.id.question_tv)
    TextView question_tv;
    @BindView(R.id.question_solve_ll)
    LinearLayout question_solve_ll;
    @BindView(R.id.question_rv)
    RecyclerView question_rv;
    @BindView(R.id.new_question_img)
    ImageView new_question_img;
    @BindView(R.id.new_question_line)
    View new_question_line;
    @BindView(R.id.discuss_ll)
    LinearLayout discuss_ll;
    @BindView(R.id.discuss_lv)
    JAListView discuss_lv;
    @BindView(R.id.discuss_input_et)
    EditText discuss_input_et;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.reporting_ll)
    LinearLayout reporting_ll;
    @BindView(R.id.sure_check_btn)
    Button sure_check_btn;
    @BindView(R.id.reporting_name_tv)
    TextView reporting_name_tv;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    /**
     * Created in showCheckingListDetail from the loaded weeks. The week-title click handler reuses
     * it only while reportId is null.
     */
    WeekListWin weekListWin;
    SolveDSCWin solveDscWin;
    SelectedSolveWin solveWin;
    CommentListAdapter commentAdapter;
    DailyQuestionlvItemAdapter questionAdapter;
    /**
     * Comment id taken from the tag of the touched comment row. It is kept until
     * showCheckingItemRemoval removes the matching entry from comments.
     */
    int pendingCommentId;
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance,
     * while initView binds and configures it again on every call.
     */
    View rootView;
    /**
     * Non-null once showCheckingItemSummary has scheduled goBack. onDestroyView uses it as the
     * sign that the handler queue must be cleared.
     */
    private Runnable backTask;
    private CheckingReportPresenter presenter;
    /**
     * Filled either from a restored draft or freshly in submitReport for a new report.
     */
    private ReportData reportData;
    /**
     * Rows copied from the daily chart data, only while deposit is true. submitReport sends them
     * with a new report when deposit holds.
     */
    private List<ChartData> chartDataList = new LinkedList<>();
    /**
     * The validated question rows from the last submitReport call. It is cleared and refilled on
     * each submit.
     */
    private List<ReportQuestionData> dataList = new LinkedList<>();
    /**
     * Id of the week being reported. It defaults to 1 until showCheckingListDetail finds the
     * current week or the user picks one in the week list.
     */
    private int selectedWeekNo = 1;
    /**
     * Read-only questions from the report detail. openSolveDialog looks them up by id, and
     * enterEditMode turns them into editable rows.
     */
    private List<Questions> questions = new LinkedList<>();
    private List<com.telnobex.sq.bean.respone.checking.Comments> comments = new LinkedList<>();
    /**
     * Rows of the last sales chart. XAxisDateFormatter walks through them for labels when there is
     * more than one.
     */
    List<DateSets> dateSetList = new LinkedList<>();
    /**
     * Rows of the last daily chart. XAxisDateFormatter indexes into them by x value.
     */
    List<CheckingData> checkingDataCache = new LinkedList<>();
    /**
     * Editable question rows shown by the adapter in create and edit modes. onClick keeps at most
     * three.
     */
    private List<SolutionOption> questionItems = new LinkedList<>();
    /**
     * Null until showCheckingListSummary runs. After that its first entry is a "no choice" option
     * with id 0, and onSolveClick refuses to open the picker while it is null.
     */
    private List<CheckingData> solutionOptions;
    /**
     * Taken from the first daily row's isDeposit in setupChart. It decides whether chart rows are
     * copied and sent with a new report.
     */
    private boolean deposit = false;
    private InputMethodManager imm;
    private boolean isEdit = false;//是否是编辑状态
    private boolean scrollToEnd = false; //加载详情后滚到底部
    /**
     * Reporters shown in reporting_name_tv. It is replaced by server data or by a position-7
     * EventBus event, and joined into comma-separated ids on submit.
     */
    List<RenderList> renderList = new LinkedList<>();
    /**
     * A cursor kept between formatter calls, so sales-chart X labels are handed out in call order
     * rather than by axis value.
     */
    int labelIndex = 0;

    /**
     * Returns true when the field's text is taller than its visible area, so a touch should scroll
     * the text instead of the page.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //可见区域高度（去掉上下内边距）
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // For example, content 500 px high in a 300 px window gives 200. A negative value means
        // the text fits.
        int scrollDiff = scrollRange - scrollExtent;
        if (scrollDiff == 0) {
            return false;
        }
        // With a diff of 200, any scrollY from 0 to 200 satisfies one side, so the result is true.
        // With a diff of -50 and scrollY 0, both sides fail, so it is false. With a diff of 1 and
        // scrollY 0, both sides also fail.
        return (scrollY > 0 || scrollY < scrollDiff - 1);
    }

    /**
     * Runs on every onCreateView. Binding must come first, because every later step touches bound
     * fields. The layout branch then decides which sections, titles and listeners apply before the
     * shared listeners and initial loads.
     */
    private void initView(View view) {

        // After this call the @BindView fields refer to views inside the given root. Until then
        // they are null.
        ButterKnife.bind(CreatCheckingFragment.this, view);
        presenter = new CheckingPresenter(this);
        // Rectangular outline with 10% alpha, used as the shadow shape for the text boxes below.
        // The indicator gets a darker 20% variant.
        ViewOutlineProvider checking_outline_txt = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.1f);
            }
        };
        //阴影设置
        tweek_plan_tv.setOutlineProvider(checking_outline_txt);
        nweek_plan_et.setOutlineProvider(checking_outline_txt);
        tweek_review_et.setOutlineProvider(checking_outline_txt);
        most_attention_et.setOutlineProvider(checking_outline_txt);
        question_solve_ll.setOutlineProvider(checking_outline_txt);

        ViewOutlineProvider checking_outline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.2f);
            }
        };
        main_indicator.setOutlineProvider(checking_outline);

        // The add-question icon is wired in every layout. onClick still caps the rows at three.
        new_question_img.setOnClickListener(CreatCheckingFragment.this);

        // The first request of every layout, made before any branch runs.
        presenter.loadFpCalendarDateData();

        if (pageStyle == 1) {

            txtvTitle.setText("创建周复盘");
            my_check_input.setVisibility(View.GONE);//我的复盘信息隐藏
            my_check_head.setVisibility(View.GONE);//我的复盘头隐藏
            discuss_title_tv.setVisibility(View.GONE);//复盘评论头隐藏
            sure_check_btn.setVisibility(View.VISIBLE);
            create_head.setVisibility(View.VISIBLE);
            //增加确定按钮点击
            sure_check_btn.setOnClickListener(this);

            //如果不存在草稿则显示一个适配器
            File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
            // A blank row is added unless a draft file exists and rows are already present. If a
            // draft exists and the list is empty, one blank row is still added, and a restored
            // draft later clears and refills the list.
            if (!file.exists() || questionItems.size() < 1) {
                questionItems.add(new SolutionOption());
            }
            isEdit = true;

            // In edit form the adapter receives null for read-only questions and questionItems as
            // its rows. The viewing form in showCheckingItemUpdate passes the reverse.
            questionAdapter = new DailyQuestionlvItemAdapter(getActivity(), CreatCheckingFragment.this, null, questionItems, isEdit);
            questionAdapter.setListener(this);
            question_rv.setAdapter(questionAdapter);

            //添加一次，可再次编辑
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);
            //关注条目可触摸
            most_attention_et.setOnTouchListener(this);
            most_attention_et.setMaxLines(8);
            tweek_review_et.setOnTouchListener(this);
            tweek_review_et.setMaxLines(8);
            nweek_plan_et.setOnTouchListener(this);
            nweek_plan_et.setMaxLines(8);
            //滚动区域可见
            scroll_view.setVisibility(View.VISIBLE);
            //编辑添加态
            reporting_ll.setTag(1);
        } else if (pageStyle == 2) {
            //查看单个复盘

            if (viewerMode == 2) {
                txtvTitle.setText("给我的周复盘");
            } else {
                txtvTitle.setText("我的复盘周报");
            }

            // Index 0 of getCompoundDrawables is the left drawable. Passing only it removes the
            // other three, and disabling the view stops the week picker from opening in this
            // layout.
            Drawable dwRight = creat_tv.getCompoundDrawables()[0];
            creat_tv.setCompoundDrawables(dwRight, null, null, null);
            creat_tv.setEnabled(false);
            my_check_input.setVisibility(View.GONE);

            // Tag 2 makes a reporters click only show the existing reporters.
            reporting_ll.setTag(2);
            scrollToTopFlag = 1;
        } else {

            if (viewerMode == 2) {
                txtvTitle.setText("给我的周复盘");
            } else if (TextUtils.isEmpty(reporterName)) {
                txtvTitle.setText("查看复盘周报");
            } else {
                txtvTitle.setText(reporterName + "的周报");
            }
            create_head.setVisibility(View.VISIBLE);

            my_check_head.setVisibility(View.GONE);//我的复盘头隐藏
            Drawable dwRight = creat_tv.getCompoundDrawables()[0];
            creat_tv.setCompoundDrawables(dwRight, null, null, null);
            creat_tv.setEnabled(false);
            reporting_ll.setTag(2);
        }
        //首页有上下拉刷新  list不可滑动
        question_rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        reporting_ll.setOnClickListener(CreatCheckingFragment.this);
        reporting_ll.setVisibility(View.VISIBLE);
        // Kept for the later calls that hide the keyboard. Several handlers check it for null
        // before use.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//管理器实例化
        // Solution options are requested in every layout. Their arrival fills solutionOptions,
        // which the solution picker depends on.
        presenter.loadFpSolutionList();

        // Only the create flow, with no reportId, fetches the week list here, behind a waiting
        // dialog.
        if (reportId == null) {
            //加载复盘周报首页
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", this);
            presenter.loadFpWeekList();
        }
        my_edit_tv.setOnClickListener(this);

        // The left drawable is captured once, hidden while the comment box has focus, and restored
        // from this saved reference when focus leaves.
        Drawable dwLeft = discuss_input_et.getCompoundDrawables()[0];
        discuss_input_et.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                discuss_input_et.setCompoundDrawables(null, null, null, null);

            } else {
                discuss_input_et.setCompoundDrawables(dwLeft, null, null, null);
            }

        });

        send_btn.setOnClickListener(view1 -> {

            // Blank input only shows a toast. Otherwise the presenter receives the report id, the
            // typed text and the logged-in user id.
            if (!TextUtils.isEmpty(discuss_input_et.getText().toString())) {

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);

                com.telnobex.sq.bean.respone.checking.Comments comment = new com.telnobex.sq.bean.respone.checking.Comments();
                comment.setUserName(AppConfig.appBrand);
                comment.setComment(discuss_input_et.getText().toString());
                presenter.addReportComment(reportId, discuss_input_et.getText().toString(), AppConfig.loginUserId);

                // The field is cleared as soon as the request is made, before any result comes
                // back.
                discuss_input_et.setText("");
            } else {
                AppUtils.showToast(getContext(), "评论为空");
            }
        });
        //打开周列表
        creat_tv.setOnClickListener(view1 -> {

            // The week list is fetched again when no popup exists yet or when a report is being
            // viewed. Otherwise the cached popup opens below the title, shifted 100 px to the
            // left.
            if (weekListWin == null || reportId != null) {

                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);
                presenter.loadFpWeekList();
            } else {
                weekListWin.showAsDropDown(creat_tv, -100, 0);
            }

        });
        // Back is delegated to the host as page 100. The activity must implement ActivityCallback,
        // or the cast throws ClassCastException.
        rltBackRoot.setOnClickListener(view1 -> {
            PageRequest pageRequest = new PageRequest();
            pageRequest.page = 100;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        });
    }


    /**
     * Serves two kinds of view: the three multi-line fields, which may need inner scrolling, and
     * any other view carrying a right-hand drawable, which acts as a delete control for a comment.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The scroll branch applies only to one of the three fields, and only while that field's
        // text overflows.
        if ((R.id.most_attention_et == view.getId() && canVerticalScroll(most_attention_et))
                || (R.id.tweek_review_et == view.getId() && canVerticalScroll(tweek_review_et))
                || (R.id.nweek_plan_et == view.getId() && canVerticalScroll(nweek_plan_et))) {
            // Stops the parent scroll view from taking the gesture, so the field scrolls its own
            // text. Interception is allowed again on ACTION_UP.
            view.getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不要干扰
            // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch variants
            // compare equal to their base action.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false); //恢复父控件拦截
                default:
                    break;
            }

        } else {

            // Any other view arriving here is cast to TextView. Index 2 is its right compound
            // drawable, and without one the touch is ignored.
            Drawable drawable = ((TextView) view).getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是按下事件，不再处理
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN)
                return false;
            // Only a press inside the strip at the right edge counts. The strip's width comes from
            // DensityUtil.dp2px(30.0F), measured from the view's width.
            if (motionEvent.getX() > view.getWidth()
                    - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0F)) {

                // The view's tag must hold the Integer comment id. That id is kept in
                // pendingCommentId until the removal callback runs.
                pendingCommentId = (int) view.getTag();
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);
                presenter.deleteReportComment(pendingCommentId + "");

                // Returning true consumes the press, so the row does not also receive the touch as
                // a normal tap.
                return true;
            }

        }
        return false;
    }

    /**
     * Hides the keyboard, then opens the solution picker for one question row. It stops with a
     * toast if solutionOptions has not been loaded yet.
     */
    @Override
    public void onSolveClick(Integer integers, TextView view_t) {

        if (imm != null) {
            imm.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0); //强制隐藏键盘
        }
        if (solutionOptions == null) {
            Toast.makeText(getContext(), "暂无方案", Toast.LENGTH_SHORT).show();
            return;
        }

        // The picker gets this fragment as its item-click listener, so a selection comes back
        // through onItemClick with parent id select_lv.
        solveWin = new SelectedSolveWin(getContext(), this, solutionOptions, view_t, integers);
        solveWin.showAtLocation(sure_check_btn, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reuses the back button's click path, so leaving after the "already filled" alert behaves
     * exactly like pressing back.
     */
    private void onBackConfirmed(DialogInterface dialog, int which) {
        rltBackRoot.callOnClick();
    }


    /**
     * Follows the same rule as the week-title click: fetch the week list again when no popup
     * exists yet or a report is being viewed, and otherwise reopen the cached popup.
     */
    private void onCreateNewWeekClicked(DialogInterface dialog, int which) {
        if (weekListWin == null || reportId != null) {

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);
            presenter.loadFpWeekList();
        } else {
            weekListWin.showAsDropDown(creat_tv, -100, 0);
        }
    }


    /**
     * 初始化图表
     *
     * @param dateSets     销售额
     * @param checkingData 日维
     */
    void setupChart(List<DateSets> dateSets, List<CheckingData> checkingData) {

        // Expects exactly one of the two lists. dateSets selects the sales chart and checkingData
        // selects the daily chart. Axes and legend are configured first, and data is set only when
        // the chosen list has more than two rows.
        check_chart.setDrawGridBackground(false);
        check_chart.getDescription().setEnabled(false);
        check_chart.setTouchEnabled(true);
        check_chart.setDragEnabled(false);
        check_chart.setScaleEnabled(false);
        check_chart.setPinchZoom(false);
        check_chart.setNoDataText("暂无数据");//没有数据时显示的文字
        check_chart.setNoDataTextColor(check_chart.getContext().getResources().getColor(R.color.gray_666));//没有数据时显示文字的颜色
        // X轴设定
        XAxis xAxis = check_chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // The sales chart gets one forced label per row. The daily chart starts its axis at x = 1
        // because its row 0 is the week summary and is not plotted, so it needs size minus one
        // labels.
        if (dateSets != null) {
            xAxis.setLabelCount(dateSets.size(), true);
        } else {
            xAxis.setAxisMinimum(1f);
            xAxis.setSpaceMin(1f);
            // The daily path needs at least one row, because row 0 is read without a check. A
            // single-row list then gets a label count of 0.
            deposit = checkingData.get(0).getIsDeposit() == 1;
            xAxis.setLabelCount(checkingData.size() - 1, true);

        }
        xAxis.setGridLineWidth(1.0f);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X轴内容设定
        xAxis.setValueFormatter(new XAxisDateFormatter());

        // Y轴设定
        YAxis leftAxis = check_chart.getAxisLeft();
        // These zero bounds are only defaults. Both render methods set new minimum and maximum
        // values for both axes.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineWidth(5f);
        leftAxis.setZeroLineColor(Color.BLACK);
        leftAxis.setLabelCount(8);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        // Leaves 10% of the axis range as blank space above the highest value.
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = check_chart.getAxisRight();
        rightAxis.setZeroLineWidth(5f);
        rightAxis.setZeroLineColor(Color.BLACK);
        rightAxis.setLabelCount(8);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setSpaceTop(10f);

        // 图例设定
        Legend l = check_chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormLineWidth(0f);
        l.setMaxSizePercent(0.5f);
        l.setWordWrapEnabled(true);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(4f);

        // With two rows or fewer, the axes are still configured but no new data is set, so the
        // chart keeps its earlier state or shows its no-data text.
        if (dateSets != null && dateSets.size() > 2) {
            renderSalesChart(dateSets);
        } else if (checkingData != null && checkingData.size() > 2) {
            renderDailyChart(checkingData);
        }
    }

    /**
     * Writes the create-form text and the adapter's current question rows to the cache-directory
     * draft. allowBackPress calls it in create mode when any of the three fields has text.
     */
    public void saveDraft() {

        try {
            ReportData reportData = new ReportData();
            reportData.setFocus(most_attention_et.getText().toString());
            reportData.setPlan(nweek_plan_et.getText().toString());
            reportData.setReview(tweek_review_et.getText().toString());
            List<SolutionOption> solutionOptions = questionAdapter.saveInputs();
            Gson gson = new Gson();
            String data = gson.toJson(reportData);
            // Both parts are Gson JSON, so promptDraftRestore can parse each half back into
            // ReportData and SolutionOption objects.
            String solution = gson.toJson(solutionOptions);

            String path = getContext().getCacheDir().getPath();
            File file = new File(path + "/new_check.txt");
            if (TextUtils.isEmpty(data)) {
                //不存在草稿
                if (file.exists())
                    file.delete();
                return;
            }
            //构建文件，本地保存新建周报草稿
            if (!file.exists()) {
                file.createNewFile();
            }
            // A FileWriter without append truncates the file, so each save replaces the whole
            // earlier draft.
            FileWriter writer = new FileWriter(file);
            writer.flush();
            // The separator literal must match the one promptDraftRestore splits on. The
            // ReportData JSON comes first and the question array second.
            writer.write(data + "p-分割-qus" + solution);
            writer.close();

        } catch (Exception e) {
            new StringBuilder().append(" : ").append(e.getMessage());
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must either go back or pick another week.
     * Choosing another week leads through onCreateNewWeekClicked to the week list.
     */
    void showWeekAlert(CheckingData checkingData) {
        new AlertDialog.Builder(getActivity())
                .setTitle(checkingData.getSweekYearCn() + "的周报已填写，若需要修改请到我的复盘周报查看")
                .setPositiveButton("好的", (dialog, which) -> {
                    onBackConfirmed(dialog, which);
                })
                .setNegativeButton("创建新的一周", (DialogInterface.OnClickListener) (dialog, which) -> {
                    onCreateNewWeekClicked(dialog, which);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Offers the saved draft only when the cache file exists. Accepting refills the three fields
     * and questionItems, and declining makes sure there is one blank row and deletes the file.
     */
    void promptDraftRestore() {
        //检测草稿，弹对话框使用草稿
        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists()) {
            android.app.AlertDialog alertDialog = (new android.app.AlertDialog.Builder(getContext())).create();
            alertDialog.setMessage("已有草稿，是否使用？");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", (dialog, which) -> {
                //以草稿填充
                byte[] buffer = new byte[(int) file.length()];
                String data = "";
                try (FileInputStream in = new FileInputStream(file)) {
                    in.read(buffer);
                    // Decoded with the platform default charset, the same one FileWriter used in
                    // saveDraft.
                    data = new String(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(data))
                    return;

                Gson gson = new Gson();
                // texts[1] is read without a check, so a draft must contain the separator written
                // by saveDraft.
                String[] texts = data.split("p-分割-qus");
                reportData = gson.fromJson(texts[0], ReportData.class);
                //问题列表
                JsonObject questions = gson.fromJson("{\"question\":" + texts[1] + "}", JsonObject.class);
                JsonArray array = questions.getAsJsonArray("question");
                questionItems.clear();
                for (JsonElement jsonObject : array) {
                    SolutionOption option = gson.fromJson(jsonObject.toString(), SolutionOption.class);

                    questionItems.add(option);
                }
                //加空白
                if (questionItems.size() < 1)
                    questionItems.add(new SolutionOption());

                most_attention_et.setText(reportData.getFocus());
                tweek_review_et.setText(reportData.getReview());
                nweek_plan_et.setText(reportData.getPlan());


                questionAdapter.notifyDataSetChanged();

            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", (dialog, which) -> {
                if (questionItems.size() < 1) {
                    questionItems.add(new SolutionOption());
                    questionAdapter.notifyDataSetChanged();
                }
                file.delete();
            });
            alertDialog.show();
            // The negative button's colour is set after show(), because getButton returns the
            // button only once the dialog has been created.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        }
    }

    /**
     * Re-enables the submit button that onClick disabled, shows the error text and closes every
     * waiting dialog.
     */
    @Override
    public void onError(ErrorInfo error) {
        sure_check_btn.setEnabled(true);
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Only pageStyle 2 or 3 reacts, by reloading the report detail behind a waiting dialog. Other
     * styles do nothing.
     */
    @Override
    public void showSubmitFailure(String string) {
        if (pageStyle == 2)
        {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadReportDetail(reportId);
        } else if (pageStyle == 3) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadReportDetail(reportId);
        }
    }

    /**
     * Opens the description of a question row's chosen solution. The row's decode tag holds the
     * solution id and tag1 holds the mark passed to openSolveDialog.
     */
    @Override
    public void onSolveDescClick(TextView view) {

        if (imm != null) {
            imm.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0); //强制隐藏键盘
        }
        int markTag = -1;
        int solutionId = 0;
        // A missing tag unboxes null and throws, which is caught here. Because solutionId is read
        // first, a missing decode tag also leaves markTag at -1.
        try {
            solutionId = (Integer) view.getTag(R.id.decode);
            markTag = (Integer) view.getTag(R.id.tag1);
        } catch (Exception e) {
        }
        // Id 0 is the "no choice" entry that showCheckingListSummary prepends. Edit mode asks the
        // user to pick a solution, and view mode just reports that none is chosen.
        if (solutionId == 0 && isEdit) {
            Toast.makeText(getContext(), "请选择解决方案", Toast.LENGTH_SHORT).show();
            return;
        }
        if (solutionId == 0 && !isEdit) {
            Toast.makeText(getContext(), "未选择方案", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!view.isSelected()) {
            Toast.makeText(getContext(), "未选择方案", Toast.LENGTH_SHORT).show();
            return;
        }
        openSolveDialog(solutionId, markTag);
    }

    /**
     * A second argument of -1 means the row holds an option picked from solutionOptions, so a
     * Questions object is built from that option's title and detail. Any other value searches the
     * report's questions by id.
     */
    void openSolveDialog(int eventId, int solutionId) {

        Questions question = null;

        if (solutionId == -1) {
            for (CheckingData checkingData : solutionOptions) {
                if (checkingData.getId() == eventId) {
                    question = new Questions();
                    question.setSolutionTitle(checkingData.getTitle());
                    question.setSolutionDetail(checkingData.getDetail());
                    break;
                }
            }
        } else {
            //遍历问题
            for (Questions q : questions) {
                if (q.getId() == eventId) {
                    question = q;
                    break;
                }
            }
        }

        // If no id matches, question stays null and is passed to the popup as is. The popup is
        // centred over the fragment root.
        solveDscWin = new SolveDSCWin(getContext(), CreatCheckingFragment.this, question);
        solveDscWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Handles a successful new submission: deletes the draft, resets pageStyle, posts a
     * CheckingBundle with position 1 to other subscribers, shows the server message and leaves.
     */
    @Override
    public void showCheckingResult(CheckingResBean result) {

        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists())
            file.delete();
        // pageStyle is reset before leaving, so a later allowBackPress call no longer sees create
        // mode and does not write a new draft.
        pageStyle = 0;
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().post(new CheckingBundle(1, null, null));
        Toast.makeText(getContext(), result.getBody().getInfo(), Toast.LENGTH_SHORT).show();

        rltBackRoot.callOnClick();
    }

    /**
     * Same cleanup as showCheckingResult, but no EventBus event is posted, and the page is left
     * before the dialogs close.
     */
    @Override
    public void showCheckingResultAgain(CheckingResBean result) {
        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists())
            file.delete();
        pageStyle = 0;
        rltBackRoot.callOnClick();
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), result.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the week popup from the loaded weeks, marks the current week (flagBat 1) as selected,
     * and either warns that the week is already filled or requests that week's data.
     */
    @Override
    public void showCheckingListDetail(CheckingResBeanList result) {

        List<CheckingData> weeks = result.getBody().getData();
        weekListWin = new WeekListWin(getContext(), this, weeks, null, "");
        // A one-element array, so the lambda below and the loop can both change a captured flag.
        boolean[] isPosted = {false};
        // When the popup closes, the selected week is checked again. A week with flag 1 has
        // already been filled, so the alert is shown.
        weekListWin.setOnDismissListener(() -> {
            for (int i = 0; i < weeks.size(); i++) {
                if (weeks.get(i).getId() == selectedWeekNo) {
                    if (weeks.get(i).getFlag() == 1) {
                        isPosted[0] = true;
                        showWeekAlert(weeks.get(i));
                    }
                    break;
                }
            }
        });

        //加载复盘周报主界面
        for (CheckingData week : result.getBody().getData()) {
            if (week.getFlagBat() == 1) //处于当前周  加载当前周的主界面
            {
                selectedWeekNo = week.getId();
                // Sets the static popup selection to -1, so no row is highlighted until the user
                // picks one in onItemClick.
                WeekListWin.selectedPosition = -1;
                creat_time_tv.setText(week.getSdate());
                creat_tv.setText(week.getSweekYearCn());
                //若果当前周已填写，则弹框提示
                if (week.getFlag() == 1) {

                    isPosted[0] = true;
                    showWeekAlert(week);
                }
                break;
            }
        }

        // For example, with weeks id 10 (flagBat 0) and id 11 (flagBat 1, flag 0), selectedWeekNo
        // becomes 11 and the plan for "11" is requested.
        if (!isPosted[0]) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);
            //加载复盘周
            presenter.loadFpLastWeekPlan(selectedWeekNo + "");
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showCheckingListSummary(CheckingResBeanList result) {

        // The server list is changed in place. Inserting "不选" with id 0 at index 0 creates the "no
        // solution" value that onItemClick and onSolveDescClick check for.
        solutionOptions = result.getBody().getData();
        if (solutionOptions != null) {
            CheckingData solutionOption = new CheckingData();
            solutionOption.setTitle("不选");
            solutionOption.setId(0);
            solutionOptions.add(0, solutionOption);
        }
    }

    /**
     * Fills this week's plan and the reporter summary, then requests the calendar data for
     * selectedWeekNo.
     */
    @Override
    public void showCheckingItem(CheckingResBean result) {

        // 填充本周计划
        if (TextUtils.isEmpty(result.getBody().getData().getInWeekPlan())) {
            tweek_plan_tv.setText("未填写");
            // An empty plan shows the "not filled" placeholder in a lighter grey than real text.
            tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
        } else {
            tweek_plan_tv.setTextColor(Color.parseColor("#ff666666"));
            tweek_plan_tv.setText("" + result.getBody().getData().getInWeekPlan());
        }

        //汇报人
        List<RenderList> renderDatas = result.getBody().getData().getRenderList();
        renderList.clear();
        if (renderDatas != null && renderDatas.size() > 0) {
            renderList.addAll(renderDatas);
            // For example, three reporters display as the first name followed by "等3人". A single
            // reporter shows just the name.
            if (renderList.size() < 2) {
                reporting_name_tv.setText(renderList.get(0).getUserName());
            } else {
                reporting_name_tv.setText(renderList.get(0).getUserName() + "等" + renderList.size() + "人");
            }
        } else {
            reporting_name_tv.setText("添加");
        }


        presenter.loadFpCalendarDates(selectedWeekNo + "");
    }

    /**
     * Sets scrollToEnd before reloading the detail, so the next showCheckingItemUpdate scrolls to
     * the bottom, where the comments sit, and then clears the flag.
     */
    @Override
    public void showCheckingItemDetail(CheckingResBean result) {

        scrollToEnd = true;
        presenter.loadReportDetail(reportId);
    }

    @Override
    public void showCheckingItemStatus(CheckingResBean result) {

        // Same reload rule as showSubmitFailure: only pageStyle 2 or 3 reloads the detail.
        if (pageStyle == 2)
        {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadReportDetail(reportId);
        } else if (pageStyle == 3) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadReportDetail(reportId);
        }
    }

    /**
     * Removes the first comment whose id equals pendingCommentId, then refreshes the count title
     * and the list. commentAdapter must already exist, since it is created in
     * showCheckingItemUpdate.
     */
    @Override
    public void showCheckingItemRemoval(CheckingResBean result) {

        DialogHelper.getInstance().dismissAll();
        Iterator<Comments> iterator = comments.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == pendingCommentId) {
                iterator.remove();
                break;
            }
        }

        discuss_title_tv.setText("评论(" + comments.size() + ")");
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSaveFailure(String string) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), "评论失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHint(String string) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteFailure(String string) {
        // In create mode this callback is also a point where a saved draft is offered.
        if (pageStyle == 1) {

            promptDraftRestore();
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showWarning(String string) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCheckSuccess(String data) {
        // Re-enables the submit button, then closes dialogs and shows the server text. showStatus
        // below does the same.
        sure_check_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), data);
    }

    @Override
    public void showStatus(String data) {
        sure_check_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), data);
    }

    /**
     * In create mode the draft offer is made here. The daily chart is drawn only when the host
     * activity's isOpen is true, and the host must be Assistant_DailyCheckActivity for the cast.
     */
    @Override
    public void showCheckingListPage(CheckingResBeanList result) {

        if (pageStyle == 1) {
            promptDraftRestore();
        }
        if (((Assistant_DailyCheckActivity) getActivity()).isOpen) {

            setupChart(null, result.getBody().getData());
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUpdateFailure(String string) {

    }

    @Override
    public void showEmptyResult(String string) {

    }

    @Override
    public void showLoadFailure(String string) {

    }

    @Override
    public void showQueryFailure(String string) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCheckingList(CheckingResBeanList result) {

    }

    @Override
    public void showTip(String string) {

        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), "删除评论失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCheckingItems(CheckingResBeanList result) {

    }

    /**
     * Renders a whole report in read-only form: header time, sales summary, reporters, texts,
     * chart, questions and comments. It then rebuilds both adapters and may scroll.
     */
    @Override
    public void showCheckingItemUpdate(CheckingResBean result) {

        // 显示排版内容
        scroll_view.setVisibility(View.VISIBLE);//滚动区域显示
        my_check_input.setVisibility(View.VISIBLE);//我的复盘信息显示

        DateSet dateSet = result.getBody().getData().getDateSet();
        List<DateSets> dateSets = result.getBody().getData().getDateSets();

        // The reporter list is replaced only when the server sends one. A null list keeps the
        // earlier reporters.
        if (result.getBody().getData().getRenderList() != null) {
            renderList.clear();
            renderList.addAll(result.getBody().getData().getRenderList());
        }

        //我的复盘头信息
        SqFpReport sqFpReport = result.getBody().getData().getSqFpReport();//时间需要处理
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A parse failure leaves date null, so timeStr stays empty and the header reads only
            // "时前可修改报告".
            date = sim.parse(sqFpReport.getlastUpdateTime());
        } catch (ParseException e) {
        }

        String timeStr = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, hence the + 1. The text is month, 月, day, 日, two
            // spaces, then the 24-hour hour.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            timeStr = month + "月" + day + "日" + "  " + hour;
        }

        if (dateSet != null) {

            StringBuffer sale = new StringBuffer();
            // Values are shown as the server sends them, with 万 after the amount and target and %
            // after both rates.
            sale.append("本周销售额是 ").append(dateSet.getSalevalue()).append("万,销售同比是 ").append(dateSet.getSalevalueRate()).append("%\n本周目标是").append(dateSet.getTargetValue())
                    .append("万,完成率是 ").append(dateSet.getFinishRate()).append("%");
            sale_vl_tv.setText(sale);
        }

        // No reporters shows the "not added" placeholder in grey. Two or more shows the first name
        // plus the count, and one shows just that name.
        if (renderList.size() < 1) {
            reporting_name_tv.setText("未添加");
            reporting_name_tv.setTextColor(Color.parseColor("#ff999999"));
        } else {
            if (renderList.size() > 1) {
                reporting_name_tv.setText(renderList.get(0).getUserName() + "等" + renderList.size() + "人");
                reporting_name_tv.setTextColor(Color.parseColor("#ff333333"));
            } else {
                reporting_name_tv.setText(renderList.get(0).getUserName() + "");
                reporting_name_tv.setTextColor(Color.parseColor("#ff333333"));
            }
        }


        if (sqFpReport != null) {
            my_head_tv.setText(timeStr + "时前可修改报告");
            if (TextUtils.isEmpty(sqFpReport.getInWeekPlan())) {
                tweek_plan_tv.setText("未填写");
                tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
            } else {
                tweek_plan_tv.setText("" + sqFpReport.getInWeekPlan());
                tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
            }
            most_attention_et.setText(sqFpReport.getFocus() + "");
            if (TextUtils.isEmpty(sqFpReport.getReview())) {
                tweek_review_et.setText("未填写");
                tweek_review_et.setTextColor(Color.parseColor("#ff999999"));
            } else {
                tweek_review_et.setText(sqFpReport.getReview() + "");
                tweek_review_et.setTextColor(Color.parseColor("#ff333333"));
            }
            if (TextUtils.isEmpty(sqFpReport.getPlan())) {
                nweek_plan_et.setText("未填写");
                nweek_plan_et.setTextColor(Color.parseColor("#ff999999"));
            } else {
                nweek_plan_et.setText(sqFpReport.getPlan() + "");
                nweek_plan_et.setTextColor(Color.parseColor("#ff333333"));
            }
            creat_tv.setText(sqFpReport.getSweekYearCn());
            // Only dashes are changed, so a date written as year-month-day shows with dots between
            // its parts.
            String start = (sqFpReport.getStartDate10()).replace("-", ".");
            String end = (sqFpReport.getEndDate10()).replace("-", ".");
            creat_time_tv.setText(start + " - " + end);

            // An isConfig of 0 hides the edit icon and swaps the header so the report cannot be
            // edited.
            if (sqFpReport.getIsConfig() == 0) { //不可修改时隐藏编辑按钮
                my_edit_tv.setVisibility(View.GONE);
                create_head.setVisibility(View.VISIBLE);
                my_check_head.setVisibility(View.GONE);//我的复盘头隐藏

            }

        }

        // The chart is drawn only when the activity's isOpen is true and there is at least one
        // date set. When isOpen is false, the chart area and indicator are hidden.
        if (((Assistant_DailyCheckActivity) getActivity()).isOpen) {

            if (dateSets != null && dateSets.size() > 0) {
                setupChart(dateSets, null);
            }
        } else {

            chart_area_ll.setVisibility(View.GONE);
            main_indicator.setVisibility(View.GONE);
        }

        // 查看态不可编辑
        my_head_tv.setFocusable(false);
        tweek_plan_tv.setFocusable(false);
        most_attention_et.setFocusable(false);
        tweek_review_et.setFocusable(false);
        nweek_plan_et.setFocusable(false);
        question_rv.setFocusable(false);

        my_head_tv.setEnabled(false);
        tweek_plan_tv.setEnabled(false);
        most_attention_et.setEnabled(false);
        tweek_review_et.setEnabled(false);
        nweek_plan_et.setEnabled(false);
        question_rv.setEnabled(false);


        // 重点问题以及解决方案
        if (result.getBody().getData().getQuestions().size() < 1) {
            question_solve_ll.setVisibility(View.GONE);
            question_tv.setVisibility(View.GONE);
        } else {
            questions.clear();
            questions.addAll(result.getBody().getData().getQuestions());
        }

        //评论
        if (result.getBody().getData().getComments().size() < 1) {
            discuss_title_tv.setVisibility(View.GONE);
            discuss_lv.setVisibility(View.GONE);
        } else {
            // Visibility is restored only when the title had been hidden, so the list reappears
            // together with it after new comments arrive.
            if (discuss_title_tv.getVisibility() == View.GONE) {
                discuss_title_tv.setVisibility(View.VISIBLE);
                discuss_lv.setVisibility(View.VISIBLE);
            }

            comments.clear();
            comments.addAll(result.getBody().getData().getComments());
            discuss_title_tv.setText("评论（" + comments.size() + "）");
        }

        // Viewing form: the read-only questions are passed with null editable rows.
        questionAdapter = new DailyQuestionlvItemAdapter(getActivity(), CreatCheckingFragment.this, questions, null, isEdit);
        questionAdapter.setListener(this);
        question_rv.setAdapter(questionAdapter);

        //评论列表
        commentAdapter = new CommentListAdapter(getActivity(), comments, CreatCheckingFragment.this);
        discuss_lv.setAdapter(commentAdapter);
        DialogHelper.getInstance().dismissAll();

        // Posting to handler runs the scroll after the current pass, once the new adapters have
        // content. scrollToEnd is used only once.
        if (scrollToEnd) {
            handler.post(() -> scrollToBottom());
            scrollToEnd = false;
        } else if (scrollToTopFlag == 1) {
            handler.post(() -> scrollToTop());
        }
    }

    /**
     * Turns daily rows into two series plotted from x = 1. Row 0 is the week summary and only
     * fills the sales text. When deposit is true, every row is also copied into chartDataList for
     * submission.
     */
    void renderDailyChart(List<CheckingData> result) {

        chartDataList.clear();
        checkingDataCache.clear();
        checkingDataCache.addAll(result);
        LinkedList<Entry> saleList = new LinkedList<>();
        LinkedList<Entry> rateList = new LinkedList<>();
        LinkedList<Entry>[] linkedLinkedLists = new LinkedList[]{saleList, rateList};
        String[] labels = {"销售额", "销售同比"};
        Float maxRate = null;
        Float minRate = null;
        Float maxSale = null;
        Float minSale = null;
        // Only rows 1 and onward are plotted, at x = i, which matches the axis minimum of 1 set in
        // setupChart.
        for (int i = 0; i < result.size(); i++) { //第一个数据为本周的销售额
            CheckingData data = result.get(i);
            if (i == 0) {
                try {
                    //本周销售额
                    if (deposit) {
                        ChartData date = new ChartData();
                        date.setDatetype(1); //本周

                        date.setFinishRate(data.getFinishRate());
                        date.setTargetValue(data.getTargetValue());
                        date.setSalevalueRate(data.getSalevalueRate());
                        date.setSalevalue(data.getSalevalue());
                        date.setSdate(data.getSdate());
                        chartDataList.add(date);
                    }
                    sale_vl_tv.setText("本周销售额是 " + data.getSalevalue()
                            + "万,销售同比是 "
                            + data.getSalevalueRate()
                            + "%"
                            + "\n本周目标是 "
                            + data.getTargetValue()
                            + "万,完成率是 "
                            + data.getFinishRate()
                            + "%");
                } catch (Exception e) {

                }
            } else {
                float rateOfSaleAmount;
                try {
                    // A "%" suffix is stripped before parsing. A value that fails to parse is
                    // plotted as 0 and is left out of the min and max range.
                    String valueRate = data.getSalevalueRate();
                    if (valueRate.contains("%"))
                        valueRate = valueRate.replace("%", "");
                    rateOfSaleAmount = Float.parseFloat(valueRate);
                    if (minRate == null || minRate > rateOfSaleAmount)
                        minRate = rateOfSaleAmount;
                    if (maxRate == null || maxRate < rateOfSaleAmount)
                        maxRate = rateOfSaleAmount;
                } catch (Exception e) {

                    rateOfSaleAmount = 0f;
                }
                float saleAmount = 0f;
                try {
                    // A "万" suffix is stripped before parsing. On failure saleAmount keeps its
                    // initial 0 and is left out of the range.
                    String valueStr = data.getSalevalue();
                    if (valueStr.contains("万"))
                        valueStr = valueStr.replace("万", "");
                    saleAmount = Float.parseFloat(valueStr);

                    if (minSale == null || minSale > saleAmount)
                        minSale = saleAmount;
                    if (maxSale == null || maxSale < saleAmount)
                        maxSale = saleAmount;
                } catch (
                        Exception e) {

                }

                if (deposit) {
                    ChartData date = new ChartData();
                    date.setDatetype(2); //非本周
                    date.setFinishRate(data.getFinishRate());
                    date.setTargetValue(data.getTargetValue());
                    date.setSalevalueRate(data.getSalevalueRate());
                    date.setSalevalue(data.getSalevalue());
                    date.setSdate(data.getSdate());
                    chartDataList.add(date);
                }
                //添加值
                saleList.add(new Entry(i, saleAmount, labels[0]));
                rateList.add(new Entry(i, rateOfSaleAmount, labels[1]));
            }
        }

        // Each bound is moved outward by 1/30 of its own size. For example, a min of 30 gives 29,
        // a max of 60 gives 62, a min of -30 gives -31 and a max of -60 gives -58. With no parsed
        // values the axis spans 0 to 8.
        if (minSale != null && maxSale != null) {
            //设置坐标
            if (minSale < 0)
                check_chart.getAxisLeft().setAxisMinimum(minSale + minSale / 30);
            else
                check_chart.getAxisLeft().setAxisMinimum(minSale - minSale / 30);

            if (maxSale < 0)
                check_chart.getAxisLeft().setAxisMaximum(maxSale - maxSale / 30);
            else
                check_chart.getAxisLeft().setAxisMaximum(maxSale + maxSale / 30);
        } else {
            check_chart.getAxisLeft().setAxisMinimum(0f);
            check_chart.getAxisLeft().setAxisMaximum(8f);
        }

        if (minRate != null && maxRate != null) {
            //设置坐标
            if (minRate < 0)
                check_chart.getAxisRight().setAxisMinimum(minRate + minRate / 30);
            else
                check_chart.getAxisRight().setAxisMinimum(minRate - minRate / 30);

            if (maxRate < 0)
                check_chart.getAxisRight().setAxisMaximum(maxRate - maxRate / 30);
            else
                check_chart.getAxisRight().setAxisMaximum(maxRate + maxRate / 30);
        } else {
            check_chart.getAxisRight().setAxisMinimum(0f);
            check_chart.getAxisRight().setAxisMaximum(8f);
        }

        // Y轴内容设定
        check_chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return v + "";
            }
        });

        // Brackets are replaced by the vertical-form characters ︵ and ︶. Both the ASCII and
        // full-width forms are covered, but the literal holds only the ASCII form.
        String textLineUnit = new String("销售额(单位 万)");
        textLineUnit = textLineUnit.replace("(", "︵");
        textLineUnit = textLineUnit.replace(")", "︶");
        textLineUnit = textLineUnit.replace("（", "︵");
        textLineUnit = textLineUnit.replace("）", "︶");
        line_unit_tx.setText(textLineUnit);

        String textLineUnits = new String("销售同比(单位 %)");
        textLineUnits = textLineUnits.replace("(", "︵");
        textLineUnits = textLineUnits.replace(")", "︶");
        textLineUnits = textLineUnits.replace("（", "︵");
        textLineUnits = textLineUnits.replace("）", "︶");
        line_unit_txs.setText(textLineUnits);
        LineDataSet[] dataSets = new LineDataSet[2];


        // draw points over time
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> iLineDataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        // Both series lists are non-null locals, so both data sets are always built. Series 0 uses
        // the left axis and series 1 the right.
        for (int z = 0; z < dataSets.length && linkedLinkedLists[z] != null; z++) {

            YAxis.AxisDependency axisDependency = z == 0 ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            dataSets[z] = new LineDataSet(linkedLinkedLists[z], labels[z]);
            dataSets[z].setAxisDependency(axisDependency);
            dataSets[z].setLineWidth(2f);
            dataSets[z].enableDashedHighlightLine(10f, 5f, 0f);
            dataSets[z].setColor(chartColors[z]);
            dataSets[z].setCircleColor(chartColors[z]);
            dataSets[z].setCircleRadius(3f);
            dataSets[z].setDrawCircleHole(false);
            dataSets[z].setValueTextSize(9f);
            dataSets[z].setDrawFilled(false);
            dataSets[z].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSets[z].setDrawValues(false);

            // Counts every row, including the summary row, so more than 15 rows hides the point
            // circles on both lines.
            if (result.size() > 15)              // 如果点数量大于15，则不显示百分点
                dataSets[z].setDrawCircles(false);
            iLineDataSets.add(dataSets[z]);
        }
        LineData lineData = new LineData(iLineDataSets);


        // The marker receives the daily rows and null date sets. renderSalesChart passes the
        // reverse.
        MarkerView mv = new CheckingChartMarker(getContext(), null, result); // 设置可点击的气泡
        mv.setChartView(check_chart);
        check_chart.setMarker(mv);

        check_chart.setData(lineData);
        check_chart.requestLayout();
    }

    /**
     * Same two-series chart built from sales date sets, but every row is plotted from x = 0 and
     * nothing is copied for submission. The rows are cached in dateSetList for the X-axis
     * formatter.
     */
    void renderSalesChart(List<DateSets> result) {

        //加载销售额走势
        dateSetList.clear();
        dateSetList.addAll(result);
        result.iterator();
        LinkedList<Entry> saleList = new LinkedList<>();
        LinkedList<Entry> rateList = new LinkedList<>();
        LinkedList<Entry>[] linkedLinkedLists = new LinkedList[]{saleList, rateList};

        String[] labels = {"销售额", "销售同比"};
        Float maxRate = null;
        Float minRate = null;
        Float maxSale = null;
        Float minSale = null;
        // Each row gives one point per series at x = i. Parse failures are plotted as 0 and left
        // out of the min and max range, as in the daily chart.
        for (int i = 0; i < result.size(); i++) {
            float saleAmount = 0f;
            float rateOfSaleAmount = 0f;
            DateSets data = result.get(i);
            try {
                String valueRate = data.getSalevalueRate();
                if (valueRate.contains("%"))
                    valueRate = valueRate.replace("%", "");

                rateOfSaleAmount = Float.parseFloat(valueRate);
                if (minRate == null || minRate > rateOfSaleAmount)
                    minRate = rateOfSaleAmount;
                if (maxRate == null || maxRate < rateOfSaleAmount)
                    maxRate = rateOfSaleAmount;
            } catch (Exception e) {

                rateOfSaleAmount = 0f;
            }
            try {
                String valueStr = data.getSalevalue();
                if (valueStr.contains("万"))
                    valueStr = valueStr.replace("万", "");
                saleAmount = Float.parseFloat(valueStr);

                if (minSale == null || minSale > saleAmount)
                    minSale = saleAmount;
                if (maxSale == null || maxSale < saleAmount)
                    maxSale = saleAmount;
            } catch (
                    Exception e) {

                saleAmount = 0f;
            }
            //添加值
            saleList.add(new Entry(i, saleAmount, labels[0]));
            rateList.add(new Entry(i, rateOfSaleAmount, labels[1]));
        }
        // Same outward 1/30 padding as the daily chart. For example, sales of 15 and 45 give a
        // left axis from 14.5 to 46.5.
        if (minSale != null && maxSale != null) {
            //设置坐标
            if (minSale < 0)
                check_chart.getAxisLeft().setAxisMinimum(minSale + minSale / 30);
            else
                check_chart.getAxisLeft().setAxisMinimum(minSale - minSale / 30);

            if (maxSale < 0)
                check_chart.getAxisLeft().setAxisMaximum(maxSale - maxSale / 30);
            else
                check_chart.getAxisLeft().setAxisMaximum(maxSale + maxSale / 30);
        } else {
            check_chart.getAxisLeft().setAxisMinimum(0f);
            check_chart.getAxisLeft().setAxisMaximum(8f);
        }

        if (minRate != null && maxRate != null) {
            //设置坐标
            if (minRate < 0)
                check_chart.getAxisRight().setAxisMinimum(minRate + minRate / 30);
            else
                check_chart.getAxisRight().setAxisMinimum(minRate - minRate / 30);

            if (maxRate < 0)
                check_chart.getAxisRight().setAxisMaximum(maxRate - maxRate / 30);
            else
                check_chart.getAxisRight().setAxisMaximum(maxRate + maxRate / 30);
        } else {
            check_chart.getAxisRight().setAxisMinimum(0f);
            check_chart.getAxisRight().setAxisMaximum(8f);
        }

        // Y轴内容设定
        check_chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return v + "";
            }
        });

        String textLineUnit = new String("销售额(单位 万)");
        textLineUnit = textLineUnit.replace("(", "︵");
        textLineUnit = textLineUnit.replace(")", "︶");
        textLineUnit = textLineUnit.replace("（", "︵");
        textLineUnit = textLineUnit.replace("）", "︶");
        line_unit_tx.setText(textLineUnit);

        String textLineUnits = new String("销售同比(单位 %)");
        textLineUnits = textLineUnits.replace("(", "︵");
        textLineUnits = textLineUnits.replace(")", "︶");
        textLineUnits = textLineUnits.replace("（", "︵");
        textLineUnits = textLineUnits.replace("）", "︶");
        line_unit_txs.setText(textLineUnits);
        LineDataSet[] dataSets = new LineDataSet[2];

        // draw points over time
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> iLineDataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        for (int z = 0; z < dataSets.length && linkedLinkedLists[z] != null; z++) {

            YAxis.AxisDependency axisDependency = z == 0 ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            dataSets[z] = new LineDataSet(linkedLinkedLists[z], labels[z]);
            dataSets[z].setAxisDependency(axisDependency);
            dataSets[z].setLineWidth(2f);
            dataSets[z].enableDashedHighlightLine(10f, 5f, 0f);
            dataSets[z].setColor(chartColors[z]);
            dataSets[z].setCircleColor(chartColors[z]);
            dataSets[z].setCircleRadius(3f);
            dataSets[z].setDrawCircleHole(false);
            dataSets[z].setValueTextSize(9f);
            dataSets[z].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSets[z].setDrawValues(false);
            // Unlike the daily chart, the vertical highlight line is turned on explicitly here.
            dataSets[z].setDrawVerticalHighlightIndicator(true);

            if (result.size() > 15)              // 如果点数量大于15，则不显示百分点
                dataSets[z].setDrawCircles(false);
            iLineDataSets.add(dataSets[z]);
        }
        LineData lineData = new LineData(iLineDataSets);


        // The sales rows go to the marker, and the daily slot is null.
        MarkerView mv = new CheckingChartMarker(getContext(), result, null); // 设置可点击的气泡
        mv.setChartView(check_chart);
        check_chart.setMarker(mv);

        check_chart.setData(lineData);
        check_chart.requestLayout();
    }

    /**
     * Handles two popup lists: a solution picked for a question row, and a week picked for the
     * report.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.select_lv) {

            // The parent carries two tags: its plain tag is the row's title TextView, and its
            // decode tag is the row's index in questionItems.
            CheckingData selectData = (CheckingData) parent.getAdapter().getItem(position);
            String title = selectData.getTitle() + " >";
            //描述
            if (selectData.getId() == 0) {
                // Id 0 is the prepended "no choice" entry, so its row shows the prompt to choose a
                // solution instead of a title.
                title = "选择解决方案 >";
            }
            ((TextView) parent.getTag()).setText(title);
            questionItems.get((int) parent.getTag(R.id.decode)).solutionId = selectData.getId();
            questionItems.get((int) parent.getTag(R.id.decode)).prompt = title;
            // questionId is reset to 0 and the new id is stored on the title view's decode tag,
            // which onSolveDescClick reads later.
            questionItems.get((int) parent.getTag(R.id.decode)).questionId = 0;
            ((TextView) parent.getTag()).setTag(R.id.decode, selectData.getId());
            if (solveWin != null)
                solveWin.dismiss();
        } else if (parent.getId() == R.id.week_lv) {

            CheckingData selectData = (CheckingData) parent.getAdapter().getItem(position);
            // Weeks with flag 1 are already filled and cannot be picked, so the tap is ignored.
            if (selectData.getFlag() == 1) //是否是可选择
                return;
            WeekListWin.selectedPosition = position;
            selectedWeekNo = selectData.getId();
            creat_tv.setText(selectData.getSweekYearCn());
            creat_time_tv.setText(selectData.getSdate());

            // Dismissing runs the listener from showCheckingListDetail. A flag-1 week returns
            // before this point, so the dismissal does not raise the alert.
            weekListWin.dismiss();

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", CreatCheckingFragment.this);
            //加载复盘周
            presenter.loadFpLastWeekPlan(selectedWeekNo + "");
        }

    }

    @Override
    public void onClick(View view) {
        if (R.id.new_question_img == view.getId()) { // 添加问题以及解决方案

            // At most three question rows are allowed. For example, a third row hides the add
            // icon, and any further tap returns here.
            if (questionAdapter.getItemCount() >= 3)
                return;
            questionItems.add(new SolutionOption());
            if (questionItems.size() == 3) {
                //隐藏添加
                new_question_line.setVisibility(View.GONE);
                new_question_img.setVisibility(View.GONE);
            }
            // The adapter is rebuilt over the same list rather than notified of the change.
            questionAdapter = new DailyQuestionlvItemAdapter(getActivity(), CreatCheckingFragment.this, null, questionItems, isEdit);
            questionAdapter.setListener(this);
            question_rv.setAdapter(questionAdapter);
        } else if (R.id.reporting_ll == view.getId()) {

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }

            List<Object> strings = new LinkedList<>();
            for (RenderList renderList1 : renderList) {
                strings.add(renderList1.getId());
            }


            // The tag set in initView or enterEditMode decides the target: 1 opens page 5 with the
            // current reporters, or page 6 with the id list when there are none, and 2 opens page
            // 8 only when reporters exist.
            int ll_tag = (int) view.getTag();
            PageRequest pageRequest = new PageRequest();
            if (ll_tag == 1) { // 添加汇报人
                if (renderList.size() > 0) {

                    pageRequest.page = 5;
                    pageRequest.mode = 4;
                    pageRequest.data = renderList;
                } else {
                    pageRequest.page = 6;
                    pageRequest.mode = 3;
                    pageRequest.data = strings;

                }
            } else {// 查看汇报人
                if (renderList.size() < 1) return;
                pageRequest.page = 8;
                pageRequest.mode = 101;
                pageRequest.data = renderList;
            }

            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.sure_check_btn == view.getId()) {// 确定创建周复盘
            // Disabled first so a second tap cannot submit twice. Validation failures, onError and
            // the success toasts enable it again.
            sure_check_btn.setEnabled(false);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
            //判断是否能重新提交已经填写的周复盘报告
            if (weekListWin != null) {

                List<CheckingData> checkingDatas = weekListWin.getCheckingList();
                for (CheckingData data : checkingDatas) {

                    if (data.getId() == selectedWeekNo) {

                        if (data.getFlag() == 1) //当前周提交过
                        {
                            sure_check_btn.setEnabled(true);
                            return;
                        }
                    }
                }

            }
            //提交报告
            submitReport();
        } else if (R.id.my_edit_tv == view.getId()) {
            enterEditMode();
        } else if (R.id.question_delete == view.getId()) {
            //删除问题
            questionDeleted = true;
            int editPosition = (int) view.getTag(R.id.decode);
            // The last remaining row is cleared in place, so the list always keeps one row.
            // Otherwise the row at the button's decode index is removed.
            if (questionItems.size() == 1) { //清空第一个
                questionItems.get(0).value = "";
                questionItems.get(0).key = "";
                questionItems.get(0).solutionId = 0;
                questionItems.get(0).prompt = "选择解决方案";
            } else if (questionItems.size() > 1)
                questionItems.remove(editPosition);
            // A deletion always leaves fewer than three rows, so the add controls are shown again.
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);
            questionAdapter.notifyDataSetChanged();
            imm.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * Turns the read-only report into an editable form. It unlocks the fields, swaps the sections,
     * replaces placeholder texts and copies the report's questions into editable rows.
     */
    void enterEditMode() {

        isEdit = true;
        my_head_tv.setFocusable(true);
        most_attention_et.setFocusable(true);
        tweek_review_et.setFocusable(true);
        nweek_plan_et.setFocusable(true);
        question_rv.setFocusable(true);

        my_head_tv.setEnabled(true);
        most_attention_et.setEnabled(true);
        tweek_review_et.setEnabled(true);
        nweek_plan_et.setEnabled(true);
        question_rv.setEnabled(true);
        sure_check_btn.setEnabled(true);

        my_head_tv.setFocusableInTouchMode(true);
        most_attention_et.setFocusableInTouchMode(true);
        tweek_review_et.setFocusableInTouchMode(true);
        nweek_plan_et.setFocusableInTouchMode(true);
        question_rv.setFocusableInTouchMode(true);

        sure_check_btn.setOnClickListener(this);
        discuss_ll.setVisibility(View.GONE);//评论隐藏
        my_check_input.setVisibility(View.GONE);//我的复盘信息隐藏
        my_check_head.setVisibility(View.GONE);//我的复盘头隐藏
        discuss_title_tv.setVisibility(View.GONE);//复盘评论头隐藏
        sure_check_btn.setVisibility(View.VISIBLE);
        create_head.setVisibility(View.VISIBLE);
        question_tv.setVisibility(View.VISIBLE);

        most_attention_et.setOnTouchListener(this);
        tweek_review_et.setOnTouchListener(this);
        nweek_plan_et.setOnTouchListener(this);

        // Tag 1 changes the reporters click from viewing to editing.
        reporting_ll.setTag(1);
        // Placeholder texts set by showCheckingItemUpdate are cleared so they are not submitted as
        // real content.
        if (reporting_name_tv.getText().toString().equals("未添加")) {
            reporting_name_tv.setText("添加");
        }
        if (tweek_review_et.getText().toString().equals("未填写")) {
            tweek_review_et.setText("");
            tweek_review_et.setTextColor(Color.parseColor("#ff333333"));
        }
        if (nweek_plan_et.getText().toString().equals("未填写")) {
            nweek_plan_et.setText("");
            nweek_plan_et.setTextColor(Color.parseColor("#ff333333"));
        }

        Drawable dwRight = creat_tv.getCompoundDrawables()[0];
        creat_tv.setCompoundDrawables(dwRight, null, null, null);
        //由已有问题填充编辑列表
        questionItems.clear();
        if (questions.size() < 1) {
            questionItems.add(new SolutionOption());
            questionAdapter = new DailyQuestionlvItemAdapter(getActivity(), CreatCheckingFragment.this, null, questionItems, isEdit);
            questionAdapter.setListener(this);
            question_rv.setAdapter(questionAdapter);
        } else {
            for (int i = 0; i < questions.size(); i++) {

                SolutionOption option = new SolutionOption();

                // The server's solution id is a string. A value that fails to parse leaves
                // solutionId at its default.
                try {

                    option.solutionId = Integer.parseInt(questions.get(i).getSolutionId());
                } catch (Exception e) {

                }
                option.prompt = questions.get(i).getSolutionTitle();
                option.value = questions.get(i).getRemark();
                option.key = questions.get(i).getTitle();
                option.questionId = questions.get(i).getId();

                questionItems.add(option);
            }
            questionAdapter = new DailyQuestionlvItemAdapter(getActivity(), CreatCheckingFragment.this, null, questionItems, isEdit);
            questionAdapter.setListener(this);
            question_rv.setAdapter(questionAdapter);
        }

        question_solve_ll.setVisibility(View.VISIBLE);
        // The add icon is shown again only while fewer than three rows exist.
        if (questionItems.size() < 3) {
            //添加一次，可再次编辑
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);
            new_question_img.setOnClickListener(this);
        }
    }

    /**
     * Checks the form, collects the question rows and sends either a new report or an update.
     * Every failure path re-enables the submit button.
     */
    void submitReport() {

        if (TextUtils.isEmpty(most_attention_et.getText().toString())) {

            Toast.makeText(getContext(), "重点关注未填写！", Toast.LENGTH_SHORT).show();
            sure_check_btn.setEnabled(true);
            return;
        }
        List<ReportQuestionData> questionDataList = new LinkedList<>();
        // The adapter's current inputs replace questionItems, so any typing not yet stored is
        // picked up.
        questionItems = questionAdapter.saveInputs();
        for (int z = 0; z < questionItems.size(); z++) {
            //跳过完全未填写的问题
            if (TextUtils.isEmpty(questionItems.get(z).key) && TextUtils.isEmpty(questionItems.get(z).value) && questionItems.get(z).solutionId == 0)
                continue;
            if (TextUtils.isEmpty(questionItems.get(z).key)) {
                Toast.makeText(getContext(), "请输入问题" + (z + 1), Toast.LENGTH_SHORT).show();
                sure_check_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(questionItems.get(z).value) && questionItems.get(z).solutionId == 0) {
                Toast.makeText(getContext(), "问题" + (z + 1) + "还未添加方案或说明", Toast.LENGTH_SHORT).show();
                sure_check_btn.setEnabled(true);
                return;
            }
            ReportQuestionData questionData = new ReportQuestionData();
            questionData.setTitle(questionItems.get(z).key);
            questionData.setRemark(questionItems.get(z).value);
            questionData.setSolutionId(questionItems.get(z).solutionId + "");
            questionDataList.add(questionData);

        }
        dataList.clear();
        dataList.addAll(questionDataList);

        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", CreatCheckingFragment.this);
        // A null reportId sends a new report for selectedWeekNo. Otherwise an update is sent for
        // the parsed id.
        if (reportId == null) {

            reportData = new ReportData();
            reportData.setDimensionId(selectedWeekNo);
            reportData.setFocus(most_attention_et.getText().toString());
            reportData.setPlan(nweek_plan_et.getText().toString());
            reportData.setReview(tweek_review_et.getText().toString());
            reportData.setType(2);
            //汇报人
            StringBuffer buffer = new StringBuffer();
            for (RenderList renderListz : renderList) {
                buffer.append(renderListz.getId() + ",");
            }
            // Ids are joined with commas and the trailing comma is cut off. For example, reporters
            // 3 and 7 give "3,7", and no reporters give an empty string.
            if (renderList.size() > 0)
                reportData.setRender(buffer.substring(0, buffer.length() - 1));
            else reportData.setRender("");

            // With deposit set, the copied chart rows go along with flag "1". Otherwise flag "0"
            // is sent with no rows.
            if (deposit && chartDataList != null)
                presenter.submitReport("1", reportData, dataList, chartDataList);
            else presenter.submitReport("0", reportData, dataList, null);
        } else {

            Report report = new Report();
            report.setId(Integer.parseInt(reportId));
            report.setFocus(most_attention_et.getText().toString());
            report.setPlan(nweek_plan_et.getText().toString());
            report.setReview(tweek_review_et.getText().toString());

            StringBuffer buffer = new StringBuffer();
            for (RenderList renderListz : renderList) {
                buffer.append(renderListz.getId() + ",");
            }
            if (renderList.size() > 0)
                report.setRender(buffer.substring(0, buffer.length() - 1));
            else report.setRender("");

            presenter.updateFpReport(report, dataList);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle bundle) {

        // Only position 7 carries a new reporter list. Other positions are ignored here.
        if (bundle.position == 7) {

            renderList.clear();
            renderList.addAll(bundle.renderList);

            StringBuffer userIds = new StringBuffer();
            // The loop stops after the first reporter, so only the first name is shown. An empty
            // list leaves the text empty, which is then shown as "添加".
            for (RenderList renderListz : renderList) {
                userIds.append(renderListz.getUserName() + ",");
                break;
            }
            String userIdStr = "";
            try {
                userIdStr = userIds.substring(0, userIds.length() - 1);
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(userIdStr))
                userIdStr = "添加";

            // For example, three reporters show the first name plus "等3人".
            if (renderList.size() < 2) {
                reporting_name_tv.setText(userIdStr);
            } else {
                reporting_name_tv.setText(userIdStr + "等" + renderList.size() + "人");
            }
            // 终止 EventBus
            EventBus.getDefault().cancelEventDelivery(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) clears everything queued on handler, including the
        // pending goBack, but only when a back task was scheduled.
        if (backTask != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null)
            presenter.detachView();
        // Matches the guarded registration in onCreate and onCreateView. onCreateView registers
        // again if the view is recreated.
        EventBus.getDefault().unregister(this);
        if (imm != null) {
            imm.hideSoftInputFromWindow(most_attention_et.getWindowToken(), 0); //强制隐藏键盘
        }
        super.onDestroyView();
    }


    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These three values are read back in onCreateView, so the layout mode, scroll behaviour
        // and report id survive recreation.
        outState.putInt("style", pageStyle);
        outState.putInt("type", scrollToTopFlag);
        outState.putString("id", reportId);
    }

    @Override
    public void showCheckingItemSummary(CheckingResBean result) {

        // Code 3 shows the server message and leaves the page one second later through handler.
        // Any other code only shows the message.
        if (result.getBody().getCode() == 3)
        {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), result.getBody().getInfo());
            //1 秒后退出
            backTask = this::goBack;
            handler.postDelayed(backTask, 1000);
        } else {

            AppUtils.showToast(getContext(), result.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fragment is added to the host's fragmentStack at most once.
        if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_creatcheck, container, false);
        }
        // Restores the values saved by onSaveInstanceState before initView uses them. Popups left
        // from before are dismissed.
        if (savedInstanceState != null) {
            pageStyle = savedInstanceState.getInt("style");
            scrollToTopFlag = savedInstanceState.getInt("type");
            reportId = savedInstanceState.getString("id");
            if (solveWin != null) {
                solveWin.dismiss();
            }
            if (solveDscWin != null) {
                solveDscWin.dismiss();
            }
        }

        // initView runs on every view creation, even when rootView was reused, so listeners and
        // requests are set up again each time.
        initView(rootView);
        return rootView;

    }

    @Override
    public void showAnalysisParam(Data data) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    /**
     * Saves a draft only in create mode, when at least one of the three text fields has text. It
     * always returns true.
     */
    @Override
    public boolean allowBackPress() {
        //新创建复盘可以录入草稿
        if (pageStyle == 1 &&
                (!TextUtils.isEmpty(most_attention_et.getText())
                        || !TextUtils.isEmpty(tweek_review_et.getText()) || !TextUtils.isEmpty(nweek_plan_et.getText())
                )) {
            saveDraft();
        }
        return true;
    }

    private void scrollToBottom() {
        // fullScroll moves to the end of the content, where the comments sit.
        scroll_view.fullScroll(View.FOCUS_DOWN);
    }

    private void scrollToTop() {
        scroll_view.scrollTo(0, 0);
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Sales charts with more than one cached row get labels in call order: each call returns the
     * next row's date and wraps to 0 after the last row's date. Otherwise the x value indexes into
     * the daily rows.
     */
    public class XAxisDateFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            String dateStr = "";
            try {
                // For example, with dates a, b and c, successive calls return a, b, c and then a
                // again. An earlier row with the same date as the last row also resets the cursor.
                if (dateSetList.size() > 1) {
                    dateStr = dateSetList.get(labelIndex).getSdate();
                    labelIndex++;
                    if (dateStr.equals(dateSetList.get(dateSetList.size() - 1).getSdate())) {
                        labelIndex = 0;
                    }

                } else dateStr = checkingDataCache.get((int) value).getSdate();
            } catch (
                    Exception e) {

            }
            // Any failure, such as an index out of range, returns an empty label.
            return dateStr;
        }
    }

}
