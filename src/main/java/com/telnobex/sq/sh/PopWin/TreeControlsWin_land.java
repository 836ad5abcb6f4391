/*
 * Builds a full-screen landscape popup where a report's filters are chosen: stores, three category
 * trees, main and alternate date ranges in day, month, year or week form, goods and supplier text,
 * and preset "fast" options. The constructor parses the initial date text, then initViews sorts
 * the incoming Xapplistparam entries into flags and picker bounds, restores earlier picks from the
 * shared selectionMap, builds the side labels and starts a chain of ReportPresenter2 loads whose
 * callbacks create the TreeMainRecycleAdapt_land. The side ListView and the RecyclerView keep each
 * other's position in step. Date picks return through the static DateSetListener, and confirming
 * writes comma-joined ids and texts into selectionMap before calling TreeWinCallback.submitResult.
 * EventBus registration lasts from construction or showAtLocation until dismiss and delivers goods
 * and supplier choices.
 */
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
import android.view.ViewGroup;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.TreeMainRecycleAdapt_land;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.YearMonthDatePickerDialog;
import com.telnobex.sq.sh.view.YearMonthPickerDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import app.event.RefreshEvent;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.lang.ref.WeakReference;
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

public class TreeControlsWin_land extends BasePopupWindow implements ReportView, View.OnClickListener,
    AdapterView.OnItemClickListener, View.OnTouchListener,
    DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, StickyRecyclerHeadersTouchListener.OnHeaderClickListener,
    TreeMainRecycleAdapt_land.OnTypeSelectListener {

  /**
   * Stays null until initViews or the first store or category callback creates it. Its holders
   * (shopHolder, the three category holders, timeHolder, contrastTimeHolder, goodsHolder,
   * suppHolder, fastHolder) are where the submit, reset and date handlers read the current checks
   * and texts.
   */
  public TreeMainRecycleAdapt_land treeAdapter;
  @BindView(R.id.lv_tree)
  ListView mLv_tree;
  @BindView(R.id.reset_selected)
  Button reset_selected;
  @BindView(R.id.sure_selected)
  Button sure_selected;
  Data shopData;
  /**
   * Side index list with one row per entry of labels. Its selected row follows the first visible
   * RecyclerView item while scrolling, and tapping a row scrolls the RecyclerView to it.
   */
  private WeekListAdapter sideAdapter;
  private ReportPresenter reportPresenter;
  private Context context;
  /**
   * Set only when a fast option with Is_Widget "2" is chosen. The input_sure branch of onClick
   * closes it together with this popup.
   */
  public InputWin inputWin;
  /**
   * Free-text value from the input window. inputKey is the ParamChr it belongs to, still carrying
   * its '@' until stored.
   */
  String inputValue;
  private String inputKey;

  /**
   * 时间最大值
   */
  private Date rangeMax;
  /**
   * 时间最小值
   */
  private Date rangeMin;
  /**
   * Bounds for the main end picker. The 3 pair bounds the alternate start picker and the 4 pair
   * the alternate end picker. A null bound leaves that side at the picker's default limit.
   */
  private Date rangeMax2;
  private Date rangeMin2;

  private Date rangeMax3;
  private Date rangeMin3;
  private Date rangeMax4;
  private Date rangeMin4;

  /**
   * Section titles in display order. Index i is both the side-list row and the sticky header of
   * RecyclerView item i, and the same list is handed to the adapter.
   */
  List<String> labels = new LinkedList<>();
  /**
   * These four lists are passed by reference to the adapter. The callbacks refill them with clear
   * and addAll and then notify, so they must never be replaced with new list objects.
   */
  List<ChildList> shopNodes = new LinkedList<>();
  List<ChildList> cateNodes = new LinkedList<>();
  List<ChildList> cate1Nodes = new LinkedList<>();
  List<ChildList> cate2Nodes = new LinkedList<>();
  /**
   * True after a side-list tap, so the scrolling that tap starts does not move the side highlight
   * back. Any touch on the RecyclerView sets it false again.
   */
  private boolean noScroll;
  /**
   * Per-section check state: slot 0 for shops and slots 1 to 3 for the three category trees. At
   * submit, 0 or 1 writes an empty value for the whole section, and any other value collects the
   * checked nodes. In the headers, 1 shows the image selected and enabled, and 2 shows it selected
   * but disabled.
   */
  public Integer[] checkStates = new Integer[]{0, 0, 0, 0};
  /**
   * Header check images captured by getPageView, one per slot of checkStates, replaced each time a
   * header view is inflated.
   */
  public ImageView[] checkViews = new ImageView[4];
  /**
   * Current date texts for the main range and the alternate ("Alt") range. Their form depends on
   * the mode: yyyy-MM-dd, yyyy-MM, yyyy, or year-week such as "YYYY-7" from the week picker.
   */
  private String startText = "", startTextAlt = "", endText = "", endTextAlt = "";
  /**
   * Raw bound strings for the week picker, taken from param IDs 38 and 40 (main start and end) and
   * 68 and 69 (alternate start and end). They are passed unparsed to rangePicker.setRange.
   */
  private String maxValue = "", maxValue2 = "", minValue = "", minValue2 = "", maxValue3 = "", maxValue4 = "",
      minValue3 = "", minValue4 = "";
  /**
   * Section flags set while the params are sorted. Each true flag adds a side label, and the store
   * and category flags also decide which remote loads run.
   */
  private boolean hasCates = false, hasCates1 = false, hasCates2 = false, hasShops = false, hasDateRange = false, hasParam28 = false, hasParam26 = false;
  /**
   * The sDateNValue fields hold the dates restored from selectionMap and are the targets that
   * reset returns to. goodsParamKey and supplierParamKey are the map keys for params 26 and 28,
   * with the '@' removed.
   */
  String sDate2Value = "", sDate1Value = "", sDate3Value = "", sDate4Value = "", goodsValue = "", goodsName = "",
      goodsParamKey = "", supplierValue = "", supplierName = "", supplierParamKey = "";
  /**
   * Preselected ids taken first from params whose Is_Select is "1", then overridden by saved map
   * values, and handed to the adapter when it is built.
   */
  private String cateIds = null, shopIds = null, cate1Ids = null, cate2Ids = null;
  private TreeWinCallback callback;
  List<Xapplistparam> params;

  /**
   * 0 means day pickers, 1 month, 2 week and 3 year. The doubled codes 11, 22 and 33 mean that the
   * end param of that kind was seen without the start param; the end-picker branches accept them
   * but the start-picker branches do not.
   */
  public int dateMode;
  /**
   * Either one date or two dates joined by a single space. The constructor tells the two forms
   * apart by length.
   */
  public String initialParam;
  @BindView(R.id.layout_area_ll)
  LinearLayout layout_area_ll;
  @BindView(R.id.tree_scroll_rv)
  RecyclerView tree_scroll_rv;
  /**
   * After initViews this is true only if the caller asked for it and a restored SDate1 or SDate2
   * value exists. In that case it adds an extra side label.
   */
  public boolean hasDefaultDate;
  @BindView(R.id.close_win)
  LinearLayout close_win;
  private InputMethodManager inputMethodManager;
  /**
   * Shared with the caller and updated in place. Keys carry no '@'. putParamValue changes only
   * keys that are already present, but several onClick branches put keys directly.
   */
  Map<String, NameValue> selectionMap;

  /**
   * Parsed forms of the date texts. DateSetListener compares a new pick against them and updates
   * them. A null value turns that comparison off.
   */
  private Date endDate;
  private Date startDate;
  private Date endDateAlt;
  private Date startDateAlt;
  /**
   * Second step of scrollToPosition: when the target lay below the visible items, the idle scroll
   * state runs scrollToPosition(scrollTarget) once more.
   */
  private boolean pendingScroll;
  private int scrollTarget;

  /**
   * Fields are assigned before initViews because initViews reads params, selectionMap and
   * hasDefaultDate. initialParam must be non-null on both paths that read it.
   */
  public TreeControlsWin_land(Context context, List<Xapplistparam> params,
                              TreeWinCallback callback, Map<String, NameValue> selectionMap,
                              String initialParam, boolean hasDefaultDate, boolean isRangeDate) {
    super(context);

    this.callback = callback;
    this.context = context;
    this.params = params;
    this.initialParam = initialParam;
    this.selectionMap = selectionMap;
    this.hasDefaultDate = hasDefaultDate;
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    // Here the initial text is read as yyyy-MM-dd. A single value of 10 characters (under 15)
    // becomes endText alone. Two such values joined by a space make 21 characters and are split at
    // the space.
    if (hasDefaultDate || params == null) {

      if (initialParam.length() < 15) {
        startText = "";
        endText = initialParam.trim();

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

        try {
          // A parse failure is swallowed and leaves endDate null, so the start picker later skips
          // its end-date check.
          endDate = spf.parse(endText + "");

        } catch (Exception e) {

        }
      } else {
        startText = initialParam.substring(0, initialParam.indexOf(" "));
        endText = initialParam.substring(initialParam.indexOf(" ") + 1);

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

        try {
          startDate = spf.parse(startText + "");
          endDate = spf.parse(endText + "");

        } catch (Exception e) {

        }
      }

    } else {
      // Range text without a space makes indexOf return -1, so substring(0, -1) throws, and the
      // whole value becomes endText.
      if (isRangeDate) {
        try {
          startText = initialParam.substring(0, initialParam.indexOf(" "));
          endText = initialParam.substring(initialParam.indexOf(" ") + 1);
        } catch (Exception e) {
          endText = initialParam;
        }
      }
    }

    // Full-screen size is set after the views are configured. Registration is guarded because
    // showAtLocation also registers and dismiss unregisters.
    initViews();
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Adds sticky section headers drawn from labels, sends header taps to onHeaderClick, and keeps
   * the side list in step with scrolling. labels is read each time a header is drawn, so entries
   * added after this call still get headers.
   */
  private void initSectionDecoration() {


    SectionDecoration sectionDecoration = SectionDecoration.Builder.create(new PageViewProvider() {
      @Override
      public View getPageView(int i) {
        // Positions past the end of labels get no header view.
        View view;
        if (labels.size() > i) {

          view = ((Activity) context).getLayoutInflater()
              .inflate(R.layout.ritem_tree_head_land, null, false);

          String title_name = "";
          try {
            title_name = labels.get(i);
          } catch (Exception e) {
          }

          // The header width is the list width minus 70dp, and the title takes half of that minus
          // 140dp, at a height of 40dp. For example, a 2000px list at density 2 gives 2000-140 =
          // 1860, and the title gets 930-280 = 650px. The values depend on the RecyclerView having
          // been measured.
          int header_width = tree_scroll_rv.getMeasuredWidth() - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(70.0F);
          TextView title_name_txtv = view.findViewById(R.id.title_name_txtv);
          TextView search_txtv = view.findViewById(R.id.search_txtv);
          title_name_txtv.setMinWidth(header_width);
          title_name_txtv.setText(title_name);
          view.findViewById(R.id.title_name_txtv)
              .setLayoutParams(new RelativeLayout.LayoutParams(header_width / 2 - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(140.0F),
                  com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)));
          // The title text chooses the branch. One branch hides the check controls, four branches
          // bind the header image to checkViews slot 0 to 3 and show that slot's checkStates, and
          // the last one shows the search text instead.
          if (title_name.equals("") || title_name.contains("")) {

            view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
            view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
          } else if (title_name.equals("")) {
            ImageView check_state_img = view.findViewById(R.id.check_state_img);
            checkViews[0] = check_state_img;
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
          } else if (title_name.equals("")) {

            ImageView check_state_img = view.findViewById(R.id.check_state_img);
            checkViews[1] = check_state_img;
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
          } else if (title_name.equals("")) {

            ImageView check_state_img = view.findViewById(R.id.check_state_img);
            checkViews[2] = check_state_img;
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
          } else if (title_name.equals("")) {

            ImageView check_state_img = view.findViewById(R.id.check_state_img);
            checkViews[3] = check_state_img;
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
          } else if (title_name.equals("") || title_name.equals("")) {


            search_txtv.setVisibility(View.VISIBLE);
            view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
            view.findViewById(R.id.check_state_img).setVisibility(View.GONE);
          }

        } else {
          view = null;
        }
        return view;
      }

      // Headers are grouped by label text. An index out of range keeps the initial value instead
      // of throwing.
      @Override
      public String getLabel(int i) {
        String headersId = "";
        try {
          headersId = labels.get(i);
        } catch (Exception e) {

        }

        return headersId;

      }
    }, true).setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)).build();


    tree_scroll_rv.addItemDecoration(sectionDecoration);


    // Taps on a sticky header reach onHeaderClick with the header index.
    tree_scroll_rv.addOnItemTouchListener(new StickyRecyclerHeadersTouchListener(tree_scroll_rv, sectionDecoration, this.context, this, true));

    // A one-element array so the anonymous scroll listener can update the last known top position.
    int[] firstVisible = new int[]{0};

    // Any finger contact means the user is scrolling, so the side list may follow again.
    tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        noScroll = false;
        return false;
      }
    });

    tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Completes a scroll that started beyond the visible items. By now the target is on
        // screen, so the call takes the offset path.
        if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
          pendingScroll = false;
          scrollToPosition(tree_scroll_rv, scrollTarget);
        }
      }


      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {

          // The layout position of the top child. Exceptions are ignored and keep the previous
          // value.
          firstVisible[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
        } catch (Exception e) {
          Object id = "" + e.getMessage();
        }
        Object aid = "" + firstVisible[0] + " noScroll: " + noScroll;

        // The side highlight follows the top item unless the scroll came from a side-list tap.
        if (sideAdapter != null && !noScroll) {

          sideAdapter.setSelectedPosition(firstVisible[0]);
          sideAdapter.notifyDataSetChanged();
        }
        if (recyclerView.getChildAt(0) != null) {
          boolean bShow = recyclerView.getChildAt(0).isShown();
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }


  /**
   * Checks the week chosen in rangePicker against the other end of its range.
   * rangePicker.rangeStart names the field being edited: "Start" is the main start, "Starts" the
   * alternate start, "Ends" the alternate end, and anything else the main end. The method updates
   * that text and returns true, or shows a toast and returns false.
   */
  private boolean checkDateRange(String weekIndex) {

    boolean isRight = true;
    int w = Integer.parseInt(weekIndex);
    String selectedDate;

    // Builds a sortable yyyyWW key: year YYYY with week 7 becomes "YYYY07", and week 12 becomes
    // "YYYY12". Stored texts such as "YYYY-7" are padded the same way below before the two are
    // compared as integers.
    if (w < 10) {
      selectedDate = rangePicker.getSelectedYear() + "0" + weekIndex;
    } else {
      selectedDate = rangePicker.getSelectedYear() + weekIndex;
    }

    // For a start value, the comparison runs only when an end text exists. An empty end leaves
    // comparedDate at "0" and the pick is accepted.
    if (rangePicker.rangeStart.equals("Start")) {
      try {
        String comparedDate = "0";

        // Expects the "year-week" form. Any other text, such as a yyyy-MM-dd date, makes the parse
        // throw, the catch swallows it, and the method returns true without updating the text.
        if (!TextUtils.isEmpty(endText)) {
          String[] nodes = endText.split("-");
          if (Integer.parseInt(nodes[1]) < 10) {
            comparedDate = nodes[0] + "0" + nodes[1];
          } else {
            comparedDate = nodes[0] + nodes[1];
          }
        }

        // A start week later than the end week is rejected. The same week on both sides is
        // accepted.
        if (!TextUtils.isEmpty(endText) && Integer.parseInt(selectedDate.replace("-", "")) > Integer.parseInt(comparedDate)) {
          isRight = false;
          Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
        } else {
          // Stored without padding, for example "YYYY-7".
          startText = rangePicker.getSelectedYear() + "-" + rangePicker.getSelectedWeek();
        }

      } catch (Exception e) {
      }
    } else if (rangePicker.rangeStart.equals("Starts")) {
      try {
        String comparedDate = "0";
        if (!TextUtils.isEmpty(endTextAlt)) {
          String[] nodes = endTextAlt.split("-");
          if (Integer.parseInt(nodes[1]) < 10) {
            comparedDate = nodes[0] + "0" + nodes[1];
          } else {
            comparedDate = nodes[0] + nodes[1];
          }
        }

        if (!TextUtils.isEmpty(endTextAlt) && Integer.parseInt(selectedDate.replace("-", "")) > Integer.parseInt(comparedDate)) {
          isRight = false;
          Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
        } else {
          startTextAlt = rangePicker.getSelectedYear() + "-" + rangePicker.getSelectedWeek();
        }
      } catch (Exception e) {
      }
    } else if (rangePicker.rangeStart.equals("Ends")) {
      try {
        String comparedDate = "0";

        if (!TextUtils.isEmpty(startTextAlt)) {
          String[] nodes = startTextAlt.split("-");
          if (Integer.parseInt(nodes[1]) < 10) {
            comparedDate = nodes[0] + "0" + nodes[1];
          } else {
            comparedDate = nodes[0] + nodes[1];
          }
        }

        // For an end value, an empty start leaves comparedDate at "0", so every week passes.
        if (Integer.parseInt(selectedDate.replace("-", "")) < Integer.parseInt(comparedDate)) {
          isRight = false;
          Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
        } else {
          endTextAlt = rangePicker.getSelectedYear() + "-" + rangePicker.getSelectedWeek();
        }
      } catch (Exception e) {
      }
    } else {
      try {
        String comparedDate = "0";

        if (!TextUtils.isEmpty(startText)) {
          String[] nodes = startText.split("-");
          if (Integer.parseInt(nodes[1]) < 10) {
            comparedDate = nodes[0] + "0" + nodes[1];
          } else {
            comparedDate = nodes[0] + nodes[1];
          }
        }

        if (Integer.parseInt(selectedDate.replace("-", "")) < Integer.parseInt(comparedDate)) {
          isRight = false;
          Toast.makeText(context, "开始周不能晚于结束周", Toast.LENGTH_SHORT).show();
        } else {
          endText = rangePicker.getSelectedYear() + "-" + rangePicker.getSelectedWeek();
        }
      } catch (Exception e) {
      }

    }

    return isRight;
  }

  /**
   * Returns null when dateStr is null or does not match formatStr, because parse throws in both
   * cases and the exception is caught. A null bound is then ignored by the range setters.
   */
  private Date parseDate(String formatStr, String dateStr) {
    SimpleDateFormat spf = new SimpleDateFormat(formatStr);

    Date result = null;

    try {
      result = spf.parse(dateStr);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Supplies the landscape layout that the base popup inflates as its content.
   */
  @Override
  View createContentView() {
    return inflateView(R.layout.win_tree_land);
  }

  /**
   * Order matters here. The params must be filtered before the saved values are restored, labels
   * must be built after the section flags are set, and the adapter is created only when no remote
   * list has to load first.
   */
  private void initViews() {

    LinearLayoutManager manager = new LinearLayoutManager(this.context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    tree_scroll_rv.setLayoutManager(manager);

    // The filter area takes half of the real screen width.
    layout_area_ll.setLayoutParams(new LinearLayout.LayoutParams((getRealWidth() / 2), ViewGroup.LayoutParams.MATCH_PARENT));


    sure_selected.setOnClickListener(this);
    reset_selected.setOnClickListener(this);
    close_win.setOnClickListener(this);
    reportPresenter = new ReportPresenter2(this);
    // Must run before restoreSavedDates, because it sets goodsParamKey and supplierParamKey, which
    // restoreSavedDates uses as map keys.
    applyParamFilters();


    restoreSavedDates();

    // When there are no params at all, the shop section is forced on and three preset date ranges
    // become the only fast options.
    if (params != null && params.size() > 0) {
      labels.add("");
    } else if (params == null) {
      labels.add("");
      hasShops = true;
      params = new LinkedList<>();

      initDefaultParams();
    }

    // && binds tighter than ||, so this reads as (both restored dates empty) || !hasDefaultDate.
    // Either case turns the default-date section off.
    if (TextUtils.isEmpty(sDate1Value) && TextUtils.isEmpty(sDate2Value) || !hasDefaultDate) {
      hasDefaultDate = false;
    } else {
      hasDefaultDate = true;
      labels.add("");
    }

    // The order of the adds below fixes the order of the side rows and headers, and the adapter
    // receives the same list.
    if (hasDateRange) {

      labels.add("");
    }
    if (hasParam26) {
      labels.add("");
    }
    if (hasParam28) {
      labels.add("");
    }

    if (hasShops) {

      labels.add("");
    }
    if (hasCates) {

      labels.add("");
    }
    if (hasCates1) {

      labels.add("");
    }
    if (hasCates2) {

      labels.add("");
    }

    sideAdapter = new WeekListAdapter(context, labels);
    sideAdapter.setSelectedPosition(0);
    sideAdapter.isLandscape = true;
    mLv_tree.setDividerHeight(0);
    mLv_tree.setOnItemClickListener(this);
    mLv_tree.setAdapter(sideAdapter);

    // Only one load starts here. Each result callback starts the next load (stores, then @Cates,
    // @Cates1, @Cates2), so the waiting dialog stays up until the last callback in the chain.
    if (hasShops) {
      DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
      reportPresenter.loadStores(AppConfig.accessToken);
    } else if (hasCates) {
      DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates");
    } else if (hasCates1) {

      DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
    } else if (hasCates2) {

      DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
    } else {


      // With no store or category list needed, the adapter is built at once from the empty node
      // lists.
      treeAdapter = new TreeMainRecycleAdapt_land(shopNodes, cateNodes, cate1Nodes, cate2Nodes, this, params, this, this,
          selectionMap, labels, cateIds, cate1Ids, cate2Ids, shopIds);
      // Each section is at least the screen height minus 90dp, for example 1080 - 180 = 900px at
      // density 2.
      treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels
          - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(90.0F);
      treeAdapter.setSelectListener(this::onTypeSelected);
      tree_scroll_rv.setAdapter(treeAdapter);
    }

    // Runs last so the headers attach whether or not the adapter exists yet.
    initSectionDecoration();

  }

  /**
   * Collects the shop and category choices into selectionMap, copies the goods, supplier and date
   * texts into any matching map keys, then reports and closes. collectCateSelection empties the
   * two builders before it writes, so the id;name string sent to submitResult comes from the last
   * non-null category holder, or from the shops if there is none. bOwnerMode becomes false only
   * when shop ids were collected.
   */
  private void submitSelection() {
    StringBuilder selection_id = new StringBuilder();
    StringBuilder selection_name = new StringBuilder();
    Boolean bOwnerMode = true;

    // Reads treeAdapter without a check, so submit is expected only after the adapter has been
    // built.
    if (null != treeAdapter.shopHolder) {

      List<TreeNode> tmpNodes = treeAdapter.shopHolder.treeAdapter.getAllNodes();
      // State 0 or 1 stands for the whole store set, so an empty Shops value is stored instead of
      // a list.
      if (checkStates[0] == 1 || checkStates[0] == 0) {
        selection_id.append("");
        selection_name.append("");
        NameValue param = new NameValue();
        param.Value = selection_id.toString();
        param.Name = selection_name.toString();
        if (selectionMap.containsKey("Shops")) {
          selectionMap.put("Shops", param);
        }
      } else {

        // Any other state lists the highest checked nodes only.
        collectCheckedNodes(selection_id, selection_name, tmpNodes);
      }

      // Removes the trailing separator, so "3,5," becomes "3,5".
      if (!TextUtils.isEmpty(selection_id)) {
        if (selection_id.toString().endsWith(",")) {
          selection_id.delete(selection_id.length() - 1, selection_id.length());
        }
        if (selection_name.toString().endsWith(",")) {
          selection_name.delete(selection_name.length() - 1, selection_name.length());
        }

        NameValue param = new NameValue();
        param.Value = selection_id.toString();
        param.Name = selection_name.toString();
        if (selectionMap.containsKey("Shops")) {
          selectionMap.put("Shops", param);
        }
        bOwnerMode = false;
      }

      // If any remaining fast option mentions Shops, its highlight is cleared, because a tree
      // choice now replaces it. The loop stops at the first match or when there is no fastHolder.
      for (Xapplistparam param : params) {


        if (treeAdapter.fastHolder == null) {
          break;
        }
        if (param.getParamChr().contains("Shops")) {
          treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
          treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
          break;
        }
      }

    }

    // Slot indexes 1 to 3 match the checkStates slots of the three category trees.
    collectCateSelection(selection_id, selection_name, treeAdapter.cateHolder, "@Cates", 1);

    collectCateSelection(selection_id, selection_name, treeAdapter.keyCateHolder, "@Cates1", 2);

    collectCateSelection(selection_id, selection_name, treeAdapter.purchaseCateHolder, "@Cates2", 3);

    // The typed search text wins over a value that came from an EventBus pick, and its display
    // label is dropped.
    if (treeAdapter.goodsHolder != null) {
      goodsValue = treeAdapter.goodsHolder.searchEdit.getText().toString();
      goodsName = "";
    }
    if (treeAdapter.suppHolder != null) {
      supplierValue = treeAdapter.suppHolder.searchEdit.getText().toString();
      supplierName = "";
    }

    // putParamValue writes only keys the caller seeded. Writing the same texts under the SDate,
    // SMonth and SYear key families therefore updates whichever family this report uses.
    putParamValue("SDate3", startTextAlt);
    putParamValue("SDate4", endTextAlt);

    putParamValue(goodsParamKey, goodsValue);
    putParamValue(supplierParamKey, supplierValue);
    putParamValue("", startText);
    putParamValue("", endText);
    putParamValue("", startTextAlt);
    putParamValue("", endTextAlt);

    putParamValue("SMonth1", startText);
    putParamValue("SMonth2", endText);
    putParamValue("SMonth3", startTextAlt);
    putParamValue("SMonth4", endTextAlt);

    putParamValue("SYear1", startText);
    putParamValue("SYear2", endText);
    putParamValue("SYear3", startTextAlt);
    putParamValue("SYear4", endTextAlt);

    // singleValue is sent as "ids;names".
    callback.submitResult(startText, endText, bOwnerMode, selection_id.toString() + ";" + selection_name.toString(), null);
    dismiss();
  }

  /**
   * Walks the params once. Any param whose Is_Select is "1" and whose ID belongs to the shop or
   * category groups gives its DefaultV as the preselected ids. Params with Is_Widget "0" are
   * dropped. Each ID that this popup draws itself is removed after its flag, key or picker bound
   * is recorded, so what remains is the list of fast options for the adapter.
   */
  private void applyParamFilters() {

    if (params != null) {
      java.util.Iterator<Xapplistparam> iter = params.iterator();
      while (iter.hasNext()) {
        Xapplistparam param = iter.next();

        // When both IDs of a pair are selected, the one that comes later in the list wins.
        if (param.getParamID().equals("12") && param.getIs_Select().equals("1")) {
          cateIds = param.getDefaultV();
        }

        if (param.getParamID().equals("13") && param.getIs_Select().equals("1")) {
          cateIds = param.getDefaultV();
        }

        if (param.getParamID().equals("75") && param.getIs_Select().equals("1")) {
          cate1Ids = param.getDefaultV();
        }

        if (param.getParamID().equals("76") && param.getIs_Select().equals("1")) {
          cate1Ids = param.getDefaultV();
        }

        if (param.getParamID().equals("77") && param.getIs_Select().equals("1")) {
          cate2Ids = param.getDefaultV();
        }

        if (param.getParamID().equals("78") && param.getIs_Select().equals("1")) {
          cate2Ids = param.getDefaultV();
        }

        if (param.getParamID().equals("6") && param.getIs_Select().equals("1")) {
          shopIds = param.getDefaultV();
        }

        if (param.getParamID().equals("7") && param.getIs_Select().equals("1")) {
          shopIds = param.getDefaultV();
        }

        // A list that holds only removed IDs or Is_Widget "0" entries ends up empty.
        if (param.getIs_Widget().equals("0")) {

          iter.remove();
        } else {

          // Supplier (28) and goods (26) keep their map key, which is ParamChr without the '@',
          // and their default text.
          if (param.getParamID().equals("28")) {
            hasParam28 = true;
            supplierParamKey = param.getParamChr().replace("@", "");
            supplierValue = param.getDefaultV();
            iter.remove();
          } else if (param.getParamID().equals("26")) {
            hasParam26 = true;
            goodsParamKey = param.getParamChr().replace("@", "");
            goodsValue = param.getDefaultV();
            iter.remove();
          } else if (param.getParamID().equals("38")) {
            // Week, month and year start IDs (38, 37, 49) set the mode outright. The matching end
            // IDs keep that mode, or else set its doubled code. If an end ID comes first, the
            // later start ID still overwrites the mode with the plain code.
            dateMode = 2;
            maxValue = param.getMaxv();
            minValue = param.getMinv();
            iter.remove();
          } else if (param.getParamID().equals("40")) {
            dateMode = dateMode == 2 ? 2 : 22;
            maxValue2 = param.getMaxv();
            minValue2 = param.getMinv();
            iter.remove();
          } else if (param.getParamID().equals("37")) {
            dateMode = 1;
            rangeMax = parseDate("yyyy-MM", param.getMaxv());
            rangeMin = parseDate("yyyy-MM", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("39")) {
            dateMode = dateMode == 1 ? 1 : 11;
            rangeMax2 = parseDate("yyyy-MM", param.getMaxv());
            rangeMin2 = parseDate("yyyy-MM", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("49")) {
            dateMode = 3;
            rangeMax = parseDate("yyyy", param.getMaxv());
            rangeMin = parseDate("yyyy", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("50")) {
            dateMode = dateMode == 3 ? 3 : 33;
            rangeMax2 = parseDate("yyyy", param.getMaxv());
            rangeMin2 = parseDate("yyyy", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("66")) {
            // IDs 66 to 73 set the alternate range's bounds: 66 and 67 as days, 68 and 69 as week
            // strings, 70 and 71 as months, 72 and 73 as years.
            hasDateRange = true;
            rangeMax3 = parseDate("yyyy-MM-dd", param.getMaxv());
            rangeMin3 = parseDate("yyyy-MM-dd", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("67")) {
            hasDateRange = true;
            rangeMax4 = parseDate("yyyy-MM-dd", param.getMaxv());
            rangeMin4 = parseDate("yyyy-MM-dd", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("68")) {
            hasDateRange = true;
            maxValue3 = param.getMaxv();
            minValue3 = param.getMinv();
            iter.remove();
          } else if (param.getParamID().equals("69")) {
            hasDateRange = true;
            maxValue4 = param.getMaxv();
            minValue4 = param.getMinv();
            iter.remove();
          } else if (param.getParamID().equals("70")) {
            hasDateRange = true;
            rangeMax3 = parseDate("yyyy-MM", param.getMaxv());
            rangeMin3 = parseDate("yyyy-MM", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("71")) {
            hasDateRange = true;
            rangeMax4 = parseDate("yyyy-MM", param.getMaxv());
            rangeMin4 = parseDate("yyyy-MM", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("72")) {
            hasDateRange = true;
            rangeMax3 = parseDate("yyyy", param.getMaxv());
            rangeMin3 = parseDate("yyyy", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("73")) {
            hasDateRange = true;
            rangeMax4 = parseDate("yyyy", param.getMaxv());
            rangeMin4 = parseDate("yyyy", param.getMinv());
            iter.remove();
          } else if (param.getParamID().equals("4") || param.getParamID().equals("5") || param.getParamID().equals("6")) {
            if (param.getParamID().equals("4")) {
              rangeMax = parseDate("yyyy-MM-dd", param.getMaxv());
              rangeMin = parseDate("yyyy-MM-dd", param.getMinv());
            } else if (param.getParamID().equals("5")) {

              rangeMax2 = parseDate("yyyy-MM-dd", param.getMaxv());
              rangeMin2 = parseDate("yyyy-MM-dd", param.getMinv());
            }
            iter.remove();
          } else if (param.getParamID().equals("7")) {
            hasShops = true;
            iter.remove();
          } else if (param.getParamID().equals("13") || param.getParamID().equals("12")) {

            hasCates = true;
            iter.remove();
          } else if (param.getParamID().equals("76") || param.getParamID().equals("75")) {

            hasCates1 = true;
            iter.remove();
          } else if (param.getParamID().equals("78") || param.getParamID().equals("77")) {

            hasCates2 = true;
            iter.remove();
          } else if (param.getIs_Widget().equals("2")) {
          }
        }
      }
    }

  }

  /**
   * Each map key is read only if present. Later blocks overwrite earlier ones, so for the same
   * slot a saved SYear value beats SMonth, which beats SDate. Each Date is parsed with the format
   * of its own key family, and a mismatch leaves it null.
   */
  private void restoreSavedDates() {
    if (selectionMap.get("Shops") != null) {
      shopIds = selectionMap.get("Shops").Value;
    }

    if (selectionMap.get("Cates") != null) {
      cateIds = selectionMap.get("Cates").Value;
    }

    if (selectionMap.get("Cates1") != null) {
      cate1Ids = selectionMap.get("Cates1").Value;
    }

    if (selectionMap.get("Cates2") != null) {
      cate2Ids = selectionMap.get("Cates2").Value;
    }

    // The SDate values are day strings. endDate and startDate are parsed from them for the picker
    // checks.
    if (selectionMap.get("SDate2") != null) {
      sDate2Value = selectionMap.get("SDate2").Value;
      endDate = parseDate("yyyy-MM-dd", sDate2Value);
    }
    if (selectionMap.get("SDate1") != null) {
      sDate1Value = selectionMap.get("SDate1").Value;
      startDate = parseDate("yyyy-MM-dd", sDate1Value);
    }

    // supplierParamKey and goodsParamKey are set only if params 28 and 26 were present when the
    // params were filtered.
    if (selectionMap.get(supplierParamKey) != null) {
      supplierValue = selectionMap.get(supplierParamKey).Value;
      supplierName = selectionMap.get(supplierParamKey).Name;
    }
    if (selectionMap.get(goodsParamKey) != null) {
      goodsValue = selectionMap.get(goodsParamKey).Value;
      goodsName = selectionMap.get(goodsParamKey).Name;
    }


    if (selectionMap.get("") != null) {
      sDate1Value = selectionMap.get("").Value;
    }

    if (selectionMap.get("") != null) {
      sDate2Value = selectionMap.get("").Value;
    }

    if (selectionMap.get("") != null) {
      startTextAlt = sDate3Value = selectionMap.get("").Value;
    }


    if (selectionMap.get("") != null) {
      endTextAlt = sDate4Value = selectionMap.get("").Value;
    }

    // Alternate range values go both to the sDate3/4 reset targets and to the current alternate
    // texts.
    if (selectionMap.get("SDate3") != null) {
      sDate3Value = selectionMap.get("SDate3").Value;
      startTextAlt = sDate3Value;
      startDateAlt = parseDate("yyyy-MM-dd", sDate3Value);
    }


    if (selectionMap.get("SDate4") != null) {
      sDate4Value = selectionMap.get("SDate4").Value;
      endTextAlt = sDate4Value;
      endDateAlt = parseDate("yyyy-MM-dd", sDate4Value);
    }

    if (selectionMap.get("SMonth1") != null) {
      sDate1Value = selectionMap.get("SMonth1").Value;
      startDate = parseDate("yyyy-MM", sDate1Value);
    }
    if (selectionMap.get("SMonth2") != null) {
      sDate2Value = selectionMap.get("SMonth2").Value;
      endDate = parseDate("yyyy-MM", sDate2Value);

    }

    if (selectionMap.get("SMonth3") != null) {
      sDate3Value = selectionMap.get("SMonth3").Value;
      startTextAlt = sDate3Value;
      startDateAlt = parseDate("yyyy-MM", sDate3Value);
    }

    if (selectionMap.get("SMonth4") != null) {
      sDate4Value = selectionMap.get("SMonth4").Value;
      endTextAlt = sDate4Value;
      endDateAlt = parseDate("yyyy-MM", sDate4Value);
    }


    if (selectionMap.get("SYear1") != null) {
      sDate1Value = selectionMap.get("SYear1").Value;
      startDate = parseDate("yyyy", sDate1Value);
    }

    if (selectionMap.get("SYear2") != null) {
      sDate2Value = selectionMap.get("SYear2").Value;
      endDate = parseDate("yyyy", sDate2Value);
    }

    if (selectionMap.get("SYear3") != null) {
      sDate3Value = selectionMap.get("SYear3").Value;
      startTextAlt = sDate3Value;
      startDateAlt = parseDate("yyyy", sDate3Value);
    }


    if (selectionMap.get("SYear4") != null) {
      sDate4Value = selectionMap.get("SYear4").Value;
      endTextAlt = sDate4Value;
      endDateAlt = parseDate("yyyy", sDate4Value);
    }

    // The restored values become the current texts and also what reset goes back to.
    startText = sDate1Value;
    endText = sDate2Value;
    startTextAlt = sDate3Value;
    endTextAlt = sDate4Value;
  }

  /**
   * Uses three cases. A target at or above the top item scrolls directly. A target on screen is
   * moved up to 45dp from the top, just below the 40dp sticky header. A target below the screen is
   * first brought into view and then finished on the idle state.
   */
  private void scrollToPosition(RecyclerView recyclerView, int position) {

    int firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    int lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));


    if (position <= firstVisibleItem) {

      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastVisibleItem) {

      // For example, target 5 with first visible 3 gives child index 2. If that child's top is
      // 600px at density 2, the list scrolls by 600-90 = 510px.
      int index = position - firstVisibleItem;
      if (index >= 0 && index < recyclerView.getChildCount()) {

        int offset = recyclerView.getChildAt(index).getTop() - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(45.0F);
        recyclerView.smoothScrollBy(0, offset);
      }
    } else {

      // smoothScrollToPosition stops as soon as the item is visible, often at the bottom. The
      // pending flag lets the scroll listener repeat the call so the item settles near the top.
      recyclerView.smoothScrollToPosition(position);
      scrollTarget = position;
      pendingScroll = true;
    }
  }

  /**
   * Without incoming params, offers three preset date ranges: month to yesterday, current month, year to yesterday.
   */
  void initDefaultParams() {
    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
    String startText, endText;
    Date now = new Date();
    Calendar c = Calendar.getInstance();
    c.setTime(now);
    // Ends yesterday and starts on day 1 of yesterday's month. On the first of a month this preset
    // covers the whole previous month.
    c.add(Calendar.DAY_OF_MONTH, -1);
    Date yesterday = c.getTime();
    endText = spf.format(yesterday);
    c.setTime(yesterday);
    // Each preset's DefaultV is "start,end" with ParamChr "@SDate1,@SDate2". The choose_detail_btn
    // branch of onClick matches that ParamChr and splits the value at the comma.
    c.set(Calendar.DAY_OF_MONTH, 1);
    startText = spf.format(c.getTime());
    Xapplistparam monthToDate = new Xapplistparam();
    monthToDate.setParamName("");
    monthToDate.setDefaultV(startText + "," + endText);
    monthToDate.setParamChr("@SDate1,@SDate2");

    // The calendar month is 0-based and is passed unchanged to AppUtils.
    Calendar monthCal = Calendar.getInstance();
    Date firstDay = AppUtils.getFirstDayOfMonth(monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH));
    Date lastDay = AppUtils.getLastDayOfMonth(monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH));
    startText = "" + spf.format(firstDay);
    endText = "" + spf.format(lastDay);
    Xapplistparam thisMonth = new Xapplistparam();
    thisMonth.setParamName("");
    thisMonth.setDefaultV(startText + "," + endText);
    thisMonth.setParamChr("@SDate1,@SDate2");

    Calendar yearCal = Calendar.getInstance();
    yearCal.add(Calendar.DAY_OF_MONTH, -1);
    Date yesterday2 = yearCal.getTime();
    endText = spf.format(yesterday2);
    yearCal.setTime(yesterday2);
    startText = "" + spf.format(AppUtils.getFirstDayOfMonth(yearCal.get(Calendar.YEAR), 1));
    Xapplistparam yearToDate = new Xapplistparam();
    yearToDate.setParamName("");
    yearToDate.setDefaultV(startText + "," + endText);
    yearToDate.setParamChr("@SDate1,@SDate2");

    // The order of the adds is the order in which the presets are offered.
    params.add(monthToDate);
    params.add(thisMonth);
    params.add(yearToDate);
  }


  /**
   * Positive button of the date-error alerts that DateSetListener shows. Closing the alert leaves
   * the current dates as they were.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * ReportView callbacks with empty bodies, like this one, are ignored. The ones that act are
   * showReportStoreList, showStoreResult, showCategoryTree and showCatesResult.
   */
  @Override
  public void showSaveCollectResult(int count) {

  }

  @Override
  public void showCancelCollectResult(int count) {

  }

  @Override
  public void onExcelFormLoaded() {

  }

  @Override
  public void showCancelAttentionInfo(String url) {

  }

  @Override
  public void onListLoaded() {

  }

  @Override
  public void onBaseDataLoaded() {

  }

  @Override
  public void showAddAttentionInfo(String url) {

  }

  @Override
  public void onExcelSaved(String url) {

  }

  @Override
  public void onReportPartLoaded() {

  }

  @Override
  public void onIndicatorsLoaded() {

  }

  @Override
  public void onReportPartFailed(ErrorInfo error) {

  }

  @Override
  public void onIndicatorsFailed(ErrorInfo error) {

  }

  @Override
  public void onExcelFormFailed(ErrorInfo error) {

  }

  @Override
  public void onSmartParamLoaded() {

  }

  @Override
  public void onCancelAttentionFailed(ErrorInfo error) {

  }

  @Override
  public void onBaseDataFailed(ErrorInfo error) {

  }

  @Override
  public void onSmartParamFailed(ErrorInfo error) {

  }

  @Override
  public void onCategoryItemsFailed(ErrorInfo error) {

  }

  @Override
  public void onComfixListFailed(ErrorInfo error) {

  }

  @Override
  public void onAddAttentionFailed(ErrorInfo error) {

  }

  /**
   * First link of the load chain. It builds the adapter if needed and then starts the first
   * category load that is required. When none is required, the waiting dialog is closed here.
   */
  @Override
  public void showReportStoreList(List<Data> stores) {

    // Only the first store entry's children become shop nodes. A null or empty result keeps the
    // current nodes.
    if (stores != null && stores.size() > 0) {

      this.shopNodes.clear();
      this.shopNodes.addAll(stores.get(0).getChildList());
    }

    // Creating the adapter on the first result means the store section has its data by the time it
    // binds.
    if (treeAdapter == null) {
      treeAdapter = new TreeMainRecycleAdapt_land(shopNodes, cateNodes, cate1Nodes, cate2Nodes, this, params, this,
          this, selectionMap, labels, cateIds, cate1Ids, cate2Ids, shopIds);
      treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels
          - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(90.0F);
      treeAdapter.setSelectListener(this::onTypeSelected);
      tree_scroll_rv.setAdapter(treeAdapter);
    } else {
      treeAdapter.notifyDataSetChanged();
    }

    if (hasCates) {
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates");
    } else if (hasCates1) {
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
    } else if (hasCates2) {
      reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
    } else {

      // The chain ends here when no category tree is needed.
      DialogHelper.getInstance().dismissAll();

    }
  }

  /**
   * Only closes the waiting dialog, for results that carry no store list to show.
   */
  @Override
  public void showStoreResult(StoreResponeBean storeResponeBean) {
    DialogHelper.getInstance().dismissAll();
  }

  /**
   * Back while loading closes the dialog but does not cancel the requests. Their callbacks can
   * still fill the lists and build the adapter.
   */
  @Override
  public void onBackPressRequested() {
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categories) {

  }

  @Override
  public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicators) {

  }

  @Override
  public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicators) {

  }

  @Override
  public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trends) {

  }

  @Override
  public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data chart) {

  }

  @Override
  public void showCategoryList(CategoryListResponeBean categories) {

  }

  @Override
  public void showIndicatorResult(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

  }

  @Override
  public void showTrend(TrendResponeBean trendResponeBean) {

  }

  @Override
  public void showChart(ChartListData chartData) {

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
  public void showAllComfixResult(ComfixListResponeBean comfixListResponeBean) {

  }

  @Override
  public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixListData) {

  }

  @Override
  public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

  }

  @Override
  public void showSmartParam(SmartReportParamResponBean param) {

  }

  @Override
  public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> excels) {

  }

  @Override
  public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {

  }

  @Override
  public void showExcelBody(ExcelBody excelBody) {

  }

  @Override
  public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixListData) {

  }

  @Override
  public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysisData) {

  }

  @Override
  public void showCategoryTree(String url, CatesBody cates) {

    if (url.equals("@Cates")) {
      // The list is cleared before the read. If the response has no data or an empty list, the
      // exception is swallowed and that tree stays empty.
      try {
        this.cateNodes.clear();
        this.cateNodes.addAll(cates.getData().get(0).getChildList());
      } catch (Exception e) {
      }


      // Skips @Cates1 when only @Cates2 is needed.
      if (hasCates1) {

        DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
        reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates1");
      } else if (hasCates2) {

        DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
        reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
      }
    } else if (url.equals("@Cates1")) {
      try {
        this.cate1Nodes.clear();
        this.cate1Nodes.addAll(cates.getData().get(0).getChildList());
      } catch (Exception e) {
      }


      if (hasCates2) {

        DialogHelper.getInstance().showMessageDialog(getActivity(), "", this, false);
        reportPresenter.loadCategoriesByType(AppConfig.accessToken, "@Cates2");
      }
    } else if (url.equals("@Cates2")) {
      try {
        this.cate2Nodes.clear();
        this.cate2Nodes.addAll(cates.getData().get(0).getChildList());
      } catch (Exception e) {
      }


    }


    // When no stores were needed, this is the first place the adapter is built.
    if (treeAdapter == null) {

      treeAdapter = new TreeMainRecycleAdapt_land(shopNodes, cateNodes, cate1Nodes, cate2Nodes, this, params, this,
          this, selectionMap, labels, cateIds, cate1Ids, cate2Ids, shopIds);
      treeAdapter.minItemHeight = context.getResources().getDisplayMetrics().heightPixels
          - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(90.0F);
      treeAdapter.setSelectListener(this::onTypeSelected);
      tree_scroll_rv.setAdapter(treeAdapter);
    } else {
      treeAdapter.notifyDataSetChanged();
    }

    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showCatesResult(CatesResponeBean catesResponeBean) {

    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

  }

  @Override
  public void showGoodsFields(List<GoodsFieldsData> goodsFieldsData) {

  }

  /**
   * Appends the id (the shopId if set, otherwise the id) and the name of each checked, selectable
   * node, with a trailing comma each. A node is skipped when an ancestor was collected earlier in
   * the iteration. For example, checked parent A with checked children B and C gives "A," only,
   * while a checked child under an unchecked parent is listed itself.
   */
  void collectCheckedNodes(StringBuilder selection_id, StringBuilder selection_name, List<TreeNode> tmpNodes) {
    Iterator<TreeNode> it = tmpNodes.iterator();

    Object aid = " BEGAIN : " + System.currentTimeMillis();
    // Replaced on each call, so one collection never sees nodes from an earlier one.
    checkedNodes = new LinkedList<TreeNode>();
    while (it.hasNext()) {

      TreeNode node = it.next();

      // A root needs no ancestor check.
      if (node.getParent() == null && node.isSelectable() && node.isChecked()) {
        checkedNodes.add(node);
        if (((ChildList) node.data).getShopId() == null) {
          selection_id.append(((ChildList) node.data).getId() + ",");
        } else {
          selection_id.append(((ChildList) node.data).getShopId() + ",");
        }
        selection_name.append(node.getName() + ",");
      } else if (node.getParent() != null && !isAncestorChecked(node) && node.isSelectable() && node.isChecked()) {

        // Reached only for a child whose ancestors were not collected before it.
        checkedNodes.add(node);
        if (((ChildList) node.data).getShopId() == null) {
          selection_id.append(((ChildList) node.data).getId() + ",");
        } else {
          selection_id.append(((ChildList) node.data).getShopId() + ",");
        }
        selection_name.append(node.getName() + ",");
      }
    }

    aid = " END : " + System.currentTimeMillis();
  }

  /**
   * With no goods value, the stale label is hidden by returning an empty name.
   */
  public String getGoodsName() {
    if (TextUtils.isEmpty(goodsValue)) {
      return "";
    } else {
      return goodsName;
    }
  }

  /**
   * Same rule as getGoodsName, applied to the supplier.
   */
  public String getSupplierName() {
    if (TextUtils.isEmpty(supplierValue)) {
      return "";
    } else {
      return supplierName;
    }
  }

  /**
   * Scratch list of the nodes already collected, read by isAncestorChecked during
   * collectCheckedNodes.
   */
  List<TreeNode> checkedNodes;

  /**
   * Walks up the parent chain. It is true if the node itself or any ancestor is already in
   * checkedNodes, and false at the root.
   */
  boolean isAncestorChecked(TreeNode node) {

    if (checkedNodes.contains(node)) {
      return true;
    } else if (node.getParent() != null) {
      return isAncestorChecked(node.getParent());
    } else {
      return false;
    }

  }

  public String getGoodsValue() {

    return goodsValue;
  }

  public String getSupplierValue() {
    return supplierValue;
  }

  /**
   * These getters return the texts in their current mode format, which is not always yyyy-MM-dd.
   */
  public String getStartDate() {
    return startText;
  }

  public String getEndDate() {
    return endText;
  }

  public String getStartDateAlt() {
    return startTextAlt;
  }

  public String getEndDateAlt() {
    return endTextAlt;
  }

  /**
   * Only keys the caller placed in the map are replaced. The stored Name is the key itself, not a
   * display name.
   */
  void putParamValue(String key, String value) {
    if (selectionMap.containsKey(key)) {
      NameValue param = new NameValue();
      param.Value = value;
      param.Name = key;
      selectionMap.put(key, param);
    }
  }

  /**
   * Hides the keyboard first so the mode switch is not covered. Type 1 maps to mode 1, and any
   * other type to mode 2.
   */
  @Override
  public void onTypeSelected(int type) {


    inputMethodManager.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
    if (type == 1) {

      callback.selectMode(1);
    } else {
      callback.selectMode(2);
    }
  }


  /**
   * The week picker opened most recently. Its rangeStart tells checkDateRange which text a confirm
   * updates.
   */
  WeekDatePopup rangePicker;

  /**
   * Unchecks and collapses every node of the tree. checkStates is left unchanged.
   */
  void clearCateSelection(TreeMainRecycleAdapt_land.CateHolder categoryHolder, String key) {
    if (categoryHolder != null) {
      List<TreeNode> tmpNodes = categoryHolder.treeAdapter.getAllNodes();

      Iterator<TreeNode> it = tmpNodes.iterator();

      while (it.hasNext()) {

        TreeNode node = it.next();

        node.setExpanded(false);
        node.setChecked(false);

      }
    }
  }

  /**
   * Category version of the shop block in submitSelection. holderIndex selects the checkStates
   * slot. key with the '@' is matched against fast option ParamChr to clear their highlight, and
   * without it is used as the selectionMap key.
   */
  void collectCateSelection(StringBuilder selection_id, StringBuilder selection_name, TreeMainRecycleAdapt_land.CateHolder categoryHolder, String key, int holderIndex) {
    if (categoryHolder != null) {

      // Emptied so each tree's ids are joined on their own, which also drops the previous holder's
      // result from the builders.
      selection_id.delete(0, selection_id.length());
      selection_name.delete(0, selection_name.length());
      List<TreeNode> tmpNodes = categoryHolder.treeAdapter.getAllNodes();


      String tmpKey = key.replace("@", "");
      if (checkStates[holderIndex] == 1 || checkStates[holderIndex] == 0) {
        selection_id.append("");
        selection_name.append("");
        NameValue param = new NameValue();
        param.Value = selection_id.toString();
        param.Name = selection_name.toString();
        if (selectionMap.containsKey(tmpKey)) {
          selectionMap.put(tmpKey, param);
        }
      } else {
        collectCheckedNodes(selection_id, selection_name, tmpNodes);
      }


      if (!TextUtils.isEmpty(selection_id)) {
        if (selection_id.toString().endsWith(",")) {
          selection_id.delete(selection_id.length() - 1, selection_id.length());
        }
        if (selection_name.toString().endsWith(",")) {
          selection_name.delete(selection_name.length() - 1, selection_name.length());
        }
        NameValue param = new NameValue();
        param.Value = selection_id.toString();
        param.Name = selection_name.toString();
        if (selectionMap.containsKey(tmpKey)) {
          selectionMap.put(tmpKey, param);
        }
      }

      // Clears the fast option highlight for this tree when one mentions its key.
      for (Xapplistparam param : params) {


        if (treeAdapter.fastHolder == null) {
          break;
        }
        if (param.getParamChr().contains(key)) {
          treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
          treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
          break;
        }
      }

    }
  }

  /**
   * Handles every click in the popup and its child views, dispatching on the view id.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.check_state_txtv) {

      // The tag holds the section's label index, two more than its checkStates slot: label 3 maps
      // to slot 1. State 1 makes that section count as "all" at submit.
      int labelIndex = (int) v.getTag();
      checkStates[labelIndex - 2] = 1;
    } else if (R.id.start_time == v.getId()) {

      // Tag "1" marks the alternate range. Other tags mark the main range.
      TextView tv = (TextView) v;
      String tv_date = tv.getText().toString();

      SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
      // The field is parsed as yyyy-MM in month modes and as yyyy-MM-dd otherwise. If the parse
      // fails, the dialog opens on today.
      SimpleDateFormat spf2 = dateMode == 1 || dateMode == 11 ? new SimpleDateFormat("yyyy-MM") : spf;
      Date date = null;
      try {
        date = spf2.parse(tv_date);
      } catch (Exception e) {
      }

      Calendar c = Calendar.getInstance();
      if (date != null) {

        c.setTime(date);
      }

      int year = c.get(Calendar.YEAR);
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);
      DatePickerDialog dpd;

      String tag = (String) v.getTag();
      DateSetListener cb;
      if (tag.equals("1")) {
        cb = new DateSetListener(this, true);
        if (dateMode == 2) {
          // In week mode (2) the week picker opens instead of a date dialog, bounded by the raw
          // strings from params 68 or 38.
          rangePicker = callback.createRangePicker(this::onClick, tv.getText().toString());

          rangePicker.setRange(maxValue3, minValue3);
          rangePicker.rangeStart = "Starts";
          rangePicker.rangeEnd = "";
        }
      } else {
        cb = new DateSetListener(this);
        if (dateMode == 2) {
          rangePicker = callback.createRangePicker(this, tv.getText().toString());

          rangePicker.setRange(maxValue, minValue);
          rangePicker.rangeStart = "Start";
          rangePicker.rangeEnd = "";
        }

      }
      // "1" tells DateSetListener that this pick is a start.
      cb.pickType = "1";

      // A start dialog opens only in modes 0, 1 and 3, so modes 11, 22 and 33 show no start date
      // dialog.
      if (dateMode == 1) {

        dpd = new YearMonthPickerDialog(this.context,
            0, cb,
            year,
            month, day);
        // Bounds are applied before the dialog is shown, so the picker opens within them.
        setStartPickerRange(dpd, tag);
        dpd.show();
      } else if (dateMode == 3) {

        dpd = new YearMonthDatePickerDialog(this.context,
            0, cb,
            year,
            month, day);
        setStartPickerRange(dpd, tag);
        dpd.show();
      } else if (dateMode == 0) {
        dpd = new DatePickerDialog(this.context,
            0, cb,
            year,
            month, day);

        setStartPickerRange(dpd, tag);
        dpd.show();
      }
    } else if (R.id.end_time == v.getId()) {

      TextView tv = (TextView) v;
      String tv_date = tv.getText().toString();

      SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
      // Same parsing as the start field. The end dialogs also accept the doubled mode codes.
      SimpleDateFormat spf2 = dateMode == 1 || dateMode == 11 ? new SimpleDateFormat("yyyy-MM") : spf;
      Date date = null;
      try {
        date = spf2.parse(tv_date);
      } catch (Exception e) {
      }

      Calendar c = Calendar.getInstance();
      if (date != null) {

        c.setTime(date);
      }

      int year = c.get(Calendar.YEAR);
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);
      DatePickerDialog dpd;



      String tag = (String) v.getTag();
      DateSetListener cb;
      if (tag.equals("1")) {
        cb = new DateSetListener(this, true);
        cb.pickType = "2";
        // Both end cases use maxValue2 and minValue2 for the week bounds. rangeStart "Ends" or
        // "End" selects which text checkDateRange updates.
        if (dateMode == 2 || dateMode == 22) {
          rangePicker = callback.createRangePicker(this, tv.getText().toString());

          rangePicker.setRange(maxValue2, minValue2);
          rangePicker.rangeStart = "Ends";
          rangePicker.rangeEnd = "";
        }

      } else {
        cb = new DateSetListener(this);

        if (dateMode == 2 || dateMode == 22) {
          rangePicker = callback.createRangePicker(this, tv.getText().toString());

          rangePicker.setRange(maxValue2, minValue2);
          rangePicker.rangeStart = "End";
          rangePicker.rangeEnd = "";
        }
      }
      cb.pickType = "2";

      if (dateMode == 1 || dateMode == 11) {

        dpd = new YearMonthPickerDialog(this.context,
            0, cb,
            year,
            month, day);
        setEndPickerRange(dpd, tag);
        dpd.show();
      } else if (dateMode == 3 || dateMode == 33) {

        dpd = new YearMonthDatePickerDialog(this.context,
            0, cb,
            year,
            month, day);
        setEndPickerRange(dpd, tag);
        dpd.show();
      } else if (dateMode == 0) {
        dpd = new DatePickerDialog(this.context,
            0, cb,
            year,
            month, day);
        setEndPickerRange(dpd, tag);
        dpd.show();
      }
    } else if (R.id.sure_date == v.getId()) {
      // Confirm in the week picker. An out-of-order week keeps the picker open so it can be picked
      // again.
      String weekIndex = "" + rangePicker.getSelectedWeek();
      if (!checkDateRange(weekIndex)) {
        return;
      }

      rangePicker.dismiss();

      // A typed week replaces any fast option, so the highlight is cleared and the list redrawn
      // with the new texts.
      for (Xapplistparam param : params) {


        if (treeAdapter.fastHolder == null) {
          break;
        }
        if (param.getParamChr().contains("")) {
          treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
          treeAdapter.fastHolder.filterAdapter.setParamChr("");
          treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
          break;
        }
      }

      treeAdapter.notifyDataSetChanged();

    } else if (R.id.sure_selected == v.getId()) {

      submitSelection();
    } else if (R.id.reset_selected == v.getId()) {

      // Reset unchecks and collapses every tree and returns the date texts to the values restored
      // at open, not to blanks. It clears goods and supplier, then redraws. checkStates keeps its
      // values.
      if (treeAdapter != null) {
        clearCateSelection(treeAdapter.cateHolder, "@Cates");
        clearCateSelection(treeAdapter.keyCateHolder, "@Cates1");
        clearCateSelection(treeAdapter.purchaseCateHolder, "@Cates2");
      }

      if (treeAdapter != null && null != treeAdapter.shopHolder) {
        List<TreeNode> tmpNodes = treeAdapter.shopHolder.treeAdapter.getAllNodes();
        Iterator<TreeNode> it = tmpNodes.iterator();

        while (it.hasNext()) {

          TreeNode node = it.next();

          node.setExpanded(false);
          node.setChecked(false);

        }
      }

      startText = sDate1Value;
      endText = sDate2Value;
      startTextAlt = sDate3Value;
      endTextAlt = sDate4Value;

      supplierValue = "";
      goodsValue = "";

      goodsName = "";
      supplierName = "";

      if (treeAdapter != null && treeAdapter.goodsHolder != null) {
        // Rebinding pushes the cleared text into the search fields, which submit reads back.
        treeAdapter.goodsHolder.bind(goodsValue, goodsName);
      }
      if (treeAdapter != null && treeAdapter.suppHolder != null) {
        treeAdapter.suppHolder.bind(supplierValue, supplierName);
      }


      if (treeAdapter != null) {
        treeAdapter.notifyDataSetChanged();
      }

      Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
    } else if (R.id.input_sure == v.getId()) {

      // The tag carries the EditText of the input window. The value is stored under its key
      // without the '@', then submitted with an empty single value, and both popups close.
      EditText inputEt = (EditText) v.getTag();

      inputValue = inputEt.getText().toString();

      if (callback != null) {

        NameValue param = new NameValue();
        param.Value = inputValue;
        param.Name = inputKey;
        String tmpKey = inputKey;
        try {
          tmpKey = tmpKey.replace("@", "");
        } catch (Exception e) {
        }

        selectionMap.put(tmpKey, param);
        callback.submitResult(startText, endText, false, "", inputValue);
      }

      if (inputWin != null) {
        inputWin.dismiss();
      }
      dismiss();
    } else if (R.id.close_win == v.getId()) {

      dismiss();
    } else if (v.getId() == R.id.choose_detail_btn) {


      // The tag holds the fast option, and the R.id.decode tag its row position, used to highlight
      // it. This path needs the adapter's fastHolder.
      Xapplistparam data = (Xapplistparam) v.getTag();

      treeAdapter.fastHolder.filterAdapter.setSelectedPosition((Integer) v.getTag(R.id.decode));

      String selectedValue;
      String selectedName;

      // A preset range "start,end" is split at the comma into the main texts. Its single value is
      // left empty, so the callback receives ",".
      if (data.getParamChr().equals("@SDate1,@SDate2")) {
        selectedValue = data.getDefaultV().substring(0, data.getDefaultV().indexOf(","));
        startText = selectedValue;
        endText = data.getDefaultV().substring(data.getDefaultV().indexOf(",") + 1);

        if (treeAdapter != null && treeAdapter.timeHolder != null) {
          treeAdapter.timeHolder.bindListener(this);
        }

        selectedValue = "";
        selectedName = "";
      } else if (data.getParamChr().equals("@Shops")) {
        // A store preset is stored directly under "Shops".
        selectedValue = data.getDefaultV();
        selectedName = data.getParamName();
        NameValue param = new NameValue();
        param.Value = selectedValue;
        param.Name = data.getParamChr();
        String tmpKey = data.getParamChr();
        try {
          tmpKey = tmpKey.replace("@", "");
        } catch (Exception e) {
        }

        selectionMap.put(tmpKey, param);
      } else {

        // Input-type options open the input window and stop here. The submit happens later in the
        // input_sure branch.
        if (data.getIs_Widget().equals("2")) {
          inputKey = data.getParamChr();
          inputValue = data.getDefaultV();
          inputWin = callback.createInputWin(this, ((TextView) v).getText().toString(), inputValue, data);
          return;
        } else {
          selectedValue = "";
          selectedName = "";
        }

        // Other date options set only the end text from DefaultV.
        if (data.getParamChr().contains("@SDate")) {
          endText = data.getDefaultV();

          if (treeAdapter != null && treeAdapter.timeHolder != null) {
            treeAdapter.timeHolder.bindListener(this);
          }

        } else {
          // Any other option is stored under its ParamChr without the '@'.
          NameValue param = new NameValue();
          param.Value = data.getDefaultV();
          param.Name = data.getParamChr();
          String tmpKey = data.getParamChr();
          try {
            tmpKey = tmpKey.replace("@", "");
          } catch (Exception e) {
          }

          selectionMap.put(tmpKey, param);
        }
      }

      StringBuilder selection_id = new StringBuilder();
      StringBuilder selection_name = new StringBuilder();
      Boolean bOwnerMode = true;

      // Repeats the shop collection from submitSelection, except that here "Shops" is put even
      // when the caller did not seed it.
      if (null != treeAdapter.shopHolder) {

        List<TreeNode> tmpNodes = treeAdapter.shopHolder.treeAdapter.getAllNodes();
        if (checkStates[0] == 1 || checkStates[0] == 0) {
          selection_id.append("");
          selection_name.append("");
          NameValue param = new NameValue();
          param.Value = selection_id.toString();
          param.Name = selection_name.toString();

          selectionMap.put("Shops", param);
        } else {

          collectCheckedNodes(selection_id, selection_name, tmpNodes);
        }

        if (!TextUtils.isEmpty(selection_id)) {
          if (selection_id.toString().endsWith(",")) {
            // Replacing the last character with "" drops the trailing comma, just as delete does
            // in submitSelection.
            selection_id.replace(selection_id.length() - 1, selection_id.length(), "");
          }
          if (selection_name.toString().endsWith(",")) {
            selection_name.replace(selection_name.length() - 1, selection_name.length(), "");
          }

          NameValue param = new NameValue();
          param.Value = selection_id.toString();
          param.Name = selection_name.toString();

          selectionMap.put("Shops", param);
          bOwnerMode = false;
        }
        String tmsg = selection_id.toString();
        Object aid = " : " + tmsg;
      }

      // The single value is "value,name", not the "ids;names" form used by submitSelection.
      if (callback != null) {
        callback.submitResult(startText, endText, bOwnerMode, selectedValue + "," + selectedName, null);
      }

      dismiss();
    }
  }

  /**
   * A side-list tap scrolls to the same index. labels and the sections share their order.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (parent.getId() == R.id.lv_tree) {
      String cPosition = "" + position;
      Object aid = "" + cPosition;
      scrollToPosition(tree_scroll_rv, position);
      sideAdapter.setSelectedPosition(position);
      sideAdapter.notifyDataSetChanged();

      // Set after the scroll starts so the resulting scroll events leave the side highlight on the
      // tapped row.
      noScroll = true;
    }

  }

  /**
   * Touching a header's check text sets the same state as clicking it. Returning false lets the
   * touch continue to other handlers.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (v.getId() == R.id.check_state_txtv) {

      int labelIndex = (int) v.getTag();
      checkStates[labelIndex - 2] = 1;
    }

    return false;
  }

  /**
   * Hands the header index to the adapter with no explicit state.
   */
  @Override
  public void onHeaderClick(int headerId) {
    if (treeAdapter != null) {
      treeAdapter.setItemChecked(headerId, null);
    }
  }

  /**
   * Re-parses the texts as yyyy-MM-dd. Any other form fails on the end date first, which leaves
   * both Dates unchanged.
   */
  @Override
  public void showAsDropDown(View anchor) {
    super.showAsDropDown(anchor);

    try {
      SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
      endDate = spf.parse(endText + "");
      startDate = spf.parse(startText + "");
    } catch (Exception e) {

    }
  }

  /**
   * This popup has no dialog to expose.
   */
  @Override
  public Dialog getDialog() {
    return null;
  }

  /**
   * Starts from wide defaults: from the epoch (0) to 50 years ahead. It then applies the bounds
   * from params 5 or 67 to 73 for the chosen range.
   */
  void setEndPickerRange(DatePickerDialog dpd, String tag) {
    Calendar maxCal = Calendar.getInstance();
    maxCal.add(Calendar.YEAR, 50);
    dpd.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
    dpd.getDatePicker().setMinDate(0);

    if (tag.equals("1")) {
      // If max is before min, both bounds are ignored and the defaults stay.
      if ((rangeMax4 != null && rangeMin4 != null && rangeMax4.compareTo(rangeMin4) < 0)) {
        // 传入时间有误
      } else {
        if (rangeMax4 != null) {
          dpd.getDatePicker().setMaxDate(rangeMax4.getTime());
        }
        if (rangeMin4 != null) {
          dpd.getDatePicker().setMinDate(rangeMin4.getTime());
        }
      }
    } else {
      if ((rangeMax2 != null && rangeMin2 != null && rangeMax2.compareTo(rangeMin2) < 0)) {
        // 传入时间有误
      } else {
        if (rangeMax2 != null) {
          dpd.getDatePicker().setMaxDate(rangeMax2.getTime());
        }
        if (rangeMin2 != null) {
          dpd.getDatePicker().setMinDate(rangeMin2.getTime());
        }
      }
    }

  }

  /**
   * Start-picker version of setEndPickerRange. Tag "1" uses the 3 bounds (alternate range), and
   * any other tag uses the main rangeMax and rangeMin.
   */
  void setStartPickerRange(DatePickerDialog dpd, String tag) {
    Calendar maxCal = Calendar.getInstance();
    maxCal.add(Calendar.YEAR, 50);
    dpd.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
    dpd.getDatePicker().setMinDate(0);

    if (tag.equals("1")) {
      if ((rangeMax3 != null && rangeMin3 != null && rangeMax3.compareTo(rangeMin3) < 0)) {
        // 传入时间有误
      } else {
        if (rangeMax3 != null) {
          dpd.getDatePicker().setMaxDate(rangeMax3.getTime());
        }
        if (rangeMin3 != null) {

          dpd.getDatePicker().setMinDate(rangeMin3.getTime());
        }
      }
    } else {
      if ((rangeMax != null && rangeMin != null && rangeMax.compareTo(rangeMin) < 0)) {
        // 传入时间有误
      } else {
        if (rangeMax != null) {
          dpd.getDatePicker().setMaxDate(rangeMax.getTime());
        }
        if (rangeMin != null) {

          dpd.getDatePicker().setMinDate(rangeMin.getTime());
        }
      }

    }

  }

  /**
   * Delivered on the main thread while registered. Type 8 carries a goods pick and type 9 a
   * supplier pick.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(RefreshEvent event) {
    if (event.type == 8) {

      goodsValue = event.value;
      // The label is shown in parentheses: label X is displayed as "(X)". This needs the goods
      // section to be bound.
      goodsName = "(" + event.label + ")";
      treeAdapter.goodsHolder.bind(goodsValue, goodsName);
    } else if (event.type == 9) {

      supplierValue = event.value;
      supplierName = "(" + event.label + ")";

      treeAdapter.suppHolder.bind(supplierValue, supplierName);
    }
  }

  /**
   * Registers again because dismiss unregisters, so the same instance can be shown more than once.
   */
  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.showAtLocation(parent, gravity, x, y);
  }

  @Override
  public void dismiss() {
    // Unregistering before closing stops EventBus picks from reaching a closed popup.
    EventBus.getDefault().unregister(this);
    super.dismiss();
  }

  /**
   * Receives one date pick from a DatePickerDialog and applies it to the popup's start or end
   * field, for the main range or for the alternate range when alt is set. It holds the popup
   * weakly so an open dialog does not keep it alive, and clears the reference after the first
   * pick.
   */
  public static class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public WeakReference<TreeControlsWin_land> winRef;
    /**
     * "1" means a start pick and "2" an end pick. Any other value makes onDateSet ignore the date.
     */
    public String pickType = null;

    /**
     * True for the alternate range, chosen by tag "1" on the field.
     */
    private boolean alt;

    public DateSetListener(TreeControlsWin_land win) {
      winRef = new WeakReference<>(win);
    }

    public DateSetListener(TreeControlsWin_land win, boolean alt) {
      winRef = new WeakReference<>(win);
      this.alt = alt;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {

      // If the popup is already gone, the pick is dropped.
      TreeControlsWin_land win = winRef.get();

      if (win != null) {

        Calendar c = Calendar.getInstance();
        // set() keeps the current time of day, so d is not at midnight. The checks below therefore
        // also compare the formatted texts, so a pick in the same period passes.
        c.set(year, month, day);
        Date d = c.getTime();
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        if ("1".equals(pickType)) {

          // Month-mode start. It is rejected when the end is not after d and the two yyyy-MM texts
          // differ, so picking the end's own month is allowed.
          if (win.dateMode == 1) {
            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM");
            Date end_value = alt ? win.endDateAlt : win.endDate;
            if (end_value != null) {
              String selectDate = spf2.format(d) + "" + "";
              String endDate = spf2.format(end_value);
              // In the same month, end_value <= d can still hold because of the time of day, but
              // equal texts keep isOverDate false.
              boolean isOverDate = end_value.compareTo(d) <= 0 && !selectDate.equals(endDate);
              if (isOverDate) {

                new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                    .setPositiveButton("", win).show();
                return;
              }
            }

            // Texts are stored in the mode's format, which the end check and submit later read.
            if (!alt) {

              win.startText = spf2.format(d) + "";
            } else {
              win.startTextAlt = spf2.format(d) + "";
            }

            // A picked date replaces any fast preset, so the highlight is cleared and the filter
            // told the family of the pick.
            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SMonth")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SMonth");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }
            if (!alt) {
              win.startDate = d;
            } else {
              win.startDateAlt = d;
            }
          } else if (win.dateMode == 3) {
            // Year-mode start follows the same rules with yyyy texts.
            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy");
            Date end_value = alt ? win.endDateAlt : win.endDate;
            if (end_value != null) {
              String selectDate = spf2.format(d) + "" + "";
              String endDate = spf2.format(end_value);
              boolean isOverDate = end_value.compareTo(d) <= 0 && !selectDate.equals(endDate);
              if (isOverDate) {

                new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                    .setPositiveButton("", win).show();
                return;
              }
            }

            if (!alt) {

              win.startText = spf2.format(d) + "";
            } else {
              win.startTextAlt = spf2.format(d) + "";
            }

            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SYear")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SYear");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }
            if (!alt) {
              win.startDate = d;
            } else {
              win.startDateAlt = d;
            }
          } else {

            // Day-mode start. Both the Date and the yyyy-MM-dd text are updated.
            Date end_value = alt ? win.endDateAlt : win.endDate;
            if (end_value != null) {
              String selectDate = spf.format(d) + "" + "";
              String endDate = spf.format(end_value);
              boolean isOverDate = end_value.compareTo(d) <= 0 && !selectDate.equals(endDate);
              if (isOverDate) {

                new AlertDialog.Builder(win.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择")
                    .setPositiveButton("", win).show();
                return;
              }
            }

            if (!alt) {
              win.startDate = d;

              win.startText = spf.format(d) + "";
            } else {
              win.startDateAlt = d;
              win.startTextAlt = spf.format(d) + "";
            }

            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SDate")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SMonth");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }

          }

          // Rebinding the holder shows the new texts. The alternate range's holder is the contrast
          // one.
          if (alt) {
            win.treeAdapter.contrastTimeHolder.bindListener(win);
          } else {
            win.treeAdapter.timeHolder.bindListener(win);
          }

        } else if ("2".equals(pickType)) {

          if (win.dateMode == 1 || win.dateMode == 11) {
            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM");
            // The end is compared as an integer: "YYYY-03" becomes YYYY03 and is checked against
            // the start text with its '-' removed. The check runs only in mode 1 and only when a
            // start text exists, so mode 11 accepts any end.
            int cd = Integer.parseInt(spf2.format(d).replace("-", ""));
            if (win.dateMode == 1 && !TextUtils.isEmpty(alt ? win.startTextAlt : win.startText)
                && cd < (alt ? Integer.parseInt(win.startTextAlt.replace("-", ""))
                : Integer.parseInt(win.startText.replace("-", "")))) {
              new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                  .setPositiveButton("", win).show();
              return;
            }

            if (alt) {
              win.endDateAlt = d;
              win.endTextAlt = spf2.format(d) + "";
            } else {
              win.endDate = d;
              win.endText = spf2.format(d) + "";
            }

            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SMonth")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SMonth");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }

            if (alt) {
              win.treeAdapter.contrastTimeHolder.bindListener(win);
            } else {
              win.treeAdapter.timeHolder.bindListener(win);
            }
          } else if (win.dateMode == 3 || win.dateMode == 33) {

            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy");
            // Year-mode end. The yyyy text is already a plain number, and only mode 3 checks it
            // against the start.
            int cd = Integer.parseInt(spf2.format(d).replace("-", ""));
            if (win.dateMode == 3 && !TextUtils.isEmpty(alt ? win.startTextAlt : win.startText)
                && cd < (alt ? Integer.parseInt(win.startTextAlt.replace("-", ""))
                : Integer.parseInt(win.startText.replace("-", "")))) {
              new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                  .setPositiveButton("", win).show();
              return;
            }
            if (alt) {
              win.endDateAlt = d;
              win.endTextAlt = spf2.format(d) + "";
            } else {
              win.endDate = d;
              win.endText = spf2.format(d) + "";
            }

            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SYear")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SYear");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }
            if (alt) {
              win.treeAdapter.contrastTimeHolder.bindListener(win);
            } else {
              win.treeAdapter.timeHolder.bindListener(win);
            }
          } else {
            // Day-mode end. It is rejected only when it lies before the start and falls on a
            // different day.
            Date start_value = alt ? win.startDateAlt : win.startDate;
            if (start_value != null) {
              String selectDate = spf.format(d) + "" + "";
              String startDate = spf.format(start_value);
              boolean isOverDate = d.getTime() < start_value.getTime() && !selectDate.equals(startDate);
              if (isOverDate) {

                new AlertDialog.Builder(win.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择")
                    .setPositiveButton("", win).show();
                return;
              }
            }

            if (alt) {
              win.endDateAlt = d;
              win.endTextAlt = spf.format(d) + "";
            } else {
              win.endDate = d;
              win.endText = spf.format(d) + "";
            }

            for (Xapplistparam param : win.params) {


              if (win.treeAdapter.fastHolder == null) {
                break;
              }
              if (param.getParamChr().contains("SDate")) {
                win.treeAdapter.fastHolder.filterAdapter.setSelectedPosition(-1);
                win.treeAdapter.fastHolder.filterAdapter.setParamChr("SMonth");
                win.treeAdapter.fastHolder.filterAdapter.notifyDataSetChanged();
                break;
              }
            }
            if (alt) {
              win.treeAdapter.contrastTimeHolder.bindListener(win);
            } else {
              win.treeAdapter.timeHolder.bindListener(win);
            }
          }
        }
      }
      // The listener handles one pick only. Any later callback finds no popup.
      winRef.clear();
    }
  }


  /**
   * Implemented by the host screen. It receives the results and builds the two child popups, with
   * this popup as their click listener.
   */
  public interface TreeWinCallback {
    /**
     * start and end are the main texts, in the current mode format. bOwnerMode is true unless
     * specific shops were collected. singleValue is "ids;names" or "value,name". inputValue is
     * non-null only for a free-text option.
     */
    public void submitResult(String start, String end, boolean bOwnerMode, String singleValue, String inputValue);

    /**
     * Receives 1 or 2 from onTypeSelected.
     */
    public void selectMode(int type);

    /**
     * The returned window must route its confirm to this popup's onClick as R.id.input_sure, with
     * the EditText as the tag.
     */
    public InputWin createInputWin(View.OnClickListener callback, String label, String value, Xapplistparam param);

    /**
     * The returned picker must report its confirm as R.id.sure_date and provide getSelectedYear,
     * getSelectedWeek, setRange and rangeStart.
     */
    public WeekDatePopup createRangePicker(View.OnClickListener callback, String value);
  }
}
