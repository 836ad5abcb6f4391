package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.DateRangePicker;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.TreeMainRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.MaxLimitRecyclerView;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.luck.picture.lib.tools.ToastUtils;
import app.config2.AppConfig;
import app.event.RefreshEvent;
import logging.AppLog;
import callback.ErrorInfo;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreeControlsWin extends BasePopupWindow
        implements ReportView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, StickyRecyclerHeadersTouchListener.OnHeaderClickListener, TreeMainRecycleAdapt.TypeSelectListener {

    /**
     * Section titles, one per visible section. The same list instance goes to the left index list
     * (WeekListAdapter), to every TreeMainRecycleAdapt and to the section decoration, so its order
     * is the section order that scrollToItem and the scroll listener index into.
     */
    List<String> headers = new LinkedList<>();

    /**
     * Shop tree roots, refilled in place by showReportStoreList. The list object is handed to each
     * rebuilt adapter, so it must be cleared and refilled, never replaced.
     */
    List<ChildList> shopNodes = new LinkedList<>();

    List<ChildList> cateNodes = new LinkedList<>();
    List<ChildList> cateNodes1 = new LinkedList<>();
    List<ChildList> cateNodes2 = new LinkedList<>();

    /**
     * When true, or when no param list is given, the constructor parses initialDateRange as a
     * range and buildHeaders adds a date section in page modes 0 and 1.
     */
    public boolean isDateRange;

    /**
     * After parseParams this holds only params that are widgets and are not consumed into fields
     * by their ID; the adapter renders these as quick presets or inputs.
     */
    List<Xapplistparam> paramList;

    /**
     * Picker granularity set by parseParams: 0 picks days, 1 and 11 pick months, 3 and 33 pick
     * years, and 2 and 22 use the week popup. The single-digit value comes from the start-bound
     * param, and the double-digit one only when the end-bound param is seen without it.
     */
    public int dateMode;

    /**
     * First restored start/end strings, captured once in restoreDates; the reset branch of onClick
     * puts the working range back to these.
     */
    private String initialStartDate;
    private String initialEndDate;

    /**
     * Nodes taken in the current collectSelected pass. isAncestorSelected reads it so a checked
     * child is skipped when one of its ancestors was already taken.
     */
    private List<TreeNode> selectedNodes;

    /**
     * Source of store and category data; its replies arrive through the ReportView methods below.
     */
    private ReportPresenter presenter;

    private Context context;

    /**
     * Used by onTypeSelected to close the soft keyboard before the page mode changes.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Views bound by id from the win_tree layout; initViews dereferences them, so binding has to
     * be done before the constructor calls it.
     */
    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    @BindView(R.id.lv_tree)
    ListView mLv_tree;

    @BindView(R.id.tree_scroll_rv)
    MaxLimitRecyclerView tree_scroll_rv;

    @BindView(R.id.reset_selected)
    Button reset_selected;

    @BindView(R.id.sure_selected)
    Button sure_selected;

    @BindView(R.id.close_img)
    ImageView close_img;

    @BindView(R.id.close_win)
    LinearLayout close_win;

    /**
     * Left-hand section index. Its highlighted row follows scrolling unless noScroll is set by a
     * tap on the index itself.
     */
    private WeekListAdapter listAdapter;

    /**
     * Kept so setupSectionDecoration can detach the previous listener before attaching a new one
     * when initViews runs again.
     */
    StickyRecyclerHeadersTouchListener stickyTouchListener;

    /**
     * Rebuilt after every data load and stays null until the first build; saveSelection returns at
     * once while it is null.
     */
    public TreeMainRecycleAdapt adapter;

    /**
     * Per-section selection state: index 0 is shops and 1–3 are the category holders (collectCate
     * passes 1, 2, 3). A value of 0 or 1 takes the fixed-value path in saveSelection; any other
     * value collects the checked nodes. The header image draws 1 as selected and enabled, 2 as
     * selected but disabled, and anything else as unselected.
     */
    public Integer[] checkStates = new Integer[]{0, 0, 0, 0};

    /**
     * Header check images for the four sections, filled in as getPageView inflates each header.
     */
    public ImageView[] checkImages = new ImageView[4];

    /**
     * Parsed forms of the primary range (startDate/endDate) and of the comparison start. Pickers
     * use them as initial values and for ordering checks.
     */
    private Date startDate, endDate, startDate2;

    /**
     * Picker bounds from parseParams; the unsuffixed ones bound the primary range and the
     * 2-suffixed ones the comparison range. A null bound makes onClick fall back to an open limit.
     */
    private Date maxStartDate, minStartDate, maxEndDate, minEndDate, maxStartDate2, minStartDate2, maxEndDate2, minEndDate2;

    /**
     * Working range strings, which are the values saveSelection writes and the getters return,
     * plus the week popup bounds: maxNum/minNum for the primary start, maxDecimal/minDecimal for
     * both ends, maxText/minText for the comparison start. The Copy fields mirror the last applied
     * range.
     */
    private String startDateStr = "", startDateStr2 = "", endDateStr = "", endDateStr2 = "", maxNum = "", maxDecimal = "", minNum = "", minDecimal = "", maxText = "", maxText2 = "", minText = "", minText2 = "", endDateCopy = "", startDateCopy = "";

    /**
     * Which category trees must be loaded; they drive both the loading chain and the header list.
     */
    private boolean hasCatesFlag = false;
    private boolean hasCates1Flag = false;
    private boolean hasCates2Flag = false;

    /**
     * Set by param ID 7 or by a missing param list. It makes initViews load stores before any
     * categories.
     */
    private boolean needsLoadShops = false;

    /**
     * Flags for the comparison-range, goods and supplier sections, set in parseParams when their
     * param IDs appear.
     */
    private boolean hasDateParam = false;
    private boolean hasGoodsParam = false;
    private boolean hasSuppParam = false;

    String prevStartDate = "", prevEndDate = "", prevStartDate2 = "", prevEndDate2 = "", goodsValue = "", goodsName = "", goodsParamChr = "", suppValue = "", suppName = "", suppParamChr = "", inputValue;

    /**
     * Param behind the last choose_detail_btn tap; input_sure writes the typed text back into its
     * DefaultV.
     */
    private Xapplistparam selectedParam;

    /**
     * Week popup created through the callback; the sure_date click reads the selected year and
     * week from it and validateWeek reads its rangeStart marker.
     */
    private WeekDatePopup datePopup;

    private Date endDate2;

    /**
     * Receives page-mode switches, the final applied params and requests to build the week popup
     * and the input window.
     */
    private TreeControlsCallback callback;

    /**
     * ParamChr of the text-input param being edited; input_sure strips "@" from it to get the
     * paramMap key.
     */
    private String paramChrKey;

    public String initialDateRange;

    /**
     * Caller's map, keyed by ParamChr without "@". putParam only replaces keys that already exist,
     * so the key set the caller provides decides what saveSelection reports.
     */
    Map<String, NameValue> paramMap;

    /**
     * Snapshot supplied through setSavedParams; reset copies its entries back into paramMap.
     */
    Map<String, NameValue> savedParamMap;

    /**
     * Stores the inputs, makes the window full width, parses initialDateRange into start/end
     * strings and Dates, then builds the views and registers for EventBus events.
     */
    public TreeControlsWin(Context context, List<Xapplistparam> paramList, TreeControlsCallback callback, Map<String, NameValue> paramMap, String initialDateRange, boolean isDateRange, boolean isDragModel, boolean isCreate) {
        super(context);

        this.callback = callback;
        this.context = context;
        this.paramList = paramList;
        this.initialDateRange = initialDateRange;
        this.paramMap = paramMap;
        this.isDateRange = isDateRange;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A range string shorter than 15 characters is taken as a single end value and the start
        // is left empty; a 10-character yyyy-MM-dd string, for example, lands in endDateStr only.
        if (isDateRange || paramList == null) {
            if (initialDateRange.length() < 15) {
                endDateCopy = endDateStr = initialDateRange.trim();
                startDateStr = "";

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    endDate = sdf.parse(endDateStr + "");
                } catch (Exception e) {

                }
            } else {
                // Longer strings are split at the first space: a "yyyy-MM-dd yyyy-MM-dd" string
                // gives characters 0–9 as the start and those after index 10 as the end.
                startDateCopy = startDateStr = initialDateRange.substring(0, initialDateRange.indexOf(" "));
                endDateCopy = endDateStr = initialDateRange.substring(initialDateRange.indexOf(" ") + 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    startDate = sdf.parse(startDateStr + "");
                    endDate = sdf.parse(endDateStr + "");
                } catch (Exception e) {

                    Logs.json("日期转换异常!");

                }

                // Second parse pass for any Date still null after the yyyy-MM-dd attempt; failures
                // here are only logged and the Date stays null.
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("");


                    if (startDate == null) {
                        startDate = sdf2.parse(startDateStr + "");
                    }

                    if (endDate == null) {
                        endDate = sdf2.parse(endDateStr + "");
                    }
                    Logs.json("mStartDate:" + startDate.toString() + "  mEndDate:" + endDate);
                } catch (Exception e) {
                    Logs.json("日期2转换异常!");
                }
            }


        } else {
            // Drag mode splits the same way. Without a space, substring(0, -1) throws and the
            // catch stores the whole string as the end value.
            if (isDragModel) {
                try {
                    startDateCopy = startDateStr = initialDateRange.substring(0, initialDateRange.indexOf(" "));
                    endDateCopy = endDateStr = initialDateRange.substring(initialDateRange.indexOf(" ") + 1);
                } catch (Exception e) {
                    endDateCopy = endDateStr = initialDateRange;
                }

            }
        }

        // restoreDates inside initViews reassigns startDateStr and endDateStr from paramMap, so
        // the values parsed above survive only in the Copy fields and in the Dates that
        // restoreDates leaves untouched.
        initViews();

        // buildHeaders has already run inside initViews, so clearing the flag here only affects
        // later rebuilds through setLayoutMode.
        if (isCreate) {
            hasGoodsParam = false;
        }

        // Guarded because showAtLocation registers too, and EventBus rejects a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    /**
     * Can run more than once, since setLayoutMode calls it again, so every step must be safe to
     * repeat. parseParams finds consumed params already removed, and its flags keep their earlier
     * values because nothing resets them.
     */
    private void initViews() {
        // No pending reset, so dismiss will not save until the reset branch sets this again.
        needsSave = false;

        LinearLayoutManager manager = new LinearLayoutManager(context);

        manager.setOrientation(RecyclerView.VERTICAL);

        tree_scroll_rv.setLayoutManager(manager);

        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);

        View.OnClickListener win_close_listener = view -> dismiss();

        close_win.setOnClickListener(win_close_listener);
        close_img.setOnClickListener(win_close_listener);

        presenter = new ReportPresenter2(this);

        // Order matters: restoreDates looks up the goods and supplier keys that parseParams
        // derives, and buildHeaders reads flags that both of them set.
        parseParams();

        restoreDates();

        buildHeaders();

        listAdapter = new WeekListAdapter(context, headers);
        // Starts with the first section highlighted in the index list.
        listAdapter.setSelectedPosition(0);
        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(listAdapter);

        // Only the first needed load starts here, behind a waiting dialog whose back press calls
        // onBackPressRequested. showReportStoreList and showCategoryTree continue the chain, and
        // the adapter is built when data arrives. With nothing to load it is built at once.
        if (needsLoadShops) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            presenter.loadStores(AppConfig.accessToken);
        } else if (hasCatesFlag) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates");
        } else if (hasCates1Flag) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
        } else if (hasCates2Flag) {
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
        } else {
            adapter = new TreeMainRecycleAdapt(shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headers, storeId, categoryId, supplierId, brandId);
            adapter.setTypeSelectListener(this);
            // The window height minus 90dp, in pixels, since getDimension returns pixels; for
            // example a 1920px window at density 3 gives 1920 − 270 = 1650.
            adapter.defaultViewType = (int) (this.getHeight() - context.getResources().getDimension(R.dimen.dp_90));

            tree_scroll_rv.setAdapter(adapter);
        }

        // The decoration captures the current headers, so it is rebuilt on every initViews.
        setupSectionDecoration();

        // A one-element array so the anonymous scroll listener can update the first visible
        // position.
        final int[] firstPos = {0};
        // Any touch on the list clears noScroll, so the index highlight follows user scrolling
        // again.
        tree_scroll_rv.setOnTouchListener(this::onTreeTouch);

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrollToItem's far-target case only brings the item into view; once that scroll
                // settles, the call is repeated, the target now lies inside the visible range and
                // it is aligned by offset.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToItem(tree_scroll_rv, pendingScrollPos);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // Adapter position of the first attached child. If the lookup throws, the
                    // previous position is kept.
                    firstPos[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                }

                // Moves the index highlight to the first visible section unless the scroll was
                // started by a tap in the index list.
                if (listAdapter != null && !noScroll) {
                    listAdapter.setSelectedPosition(firstPos[0]);
                    listAdapter.notifyDataSetChanged();
                }

                if (recyclerView.getChildAt(0) != null) {

                    recyclerView.getChildAt(0).isShown();
                }

                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }

    /**
     * Walks paramList once. Every param marked Is_Select "1" with a known ID records a default
     * store, category, supplier or brand ID without being removed. Params with Is_Widget "0" are
     * then dropped, and recognised widget IDs are turned into fields and removed, so only the
     * remaining presets reach the adapter.
     */
    private void parseParams() {
        if (paramList != null) {


            Iterator<Xapplistparam> iterator = paramList.iterator();

            while (iterator.hasNext()) {

                Xapplistparam param = iterator.next();

                // Params without an ID are kept as they are and take no part in the checks below.
                if (TextUtils.isEmpty(param.getParamID())) {
                    continue;
                }


                // IDs 12 and 13 both write storeId; when both are selected, the later one in list
                // order wins. The same holds for each pair below.
                if (param.getParamID().equals("12")&& param.getIs_Select().equals("1")) {
                    storeId = param.getDefaultV();
                }

                if (param.getParamID().equals("13")&& param.getIs_Select().equals("1")) {
                    storeId = param.getDefaultV();
                }

                if (param.getParamID().equals("75")&& param.getIs_Select().equals("1")) {
                    categoryId = param.getDefaultV();
                }

                if (param.getParamID().equals("76")&& param.getIs_Select().equals("1")) {
                    categoryId = param.getDefaultV();

                }

                if (param.getParamID().equals("77")&& param.getIs_Select().equals("1")) {
                    supplierId = param.getDefaultV();

                }

                if (param.getParamID().equals("78")&& param.getIs_Select().equals("1")) {
                    supplierId = param.getDefaultV();

                }

                if (param.getParamID().equals("6")&& param.getIs_Select().equals("1")) {
                    brandId = param.getDefaultV();

                }

                if (param.getParamID().equals("7")&& param.getIs_Select().equals("1")) {
                    brandId = param.getDefaultV();

                }


                // The else-if chain tests IDs in this order and the first match wins; for example
                // ID 6 falls into the 4/5/6 branch and ID 7 into the shop branch.
                if (param.getIs_Widget().equals("0")) {
                    iterator.remove();
                } else {
                    if (param.getParamID().equals("28")) {
                        hasSuppParam = true;
                        suppParamChr = param.getParamChr().replace("@", "");
                        suppValue = param.getDefaultV();
                        iterator.remove();
                    } else if (param.getParamID().equals("26")) {
                        hasGoodsParam = true;
                        goodsParamChr = param.getParamChr().replace("@", "");
                        goodsValue = param.getDefaultV();
                        iterator.remove();
                    } else if (param.getParamID().equals("38")) {
                        // ID 38 always forces week mode 2, while ID 40 sets 22 only if 2 is not
                        // set yet; the result is 2 whenever 38 is present, in any order.
                        dateMode = 2;
                        maxNum = param.getMaxv();

                        minNum = param.getMinv();

                        iterator.remove();
                    } else if (param.getParamID().equals("40")) {
                        if (dateMode != 2) {
                            dateMode = 22;
                        }

                        maxDecimal = param.getMaxv();

                        minDecimal = param.getMinv();

                        iterator.remove();
                    } else if (param.getParamID().equals("37")) {
                        dateMode = 1;
                        // The max month gets "-02" and is parsed as a day, so a max "yyyy-MM"
                        // becomes day 2 of that month, while the min month parses to day 1 of its
                        // month.
                        maxStartDate = parseDate("yyyy-MM-dd", param.getMaxv() + "-02");

                        minStartDate = parseDate("yyyy-MM", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("39")) {
                        if (dateMode != 1) {
                            dateMode = 11;
                        }

                        maxEndDate = parseDate("yyyy-MM-dd", param.getMaxv() + "-02");

                        minEndDate = parseDate("yyyy-MM", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("49")) {
                        // For year mode the max year gets "-02" and is parsed as yyyy-MM, giving
                        // February of that year; the min year parses to 1 January.
                        dateMode = 3;
                        maxStartDate = parseDate("yyyy-MM", param.getMaxv() + "-02");

                        minStartDate = parseDate("yyyy", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("50")) {
                        if (dateMode != 3) {
                            dateMode = 33;
                        }

                        maxEndDate = parseDate("yyyy-MM", param.getMaxv() + "-02");

                        minEndDate = parseDate("yyyy", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("66")) {
                        // IDs 66–73 bound the comparison range in days, week text, months or
                        // years. Any of them turns on the comparison date section.
                        hasDateParam = true;

                        maxStartDate2 = parseDate("yyyy-MM-dd", param.getMaxv());

                        minStartDate2 = parseDate("yyyy-MM-dd", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("67")) {
                        hasDateParam = true;

                        maxEndDate2 = parseDate("yyyy-MM-dd", param.getMaxv());

                        minEndDate2 = parseDate("yyyy-MM-dd", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("68")) {
                        hasDateParam = true;

                        maxText = param.getMaxv();

                        minText = param.getMinv();

                        iterator.remove();
                    } else if (param.getParamID().equals("69")) {
                        hasDateParam = true;

                        maxText2 = param.getMaxv();

                        minText2 = param.getMinv();

                        iterator.remove();
                    } else if (param.getParamID().equals("70")) {
                        hasDateParam = true;
                        maxStartDate2 = parseDate("yyyy-MM-dd", param.getMaxv() + "-02");

                        minStartDate2 = parseDate("yyyy-MM", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("71")) {
                        hasDateParam = true;

                        maxEndDate2 = parseDate("yyyy-MM-dd", param.getMaxv() + "-02");

                        minEndDate2 = parseDate("yyyy-MM", param.getMinv());

                        iterator.remove();

                    } else if (param.getParamID().equals("72")) {
                        hasDateParam = true;

                        maxStartDate2 = parseDate("yyyy-MM", param.getMaxv() + "-02");

                        minStartDate2 = parseDate("yyyy", param.getMinv());

                        iterator.remove();
                    } else if (param.getParamID().equals("73")) {
                        hasDateParam = true;

                        maxEndDate2 = parseDate("yyyy-MM", param.getMaxv() + "-02");

                        minEndDate2 = parseDate("yyyy", param.getMinv());


                        iterator.remove();
                    } else if (param.getParamID().equals("4") || param.getParamID().equals("5") || param.getParamID().equals("6")) {
                        if (param.getParamID().equals("4")) {
                            maxStartDate = parseDate("yyyy-MM-dd", param.getMaxv());
                            minStartDate = parseDate("yyyy-MM-dd", param.getMinv());
                        } else if (param.getParamID().equals("5")) {
                            maxEndDate = parseDate("yyyy-MM-dd", param.getMaxv());
                            minEndDate = parseDate("yyyy-MM-dd", param.getMinv());
                        }

                        iterator.remove();
                    } else if (param.getParamID().equals("7")) {
                        // IDs 7, 12/13, 75/76 and 77/78 each turn on one tree section and its data
                        // load; the params themselves are removed.
                        needsLoadShops = true;
                        iterator.remove();
                    } else if (param.getParamID().equals("13") || param.getParamID().equals("12")) {
                        hasCatesFlag = true;
                        iterator.remove();
                    } else if (param.getParamID().equals("76") || param.getParamID().equals("75")) {
                        hasCates1Flag = true;
                        iterator.remove();
                    } else if (param.getParamID().equals("78") || param.getParamID().equals("77")) {
                        hasCates2Flag = true;
                        iterator.remove();
                    } else if (param.getIs_Widget().equals("2")) {

                    }
                }

            }

        }
    }

    /**
     * Rebuilds headers from the flags, filtered by pageMode: modes 0 and 1 show the preset and
     * date sections, goods and supplier appear only in 0, shops in 0 and 2, and the categories in
     * 0 and 3. The order of the adds is the section order.
     */
    private void buildHeaders() {
        headers.clear();

        if (paramList != null && paramList.size() > 0 && pageMode < 2) {
            headers.add("");
        } else if (paramList == null && pageMode < 2) {
            headers.add("");
            needsLoadShops = true;

            paramList = new LinkedList<>();

            createDefaultParams();

        }

        if (isDateRange) {

            if (pageMode < 2) {
                isDateRange = true;
                headers.add("");
            }

        }

        if (hasDateParam) {
            if (pageMode < 2)
                headers.add("");
        }

        // Mode 0 is the only mode that shows all sections.
        if (hasGoodsParam) {
            if (pageMode == 0)
                headers.add("");
        }

        if (hasSuppParam) {
            if (pageMode == 0)
                headers.add("");
        }


        if (needsLoadShops) {
            if (pageMode == 0 || pageMode == 2)
                headers.add("");
        }


        if (hasCatesFlag) {
            if (pageMode == 0 || pageMode == 3)
                headers.add("");
        }

        if (hasCates1Flag) {
            if (pageMode == 0 || pageMode == 3)
                headers.add("");
        }

        if (hasCates2Flag) {
            if (pageMode == 0 || pageMode == 3)
                headers.add("");
        }


    }

    void createDefaultParams() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String startDateStr, endDateStr;

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date());

        // First preset: yesterday back to day 1 of yesterday's month. If today is the 1st,
        // yesterday falls in the previous month, so that preset covers the whole previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        endDateStr = sdf2.format(calendar.getTime());

        calendar.setTime(calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, 1);

        startDateStr = sdf2.format(calendar.getTime());

        Xapplistparam xapplistparam3 = new Xapplistparam();

        xapplistparam3.setParamName("");

        xapplistparam3.setDefaultV(startDateStr + "," + endDateStr);

        xapplistparam3.setParamChr("@SDate1,@SDate2");

        Calendar calendar2 = Calendar.getInstance();
        // Second preset: first to last day of the current month, as AppUtils computes them from
        // the year and Calendar.MONTH.
        Date startDate = AppUtils.getFirstDayOfMonth(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH));
        Date endDate = AppUtils.getLastDayOfMonth(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH));

        startDateStr = "" + sdf2.format(startDate);
        endDateStr = "" + sdf2.format(endDate);

        Xapplistparam xapplistparam6 = new Xapplistparam();
        xapplistparam6.setParamName("");
        xapplistparam6.setDefaultV(startDateStr + "," + endDateStr);
        xapplistparam6.setParamChr("@SDate1,@SDate2");

        // Third preset: ends yesterday and starts at AppUtils.getFirstDayOfMonth for the current
        // year with month argument 1.
        Calendar calendar6 = Calendar.getInstance();

        calendar6.add(Calendar.DAY_OF_MONTH, -1);

        endDateStr = sdf2.format(calendar6.getTime());

        calendar6.setTime(calendar6.getTime());

        startDateStr = "" + sdf2.format(AppUtils.getFirstDayOfMonth(calendar6.get(Calendar.YEAR), 1));

        Xapplistparam xapplistparam9 = new Xapplistparam();

        xapplistparam9.setParamName("");
        xapplistparam9.setDefaultV(startDateStr + "," + endDateStr);
        xapplistparam9.setParamChr("@SDate1,@SDate2");

        // The presets are appended after any params already in the list.
        paramList.add(xapplistparam3);
        paramList.add(xapplistparam6);
        paramList.add(xapplistparam9);
    }


    /**
     * Reads earlier choices from paramMap. Day keys SDate1–4 are read first, then SMonth1–4, then
     * SYear1–4, so when several granularities exist the later key overwrites prev* and the Date.
     * Absent keys leave prev* empty, which then empties the working strings.
     */
    private void restoreDates() {
        if (paramMap.get("SDate2") != null) {
            prevEndDate = paramMap.get("SDate2").Value;

            endDate = parseDate("yyyy-MM-dd", prevEndDate);
        }

        if (paramMap.get("SDate1") != null) {
            prevStartDate = paramMap.get("SDate1").Value;

            startDate = parseDate("yyyy-MM-dd", prevStartDate);
        }

        // Uses the goods and supplier keys that parseParams derived from their ParamChr.
        if (paramMap.get(suppParamChr) != null) {
            suppValue = paramMap.get(this.suppParamChr).Value;
        }

        if (paramMap.get(goodsParamChr) != null) {
            goodsValue = paramMap.get(this.goodsParamChr).Value;
        }

        if (paramMap.get("") != null) {
            prevStartDate = paramMap.get("").Value;
        }

        if (paramMap.get("") != null) {
            prevEndDate = paramMap.get("").Value;
        }

        if (paramMap.get("") != null) {
            prevStartDate2 = paramMap.get("").Value;
            startDateStr2 = prevStartDate2;
        }

        if (paramMap.get("") != null) {
            prevEndDate2 = paramMap.get("").Value;
            endDateStr2 = prevEndDate2;
        }

        // SDate3/SDate4 and their month and year forms feed the comparison range.
        if (paramMap.get("SDate3") != null) {
            prevStartDate2 = paramMap.get("SDate3").Value;
            startDateStr2 = prevStartDate2;

            startDate2 = parseDate("yyyy-MM-dd", prevStartDate2);
        }

        if (paramMap.get("SDate4") != null) {
            prevEndDate2 = paramMap.get("SDate4").Value;

            endDateStr2 = prevEndDate2;

            endDate2 = parseDate("yyyy-MM-dd", prevEndDate2);
        }

        if (paramMap.get("SMonth1") != null) {
            prevStartDate = paramMap.get("SMonth1").Value;

            startDate = parseDate("yyyy-MM", prevStartDate);
        }

        if (paramMap.get("SMonth2") != null) {
            prevEndDate = paramMap.get("SMonth2").Value;

            endDate = parseDate("yyyy-MM", prevEndDate);
        }

        if (paramMap.get("SMonth3") != null) {
            prevStartDate2 = paramMap.get("SMonth3").Value;
            startDateStr2 = prevStartDate2;

            startDate2 = parseDate("yyyy-MM", prevStartDate2);
        }

        if (paramMap.get("SMonth4") != null) {
            prevEndDate2 = paramMap.get("SMonth4").Value;

            endDateStr2 = prevEndDate2;

            endDate2 = parseDate("yyyy-MM", prevEndDate2);
        }

        if (paramMap.get("SYear1") != null) {
            prevStartDate = paramMap.get("SYear1").Value;

            startDate = parseDate("yyyy", prevStartDate);
        }

        if (paramMap.get("SYear2") != null) {
            prevEndDate = paramMap.get("SYear2").Value;

            endDate = parseDate("yyyy", prevEndDate);
        }

        if (paramMap.get("SYear3") != null) {
            prevStartDate2 = paramMap.get("SYear3").Value;
            startDateStr2 = prevStartDate2;

            startDate2 = parseDate("yyyy", prevStartDate2);
        }

        if (paramMap.get("SYear4") != null) {
            prevEndDate2 = paramMap.get("SYear4").Value;

            endDateStr2 = prevEndDate2;

            endDate2 = parseDate("yyyy", prevEndDate2);
        }

        // The working strings are replaced even when no key was found, so a missing entry clears
        // that part of the range.
        startDateStr = prevStartDate;
        endDateStr = prevEndDate;
        startDateStr2 = prevStartDate2;
        endDateStr2 = prevEndDate2;

        // Filled only while empty, so setLayoutMode's later initViews calls keep the first
        // restored values as the reset target.
        if (TextUtils.isEmpty(initialStartDate)) {
            this.initialStartDate = this.startDateStr;
        }

        if (TextUtils.isEmpty(initialEndDate)) {
            this.initialEndDate = this.endDateStr;
        }

    }

    /**
     * Parses str with format and returns null instead of throwing on a ParseException.
     */
    private Date parseDate(String format, String str) {
        AppLog.log("" + format + "" + str);
        Date date = null;
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat(format);
            date = simpleDateFormat.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
            AppLog.log("" + format + "" + str + "" + date);
        }

        AppLog.log("" + format + "" + str + "" + date);

        // 无分隔符的日期按 yyyyMMdd 补上"-"后再解析一次
        if (!TextUtils.isEmpty(str) && date == null) {
            // Retry path when the first parse failed and str is not empty.
            StringBuffer stringBuffer = new StringBuffer(str);
            // Inserting at 6 first keeps index 4 valid; "abcdefgh" becomes "abcdef-gh" and then
            // "abcd-ef-gh".
            if (!str.contains("-")) {
                stringBuffer.insert(6, "-");
                stringBuffer.insert(4, "-");
            }
            try {
                simpleDateFormat = new SimpleDateFormat(format);
                date = simpleDateFormat.parse(stringBuffer.toString());
            } catch (ParseException e) {
                date = null;
                e.printStackTrace();
            }
            AppLog.log("" + format + "" + str + "" + stringBuffer + "" + date);
        }


        return date;
    }

    private int pageMode;

    private boolean pendingScroll;
    private int pendingScrollPos;

    /**
     * Scrolls the section list so the section at index sits near the top, using one of three
     * strategies depending on where it lies relative to the visible children.
     */
    private void scrollToItem(RecyclerView lv, int index) {
        // 使用RecyclerView的方法实现列表滚动定位到指定项目的功能
        int firstItem = lv.getChildLayoutPosition(lv.getChildAt(0));
        int lastItem = lv.getChildLayoutPosition(lv.getChildAt(lv.getChildCount() - 1));

        if (index <= firstItem) {
            // 如果目标位置位于第一个可见的项目之前，则滚动到目标位置
            lv.smoothScrollToPosition(index);
        } else if (index <= lastItem) {
            // 如果目标位置在可见范围内，则按其顶部偏移滚动
            int movePos = index - firstItem;
            // Example: first visible 3, last 8, index 5 gives movePos 2, so the list scrolls by
            // child 2's top minus 45dp.
            if (movePos >= 0 && movePos < lv.getChildCount()) {
                int top = lv.getChildAt(movePos).getTop() - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(45.0F);
                lv.smoothScrollBy(0, top);
            }
        } else {
            // 如果目标位置位于最后一个可见的项目之后，则记录目标位置并请求滚动到该位置
            lv.smoothScrollToPosition(index);
            // The position scroll only brings the item onto the screen; the idle callback in
            // initViews calls this method again to align it.
            pendingScrollPos = index;
            pendingScroll = true;
        }
    }


    /**
     * Switches between full-screen mode 0 and the compact modes, then rebuilds the sections
     * through initViews so buildHeaders applies the new mode's filter.
     */
    public void setLayoutMode(int pageMode, int actionbarHeight) {
        this.pageMode = pageMode;

        // Mode 0 shows the top bar, lets the content fill the window and pads the close area by
        // the action bar height.
        if (pageMode == 0) {
            top_rl.setVisibility(View.VISIBLE);

            tree_scroll_rv.setmMaxHeight(-1);

            tree_scroll_rv.setmMaxWidth(-1);

            ((LinearLayout.LayoutParams) content_ll.getLayoutParams()).weight = 1f;

            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            close_win.setPadding(0, actionbarHeight, 0, 0);

            reset_selected.setText("");
        } else {
            // Other modes hide the top bar and cap the list at screen height minus the action bar
            // minus 60dp, and at 600dp wide.
            top_rl.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) content_ll.getLayoutParams()).weight = 0f;

            tree_scroll_rv.setmMaxHeight((int) (screenHeight - actionbarHeight - context.getResources().getDimension(R.dimen.dp_60)));

            tree_scroll_rv.setmMaxWidth((int) context.getResources().getDimension(R.dimen.dp_600));

            this.setHeight(screenHeight - actionbarHeight);

            close_win.setPadding(0, 0, 0, 0);

            reset_selected.setText("");
        }

        // The header list, index list and adapter depend on pageMode, so they are rebuilt after it
        // changes.
        initViews();

    }

    /**
     * True when the node or any ancestor up its parent chain is in selectedNodes; collectSelected
     * must create that list before calling this.
     */
    boolean isAncestorSelected(TreeNode node) {
        if (selectedNodes.contains(node)) {
            return true;
        }

        if (node.getParent() != null) {
            return isAncestorSelected(node.getParent());
        }

        return false;
    }

    /**
     * Set by the reset branch of onClick so that dismiss applies the reset values before closing.
     */
    private boolean needsSave;

    /**
     * Gathers every section's selection and the range strings into paramMap and then calls
     * onParamApplied. The value and name builders are shared: the shop section appends to them,
     * and each category holder that exists clears and refills them, so the text reported to the
     * callback comes from the last existing section.
     */
    private void saveSelection(boolean popupNeedsDismiss) {
        needsSave = false;

        StringBuilder strSelectedValue = new StringBuilder(), strSelectedName = new StringBuilder();
        List<TreeNode> listNode;

        Boolean addToWindowGoodsFlag = true;

        // With no adapter, nothing is built yet and nothing is saved or reported.
        if (adapter == null) {
            return;
        }

        if (adapter.shopHolder != null) {

            listNode = adapter.shopHolder.treeAdapter.getAllNodes();

            if (checkStates[0] == 1 || checkStates[0] == 0) {
                strSelectedValue.append("");

                if (checkStates[0] == 0) {
                    strSelectedName.append("");
                } else {
                    strSelectedName.append("");
                }

                NameValue nameValue = new NameValue();
                nameValue.Value = strSelectedValue.toString();

                nameValue.Name = strSelectedName.toString();

                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", nameValue);
                }
            } else {
                // Any other shop state collects the checked, enabled nodes as comma-terminated id
                // and name lists.
                collectSelected(strSelectedValue, strSelectedName, listNode);
            }

            // Strips the trailing comma from collectSelected, turning "3,7," into "3,7". A
            // non-empty shop value also sets the flag reported to the callback to false.
            if (!TextUtils.isEmpty(strSelectedValue)) {

                if (strSelectedValue.toString().endsWith(",")) {
                    strSelectedValue.delete(strSelectedValue.length() - 1, strSelectedValue.length());
                }

                if (strSelectedName.toString().endsWith(",")) {
                    strSelectedName.delete(strSelectedName.length() - 1, strSelectedName.length());
                }

                NameValue nameValue = new NameValue();
                nameValue.Value = strSelectedValue.toString();

                nameValue.Name = strSelectedName.toString();

                if (paramMap.containsKey("Shops")) {
                    paramMap.put("Shops", nameValue);
                }

                addToWindowGoodsFlag = false;
            }


            // A tree selection replaces a preset, so the preset list's highlight is cleared when
            // any param's ParamChr mentions Shops.
            for (Xapplistparam xapplistparam : paramList) {
                if (adapter.fastHolder == null) {
                    break;
                }

                if (xapplistparam.getParamChr().contains("Shops")) {
                    adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                    adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }


        // The state indexes 1, 2 and 3 match the checkStates slots of the three category sections.
        collectCate(strSelectedValue, strSelectedName, adapter.cateHolder, "@Cates", 1);


        collectCate(strSelectedValue, strSelectedName, adapter.keyCateHolder, "@Cates1", 2);

        collectCate(strSelectedValue, strSelectedName, adapter.purchaseCateHolder, "@Cates2", 3);


        // Goods and supplier values are read back from their holder views, so edits typed there
        // are captured.
        if (adapter.goodsHolder != null) {
            goodsValue = adapter.goodsHolder.searchEdit.getText().toString();
            goodsName = adapter.goodsHolder.searchButton.getText().toString();
        }

        if (adapter.suppHolder != null) {
            suppValue = adapter.suppHolder.searchEdit.getText().toString();
            suppName = adapter.suppHolder.searchButton.getText().toString();
        }

        // The Copy fields are updated to the range being applied.
        endDateCopy = endDateStr;
        startDateCopy = startDateStr;

        // putParam skips keys the map lacks, so writing the same strings under the day, month and
        // year keys only changes the keys the caller put in the map.
        putParamSimple("SDate3", startDateStr2);
        putParamSimple("SDate4", endDateStr2);
        putParam(goodsParamChr, goodsValue, goodsName);
        putParam(suppParamChr, suppValue, suppName);

        putParamSimple("", startDateStr);
        putParamSimple("", endDateStr);
        putParamSimple("", startDateStr2);
        putParamSimple("", endDateStr2);

        putParamSimple("SMonth1", startDateStr);
        putParamSimple("SMonth2", endDateStr);
        putParamSimple("SMonth3", startDateStr2);
        putParamSimple("SMonth4", endDateStr2);

        putParamSimple("SYear1", startDateStr);
        putParamSimple("SYear2", endDateStr);
        putParamSimple("SYear3", startDateStr2);
        putParamSimple("SYear4", endDateStr2);

        // Reports the primary range, the no-shop-selected flag, "values;names" from the last
        // section gathered, and null for the changed ParamChr.
        callback.onParamApplied(startDateStr, endDateStr, addToWindowGoodsFlag, strSelectedValue.toString() + ";" + strSelectedName.toString(), null);
        // Enabled again because the sure_selected click disables it before calling this method.
        sure_selected.setEnabled(true);

        // dismiss passes false because dismiss itself calls this method; passing true from there
        // would call dismiss again.
        if (popupNeedsDismiss) {
            this.dismiss();
        }

    }

    /**
     * Appends each checked, enabled node as "id," and "name," without taking nodes that are
     * covered by a taken ancestor. If a checked parent comes before its checked children, only the
     * parent is appended.
     */
    void collectSelected(StringBuilder value, StringBuilder names, List<TreeNode> listNode) {
        Iterator<TreeNode> iterator = listNode.iterator();

        // Replaced on every call, so ancestor checks only see nodes taken in this pass.
        selectedNodes = new LinkedList<>();
        while (iterator.hasNext()) {
            TreeNode next = iterator.next();
            if (next.getParent() == null && next.isChecked() && next.isEnabled()) {
                selectedNodes.add(next);

                // A node's value is its shop ID when it has one, otherwise its plain ID.
                if (((ChildList) next.data).getShopId() == null) {
                    value.append(((ChildList) next.data).getId() + ",");
                } else {
                    value.append(((ChildList) next.data).getShopId() + ",");
                }

                names.append(next.getName() + ",");
            } else if (next.getParent() != null && !isAncestorSelected(next) && next.isChecked() && next.isEnabled()) {
                // A child counts only when no ancestor was taken earlier in this pass.
                selectedNodes.add(next);

                if (((ChildList) next.data).getShopId() == null) {
                    value.append(((ChildList) next.data).getId() + ",");
                } else {
                    value.append(((ChildList) next.data).getShopId() + ",");
                }

                names.append(next.getName() + ",");
            }


        }
    }


    void collectCate(StringBuilder strSelectedValue, StringBuilder strSelectedName, TreeMainRecycleAdapt.CateHolder cHolder, String paramChr, int checkState) {
        if (cHolder != null) {
            // Clears the builders shared with saveSelection, so this section's result replaces
            // whatever an earlier section left there.
            strSelectedValue.delete(0, strSelectedValue.length());
            strSelectedName.delete(0, strSelectedName.length());
            List<TreeNode> listNode = cHolder.treeAdapter.getAllNodes();

            String parmKey = paramChr.replace("@", "");

            if (checkStates[checkState] == 1 || checkStates[checkState] == 0) {
                strSelectedValue.append("");

                if (checkStates[checkState] == 0) {
                    strSelectedName.append("");
                } else {
                    strSelectedName.append("");
                }

                NameValue nameValue = new NameValue();
                nameValue.Value = strSelectedValue.toString();

                nameValue.Name = strSelectedName.toString();

                if (paramMap.containsKey(parmKey)) {
                    paramMap.put(parmKey, nameValue);
                }
            } else {
                collectSelected(strSelectedValue, strSelectedName, listNode);
            }

            if (!TextUtils.isEmpty(strSelectedValue)) {

                if (strSelectedValue.toString().endsWith(",")) {
                    strSelectedValue.delete(strSelectedValue.length() - 1, strSelectedValue.length());
                }

                if (strSelectedName.toString().endsWith(",")) {
                    strSelectedName.delete(strSelectedName.length() - 1, strSelectedName.length());
                }

                NameValue nameValue = new NameValue();
                nameValue.Value = strSelectedValue.toString();

                nameValue.Name = strSelectedName.toString();

                if (paramMap.containsKey(parmKey)) {
                    paramMap.put(parmKey, nameValue);
                }

            }

            // Clears the preset highlight when a remaining param's ParamChr contains this
            // category's ParamChr.
            for (Xapplistparam xapplistparam : paramList) {
                if (adapter.fastHolder == null) {
                    break;
                }

                if (xapplistparam.getParamChr().contains(paramChr)) {
                    adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                    adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Registers again because dismiss unregisters; a window shown again after dismiss receives
     * search results once more.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * A pending reset is saved first, without another dismiss, and then event delivery stops.
     */
    @Override
    public void dismiss() {
        if (needsSave) {
            saveSelection(false);
        }

        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Supplies the layout whose views the bound fields refer to.
     */
    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree);
    }

    /**
     * One click handler for the whole window, dispatched by view id. The body is wrapped in a
     * NullPointerException catch, so a missing holder or popup stops the branch with only a log
     * entry.
     */
    @Override
    public void onClick(View v) {

        try {

            // The tag minus 2 gives the checkStates slot: tag 2 is the shop slot 0 and tag 5 the
            // last category slot 3. Setting 1 sends that section down the fixed-value path in
            // saveSelection.
            if (v.getId() == R.id.check_state_txtv) {
                int tag = (int) v.getTag();
                checkStates[tag - 2] = 1;
            } else if (R.id.start_time == v.getId()) {
                String startText = ((TextView) v).getText().toString();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                if (dateMode == 1 || dateMode == 11) {
                    sdf = new SimpleDateFormat("yyyy-MM");
                } else if (dateMode == 3 || dateMode == 33) {
                    sdf = new SimpleDateFormat("yyyy");
                }

                Date startCurrentDate = null;

                try {
                    startCurrentDate = sdf.parse(startText);
                } catch (Exception e) {


                }

                Calendar calendar = Calendar.getInstance();

                if (startCurrentDate != null)
                    calendar.setTime(startCurrentDate);

                // Tag "1" marks the comparison range; any other tag is the primary range.
                String tag = (String) v.getTag();

                // In week mode the comparison start uses the maxText/minText bounds with marker
                // "Starts" and the primary start uses maxNum/minNum with "Start"; validateWeek
                // branches on these markers.
                if (tag.equals("1")) {
                    if (dateMode == 2) {
                        datePopup = callback.createDatePopup(this::onClick, ((TextView) v).getText().toString());
                        datePopup.setRange(maxText, minText);
                        datePopup.rangeStart = "Starts";
                        datePopup.rangeEnd = "";
                    }
                } else {
                    if (dateMode == 2) {
                        datePopup = callback.createDatePopup(this, ((TextView) v).getText().toString());
                        datePopup.setRange(maxNum, minNum);
                        datePopup.rangeStart = "Start";
                        datePopup.rangeEnd = "";
                    }
                }

                // Fallback bounds: the max is read first as 50 years ahead, then the calendar is
                // reset to time 0 (the epoch) for the min. Reversing these steps would make both
                // fallbacks the epoch.
                Calendar boundCal = Calendar.getInstance();
                boundCal.add(Calendar.YEAR, 50);

                Date maxDate;
                if (tag.equals("1")) {
                    maxDate = maxStartDate2 == null ? boundCal.getTime() : maxStartDate2;
                } else {
                    maxDate = maxStartDate == null ? boundCal.getTime() : maxStartDate;
                }

                boundCal.setTimeInMillis(0);

                Date minDate;
                if (tag.equals("1")) {
                    minDate = minStartDate2 == null ? boundCal.getTime() : minStartDate2;
                } else {
                    minDate = minStartDate == null ? boundCal.getTime() : minStartDate;
                }


                // Only modes 1, 3 and 0 open a start picker. The picker starts at startDate and
                // its result goes to the matching onStart…Picked with the tag.
                if (dateMode == 1) {
                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onStartMonthPicked(tag, picked), startDate, minDate, maxDate);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.YM);
                    dateRangePicker.show();
                } else if (dateMode == 3) {
                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onStartYearPicked(tag, picked), startDate, minDate, maxDate);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.Y);
                    dateRangePicker.show();
                } else if (dateMode == 0) {
                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onStartDayPicked(tag, picked), startDate, minDate, maxDate);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.YMD);
                    dateRangePicker.show();
                }
            } else if (R.id.end_time == v.getId()) {
                // End-of-range click, mirroring the start branch with the end bounds.
                String endText = ((TextView) v).getText().toString();

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

                if (dateMode == 1 || dateMode == 11) {
                    sdf2 = new SimpleDateFormat("yyyy-MM");
                } else if (dateMode == 3 || dateMode == 33) {
                    sdf2 = new SimpleDateFormat("yyyy");
                }

                Date endCurrentDate = null;

                try {
                    endCurrentDate = sdf2.parse(endText);
                } catch (Exception e) {


                }

                Calendar calendar2 = Calendar.getInstance();

                if (endCurrentDate != null)
                    calendar2.setTime(endCurrentDate);

                String tag = (String) v.getTag();

                // In week modes 2 and 22 both ends use the maxDecimal/minDecimal bounds; "Ends"
                // marks the comparison range and "End" the primary.
                if (tag.equals("1")) {
                    if (dateMode == 2 || dateMode == 22) {
                        datePopup = callback.createDatePopup(this, ((TextView) v).getText().toString());
                        datePopup.setRange(maxDecimal, minDecimal);
                        datePopup.rangeStart = "Ends";
                        datePopup.rangeEnd = "";
                    }
                } else {
                    if (dateMode == 2 || dateMode == 22) {
                        datePopup = callback.createDatePopup(this, ((TextView) v).getText().toString());
                        datePopup.setRange(maxDecimal, minDecimal);
                        datePopup.rangeStart = "End";
                        datePopup.rangeEnd = "";
                    }
                }


                // The max fallback here is one year ahead rather than 50.
                Calendar boundCal2 = Calendar.getInstance();

                boundCal2.add(Calendar.YEAR, 1);

                Date maxDate2;
                if (tag.equals("1")) {
                    maxDate2 = maxEndDate2 == null ? boundCal2.getTime() : maxEndDate2;
                } else {
                    maxDate2 = maxEndDate == null ? boundCal2.getTime() : maxEndDate;
                }

                boundCal2.setTimeInMillis(0);

                Date minDate2;
                if (tag.equals("1")) {
                    minDate2 = minEndDate2 == null ? boundCal2.getTime() : minEndDate2;
                } else {
                    minDate2 = minEndDate == null ? boundCal2.getTime() : minEndDate;
                }


                // Month and year end pickers open for both the start-defined (1, 3) and end-only
                // (11, 33) modes.
                if (dateMode == 1 || dateMode == 11) {
                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onEndMonthPicked(tag, picked), endDate, minDate2, maxDate2);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.YM);
                    dateRangePicker.show();
                } else if (dateMode == 33 || dateMode == 3) {
                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onEndYearPicked(tag, picked), endDate, minDate2, maxDate2);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.Y);
                    dateRangePicker.show();
                } else if (dateMode == 0) {
                    // 第二组结束日期的可选范围为空时不弹出
                    if (maxEndDate2 != null && minEndDate2 != null && maxEndDate2.getTime() <= minEndDate2.getTime()) {
                        return;
                    }

                    DateRangePicker dateRangePicker = new DateRangePicker(context, picked -> onEndDayPicked(tag, picked), endDate, minDate2, maxDate2);
                    dateRangePicker.setMode(DateRangePicker.PickerMode.YMD);
                    dateRangePicker.show();
                }

            } else if (R.id.sure_date == v.getId()) {

                // validateWeek both checks the week and stores it when it passes; on failure the
                // popup stays open for another choice.
                boolean isError = !validateWeek("" + datePopup.getSelectedWeek());

                if (isError) {
                    return;
                }

                datePopup.dismiss();

                for (Xapplistparam xapplistparam : paramList) {
                    if (adapter.fastHolder == null) {
                        break;
                    }

                    if (xapplistparam.getParamChr().contains("")) {
                        adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                        adapter.fastHolder.filterAdapter.setSelectedParam("");
                        adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                        break;
                    }
                }


                // Rebinds all sections so the range views show the new week strings.
                adapter.notifyDataSetChanged();

            } else if (R.id.sure_selected == v.getId()) {
                // Disabled until saveSelection enables it again at its end.
                sure_selected.setEnabled(false);
                saveSelection(true);

            } else if (R.id.reset_selected == v.getId()) {

                if ("".equals(reset_selected.getText())) {
                    // Reset: the primary range goes back to the first restored values and the
                    // comparison range to its restored values. Goods and supplier text and every
                    // tree selection are cleared, and the default IDs are emptied. needsSave makes
                    // dismiss apply the result.
                    startDateCopy = startDateStr = initialStartDate;
                    endDateCopy = endDateStr = initialEndDate;

                    startDateStr2 = prevStartDate2;
                    endDateStr2 = prevEndDate2;

                    suppValue = goodsValue = "";
                    goodsName = "";

                    suppName = "";

                    // Empty ID strings clear the selection in each tree holder.
                    if (adapter != null) {
                        adapter.setCateIds("");
                        adapter.setKeyCateIds("");
                        adapter.setPurchaseCateIds("");
                    }

                    if (adapter != null) {
                        adapter.setShopIds("");
                    }

                    if (adapter != null && adapter.goodsHolder != null) {
                        adapter.goodsHolder.bind("", "");
                    }


                    if (adapter != null && adapter.suppHolder != null) {
                        adapter.suppHolder.bind("", "");
                    }

                    if (adapter != null && adapter.fastHolder != null) {

                        // Cleared and refilled rather than reassigned, so the map object the
                        // caller holds sees the saved entries.
                        paramMap.clear();

                        paramMap.putAll(savedParamMap);
                    }

                    // Emptied IDs reach the adapter the next time one is built.
                    storeId = "";
                    categoryId = "";
                    brandId = "";
                    supplierId = "";
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

                    needsSave = true;
                } else {
                    // Otherwise the button only closes the window, which still saves if a reset is
                    // pending.
                    dismiss();
                }

            } else if (R.id.input_sure == v.getId()) {
                // Confirms the text-input window: the EditText travels as the button's tag, and
                // its text becomes both the param's DefaultV and a paramMap entry.
                EditText editText = (EditText) v.getTag();

                inputValue = editText.getText().toString();

                selectedParam.setDefaultV(inputValue);

                if (callback != null) {
                    NameValue paramNV = new NameValue();
                    paramNV.Value = inputValue;

                    String key = this.paramChrKey;

                    paramNV.Name = key;

                    try {
                        key = key.replace("@", "");
                    } catch (Exception e) {

                    }

                    // Stored under the key without "@", while Name keeps the original ParamChr.
                    paramMap.put(key, paramNV);
                }

                if (inputWin != null) {
                    inputWin.dismiss();
                }

                // Closes without saveSelection, so only this entry and any earlier direct map
                // writes take effect.
                this.dismiss();

            } else if (v.getId() == R.id.choose_detail_btn) {
                // Preset tap: the param travels as the view tag and its list position as the tag
                // under R.id.decode, which the preset list highlights.
                selectedParam = (Xapplistparam) v.getTag();
                adapter.fastHolder.filterAdapter.setClickedPosition((int) v.getTag(R.id.decode));

                // A range preset "a,b" is split at the comma into start "a" and end "b". Only the
                // strings change here; the Dates are parsed again in showAsDropDown.
                if (selectedParam.getParamChr().equals("@SDate1,@SDate2")) {
                    startDateStr = selectedParam.getDefaultV().substring(0, selectedParam.getDefaultV().indexOf(","));
                    endDateStr = selectedParam.getDefaultV().substring(selectedParam.getDefaultV().indexOf(",") + 1);

                    endDateCopy = endDateStr;
                    startDateCopy = startDateStr;

                    if (null != adapter.timeHolder)
                        adapter.timeHolder.bind(this);

                } else if (selectedParam.getParamChr().equals("@Shops")) {
                    // A shop preset writes its value under "Shops" right away.
                    String value = selectedParam.getDefaultV();
                    selectedParam.getParamName();

                    NameValue paramNV = new NameValue();
                    paramNV.Value = value;

                    paramNV.Name = selectedParam.getParamChr();

                    String key = selectedParam.getParamChr();
                    try {
                        key = key.replace("@", "");

                    } catch (Exception e) {

                    }
                    paramMap.put(key, paramNV);

                } else if (selectedParam.getIs_Widget().equals("2")) {
                    // Text-input params open the input window and return, so the shop sync below
                    // is skipped; input_sure finishes the edit.
                    this.paramChrKey = selectedParam.getParamChr();

                    inputValue = selectedParam.getDefaultV();

                    inputWin = callback.createInputWindow(this, ((TextView) v).getText().toString(),

                            inputValue, selectedParam);
                    return;

                } else {
                    // Other date presets set only the end string.
                    if (selectedParam.getParamChr().contains("@SDate")) {
                        endDateStr = endDateCopy = selectedParam.getDefaultV();

                        if (null != adapter.timeHolder)
                            adapter.timeHolder.bind(this);

                    } else {

                        // Any other preset is stored under its ParamChr without "@", with the full
                        // ParamChr as the name.
                        NameValue paramNV = new NameValue();
                        paramNV.Value = selectedParam.getDefaultV();

                        paramNV.Name = selectedParam.getParamChr();

                        String key = selectedParam.getParamChr();
                        try {
                            key = key.replace("@", "");

                        } catch (Exception e) {

                        }
                        paramMap.put(key, paramNV);

                    }
                }

                // 同步当前门店选择到参数表
                if (adapter.shopHolder != null) {
                    // Unlike saveSelection, this writes "Shops" whether or not the key exists, so
                    // a preset tap can add that key to the map.
                    StringBuilder strSelectedValue = new StringBuilder(), strSelectedName = new StringBuilder();
                    List<TreeNode> listNode = adapter.shopHolder.treeAdapter.getAllNodes();

                    if (checkStates[0] == 1 || checkStates[0] == 0) {
                        strSelectedValue.append("");
                        strSelectedName.append("");

                        NameValue nameValue = new NameValue();
                        nameValue.Value = strSelectedValue.toString();
                        nameValue.Name = strSelectedName.toString();

                        paramMap.put("Shops", nameValue);
                    } else {
                        collectSelected(strSelectedValue, strSelectedName, listNode);
                    }

                    if (!TextUtils.isEmpty(strSelectedValue)) {

                        if (strSelectedValue.toString().endsWith(",")) {
                            strSelectedValue.replace(strSelectedValue.length() - 1, strSelectedValue.length(), "");
                        }

                        if (strSelectedName.toString().endsWith(",")) {
                            strSelectedName.replace(strSelectedName.length() - 1, strSelectedName.length(), "");
                        }

                        NameValue nameValue = new NameValue();
                        nameValue.Value = strSelectedValue.toString();
                        nameValue.Name = strSelectedName.toString();

                        paramMap.put("Shops", nameValue);
                    }
                }
            }

        } catch (NullPointerException e) {
            Logs.error("商品筛选页面-空指针了" );
        }

    }

    /**
     * A tap in the index list scrolls to that section and highlights it directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.lv_tree) {
            scrollToItem(tree_scroll_rv, position);

            listAdapter.setSelectedPosition(position);
            listAdapter.notifyDataSetChanged();
            // Stops onScrolled from moving the highlight during the programmatic scroll until the
            // user touches the list.
            noScroll = true;
        }
    }

    /**
     * Same state change as a click on the check text, applied on any touch event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.check_state_txtv) {
            int tag = (int) v.getTag();

            checkStates[tag - 2] = 1;
        }

        // Returning false leaves the event to the view's normal click handling.
        return false;
    }

    @Override

    public void onHeaderClick(int i) {

        // The section index of a tapped sticky header goes to the adapter's checkItem.
        if (adapter != null)
            adapter.checkItem(i, null);

    }

    @Override
    public void onTypeSelected(int type) {

        // Closes the keyboard before the callback changes the page mode.
        inputMethodManager.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);

        // Type 1 asks for page mode 1; any other type asks for 2.
        if (type == 1) {
            callback.setPageMode(1);
        } else {
            callback.setPageMode(2);
        }
    }

    /**
     * Parses the working day strings into Dates once the window is shown. A string that fails,
     * including the "null" text produced by concatenating a null, leaves the previous Date in
     * place.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            endDate = sdf.parse(endDateStr + "");
            startDate = sdf.parse(startDateStr + "");
        } catch (Exception e) {

        }
    }

    /**
     * These getters return the working values, which saveSelection also writes into paramMap.
     */
    public String getGoodsValue() {
        return goodsValue;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSuppValue() {
        return suppValue;
    }

    public String getSuppName() {
        return suppName;
    }

    public String getStartDate() {
        return startDateStr;
    }

    public String getEndDate() {
        return endDateStr;
    }

    public String getStartDate2() {
        return startDateStr2;
    }

    public String getEndDate2() {
        return endDateStr2;
    }

    /**
     * A failed load closes the waiting dialog, and the window keeps whatever data it already had.
     */
    @Override
    public void onBaseDataFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * ReportView callbacks this window does not use are left empty.
     */
    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data reportParamResponBeanNew) {

    }

    @Override

    public void showTrend(TrendResponeBean trendResponeBeanNew) {

    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> datas) {

    }

    @Override
    public void showChart(ChartListData chartListData) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data dataChart) {

    }

    @Override
    public void showCancelAttentionInfo(String text) {

    }

    @Override
    public void onExcelSaved(String title) {


    }

    @Override
    public void showAddAttentionInfo(String message) {

    }

    @Override
    public void onReportPartLoaded() {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void showSaveCollectResult(int count) {

    }

    @Override
    public void showCancelCollectResult(int index) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {

    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas) {

    }

    /**
     * A failed category load closes the waiting dialog.
     */
    @Override
    public void onCategoryItemsFailed(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override

    public void onCancelAttentionFailed(ErrorInfo errorInfo) {


    }

    @Override
    public void onComfixListFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo error) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo error) {

    }

    @Override

    public void onIndicatorsFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo err) {

    }


    /**
     * These results only close the dialog; tree data arrives through showReportStoreList and
     * showCategoryTree.
     */
    @Override

    public void showStoreResult(StoreResponeBean storeResponeBeanNew) {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showCatesResult(CatesResponeBean catesResponeBean) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList) {

    }

    @Override
    public void showCategoryList(CategoryListResponeBean catesResponeBean) {

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> list) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data1s) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> data1s) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean comfixListResponeBean) {
    }

    @Override
    public void showComfixResult(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {

    }

    @Override
    public void showExcelBody(ExcelBody excelBody) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> list) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean smartReportParamResponBean) {


    }

    /**
     * Stores arrived: fills the shop tree, rebuilds the adapter, then starts the first category
     * load that is needed or closes the waiting dialog when none is.
     */
    @Override
    public void showReportStoreList(List<Data> dataList) {


        // Only the first store group's children are used; a null or empty reply keeps the old shop
        // nodes.
        if (dataList != null && dataList.size() > 0) {
            shopNodes.clear();
            shopNodes.addAll(dataList.get(0).getChildList());
        }

        // The adapter takes the node lists by reference, so the category lists, still empty at
        // this point, fill in as their loads finish.
        adapter = new TreeMainRecycleAdapt(shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headers, storeId, categoryId, supplierId, brandId);
        adapter.defaultViewType = (int) (this.getHeight() - context.getResources().getDimension(R.dimen.dp_90));
        adapter.setTypeSelectListener(this);

        tree_scroll_rv.setAdapter(adapter);

        if (hasCatesFlag) {
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates");
        } else if (hasCates1Flag) {
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
        } else if (hasCates2Flag) {
            presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * A back press during a load closes the waiting dialogs.
     */
    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Installs the sticky section headers and their touch listener. Because initViews can run more
     * than once, an existing decoration at index 0 and the old listener are removed first.
     */
    void setupSectionDecoration() {

        final int count = tree_scroll_rv.getItemDecorationCount();

        if (count > 0) {
            tree_scroll_rv.removeItemDecoration(tree_scroll_rv.getItemDecorationAt(0));
            if (null != stickyTouchListener) {
                tree_scroll_rv.removeOnItemTouchListener(stickyTouchListener);
            }
        }

        // The provider reads headers at draw time, so header views follow the list's current
        // contents.
        SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
            @Override
            public View getPageView(int position) {
                // Positions beyond the header list get no header view.
                if (headers.size() > position) {
                    View headView = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);

                    String pagename = "";

                    try {
                        pagename = headers.get(position);
                    } catch (Exception e) {

                    }

                    // Title width is the list width minus 70dp, which leaves room for the check
                    // image or search text.
                    int titleWidth = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));

                    TextView titleContent = headView.findViewById(R.id.title_name_txtv);
                    TextView search_txtv = headView.findViewById(R.id.search_txtv);

                    RelativeLayout.LayoutParams cLayoutParams1 = (RelativeLayout.LayoutParams) titleContent.getLayoutParams();

                    if (cLayoutParams1 != null) {
                        cLayoutParams1.width = titleWidth;

                        titleContent.setLayoutParams(cLayoutParams1);
                    }

                    titleContent.setText(pagename);

                    if (pagename.equals("") || pagename.contains("")) {
                        headView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        headView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    } else if (pagename.equals("")) {
                        // The header title picks which checkImages slot (0–3) a section uses. Its
                        // state comes from checkStates: 1 is drawn selected and enabled, 2
                        // selected but disabled, any other value unselected and disabled.
                        ImageView check_state_img = headView.findViewById(R.id.check_state_img);

                        checkImages[0] = check_state_img;

                        if (checkStates[0] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }

                        check_state_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.s(context, "");
                            }
                        });
                    } else if (pagename.equals("")) {

                        ImageView check_state_img = headView.findViewById(R.id.check_state_img);

                        checkImages[1] = check_state_img;

                        if (checkStates[1] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (pagename.equals("")) {

                        ImageView check_state_img = headView.findViewById(R.id.check_state_img);

                        checkImages[2] = check_state_img;

                        if (checkStates[2] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[2] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (pagename.equals("")) {

                        ImageView check_state_img = headView.findViewById(R.id.check_state_img);

                        checkImages[3] = check_state_img;

                        if (checkStates[3] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[3] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (pagename.equals("") ||
                            pagename.equals("")) {

                        // Search sections show the search text and hide both check views.
                        search_txtv.setVisibility(View.VISIBLE);

                        headView.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        headView.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }

                    return headView;
                }

                return null;
            }

            // The header label for a position, or an empty string when the position is out of
            // range.
            @Override
            public String getLabel(int position) {

                String pagename = "";

                try {
                    pagename = headers.get(position);
                } catch (Exception e) {

                }

                return pagename;
            }
        }, true).setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)).build();
        // Header height is 40dp, set on the builder above.
        tree_scroll_rv.addItemDecoration(decoration);

        stickyTouchListener = new StickyRecyclerHeadersTouchListener(tree_scroll_rv, decoration, context, this);
        tree_scroll_rv.addOnItemTouchListener(stickyTouchListener);
    }

    private boolean noScroll = false;

    /**
     * Overrides the default IDs found by parseParams. They take effect when an adapter is next
     * built, since they are passed to its constructor.
     */
    public void setParamsValue(String storeId, String brandId, String categoryId, String supplierId) {
        this.storeId = storeId;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.supplierId = supplierId;
    }

    /**
     * Null until parseParams or setParamsValue sets them; reset sets them to empty strings.
     */
    private String storeId = null, brandId = null, categoryId = null, supplierId = null;

    /**
     * Delivered on the main thread: type 8 sets goods and type 9 sets supplier, each with its
     * label shown in parentheses. The matching holder must exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        //根据event事件更新相应的操作
        int eventCode = event.type;
        if (eventCode == 8) {
            goodsValue = event.value;
            goodsName = "(" + event.label + ")";

            adapter.goodsHolder.bind(goodsValue, goodsName);

        } else if (eventCode == 9) {
            suppValue = event.value;
            suppName = "(" + event.label + ")";

            adapter.suppHolder.bind(suppValue, suppName);

        }
    }

    /**
     * Checks the week chosen in datePopup against the other end of its range and stores it when in
     * order. Returns false only when the order check fails; a parsing exception is caught and the
     * method returns true without storing anything.
     */
    private boolean validateWeek(String week) {
        boolean isError = false;

        // Weeks are zero-padded into a year-week number: week 5 of year Y becomes "Y05", and week
        // 12 becomes "Y12".
        int iWeek = Integer.parseInt(week);

        String selectedWeek = "";
        if (iWeek < 10) {
            selectedWeek = datePopup.getSelectedYear() + "0" + week;
        } else {
            selectedWeek = datePopup.getSelectedYear() + week;
        }
        String otherWeek = "";

        // A start must not be later than the stored end. A stored "Y-7" is padded to "Y07" before
        // the integer comparison, and an empty end compares the week with itself and so passes.
        if (datePopup.rangeStart.equals("Start")) {
            try {
                if (TextUtils.isEmpty(endDateStr) == false) {
                    String[] sAry = endDateStr.split("-");
                    if (Integer.parseInt(sAry[1]) < 10) {
                        otherWeek = sAry[0] + "0" + sAry[1];
                    } else {
                        otherWeek = sAry[0] + sAry[1];
                    }
                }

                int selected = Integer.parseInt(selectedWeek.replace("-", ""));
                int other = TextUtils.isEmpty(otherWeek) ? selected : Integer.parseInt(otherWeek);

                if (selected > other) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    isError = true;
                } else {
                    // Stored unpadded as "year-week", which is the form the split above expects.
                    startDateStr = datePopup.getSelectedYear() + "-" + datePopup.getSelectedWeek();
                }
            } catch (Exception e) {
            }

        } else if (datePopup.rangeStart.equals("Starts")) {
            try {
                if (TextUtils.isEmpty(endDateStr2) == false) {
                    String[] sAry = endDateStr2.split("-");
                    if (Integer.parseInt(sAry[1]) < 10) {
                        otherWeek = sAry[0] + "0" + sAry[1];
                    } else {
                        otherWeek = sAry[0] + sAry[1];
                    }
                }

                int selected = Integer.parseInt(selectedWeek.replace("-", ""));
                int other = TextUtils.isEmpty(otherWeek) ? selected : Integer.parseInt(otherWeek);

                if (selected > other) {
                    Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                    isError = true;
                } else {
                    startDateStr2 = datePopup.getSelectedYear() + "-" + datePopup.getSelectedWeek();
                }
            } catch (Exception e) {
            }
        } else {
            // End markers use the reverse check: the end week must not be earlier than the stored
            // start, and equal weeks are accepted.
            boolean isEnds = datePopup.rangeStart.equals("Ends");
            try {
                if (isEnds) {
                    if (TextUtils.isEmpty(startDateStr2) == false) {
                        String[] sAry = startDateStr2.split("-");
                        if (Integer.parseInt(sAry[1]) < 10) {
                            otherWeek = sAry[0] + "0" + sAry[1];
                        } else {
                            otherWeek = sAry[0] + sAry[1];
                        }
                    }

                    int selected = Integer.parseInt(selectedWeek.replace("-", ""));
                    int other = TextUtils.isEmpty(otherWeek) ? selected : Integer.parseInt(otherWeek);

                    if (selected < other) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        isError = true;
                    } else {
                        endDateStr2 = datePopup.getSelectedYear() + "-" + datePopup.getSelectedWeek();

                    }
                } else {
                    if (TextUtils.isEmpty(startDateStr) == false) {
                        String[] sAry = startDateStr.split("-");
                        if (Integer.parseInt(sAry[1]) < 10) {
                            otherWeek = sAry[0] + "0" + sAry[1];
                        } else {
                            otherWeek = sAry[0] + sAry[1];
                        }
                    }

                    int selected = Integer.parseInt(selectedWeek.replace("-", ""));
                    int other = TextUtils.isEmpty(otherWeek) ? selected : Integer.parseInt(otherWeek);

                    if (selected < other) {
                        Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
                        isError = true;
                    } else {
                        endDateStr = datePopup.getSelectedYear() + "-" + datePopup.getSelectedWeek();

                    }
                }
            } catch (Exception e) {
            }
        }

        return !isError;
    }

    /**
     * Fills the node list for the given category type from the first data entry's children. A
     * reply that fails to parse leaves that list empty because it was cleared first. The next
     * category in the chain is then requested.
     */
    @Override
    public void showCategoryTree(String type, CatesBody catesBody) {
        if (type.equals("@Cates")) {
            try {
                cateNodes.clear();
                cateNodes.addAll(catesBody.getData().get(0).getChildList());
            } catch (Exception e) {

            }

            if (hasCates1Flag) {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
                presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
            } else if (hasCates2Flag) {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
                presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
            }
        } else if (type.equals("@Cates1")) {
            try {
                cateNodes1.clear();
                cateNodes1.addAll(catesBody.getData().get(0).getChildList());
            } catch (Exception e) {

            }

            if (hasCates2Flag) {
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this);
                presenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
            }
        } else if (type.equals("@Cates2")) {
            try {
                cateNodes2.clear();
                cateNodes2.addAll(catesBody.getData().get(0).getChildList());
            } catch (Exception e) {

            }

        }

        // Rebuilt after each category reply, so sections show their trees as each one arrives.
        adapter = new TreeMainRecycleAdapt(this.shopNodes, cateNodes, cateNodes1, cateNodes2, this, paramList, this, this, paramMap, headers, storeId, categoryId, supplierId, brandId);
        adapter.defaultViewType = (int) (this.getHeight() - context.getResources().getDimension(R.dimen.dp_90));
        adapter.setTypeSelectListener(this);
        tree_scroll_rv.setAdapter(adapter);

        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Writes a value whose name is the key itself.
     */
    void putParamSimple(String key, String value) {
        putParam(key, value, key);
    }

    /**
     * Replaces an entry only when the key is already present; absent keys are never added.
     */
    void putParam(String key, String value,String name) {
        if (paramMap.containsKey(key)) {
            NameValue paramNV = new NameValue();
            paramNV.Value = value;
            paramNV.Name = name;
            paramMap.put(key, paramNV);
        }
    }

    /**
     * Keeps the map reference; the reset branch copies its current contents into paramMap.
     */
    public void setSavedParams(Map<String, NameValue> paramMap) {
        savedParamMap = paramMap;
    }

    /**
     * The button on the validation alerts only closes the alert and leaves the range unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Input window created through the callback for text params; input_sure dismisses it.
     */
    public InputWin inputWin;

    /**
     * Touch handler for the section list: any touch lets scrolling drive the index highlight
     * again.
     */
    private boolean onTreeTouch(View v, MotionEvent event) {
        noScroll = false;
        return false;
    }

    /**
     * Picker results for the start of a range. Tag "1", the comparison range, becomes isStart true
     * in applyDateRange; the format and key prefix match the picker mode.
     */
    private void onStartMonthPicked(String tag, String input) {
        applyDateRange(input, "yyyy-MM", "SMonth", tag.equals("1"));

    }

    private void onStartYearPicked(String tag, String input) {
        applyDateRange(input, "yyyy", "SYear", tag.equals("1"));

    }

    private void onStartDayPicked(String tag, String input) {
        applyDateRange(input, "yyyy-MM-dd", "SDate", tag.equals("1"));

    }

    /**
     * Picker results for the end of a range, routed the same way through applyDayOrYearEnd.
     */
    private void onEndMonthPicked(String tag, String input) {
        applyDayOrYearEnd(input, "yyyy-MM", "SMonth", tag.equals("1"));

    }

    private void onEndYearPicked(String tag, String input) {
        applyDayOrYearEnd(input, "yyyy", "SYear", tag.equals("1"));

    }

    private void onEndDayPicked(String tag, String input) {
        applyDayOrYearEnd(input, "yyyy-MM-dd", "SDate", tag.equals("1"));

    }

    /**
     * Host side of the window: it builds the sub-popups, receives the applied result and switches
     * page modes.
     */
    public interface TreeControlsCallback {

        /**
         * Returns the week popup; its sure_date button is wired to the given listener.
         */
        WeekDatePopup createDatePopup(View.OnClickListener click, String title);

        /**
         * Returns the text-input window for a param; its input_sure button is wired to the given
         * listener.
         */
        InputWin createInputWindow(View.OnClickListener click, String title, String content, Xapplistparam xapplistparam);

        /**
         * Called from saveSelection with the primary range, whether no shop value was collected,
         * and "values;names" text.
         */
        void onParamApplied(String dateRangeStart, String dateRangeEnd, boolean noShopSelected, String selectedText, String changedParamChr);

        /**
         * Requested by onTypeSelected with 1 or 2; the host is expected to apply it through
         * setLayoutMode.
         */
        void setPageMode(int pageMode);
    }


    /**
     * Date picker listener that updates the window's range. It holds only a weak reference to the
     * window and clears it after the first result, so any later onDateSet does nothing.
     */
    public static class DatePickListener implements DatePickerDialog.OnDateSetListener {

        /**
         * "1" handles a start pick and "2" an end pick; any other value does nothing.
         */
        public String pickerType = null;

        public WeakReference<TreeControlsWin> winRef;

        /**
         * True when the pick belongs to the comparison range.
         */
        private boolean isEndPicker;

        public DatePickListener(TreeControlsWin win) {
            winRef = new WeakReference<>(win);
        }


        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            TreeControlsWin win = winRef.get();

            if (win != null) {
                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set, so the time of day stays at the current time.
                calendar.set(year, monthOfYear, dayOfMonth);
                Date date = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                if ("1".equals(pickerType)) {
                    // 开始时间
                    Date otherDate = null;
                    // The start check has the same shape in each mode: it rejects only when the
                    // other end is on or before the pick and both format to different text. For
                    // example, in month mode a start later in the same month as the end is
                    // accepted.
                    if (win.dateMode == 1) {
                        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM");

                        otherDate = !isEndPicker ? win.endDate : win.endDate2;
                        if (otherDate != null) {//如果有设置的结束时间那么需要判断
                            String sdate = dateSdf.format(date);
                            String eDate = dateSdf.format(otherDate);
                            if (otherDate.compareTo(date) <= 0) {//另一个时间小于选择的时间进行判断
                                if (!sdate.equals(eDate)) {
                                    new AlertDialog.Builder(win.context)//创建弹出框
                                            .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")//弹出框文本
                                            .setPositiveButton("", win)//选择框文本
                                            .show();
                                    return;
                                }
                            }
                        }
                        if (!isEndPicker) {
                            win.startDateStr = dateSdf.format(date).toString();
                        } else {
                            win.startDateStr2 = dateSdf.format(date).toString();
                        }
                        // After a custom pick, the preset highlight is cleared and the mode's key
                        // is marked as the selected param.
                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SMonth")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        if (!isEndPicker) {
                            win.startDate = date;
                        } else {
                            win.startDate2 = date;
                        }
                    } else if (win.dateMode == 3) {
                        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy");

                        otherDate = !isEndPicker ? win.endDate : win.endDate2;

                        if (otherDate != null) {//如果有设置的结束时间那么需要判断
                            String sdate = dateSdf.format(date);
                            String eDate = dateSdf.format(otherDate);
                            if (otherDate.compareTo(date) <= 0) {//另一个时间小于选择的时间进行判断
                                if (!sdate.equals(eDate)) {
                                    new AlertDialog.Builder(win.context)//创建弹出框
                                            .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")//弹出框文本
                                            .setPositiveButton("", win)//选择框文本
                                            .show();
                                    return;
                                }
                            }
                        }
                        if (!isEndPicker) {
                            win.startDateStr = dateSdf.format(date).toString();
                        } else {
                            win.startDateStr2 = dateSdf.format(date).toString();
                        }

                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SYear")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SYear");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        if (!isEndPicker) {
                            win.startDate = date;
                        } else {
                            win.startDate2 = date;
                        }
                    } else {
                        otherDate = !isEndPicker ? win.endDate : win.endDate2;

                        if (otherDate != null) {//如果有设置的结束时间那么需要判断
                            String sdate = sdf.format(date);
                            String eDate = sdf.format(otherDate);
                            if (otherDate.compareTo(date) <= 0) {//另一个时间小于选择的时间进行判断
                                if (!sdate.equals(eDate)) {
                                    new AlertDialog.Builder(win.context)//创建弹出框
                                            .setMessage("您选择的开始日期不能晚于结束日期，请重新选择")//弹出框文本
                                            .setPositiveButton("", win)//选择框文本
                                            .show();
                                    return;
                                }
                            }
                        }

                        if (!isEndPicker) {
                            win.startDate = date;
                            win.startDateStr = sdf.format(date).toString();
                        } else {
                            win.startDate2 = date;
                            win.startDateStr2 = sdf.format(date).toString();
                        }

                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SDate")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // Rebinds the holder that shows the range that changed.
                    if (isEndPicker) {
                        win.adapter.contrastTimeHolder.bind(win);
                    } else {
                        win.adapter.timeHolder.bind(win);
                    }
                } else if ("2".equals(pickerType)) {
                    // 结束时间
                    Date otherDate = null;
                    // End picks in month and year modes compare "yyyy-MM" or "yyyy" text with the
                    // dashes removed, so "Y-03" becomes the integer Y03. The check runs only in
                    // modes 1 and 3, where a start value exists.
                    if (win.dateMode == 1 || win.dateMode == 11) {
                        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM");

                        int selected_time = Integer.parseInt(dateSdf.format(date).replace("-", ""));

                        if (win.dateMode == 1) {
                            int other_time = isEndPicker ? Integer.parseInt(win.startDateStr2.replace("-", "")) : Integer.parseInt(win.startDateStr.replace("-", ""));

                            if (selected_time < other_time) {
                                new AlertDialog.Builder(win.context)//创建弹出框
                                        .setMessage("您选择的结束日期不能早于开始日期，请重新选择")//弹出框文本
                                        .setPositiveButton("", win)//选择框文本
                                        .show();
                                return;
                            }
                        }

                        if (!isEndPicker) {
                            win.endDate = date;
                            win.endDateStr = dateSdf.format(date);
                        } else {
                            win.endDate2 = date;
                            win.endDateStr2 = dateSdf.format(date);
                        }

                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SMonth")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    } else if (win.dateMode == 3 || win.dateMode == 33) {
                        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy");

                        int selected_time = Integer.parseInt(dateSdf.format(date).replace("-", ""));

                        if (win.dateMode == 3) {
                            int other_time = isEndPicker ? Integer.parseInt(win.startDateStr2.replace("-", "")) : Integer.parseInt(win.startDateStr.replace("-", ""));

                            if (selected_time < other_time) {
                                new AlertDialog.Builder(win.context)//创建弹出框
                                        .setMessage("您选择的结束日期不能早于开始日期，请重新选择")//弹出框文本
                                        .setPositiveButton("", win)//选择框文本
                                        .show();
                                return;
                            }

                        }

                        if (!isEndPicker) {
                            win.endDate = date;
                            win.endDateStr = dateSdf.format(date);
                        } else {
                            win.endDate2 = date;
                            win.endDateStr2 = dateSdf.format(date);
                        }

                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SYear")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SYear");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    } else {
                        // Day-mode ends are rejected when the pick is before the start and falls
                        // on a different day; the same day is accepted.
                        otherDate = isEndPicker ? win.startDate2 : win.startDate;

                        if (otherDate != null) {//如果有设置的开始时间那么需要判断
                            String sdate = sdf.format(date);
                            String eDate = sdf.format(otherDate);
                            if (date.getTime() < otherDate.getTime()) {//选择的时间早于另一个时间进行判断
                                if (!sdate.equals(eDate)) {
                                    new AlertDialog.Builder(win.context)//创建弹出框
                                            .setMessage("您选择的结束日期不能早于开始日期，请重新选择")//弹出框文本
                                            .setPositiveButton("", win)//选择框文本
                                            .show();
                                    return;
                                }
                            }
                        }

                        if (isEndPicker) {
                            win.endDate2 = date;
                            win.endDateStr2 = sdf.format(date).toString();
                        } else {
                            win.endDate = date;
                            win.endDateStr = sdf.format(date).toString();
                        }

                        for (Xapplistparam xapplistparam : win.paramList) {
                            if (win.adapter.fastHolder == null) {
                                break;
                            }

                            if (xapplistparam.getParamChr().contains("SDate")) {
                                win.adapter.fastHolder.filterAdapter.setClickedPosition(-1);
                                win.adapter.fastHolder.filterAdapter.setSelectedParam("SMonth");
                                win.adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    if (isEndPicker) {
                        win.adapter.contrastTimeHolder.bind(win);
                    } else {
                        win.adapter.timeHolder.bind(win);
                    }
                }

            }
            // 释放对弹窗的引用
            winRef.clear();
        }

        /**
         * Builds a listener for the primary (false) or comparison (true) range.
         */
        public DatePickListener(TreeControlsWin win, boolean isEnd) {
            winRef = new WeakReference<>(win);

            this.isEndPicker = isEnd;
        }
    }

    /**
     * Applies an end value from a picker. The text must parse with the given format, the check
     * against the start must pass, and then the end string and Date are stored and the views
     * refreshed. isStart true means the comparison range.
     */
    void applyDayOrYearEnd(String datepickResult, String simpleDateFormat, String datePartName, boolean isStart) {

        // Shows the picked text as a short toast.
        Toast.makeText(context, datepickResult, Toast.LENGTH_SHORT).show();

        final String strDefaultDate = datepickResult;

        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);

        // Text that does not parse shows an error toast and changes nothing.
        try {
            date = sdf.parse(strDefaultDate);
        } catch (ParseException e) {

            AppUtils.showToast(context, "日期转换出错，请重新选择");

            e.printStackTrace();

            return;
        }

        // Compares digits with dashes removed: "yyyy-MM-dd" gives an 8-digit integer, which fits
        // in an int. An empty start counts as 0, so any end passes.
        if (dateMode < 5) {
            int strSelectedDate = Integer.parseInt(strDefaultDate.replace("-", ""));

            String strStartDate = isStart ? startDateStr2 : startDateStr;

            strStartDate = strStartDate.replace("-", "");

            int strStartDateInt = Integer.parseInt(TextUtils.isEmpty(strStartDate) ? "0" : strStartDate);


            // Example: start "Y-05" (Y05) and picked end "Y-04" (Y04) is rejected; equal values
            // are accepted.
            if (strSelectedDate < strStartDateInt) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setMessage("您选择的结束日期不能早于开始日期，请重新选择")

                        .setPositiveButton("", this).show();

                return;
            }
        }


        if (isStart) {
            endDate2 = date;
            endDateStr2 = "" + strDefaultDate;
        } else {
            endDate = date;
            endDateStr = "" + strDefaultDate;
        }

        // After a custom pick, the preset highlight is cleared and the key prefix for this mode is
        // marked as selected.
        for (Xapplistparam xapplistparam : this.paramList) {
            if (adapter.fastHolder == null) {
                break;
            }

            if (xapplistparam.getParamChr().contains(datePartName)) {
                adapter.fastHolder.filterAdapter.setClickedPosition(-1);

                adapter.fastHolder.filterAdapter.setSelectedParam(datePartName);

                adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
            }
        }

        // Rebinds the comparison holder or the primary holder to show the new end.
        if (isStart) {
            adapter.contrastTimeHolder.bind(this);
        } else {
            adapter.timeHolder.bind(this);
        }
    }

    /**
     * Applies a start value from a picker. isStart true targets the comparison range and false the
     * primary one. A null end Date skips the order check.
     */
    void applyDateRange(String datepickResult, String simpleDateFormat, String datePartName, boolean isStart) {

        Toast.makeText(context, datepickResult, Toast.LENGTH_SHORT).show();

        final String strDefaultDate = datepickResult;

        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);

        try {
            date = sdf.parse(strDefaultDate);
        } catch (ParseException e) {

            AppUtils.showToast(context, "日期转换出错，请重新选择");

            e.printStackTrace();

            return;
        }

        Date endDato = isStart ? endDate2 : endDate;

        if (endDato != null) {


            // Rejects when the end is on or before the pick, unless both format to the same text,
            // so picking the end's own month or day is allowed.
            if (endDato.compareTo(date) <= 0) {

                if (!strDefaultDate.equals(sdf.format(endDato))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("您选择的开始日期不能晚于结束日期，请重新选择")

                            .setPositiveButton("", this).show();

                    return;
                }
            }
        }

        // Stores both the string and the parsed Date, so later checks compare against the new
        // start.
        if (!isStart) {
            startDateStr = strDefaultDate;
            startDate = date;
        } else {
            startDateStr2 = strDefaultDate;
            startDate2 = date;
        }

        for (Xapplistparam xapplistparam : this.paramList) {
            if (adapter.fastHolder == null) {
                break;
            }

            if (xapplistparam.getParamChr().contains(datePartName)) {
                adapter.fastHolder.filterAdapter.setClickedPosition(-1);

                adapter.fastHolder.filterAdapter.setSelectedParam(datePartName);

                adapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
            }
        }

        if (isStart) {
            adapter.contrastTimeHolder.bind(this);
        } else {
            adapter.timeHolder.bind(this);
        }
    }

}
