/*
 * Builds a full-width filter popup whose left list names sections (time, state, store, category)
 * and whose right RecyclerView shows those sections with sticky headers. Store and category trees
 * are fetched through ReportPresenter2, which calls back into the ReportView methods here; store
 * data arrives first and then triggers the category request. Side-list taps scroll the
 * RecyclerView, and RecyclerView scrolling moves the side-list selection, with a shared flag
 * keeping the two from fighting. The confirm button gathers selected state, store and category ids
 * plus the chosen date texts and hands them to the FilterCallback set through setResultListener.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.config2.AppConfig;
import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the presenter's view, click and touch listener for headers and buttons, listener for the
 * date-range warning dialog, and sticky-header click target all at once, so many callbacks here
 * share the same fields.
 */
public class TreeDataWin extends BasePopupWindow implements ReportView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

   @BindView(R.id.sure_selected)
   Button sure_selected;
   @BindView(R.id.reset_selected)
   Button reset_selected;
   /**
    * Assigned nowhere in this class.
    */
   private WeekDatePopup filterView;
   /**
    * Created only once data is ready (or right away when neither store nor category is shown), so
    * it stays null until the first store or category callback.
    */
   public TreeDataRecycleAdapt adapter;
   @BindView(R.id.lv_tree)
   ListView mLv_tree;
   @BindView(R.id.tree_scroll_rv)
   RecyclerView tree_scroll_rv;
   /**
    * The adapter holds these same list objects, so callbacks refill them in place with clear and
    * addAll and then call notifyDataSetChanged instead of handing over new lists.
    */
   List<ChildList> storeList = new LinkedList<>();
   List<ChildList> categoryList = new LinkedList<>();
   /**
    * Restored into endDateText and startDateText by the reset button.
    */
   public String defaultEndText = "";
   public String defaultStartText = "";
   /**
    * The texts passed to submitFilter; set by DateChangeListener after a valid pick and parsed
    * into startDate and endDate each time the popup drops down.
    */
   private String startDateText = "";
   private String endDateText = "";
   private Context context;
   private LayoutInflater inflater;
   /**
    * These three flags switch sections on only when they equal 1; any other value hides that
    * section.
    */
   private int showDate = 0;
   private int showStore = 0;
   private int showCategory = 0;
   FilterCallback resultListener;
   /**
    * The order of this list fixes the section order both in the side list and in the sticky
    * headers, so a side-list index is also a header index.
    */
   List<TreeDataRecycleAdapt.TreeItem> headerItems = new LinkedList<>();
   private com.telnobex.sq.sh.adapter.common.WeekListAdapter sideAdapter;
   /**
    * True after a side-list tap so programmatic scrolling does not overwrite the tapped selection;
    * a touch on the RecyclerView sets it back to false.
    */
   private boolean suppressScrollSync;
   private ReportPresenter presenter;
   /**
    * Replaced on every collectChecked call, so it holds the checked nodes of the most recent tree
    * scanned, and stays null until the first scan.
    */
   private List<TreeNode> checkedNodes;
   /**
    * Set when the target section lay below the visible range; the scroll listener finishes the
    * alignment once scrolling goes idle.
    */
   private boolean pendingScroll;
   private int pendingPosition;
   /**
    * Index 0 belongs to the store header and index 1 to the category header. In initDecoration, 1
    * draws the image selected and enabled, 2 draws it selected but disabled, and anything else
    * draws it unselected and disabled.
    */
   public Integer[] checkStates = {0, 0};
   /**
    * Filled by initDecoration with the store header image at index 0 and the category header image
    * at index 1 when those headers are drawn.
    */
   public ImageView[] checkImages = new ImageView[2];
   /**
    * Parsed from the date texts in showAsDropDown and then updated by DateChangeListener; used
    * only to check that start is not after end.
    */
   private Date startDate;
   private Date endDate;

   /**
    * The context is cast to Activity to get its inflater, so a non-Activity context fails here.
    * The popup width is set to the full screen width before initView builds the lists.
    */
   public TreeDataWin(Context context, int mode, int showDate, int showStore, int showCategory) {
      super(context);
      this.context = context;
      inflater = ((Activity) (context)).getLayoutInflater();
      this.showDate = showDate;
      this.showStore = showStore;
      this.showCategory = showCategory;
      setWidth(context.getResources().getDisplayMetrics().widthPixels);
      initView();

   }

   /**
    * Builds the headers in fixed order (time only if showDate is 1, state always, then store, then
    * category) and starts whichever network load is needed. Adapter creation is deferred to the
    * presenter callbacks whenever a load was started.
    */
   private void initView() {

      LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
      mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      tree_scroll_rv.setLayoutManager(mLayoutManager);
      sure_selected.setOnClickListener(this);
      reset_selected.setOnClickListener(this);
      presenter = new ReportPresenter2(this);

      // A time header adds one entry, so with dates, stores and categories all on, the sections
      // are time 0, state 1, store 2, category 3.
      if (showDate == 1) {
         headerItems.add(new TreeDataRecycleAdapt.TreeItem(1, "时间"));
      }
      headerItems.add(new TreeDataRecycleAdapt.TreeItem(2, "状态"));
      // When stores are shown, categories are requested only after the store list arrives (see
      // showReportStoreList), so the two loads run one after another.
      if (showStore == 1) {
         presenter.loadStores(AppConfig.accessToken);
         headerItems.add(new TreeDataRecycleAdapt.TreeItem(3, "门店"));
         if (showCategory == 1) {
            headerItems.add(new TreeDataRecycleAdapt.TreeItem(4, "类别"));
         }
      } else {
         if (showCategory == 1) {
            presenter.loadCategoriesByType(AppConfig.accessToken, null);
            headerItems.add(new TreeDataRecycleAdapt.TreeItem(4, "类别"));
         } else {
            // Nothing to fetch, so the adapter is built now with the empty store and category
            // lists.
            adapter = new TreeDataRecycleAdapt(storeList, categoryList, headerItems, this, this);
            // minHeight is the popup height minus the dp_90 dimension.
            adapter.minHeight = (int) (this.getHeight() - this.context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(adapter);
         }
      }

      // Titles are copied in header order so sideAdapter positions line up with headerItems
      // positions.
      List<String> titleList = new ArrayList<>();
      if (!headerItems.isEmpty()) {
         for (int i = 0; i < headerItems.size(); i++) {
            titleList.add(headerItems.get(i).title);
         }
      }
      sideAdapter = new WeekListAdapter(context, titleList);
      // The first section starts selected before the user has scrolled or tapped anything.
      sideAdapter.setSelectedPosition(0);
      mLv_tree.setDividerHeight(0);
      mLv_tree.setOnItemClickListener(this);
      mLv_tree.setAdapter(sideAdapter);
      // Must run after the side adapter exists, because the scroll listener it installs updates
      // sideAdapter.
      initDecoration();
   }

   /**
    * 点击左侧类目时滚动右侧列表：
    * - 目标在可见范围之前：直接平滑滚动到它
    * - 目标在可见范围内：把它滚动到顶部
    * - 目标在可见范围之后：先滚动过去，停止后再对齐到顶部
    */
   private void scrollToItem(RecyclerView list, int position) {

      // Read from the children attached at this moment, so firstItem and lastItem are adapter
      // positions of the first and last views on screen.
      final int firstItem = list.getChildLayoutPosition(list.getChildAt(0));
      final int lastItem = list.getChildLayoutPosition(list.getChildAt(list.getChildCount() - 1));

      if (position < firstItem) {
         // The item is above the visible range
         list.smoothScrollToPosition(position);
      } else if (position <= lastItem) {
         // The item is currently on the screen, so move it to the top
         int itemIndex = position - firstItem;
         // Guards the case where the computed child index falls outside the attached children, in
         // which case nothing scrolls.
         if (itemIndex < 0 || itemIndex >= list.getChildCount()) {
            return;
         }
         View movingView = list.getChildAt(itemIndex);
         int movingViewTop = movingView.getTop();
         // Scrolling by the child's top offset moves that child to the top. For example, with
         // positions 2 to 5 on screen and a target of 4, itemIndex is 2, and if child 2 has a top
         // of 300 px the list scrolls down 300 px.
         list.smoothScrollBy(0, movingViewTop);
      } else {
         // The item is below the visible range: scroll to it first and
         // align it again once scrolling has stopped
         list.smoothScrollToPosition(position);
         // smoothScrollToPosition only brings the item into view, often at the bottom; the idle
         // callback calls this method again, which then takes the on-screen branch and pulls it to
         // the top.
         pendingPosition = position;
         pendingScroll = true;
      }
   }

   @Override
   public void showTrend(TrendResponeBean result) {

   }

   @Override
   public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> myList) {

   }

   @Override
   public void showChart(ChartListData result) {

   }

   @Override
   public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data item) {

   }

   @Override
   public void showIndicatorResult(IndicatorAnalysisResponBean result) {

   }

   @Override
   public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> myList) {

   }

   @Override
   public void showCategoryList(CategoryListResponeBean result) {

   }

   @Override
   public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> result) {

   }

   @Override
   public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

   }

   @Override
   public void showSmartParam(SmartReportParamResponBean data) {

   }

   /**
    * Only closes the shared progress dialogs; the store data itself arrives through
    * showReportStoreList.
    */
   @Override
   public void showStoreResult(StoreResponeBean result) {
      DialogHelper.getInstance().dismissAll();
   }

   /**
    * Only the child list of the first returned element is used. A null or empty result leaves the
    * previous storeList in place but still creates or refreshes the adapter.
    */
   @Override
   public void showReportStoreList(List<Data> resultList) {

      if (resultList != null && resultList.size() > 0) {
         storeList.clear();
         storeList.addAll(resultList.get(0).getChildList());
      }

      if (null == adapter) {
         adapter = new TreeDataRecycleAdapt(storeList, categoryList, headerItems, this, this);
         adapter.minHeight = (int) (this.getHeight() - this.context.getResources().getDimension(R.dimen.dp_90));
         tree_scroll_rv.setAdapter(adapter);
      } else {
         adapter.notifyDataSetChanged();
      }

      // Chains the category request after stores, so the progress dialog stays open until
      // showCategoryTree dismisses it; without categories it is closed here.
      if (showCategory == 1) {
         presenter.loadCategoriesByType(AppConfig.accessToken, null);
      } else {
         DialogHelper.getInstance().dismissAll();
      }
   }

   /**
    * Any exception, such as a null body or an empty data list, is swallowed. Because clear runs
    * first, a failed read leaves categoryList empty. Dialogs are dismissed in both cases.
    */
   @Override
   public void showCategoryTree(String content, CatesBody catesBody) {

      try {
         categoryList.clear();
         categoryList.addAll(catesBody.getData().get(0).getChildList());
         if (null == adapter) {
            adapter = new TreeDataRecycleAdapt(storeList, categoryList, headerItems, this, this);
            adapter.minHeight = (int) (this.getHeight() - this.context.getResources().getDimension(R.dimen.dp_90));
            tree_scroll_rv.setAdapter(adapter);
         } else {
            adapter.notifyDataSetChanged();
         }
      } catch (Exception e) {
      }
      DialogHelper.getInstance().dismissAll();
   }

   @Override
   public void showComfixResult(ComfixListResponeBean result) {

   }

   @Override
   public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> myList) {

   }

   @Override
   public void showSaveCollectResult(int i) {

   }

   @Override
   public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> myList) {

   }

   @Override
   public void showAllComfixResult(ComfixListResponeBean result) {

   }

   @Override
   public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> myList) {

   }

   @Override
   public void onExcelSaved(String result) {

   }

   @Override
   public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> myList) {

   }

   /**
    * Walks up the parent chain and returns true if this node or any ancestor is in checkedNodes.
    * collectChecked must have run first, because checkedNodes is null before then.
    */
   boolean isAncestorChecked(TreeNode node) {

      if (checkedNodes.contains(node))
         return true;
      else {
         if (node.getParent() != null)
            return isAncestorChecked(node.getParent());
         else
            return false;
      }
   }

   /**
    * Adds the ChildList id of every node that is both selectable and selected, in list order, and
    * records those nodes in a fresh checkedNodes. The caller supplies the id list that gets
    * filled. Node data must be a ChildList or the cast fails.
    */
   void collectChecked(final List<String> pCompleteCateList, List<TreeNode> nodes) {

      Iterator<TreeNode> itor = nodes.iterator();
      TreeNode node = null;

      checkedNodes = new LinkedList<>();
      while (itor.hasNext()) {
         node = itor.next();
         if (node.isSelectable() && node.isSelected()) {
            checkedNodes.add(node);
            pCompleteCateList.add(((ChildList) node.data).getId());
         }
      }

   }

   @Override
   public void onClick(View v) {

      // Tapping a store or category header's check text marks that header's state as 1; the image
      // is redrawn from checkStates when the decoration next renders the header.
      if (v.getId() == R.id.check_state_txtv) {

         // The tag is the header type, 3 for store or 4 for category. Subtracting 3 maps it to
         // checkStates index 0 or 1.
         int mPosition = (int) v.getTag();
         checkStates[mPosition - 3] = 1;
      } else if (R.id.start_time == v.getId()) {
         // The current text of the tapped view seeds the picker. If it cannot be parsed as
         // yyyy-MM-dd, curDate stays null and the picker opens on today.
         String date = ((TextView) v).getText().toString();
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         Date curDate = null;
         try {
            curDate = simpleDateFormat.parse(date);
         } catch (Exception e) {
         }
         Calendar now = Calendar.getInstance();
         if (null != curDate)
            now.setTime(curDate);
         int mYear = now.get(Calendar.YEAR);
         int mMonth = now.get(Calendar.MONTH);
         int mDay = now.get(Calendar.DAY_OF_MONTH);
         // A new listener per dialog, because each listener clears its weak reference after one
         // callback. Mode 1 marks a start-date pick and mode 2 an end-date pick.
         DateChangeListener mDateChangeListener = new DateChangeListener(this);
         mDateChangeListener.dateMode = "1";
         // Calendar months are zero-based, matching what DatePickerDialog expects, so no shift is
         // applied. Theme 0 uses the default dialog theme.
         DatePickerDialog mDateDialog = new DatePickerDialog(this.context, 0, mDateChangeListener, mYear, mMonth, mDay);
         mDateDialog.show();

      } else if (R.id.end_time == v.getId()) {

         String date = ((TextView) v).getText().toString();
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         Date curDate = null;
         try {
            curDate = simpleDateFormat.parse(date);
         } catch (Exception e) {
         }
         Calendar now = Calendar.getInstance();
         if (null != curDate)
            now.setTime(curDate);
         int mYear = now.get(Calendar.YEAR);
         int mMonth = now.get(Calendar.MONTH);
         int mDay = now.get(Calendar.DAY_OF_MONTH);
         DateChangeListener mDateChangeListener = new DateChangeListener(this);
         mDateChangeListener.dateMode = "2";
         DatePickerDialog mDateDialog = new DatePickerDialog(this.context, 0, mDateChangeListener, mYear, mMonth, mDay);
         mDateDialog.show();

      } else if (R.id.sure_selected == v.getId()) {

         List<String> pCompleteShopIdList = new LinkedList<>();
         List<String> pCompleteCateIdList = new LinkedList<>();
         List<String> pCompleteStateIdList = new LinkedList<>();

         // Each holder is null until its section has been bound, and that section is then skipped.
         // collectChecked replaces checkedNodes on each call, so after the category scan it holds
         // only category nodes.
         TreeDataRecycleAdapt.ShopHolder shopHolder = adapter.shopHolder;
         if (shopHolder != null) {
            List<TreeNode> nodeList = shopHolder.adapter.getAllNodes();
            collectChecked(pCompleteShopIdList, nodeList);
         }
         TreeDataRecycleAdapt.CateHolder cateHolder = adapter.cateHolder;
         if (cateHolder != null) {
            List<TreeNode> nodeList = cateHolder.adapter.getAllNodes();
            collectChecked(pCompleteCateIdList, nodeList);
         }
         TreeDataRecycleAdapt.StateHolder stateHolder = adapter.stateHolder;
         if (stateHolder != null) {
            // State node data is taken as a String id, unlike the store and category trees, whose
            // data are ChildList objects.
            for (TreeNode node : stateHolder.nodes) {
               if (node.isSelected() && node.isSelectable())
                  pCompleteStateIdList.add((String) node.data);
            }
         }

         // resultListener must have been set through setResultListener before the popup is
         // confirmed. The date texts are passed as they are, which may be the empty strings they
         // start as.
         resultListener.submitFilter(startDateText, endDateText, pCompleteStateIdList, pCompleteShopIdList, pCompleteCateIdList);
         this.dismiss();
      } else if (R.id.reset_selected == v.getId()) {
         // Reset clears selection and expansion in the category and store trees only. State nodes,
         // checkStates and the startDate and endDate fields are left unchanged.
         if (null != adapter && null != adapter.cateHolder) {
            List<TreeNode> nodeList = adapter.cateHolder.adapter.getAllNodes();
            for (TreeNode node : nodeList) {
               node.setSelected(false);
               node.setExpanded(false);
            }
         }
         if (null != adapter && adapter.shopHolder != null) {
            List<TreeNode> nodeList = adapter.shopHolder.adapter.getAllNodes();
            for (TreeNode node : nodeList) {
               node.setSelected(false);
               node.setExpanded(false);
            }
         }

         startDateText = defaultStartText;
         endDateText = defaultEndText;
         // adapter is used here without the null check applied above, so reset assumes the adapter
         // has already been created.
         adapter.notifyDataSetChanged();
         Toast.makeText(this.context, "重置", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Scrolls first, then marks the tapped title, then raises suppressScrollSync so onScrolled
      // events from this programmatic scroll do not move the side-list selection away.
      if (parent.getId() == R.id.lv_tree) {
         scrollToItem(tree_scroll_rv, position);
         sideAdapter.setSelectedPosition(position);
         sideAdapter.notifyDataSetChanged();
         suppressScrollSync = true;
      }
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (v.getId() == R.id.check_state_txtv) {
         // Same mapping as in onClick: header type minus 3 gives the checkStates index. Returning
         // false lets the touch continue to click handling.
         int mPosition = (int) v.getTag();
         // The touch path records the same state as the click path, so a header tap that never
         // becomes a click still sets checkStates.
         checkStates[mPosition - 3] = 1;
      }
      return false;
   }

   /**
    * Static nested class with a weak reference, so an open date dialog does not keep the popup
    * alive. If the popup is already gone, the pick is ignored.
    */
   public static class DateChangeListener implements DatePickerDialog.OnDateSetListener {

      public WeakReference<TreeDataWin> windowRef;
      public String dateMode = null;

      public DateChangeListener(TreeDataWin treePop) {
         windowRef = new WeakReference<TreeDataWin>(treePop);
      }

      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

         TreeDataWin treePop = windowRef.get();

         if (null != treePop) {

            Calendar calendar = Calendar.getInstance();
            // calendar.set changes only year, month and day and keeps the current time of day, so
            // pCurDate carries a time of day while dates parsed in showAsDropDown are at midnight.
            // This is why the same-day check also compares formatted text.
            calendar.set(year, month, dayOfMonth);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date pCurDate = calendar.getTime();

            if ("1".equals(dateMode)) {
               if (null != treePop.endDate) {

                  String slDateText = "" + simpleDateFormat.format(pCurDate);
                  String srDateText = simpleDateFormat.format(treePop.endDate);
                  // A start pick is accepted when endDate is later or falls on the same calendar
                  // day. For example, a start on the same day as the end but at a later clock time
                  // fails the compareTo test and passes the text test.
                  if (!(treePop.endDate.compareTo(pCurDate) > 0 || slDateText.equals(srDateText))) {
                     // The popup itself is the button listener, and its onClick(DialogInterface,
                     // int) just closes the warning. The rejected date is not stored.
                     new AlertDialog.Builder(treePop.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", treePop).show();
                     return;
                  }
               }
               treePop.startDate = pCurDate;
               treePop.startDateText = simpleDateFormat.format(pCurDate);
               // Requires the adapter's timeHolder to exist, which holds only when a date was
               // picked from a bound time section.
               treePop.adapter.timeHolder.c(treePop);
            } else if ("2".equals(dateMode)) {
               if (null != treePop.startDate) {
                  String slDateText = "" + simpleDateFormat.format(pCurDate);
                  String srDateText = simpleDateFormat.format(treePop.startDate);

                  // Same rule from the other side: an end pick is accepted when it is at or after
                  // startDate, or when it falls on the same formatted day.
                  if (!(pCurDate.getTime() >= treePop.startDate.getTime() || slDateText.equals(srDateText))) {
                     new AlertDialog.Builder(treePop.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", treePop).show();
                     return;
                  }
               }

               treePop.endDate = pCurDate;
               treePop.endDateText = "" + simpleDateFormat.format(pCurDate);
               treePop.adapter.timeHolder.c(treePop);

            }

         }

         // Clearing after one callback means this listener never acts twice, even if the dialog
         // fires again.
         windowRef.clear();
      }

   }

   /**
    * The host supplies this. submitFilter takes the date texts followed by state, shop and
    * category id lists, in that order.
    */
   public interface FilterCallback {
      WeekDatePopup createPopup(View.OnClickListener listener, String title);

      void submitFilter(String startDate, String endDate, List<String> stateIds, List<String> shopIds, List<String> cateIds);
   }

   /**
    * Rebuilds startDate and endDate from their texts whenever the popup opens.
    * DateFormat.parse(String) ignores the trailing " 00:00:00", so only the yyyy-MM-dd part
    * counts. endDate is parsed first, so an empty or malformed end text throws before startDate is
    * touched, and both keep their earlier values.
    */
   @Override
   public void showAsDropDown(View anchor) {
      super.showAsDropDown(anchor);
      try {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
         endDate = sdf.parse(endDateText + " 00:00:00");
         startDate = sdf.parse(startDateText + " 00:00:00");
      } catch (Exception e) {

      }
   }

   /**
    * Serves the warning dialogs shown by DateChangeListener; it only closes them.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   @Override
   public void dismiss() {
      super.dismiss();
   }

   /**
    * Returns null, reporting that no WaitingDialog-style dialog is attached to this popup.
    */
   @Override
   public Dialog getDialog() {
      return null;
   }

   /**
    * A back press while waiting closes every dialog tracked by DialogHelper.
    */
   @Override
   public void onBackPressRequested() {
      DialogHelper.getInstance().dismissAll();
   }

   /**
    * Supplies the popup's content from the win_tree_old layout.
    */
   @Override
   View createContentView() {
      return inflateView(R.layout.win_tree_old);
   }

   public String getStartDateText() {
      return startDateText;
   }

   public String getEndDateText() {
      return endDateText;
   }

   public void setResultListener(FilterCallback resultListener) {
      this.resultListener = resultListener;
   }

   @Override
   public void onSmartParamFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onReportPartFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onExcelFormFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onIndicatorsFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onCategoryItemsFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onBaseDataFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onComfixListFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void onCancelAttentionFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {

   }

   @Override
   public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> myList) {

   }

   @Override
   public void showAttentionAdded(AddCommondityAttentionResponeBean data) {

   }

   @Override
   public void showAttentionCancelled(CancelCommondityAttentionResponeBean data) {

   }

   @Override
   public void onExcelFormLoaded() {

   }

   @Override
   public void onIndicatorsLoaded() {

   }

   @Override
   public void onAddAttentionFailed(ErrorInfo errorinfo) {

   }

   @Override
   public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

   }

   @Override
   public void showCatesResult(CatesResponeBean catesResponeBean) {
      DialogHelper.getInstance().dismissAll();
   }

   @Override
   public void showExcelBody(ExcelBody excelBody) {

   }

   @Override
   public void showGoodsFields(List<GoodsFieldsData> resultItem) {

   }

   @Override
   public void showCancelCollectResult(int i) {

   }

   @Override
   public void showCancelAttentionInfo(String s) {

   }

   @Override
   public void showAddAttentionInfo(String id) {

   }

   @Override
   public void onSmartParamLoaded() {

   }

   @Override
   public void onBaseDataLoaded() {

   }

   @Override
   public void onListLoaded() {

   }

   @Override
   public void onReportPartLoaded() {

   }

   /**
    * position is the tapped sticky header's section index; the adapter decides what checking that
    * section means, with null as the second argument.
    */
   @Override
   public void onHeaderClick(int position) {
      if (adapter != null) {
         adapter.setChecked(position, null);
      }
   }

   void initDecoration() {
      // Builds sticky section headers from headerItems. The trailing true is passed to the
      // decoration builder, and headers are 40 dp tall.
      SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
         @Override
         public View getPageView(int position) {
            View view = null;
            // Positions past the last header return a null view.
            if (headerItems.size() > position) {
               view = ((Activity) context).getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);

               TreeDataRecycleAdapt.TreeItem item = headerItems.get(position);
               String title = item.title;
               // The title is sized to the RecyclerView's measured width minus dp_70; before the
               // first measure that width is 0 and the result can be negative.
               int width = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));
               TextView titleText = view.findViewById(R.id.title_name_txtv);
               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
               if (layoutParams != null) {
                  layoutParams.width = width;
                  titleText.setLayoutParams(layoutParams);
               }
               titleText.setText(title);

               // Store headers (type 3) and category headers (type 4) show a check image whose
               // look comes from checkStates. Other headers hide both check widgets.
               if (item.type == 3) {
                  ImageView right_state_img = view.findViewById(R.id.check_state_img);
                  // Keeps the most recently drawn store image so other code can reach it through
                  // checkImages.
                  checkImages[0] = right_state_img;
                  if (checkStates[0] == 1) {
                     right_state_img.setSelected(true);
                     right_state_img.setEnabled(true);
                  } else if (checkStates[0] == 2) {
                     right_state_img.setSelected(true);
                     right_state_img.setEnabled(false);
                  } else {
                     right_state_img.setSelected(false);
                     right_state_img.setEnabled(false);
                  }
               } else if (item.type == 4) {
                  ImageView right_state_img = view.findViewById(R.id.check_state_img);
                  checkImages[1] = right_state_img;
                  if (checkStates[1] == 1) {
                     right_state_img.setSelected(true);
                     right_state_img.setEnabled(true);
                  } else if (checkStates[1] == 2) {
                     right_state_img.setSelected(true);
                     right_state_img.setEnabled(false);
                  } else {
                     right_state_img.setSelected(false);
                     right_state_img.setEnabled(false);
                  }
               } else {
                  view.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                  view.findViewById(R.id.check_state_img).setVisibility(View.GONE);

               }
            }
            return view;
         }

         @Override
         public String getLabel(int position) {

            // Any lookup failure, such as an index past the list, yields an empty label instead of
            // an exception.
            String a = "";
            try {
               TreeDataRecycleAdapt.TreeItem item = headerItems.get(position);
               a = item.title;
            } catch (Exception e) {
            }
            return a;
         }

      }, true).setHeaderHeight(DensityUtil.dp2px(40)).build();

      tree_scroll_rv.addItemDecoration(decoration);
      // Position of the first visible item, shared with the scroll listener
      final int[] firstVisible = {0};
      // Any touch on the list hands control back to the user, so later scrolls sync the side list
      // again. Returning false leaves the touch to normal RecyclerView handling.
      tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            suppressScrollSync = false;
            return false;
         }
      });
      // Routes taps on the drawn sticky headers to onHeaderClick.
      tree_scroll_rv.addOnItemTouchListener(new StickyRecyclerHeadersTouchListener(tree_scroll_rv, decoration, context, this));
      tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            try {
               // Takes the adapter position of the top child. With nothing attached, getChildAt
               // returns null and the exception path leaves the previous value.
               firstVisible[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
            } catch (Exception e) {
               new StringBuilder().append(" e : ").append(e.getMessage());
            }
            new StringBuilder().append(" w : ").append(firstVisible[0]).append(" noScroll: ").append(suppressScrollSync);

            // Uses that adapter position directly as the side-list index. This keeps the two
            // aligned only while each section occupies one adapter position in headerItems order.
            if (sideAdapter != null && !suppressScrollSync) {
               sideAdapter.setSelectedPosition(firstVisible[0]);
               sideAdapter.notifyDataSetChanged();
            }

            if (recyclerView.getChildAt(0) != null) {
               recyclerView.getChildAt(0).isShown();
            }

            super.onScrolled(recyclerView, dx, dy);
         }

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Completes the two-step scroll started in scrollToItem: once motion stops, the target
            // is on screen and the second call aligns it to the top. pendingScroll is cleared
            // first so this happens only once.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
               pendingScroll = false;
               scrollToItem(tree_scroll_rv, pendingPosition);
            }
         }
      });

   }
}
