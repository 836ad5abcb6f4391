/*
 * Shows one report's detail screen in up to three parts: an indicator summary, a Highcharts line
 * chart of the trend, and a sortable category list in a RecyclerView. Loading runs as a chain:
 * onBaseDataLoaded requests the first enabled part, and onIndicatorsLoaded, onReportPartLoaded and
 * showCategoryItems move on to the next enabled part or to onListLoaded. Each step reads its
 * results back from the presenter's cache, a ReportApiImpl2. The showPart1, showPart2 and
 * showPart3 flags, cleared from PartParam template attributes in showReportParam, decide which
 * requests are made, while indicator picks, the type toggle and category drill-down edit
 * currentParams and restart loading through onRefresh.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.NormalIndicatorsWin;
import com.telnobex.sq.sh.PopWin.NotifyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.DetailRecycleAdapter;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.TreeNode;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.PartParam;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view.GoodsBottomButton;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import callback.ErrorInfo;

import app.event.TextHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.highsoft.highcharts.common.HIColor;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Fragment for the report detail screen; it also receives bottom goods-button and layout-change
 * callbacks, and works on inherited state such as currentParams, categoryDataList, trendDataList,
 * indicatorDataList and smrfDetail as each load step finishes.
 */
@SuppressLint("ValidFragment")
public class ReportDetailFragment extends BaseTemplateFragment implements View.OnLayoutChangeListener, GoodsBottomButton.GoodsBottomButtonListener {
    /**
     * The same text "DetailFragment" is also sent as the "type" extra when onItemClick starts the
     * export download service.
     */
    public static final String FRAGMENT_TAG = "DetailFragment";

    /**
     * Chart section; onFragmentMessage captures it and stacks it under the info_ll capture in the
     * share image.
     */
    @BindView(R.id.chart_area_ll)
    LinearLayout chart_area_ll;
    /**
     * Watermark overlay target; showWatermark sizes the watermark to this frame's current width
     * and height.
     */
    @BindView(R.id.content_fram)
    FrameLayout content_fram;
    @BindView(R.id.more_indicators)
    TextView more_indicators;
    @BindView(R.id.twvDetail)
    RecyclerView twvDetail;
    @BindView(R.id.indicator_title)
    TextView indicator_title;
    @BindView(R.id.indicator_value)
    TextView indicator_value;
    @BindView(R.id.indicator_dsc)
    TextView indicator_dsc;
    @BindView(R.id.hi_unit_tx)
    TextView hi_unit_tx;
    /**
     * Its width sets the share-image watermark width in captureListAsBitmap, and onHeaderClick
     * compares a header's top against its height.
     */
    @BindView(R.id.detail_all)
    LinearLayout detail_all;
    /**
     * Captured by onFragmentMessage as the last of the three stacked sections of the share image.
     */
    @BindView(R.id.detail_ll)
    LinearLayout detail_ll;
    /**
     * First section of the share image; the chart and detail captures are merged below it.
     */
    @BindView(R.id.info_ll)
    LinearLayout info_ll;
    /**
     * Highcharts view; updateTrendChart and refreshTrendChart fill chartOptions and hand it over
     * with setOptions.
     */
    @BindView(R.id.hi_chart_hv)
    HIChartView hi_chart_hv;
    @BindView(R.id.normal_sv)
    NestedScrollView normal_sv;
    @BindView(R.id.type_select_ll)
    LinearLayout type_select_ll;
    @BindView(R.id.item_tx1)
    TextView item_tx1;
    @BindView(R.id.item_tx2)
    TextView item_tx2;

    /**
     * Placeholder shown instead of the chart when the trend cache holds fewer than two points;
     * hidden again once two or more arrive.
     */
    @BindView(R.id.emp_chart_rl)
    RelativeLayout emp_chart_rl;

    /**
     * Replaced by a fresh popup on each showIndicatorPopup call; the item listener dismisses this
     * instance before acting on the pick.
     */
    private NormalIndicatorsWin indicatorsWin;
    /**
     * Created lazily in updateTrendChart and reused across loads, so each refresh overwrites its
     * chart, title, exporting, credits, legend, axes, series and tooltip entries instead of
     * starting from an empty options object.
     */
    private HIOptions chartOptions;
    /**
     * Rebuilt on every onListLoaded and null before the first list arrives; the type toggle in
     * onClick returns early while it is null.
     */
    DetailRecycleAdapter detailAdapter;
    /**
     * Indicator shown in the summary; chosen by showIndicatorList from the entry with RedFlag 1 or
     * the first entry, and replaced by picks from the popup.
     */
    Data currentIndicator;

    @BindView(R.id.select_indicator_tv)
    TextView select_indicator_tv;

    @BindView(R.id.detail_info_tv)
    TextView detail_info_tv;

    /**
     * Registered on twvDetail the first time onListLoaded sees a non-empty list, and unregistered
     * in onDestroyView.
     */
    ScrollPositionTracker scrollTracker;

    /**
     * Read by onBaseDataLoaded to pick the part-1 fetch type: "1" while true, "2" once when false,
     * after which it is set true again. Every indicator selection path sets it to true before
     * reloading.
     */
    private boolean pendingRefresh = true;
    /**
     * Each starts true and is cleared by showReportParam when the PartParam template has
     * IsShowPartN with value "0"; this file never sets one back to true. Together they decide
     * which requests the load chain makes and how ScrollPositionTracker reads positions.
     */
    private boolean showPart1 = true;
    private boolean showPart2 = true;
    private boolean showPart3 = true;

    /**
     * Set by onActionDone; when true, onDestroyView posts a TextHolder carrying groupId on the
     * default EventBus.
     */
    boolean shouldNotify = false;
    /**
     * Number of category rows the adapter is told to show; onListLoaded seeds it and loadNextBatch
     * raises it. It is passed to the adapter and to bindItems, so a re-sorted list keeps the same
     * number of visible rows.
     */
    final int[] loadedCount = {0};


    /**
     * Load-more step that reveals up to 20 more rows per pull. With 130 rows and 100 shown, one
     * pull raises the count to 120, the next to 130 because the loop breaks at the list size, and
     * the pull after that finds every row shown, so the footer finishes and load-more is switched
     * off 1000 ms later.
     */
    private void loadNextBatch(RefreshLayout refreshLayout) {
        if (loadedCount[0] >= categoryDataList.size()) {
            // The argument is the delay in milliseconds before the load-more footer finishes;
            // load-more is disabled after the same delay so no further pull starts.
            smrfDetail.finishLoadMore(1000);
            handler.postDelayed(this::disableRefresh, 1000);
        } else {
            for (int i = 0; i < 20; i++) {
                loadedCount[0]++;
                if (loadedCount[0] >= categoryDataList.size()) {
                    break;
                }
            }

            // The adapter receives the new row count through setSelectedIndex; the list itself is
            // redrawn by notifyAdapterChanged 600 ms later rather than at once.
            detailAdapter.setSelectedIndex(loadedCount[0]);


            smrfDetail.finishLoadMore(1000);
            handler.postDelayed(this::notifyAdapterChanged, 600);
        }
    }


    /**
     * Column key of the last sort ("a_2", "d_1", "d_2" or "d_3"), handed to bindItems with the
     * sorted list; applyCategoryFilter resets it to "" on drill-down.
     */
    private String sortField = "";
    /**
     * One direction shared by every column and flipped before each sort, so the first click on any
     * column sorts with "asc", and moving to a different column also flips it rather than starting
     * fresh.
     */
    private String sortOrder = "dsc";

    /**
     * Runs 1000 ms after a pull finds every row shown, so further pulls no longer reach
     * loadNextBatch.
     */
    private void disableRefresh() {
        smrfDetail.setEnableLoadMore(false);
    }

    private void notifyAdapterChanged() {
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Written by ScrollPositionTracker: 0 near the top of the list, 1 once the first visible child
     * has reached the position that depends on which parts are shown.
     */
    int scrollState = 0;

    /**
     * Page requests sent to this fragment are ignored.
     */
    @Override
    public void navigate(failure.PageRequest message) {

    }

    /**
     * Maps the adapter position of the topmost laid-out child to scrollState. With all three parts
     * shown the state is 1 only when that position is exactly 2; with part 3 and one of the others
     * it is 1 from position 1 on; with only part 3 the first scroll sets 1 and it stays there.
     * When part 3 is hidden no branch matches and the state is unchanged, and any exception, for
     * example with no child attached, is swallowed.
     */
    class ScrollPositionTracker extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            new StringBuilder().append(":   ").append(dx).append(" | ").append(dy);

            try {
                // getChildAt(0) is the first attached child, so len holds the adapter position of
                // the row at the top of the laid-out area, not a length.
                int len = twvDetail.getChildAdapterPosition(twvDetail.getChildAt(0));

                //判断当前是一,二还是只有三
                if (showPart1 && showPart2 && showPart3) {
                    if (len == 2) {
                        scrollState = 1;
                    } else {
                        scrollState = 0;
                    }
                } else if ((showPart1 || showPart2) && showPart3) {
                    if (len >= 1) {
                        scrollState = 1;
                    } else {
                        scrollState = 0;
                    }
                } else if (showPart3) {
                    // In the part-3-only case the state only moves from 0 to 1; nothing in this
                    // branch returns it to 0.
                    if (scrollState == 0) {
                        scrollState = 1;
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }


    public ReportDetailFragment() {
    }


    /**
     * Draws one centred line of text on a solid band, used for the title and footer of the share
     * image. The baseline (100 - bottom + top) / 2 - top centres the font box in the top 100
     * pixels: top -46 and bottom 12 give 21 + 46 = 67. With needDrawLogo the share icon is drawn
     * at y 30, starting 50 pixels left of where the text begins: width 1080 and text width 400
     * give x = 540 - 200 - 50 = 290.
     */
    @Override
    Bitmap createTextBitmap(int bitmapWidth, int bitmapHeight, Paint paint, int highlightTextSize, String highlightText, int highlightMarginTop, boolean needDrawLogo, int highlightTextColor, int backgroundColor) {
        // ARGB_4444 stores 16 bits per pixel, half of ARGB_8888, at the cost of colour depth.
        Bitmap textBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        int width = textBitmap.getWidth();

        Canvas canvas = new Canvas(textBitmap);
        canvas.drawColor(backgroundColor);


        paint.setColor(highlightTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(highlightTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect textSize = new Rect();
        paint.getTextBounds(highlightText, 0, highlightText.length(), textSize);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        int textY = (100 - fmi.bottom + fmi.top) / 2 - fmi.top;
        if (needDrawLogo) {
            canvas.drawText(highlightText, width / 2, textY, paint);
            // Leaves the caller's paint LEFT-aligned; any later createTextBitmap call sets CENTER
            // again before drawing, so sharing one Paint across calls still centres the text.
            paint.setTextAlign(Paint.Align.LEFT);

            Bitmap uconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom);
            float startX = width / 2 - textSize.width() / 2 - 50;
            canvas.drawBitmap(uconBitmap, startX, 30, paint);
        } else {
            canvas.drawText(highlightText, width / 2, textY, paint);
        }
        return textBitmap;
    }


    /*报表分享*/
    public Bitmap captureListAsBitmap(View header, View recyclerView) {
        // Renders every adapter item, not only those on screen, into one tall bitmap by creating
        // and binding a fresh holder per position, measuring it at the list's width with unbounded
        // height, and snapshotting it. Returns null for a null view or adapter; recyclerView must
        // be a RecyclerView, since a ClassCastException is not caught here, only OutOfMemoryError.
        // If memory runs out after the big bitmap exists, the partly drawn bitmap is returned;
        // before that, null is returned.
        Bitmap bitmap = null;
        if (recyclerView == null) {
            return null;
        }
        try {


            RecyclerView.Adapter adapter = ((RecyclerView) recyclerView).getAdapter();
            if (adapter == null) {
                return null;
            }
            int size = adapter.getItemCount();
            int height = 0;
            // The LruCache does not override sizeOf, so its limit counts entries, not kilobytes: a
            // 256 MB heap gives 262144 / 8 = 32768 items. An evicted snapshot would simply be
            // skipped by the draw loop below.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            // 测量高度
            for (int i = 0; i < size; i++) {
                // createViewHolder and onBindViewHolder run outside the RecyclerView's own
                // recycling, so each position gets a new view that is never attached; only its
                // measured size and snapshot are kept.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);


                // Items that are GONE or INVISIBLE after binding add neither height nor a
                // snapshot.
                if (holder.itemView.getVisibility() == View.VISIBLE) {
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    Bitmap drawingCache = AppUtils.captureView(holder.itemView);
                    if (drawingCache != null) {
                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                    height += holder.itemView.getMeasuredHeight();
                }
            }
            // height is the sum of visible item heights; with no visible items it is 0, and
            // Bitmap.createBitmap rejects a zero height with IllegalArgumentException, which is
            // not caught here. RGB_565 has no alpha channel.
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bitmap);

            // Stays 0; it is passed to createWatermarkBitmap as the top argument.
            int headerHeight = 0;
            // 绘制背景 recycleView
            {
                Drawable lBackground = ((RecyclerView) recyclerView).getBackground();
                // Only a plain ColorDrawable background is painted first; any other background
                // leaves the canvas as created.
                if (lBackground instanceof ColorDrawable) {
                    int lColor = ((ColorDrawable) lBackground).getColor();
                    bigCanvas.drawColor(lColor);
                }
            }
            // draw recycleview
            Paint paint = new Paint();
            int iHeight = 0;
            // Snapshots are stacked top to bottom in adapter order; a missing one is skipped and
            // the next one moves up by its height.
            for (int i = 0; i < size; i++) {
                Bitmap tempbitmap = bitmaCache.get(String.valueOf(i));
                if (tempbitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(tempbitmap, 0f, iHeight, paint);
                iHeight += tempbitmap.getHeight();
            }


            String tag = "";
            // Watermark text is the first three characters of AppConfig.realName followed by
            // AppConfig.loginUserName. A realName of three characters or fewer is used whole. For
            // "abcdef" and "X" the text is "abcX".
            if (AppConfig.showWatermark) {
                if (AppConfig.realName.length() > 3) {
                    tag = AppConfig.realName.substring(0, 3) + AppConfig.loginUserName;
                } else {
                    tag = AppConfig.realName + AppConfig.loginUserName;
                }
                // The watermark takes detail_all's width and the list's total height, in grey at
                // alpha 0x33; createWatermarkBitmap returns null when either size is 0, and then
                // no watermark is drawn.
                Bitmap bitmap1 = createWatermarkBitmap(detail_all, height, headerHeight, Color.parseColor("#33999999"), getContext(), tag);
                if (bitmap1 != null) {
                    //实例化一个软引用
                    SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap1);
                    bigCanvas.drawBitmap(softReference.get(), 0, 0, null);
                }
            }
        } catch (OutOfMemoryError e) {

        }
        return bitmap;
    }

    /**
     * @param rootView 宽度取自该视图
     * @param bgHeight 背景高度
     * @param top      上边距
     * @param color    水印字体颜色
     * @param context
     * @param content  水印文字
     */
    public Bitmap createWatermarkBitmap(View rootView, int bgHeight, int top, int color, Context context, String content) {
        int bgWidth = rootView.getWidth();
        if (bgWidth == 0 || bgHeight == 0) {
            return null;
        }
        View v = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bgWidth, bgHeight);
        layoutParams.setMargins(0, top, 0, 0);
        v.setLayoutParams(layoutParams);
        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        // The rotation is applied before any text is drawn, so every row position and step below
        // is in the rotated coordinate system.
        canvas.rotate(-30f);
        paint.setColor(color);


        //填充整个Bitmap
        int markHeight = DensityUtil.dp2px(80.0F);
        for (int posY = -bgHeight; posY <= bgHeight + 500; posY += markHeight) {
            // off is posY / markHeight, truncated toward zero, and its parity picks the row style.
            // With markHeight 240 px, posY -2000 gives off -8, an even row stepping
            // DensityUtil.dp2px(180) from -bgWidth - 500 up to bgWidth; posY -1760 gives off -7,
            // whose remainder -1 is not 0, so that row steps DensityUtil.dp2px(150) from -bgWidth
            // up to bgWidth + 500.
            int off = posY / markHeight;
            if (off % 2 == 0) {
                //每次绘制后的偏移量
                int markWidth = DensityUtil.dp2px(180.0F);

                for (float posX = -bgWidth - 500; posX < bgWidth; posX += markWidth) {
                    canvas.drawText(content, posX, posY, paint);
                }
            } else {


                int markWidth = DensityUtil.dp2px(150.0F);
                for (float posX = -bgWidth; posX < (bgWidth + 500); posX += markWidth) {
                    canvas.drawText(content, posX, posY, paint);
                }

            }

        }


        canvas.save();
        canvas.restore();


        v.setElevation(1.0f);
        return bitmap;
    }

    /**
     * Smooth-scrolls by headView's top plus DensityUtil.dp2px(5.0F). Any exception, such as from a null view,
     * is ignored.
     */
    private void scrollToView(final View headView) {
        try {
            twvDetail.smoothScrollBy(0, headView.getTop() + DensityUtil.dp2px(5.0F));
        } catch (Exception re) {

        }
    }

    /**
     * Passes the report parameters to BaseTemplateFragment; the lint suppression covers the
     * non-default fragment constructor.
     */
    @SuppressLint("ValidFragment")
    public ReportDetailFragment(BaseParam2 inputBean) {
        super(inputBean);
    }


    /**
     * Builds the share image before super handles the message. The info, chart and detail captures
     * are merged in that order. Unless message.arg1 is 100, a title band (MainName, white on
     * #2181d2) is merged in front. A footer (realName, current time and the share icon, grey on
     * white) is merged after it. On any exception, a toast is shown, all dialogs are dismissed and
     * super is not called, so super only runs with a finished screenshotBitmap.
     */
    @Override
    public void onFragmentMessage(final Message message) {
        try {
            Bitmap bitmapInfo = AppUtils.captureView(info_ll);
            Bitmap bitmapChart = AppUtils.captureView(chart_area_ll);
            bitmapInfo = AppUtils.mergeBitmapsVertically(bitmapInfo, bitmapChart);

            Bitmap bitmapAll = AppUtils.captureView(detail_ll);
            bitmapInfo = AppUtils.mergeBitmapsVertically(bitmapInfo, bitmapAll);
            screenshotBitmap = bitmapInfo;

            if (message.arg1 != 100) {
                Bitmap bottomBitmap = null;
                Paint paint = new Paint();
                int width = bitmapInfo.getWidth();
                // Both bands are 100 pixels tall and as wide as the merged capture; the title uses
                // text size 50 and the footer text size 30.
                bottomBitmap = createTextBitmap(width, 100, paint, 50, currentParams.MainName, 80, false, Color.WHITE, Color.parseColor("#2181d2"));
                screenshotBitmap = AppUtils.mergeBitmapsVertically(bottomBitmap, bitmapInfo);

                // The footer timestamp is formatted with SimpleDateFormat in the device's default
                // locale and time zone at the moment of sharing, and needDrawLogo true places the
                // share icon beside the text.
                bottomBitmap = createTextBitmap(width, 100, paint, 30, AppConfig.realName + " 于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 分享该数据", 60, true, Color.parseColor("#999999"), Color.WHITE);
                screenshotBitmap = AppUtils.mergeBitmapsVertically(screenshotBitmap, bottomBitmap);
            }
        } catch (Exception re) {
            AppUtils.showToast(requireContext(), "截取失败");
            DialogHelper.getInstance().dismissAll();
            return;
        }
        super.onFragmentMessage(message);


    }


    /**
     * true shows the detail list; false removes it from layout with GONE rather than INVISIBLE.
     */
    @Override
    void setLoadingFlag(boolean flag) {
        twvDetail.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    View rootView2;


    /**
     * Removes the scroll listener and, only when onActionDone has run, posts a TextHolder for
     * groupId on the default EventBus; super runs last.
     */
    @Override
    public void onDestroyView() {
        if (scrollTracker != null) {
            twvDetail.removeOnScrollListener(scrollTracker);
        }
        if (shouldNotify) {
            EventBus.getDefault().post(new TextHolder(groupId));
        }
        super.onDestroyView();
    }


    /**
     * Writes the chosen time range and shop into whatever fields the current parameter type uses,
     * then lets super finish with the updated params. isAllSelSame clears ShopID to "" instead of
     * using fillRowID. Single-date types take toTime_Show as their Date, CatesCompParam takes only
     * the shop, and GoodsDateQuery changes GoodsID only for a non-null sGoodsID.
     */
    @Override
    public void onParamApplied(String fromTime_Show, String toTime_Show, boolean isAllSelSame, String fillRowID, String sGoodsID) {
        currentParams.fromTime_Show = fromTime_Show;
        currentParams.toTime_Show = toTime_Show;


        if (currentParams instanceof GoodsDateQuery) {
            ((GoodsDateQuery) currentParams).Date = toTime_Show;
            if (isAllSelSame) {
                ((GoodsDateQuery) currentParams).ShopID = "";
            } else {
                ((GoodsDateQuery) currentParams).ShopID = fillRowID;
            }
            if (null != sGoodsID) {
                ((GoodsDateQuery) currentParams).GoodsID = sGoodsID;
            }
        } else if (currentParams instanceof CatesDateParam) {
            ((CatesDateParam) currentParams).fromDate = fromTime_Show;
            ((CatesDateParam) currentParams).toDate = toTime_Show;
            if (isAllSelSame) {
                ((CatesDateParam) currentParams).ShopID = "";
            } else {
                ((CatesDateParam) currentParams).ShopID = fillRowID;
            }
        } else if (currentParams instanceof CatesCompParam) {
            if (isAllSelSame) {
                ((CatesCompParam) currentParams).ShopID = "";
            } else {
                ((CatesCompParam) currentParams).ShopID = fillRowID;
            }
        } else if (currentParams instanceof CategoryRangeQuery) {
            ((CategoryRangeQuery) currentParams).fromDate = fromTime_Show;
            ((CategoryRangeQuery) currentParams).toDate = toTime_Show;
            // Here fillRowID must hold "shop;name": "S01;North" gives ShopID "S01" and name
            // "North". Without a ";" the split yields one element and the [1] index throws
            // ArrayIndexOutOfBoundsException.
            if (isAllSelSame) {
                ((CategoryRangeQuery) currentParams).ShopID = "";
            } else {
                ((CategoryRangeQuery) currentParams).ShopID = fillRowID.split(";")[0];
                ((CategoryRangeQuery) currentParams).name = fillRowID.split(";")[1];
            }
        } else if (currentParams instanceof CategoryDayQuery) {
            ((CategoryDayQuery) currentParams).Date = toTime_Show;
            if (isAllSelSame) {
                ((CategoryDayQuery) currentParams).ShopID = "";
            } else {
                ((CategoryDayQuery) currentParams).ShopID = fillRowID;
            }
        } else if (currentParams instanceof CatesDayParam) {
            ((CatesDayParam) currentParams).Date = toTime_Show;
            if (isAllSelSame) {
                ((CatesDayParam) currentParams).ShopID = "";
            } else {
                ((CatesDayParam) currentParams).ShopID = fillRowID;
            }
        } else if (currentParams instanceof PartParam) {

            // For PartParam the dates and goods live in paramMaps: each matching entry is replaced
            // by a new NameValue that keeps the old Name and takes the new Value, and a null
            // paramMaps leaves everything unchanged.
            if (currentParams.paramMaps != null) {
                for (Map.Entry<String, NameValue> entry : currentParams.paramMaps.entrySet()) {
                    String key = entry.getKey();


                    // Key tests run in order, so a key containing "SDate1" gets the start date and
                    // one containing "SDate2" the end date; only a key exactly equal to "SDate"
                    // gets the end date as its single date, and keys containing "Goods" change
                    // only when sGoodsID is not null.
                    if (key.contains("SDate1")) {
                        NameValue value = new NameValue();
                        value.Value = fromTime_Show;
                        value.Name = entry.getValue().Name;
                        currentParams.paramMaps.put(key, value);
                    } else if (key.contains("SDate2")) {
                        NameValue value = new NameValue();
                        value.Value = toTime_Show;
                        value.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, value);
                    } else if (key.equals("SDate")) {
                        NameValue value = new NameValue();
                        value.Value = toTime_Show;
                        value.Name = currentParams.paramMaps.get(key).Name;
                        currentParams.paramMaps.put(key, value);
                    } else if (key.contains("Goods")) {
                        if (null != sGoodsID) {
                            NameValue value = new NameValue();
                            value.Value = sGoodsID;
                            value.Name = currentParams.paramMaps.get(key).Name;
                            currentParams.paramMaps.put(key, value);
                        }
                    }

                }
            }
        } else if (currentParams instanceof TopCountParam) {
            ((TopCountParam) currentParams).fromDate = fromTime_Show;
            ((TopCountParam) currentParams).toDate = toTime_Show;
            // For TopCountParam fillRowID must hold "shop,name", split at the first comma:
            // "S01,North,East" gives ShopID "S01" and name "North,East". With no comma, indexOf
            // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
            if (isAllSelSame) {
                ((TopCountParam) currentParams).ShopID = "";
            } else {

                ((TopCountParam) currentParams).ShopID = fillRowID
                        .substring(0, fillRowID.indexOf(","));
                currentParams.name = fillRowID
                        .substring(fillRowID.indexOf(",") + 1);
            }

        }
        super.onParamApplied(fromTime_Show, toTime_Show, isAllSelSame, fillRowID, sGoodsID);

    }

    /**
     * After super, reads the PartParam template: an IsShowPart1, IsShowPart2 or IsShowPart3
     * attribute with value "0" clears its flag, and any other value leaves it. Flags are never
     * restored, so a part hidden once stays hidden for this fragment instance. xAPPListTplctrList
     * must be non-null for a PartParam.
     */
    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data paramData) {
        super.showReportParam(paramData);
        if (currentParams instanceof PartParam) {
            List<AttributeItem> metas = ((PartParam) currentParams).xAPPListTplctrList;
            for (int i = 0; i < metas.size(); i++) {
                if (metas.get(i).attrName.equals("IsShowPart1") && metas.get(i).attrValue.equals("0")) {
                    showPart1 = false;
                } else if (metas.get(i).attrName.equals("IsShowPart2") && metas.get(i).attrValue.equals("0")) {
                    showPart2 = false;
                } else if (metas.get(i).attrName.equals("IsShowPart3") && metas.get(i).attrValue.equals("0")) {
                    showPart3 = false;
                }
            }
        }
    }

    /**
     * Closes all dialogs; with errorDialogEnabled the activity is asked to show PageRequest 7
     * carrying currentParams, arg 1 and extra "Error 012", otherwise the response body's info text
     * is toasted. The activity must implement failure.ActivityCallback or the cast throws.
     */
    @Override
    public void showTrend(TrendResponeBean trendResponeBean) {
        DialogHelper.getInstance().dismissAll();
        if (errorDialogEnabled) {
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 012";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else {
            showToast(trendResponeBean.getBody().getInfo());
        }

    }

    /**
     * Builds the header date text. Each date passes through AppUtils.extractBetweenBrackets, and
     * two results are joined with one space only when both are non-empty; otherwise the non-empty
     * one, or "", is returned. Types with a single Date use it alone, while CatesCompParam and any
     * type not listed give "".
     */
    @Override
    String formatDateRange(BaseParam2 params) {
        String dateText = "";
        if (params instanceof GoodsDateQuery) {
            String date = ((GoodsDateQuery) params).Date;
            if (date != null) {
                dateText = date;
            }
            dateText = AppUtils.extractBetweenBrackets(dateText);
        } else if (params instanceof CatesDateParam) {
            String fromDate = ((CatesDateParam) params).fromDate;
            String from = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
            String toDate = ((CatesDateParam) params).toDate;
            String to = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
            dateText = !"".equals(from) && !"".equals(to) ? from + " " + to : from + to;
        } else if (!(params instanceof CatesCompParam)) {
            if (params instanceof CategoryRangeQuery) {
                String fromDate = ((CategoryRangeQuery) params).fromDate;
                String from = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
                String toDate = ((CategoryRangeQuery) params).toDate;
                String to = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
                if (!"".equals(from) && !"".equals(to)) {
                    dateText = from + " " + to;
                } else {
                    dateText = from + to;
                }
            } else if (params instanceof CategoryDayQuery) {
                String date = ((CategoryDayQuery) params).Date;
                if (date != null) {
                    dateText = date;
                }
                dateText = AppUtils.extractBetweenBrackets(dateText);
            } else if (params instanceof CatesDayParam) {
                String date = ((CatesDayParam) params).Date;
                if (date != null) {
                    dateText = date;
                }
                dateText = AppUtils.extractBetweenBrackets(dateText);
            } else if (!(params instanceof PartParam) && !(params instanceof ReportQuery) && !(params instanceof PagedParam)) {
                if (params instanceof TopCountParam) {
                    String fromDate = ((TopCountParam) params).fromDate;
                    String from = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
                    String toDate = ((TopCountParam) params).toDate;
                    String to = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
                    if (!"".equals(from) && !"".equals(to)) {
                        dateText = from + " " + to;
                    } else {
                        dateText = from + to;
                    }
                } else if (params instanceof DateRangeParam) {
                    String fromDate = ((DateRangeParam) params).fromDate;
                    String from = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
                    String toDate = ((DateRangeParam) params).toDate;
                    String to = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
                    if (!"".equals(from) && !"".equals(to)) {
                        dateText = from + " " + to;
                    } else {
                        dateText = from + to;
                    }
                }
            } else {
                String fromDate = "";
                String toDate = "";
                // A null paramMaps leaves both dates empty, so the result is "".
                if (params.paramMaps != null) {
                    for (Map.Entry<String, NameValue> entry : params.paramMaps.entrySet()) {
                        String key = entry.getKey();
                        // Keys containing "SDate1" and "SDate2" always set their date; another key
                        // containing "SDate" is taken as the start date only while both dates are
                        // still empty, so map order matters. If "SDate" is seen first and "SDate1"
                        // later, "SDate1" replaces it; if "SDate1" comes first with a value, the
                        // bare "SDate" entry is ignored.
                        if (key.contains("SDate1")) {
                            fromDate = entry.getValue().Value;
                        } else if (key.contains("SDate2")) {
                            toDate = entry.getValue().Value;
                        } else if ((fromDate == null || "".equals(fromDate)) && (toDate == null || "".equals(toDate)) && key.contains("SDate")) {
                            // 只有单个日期参数时作为起始日期
                            fromDate = entry.getValue().Value;
                            toDate = "";
                        }
                    }
                }
                String from = AppUtils.extractBetweenBrackets(fromDate == null ? "" : fromDate);
                String to = AppUtils.extractBetweenBrackets(toDate == null ? "" : toDate);
                if (!"".equals(from) && !"".equals(to)) {
                    dateText = from + " " + to;
                } else {
                    dateText = from + to;
                }
            }
        }
        return dateText;
    }

    /**
     * Always returns null, so no Dialog is exposed through this getter.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * The result text is ignored; the comfix list is reloaded for the logged-in user with
     * dataModel's filter, where a null filter becomes the text "null" through the "" +
     * concatenation.
     */
    @Override
    public void showAddAttentionInfo(String jsonObject_result) {
        presenter.loadComfixList(AppConfig.loginUserId, "" + dataModel.getFilter());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        super.bindViews(view);
        // Needs currentParams already set, since updateTypeButtons reads its vtype.
        updateTypeButtons();
        smrfDetail.setOnRefreshListener(this);
        more_indicators.setBackground(AppUtils.createRoundRectStrokeDrawable(DensityUtil.dp2px(15.0F), DensityUtil.dp2px(1.0F), getResources().getColor(R.color.white), getResources().getColor(R.color.allalpha)));
        smrfDetail.setEnableLoadMore(true);
        smrfDetail.setEnableOverScrollBounce(false);
        smrfDetail.setEnableScrollContentWhenLoaded(true);
        smrfDetail.setEnableLoadMoreWhenContentNotFull(false);
        smrfDetail.setOnLoadMoreListener(refreshLayout -> loadNextBatch(refreshLayout));
        twvDetail.setHasFixedSize(true);
        twvDetail.setLongClickable(true);
        release_discuss.setOnClickListener(this);
        type_select_ll.setOnClickListener(this);
        // ReportDetailLayoutManager reports that it cannot scroll vertically, so twvDetail does
        // not scroll vertically on its own.
        LinearLayoutManager manager = new ReportDetailLayoutManager(this, getActivity());
        twvDetail.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both smrfDetail's and the root view's tree observers call back into this fragment on
        // every global layout.
        smrfDetail.getViewTreeObserver().addOnGlobalLayoutListener(this);
        time_select_tv.setOnClickListener(this::onClick);
        shop_select_tv.setOnClickListener(this::onClick);
        cate_select_tv.setOnClickListener(this::onClick);
        all_select_rl.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        warning_notify.setOnClickListener(this);
        notifyWin = new NotifyWin(getContext(), this);
        presenter.loadComfixList(AppConfig.loginUserId, currentParams.Goods);
        // With a non-empty groupId, dataModel is replaced by a GoodsParams seeded from the
        // current params. An exception from setGoods is ignored, and the model is kept without
        // goods. The comfix request above has already gone out with currentParams.Goods.
        if (!TextUtils.isEmpty(groupId)) {
            dataModel = new GoodsParams();
            dataModel.setDate(currentParams.toTime_Show);
            dataModel.setStartDate(currentParams.MainName);
            try {
                dataModel.setFilter(currentParams.Goods);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Routes clicks by view id; ids not handled here go to super.onClick.
     */
    @Override
    public void onClick(View v) {

        // Flips vtype between "1" and "2": "2" becomes "1" and any other value, including null,
        // becomes "2". The buttons and adapter label update at once, then a waiting dialog covers
        // the reload. Nothing happens before the first list has built detailAdapter.
        if (R.id.type_select_ll == v.getId()) {
            if (detailAdapter == null) return;


            currentParams.vtype = "2".equals(currentParams.vtype) ? "1" : "2";
            updateTypeButtons();


            detailAdapter.setLabel(currentParams.vtype);
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);

        } else if (R.id.more_indicators == v.getId()) {
            showIndicatorPopup();

        } else if (R.id.rltHeadRoot == v.getId()) {
            // Toggles the sub-list inside the adapter's subItemHolder; expects detailAdapter and
            // its subItemHolder to exist already.
            if (detailAdapter.subItemHolder.listView.getVisibility() != View.VISIBLE) {
                detailAdapter.subItemHolder.listView.setVisibility(View.VISIBLE);
            } else {
                detailAdapter.subItemHolder.listView.setVisibility(View.GONE);
            }
        } else if (R.id.txtvCategoryName == v.getId()) {

            // The view's tag must be an Integer. A non-zero tag leads to drill-down when tag1 is a
            // non-empty String, using the Data stored in tag2; a zero tag sorts the list by a_2.
            if ((int) v.getTag() != 0) {

                if (v.getTag(R.id.tag1) != null && !TextUtils.isEmpty((String) v.getTag(R.id.tag1))) {//List
                    applyCategoryFilter((com.telnobex.sq.bean.respone.commonreport.CategoryList.Data) v.getTag(R.id.tag2));
                }
            } else {
                v.setSelected(true);
                // sortOrder flips before sorting, and bindItems re-renders with the current
                // loadedCount so the number of visible rows is unchanged.
                sortField = "a_2";
                sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
                Collections.sort(categoryDataList, (o1, o2) -> compareByName(o1, o2));
                if (detailAdapter != null && detailAdapter.subItemHolder != null) {
                    detailAdapter.subItemHolder.bindItems(categoryDataList, currentParams.vtype, loadedCount[0], this::onClick, sortField);
                }

            }

        } else if (R.id.txtvItem1 == v.getId()) {
            // Same pattern for the value columns: a non-zero tag ignores the click, a zero tag
            // flips sortOrder, sorts with the matching compareByValueN and rebinds. Unlike the
            // name column, these paths expect detailAdapter to be non-null.
            int visi = (int) v.getTag();
            if (visi != 0) {
                return;
            }
            v.setSelected(true);
            sortField = "d_1";
            sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
            Collections.sort(categoryDataList, (o1, o2) -> compareByValue1(o1, o2));
            if (detailAdapter.subItemHolder != null) {
                detailAdapter.subItemHolder.bindItems(categoryDataList, currentParams.vtype, loadedCount[0], this::onClick, sortField);
            }

        } else if (R.id.txtvItem2 == v.getId()) {
            int visi = (int) v.getTag();
            if (visi != 0) {
                return;
            }
            v.setSelected(true);
            sortField = "d_2";
            sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
            Collections.sort(categoryDataList, (o1, o2) -> compareByValue2(o1, o2));
            if (detailAdapter.subItemHolder != null) {
                detailAdapter.subItemHolder.bindItems(categoryDataList, currentParams.vtype, loadedCount[0], this::onClick, sortField);
            }

        } else if (R.id.txtvItem3 == v.getId()) {
            int visi = (int) v.getTag();
            if (visi != 0) {
                return;
            }
            v.setSelected(true);
            sortField = "d_3";
            sortOrder = sortOrder.equals("dsc") ? "asc" : "dsc";
            Collections.sort(categoryDataList, (o1, o2) -> compareByValue3(o1, o2));
            if (detailAdapter.subItemHolder != null) {
                detailAdapter.subItemHolder.bindItems(categoryDataList, currentParams.vtype, loadedCount[0], this::onClick, sortField);
            }

        } else {
            super.onClick(v);
        }
    }

    /**
     * Compares a_2 text, and any pair that includes a row with RowNo 0 compares as equal. Under
     * "dsc" the result has the sign of o1's a_2 compared to o2's, so "a" sorts before "b"; under
     * "asc" it is o2 compared to o1, so "b" sorts before "a".
     */
    private int compareByName(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o2) {
        if (o1.getRowNo() != 0 && o2.getRowNo() != 0) {
            if (sortOrder.equals("dsc")) {
                return -o2.getA_2().compareTo(o1.getA_2());
            } else {
                return o2.getA_2().compareTo(o1.getA_2());
            }
        }
        return 0;
    }

    /**
     * Sorts on d_1_1 when the list's first row has a non-empty, non-zero d_1_1, else on d_1; RowNo
     * 0 rows compare equal to everything. Empty values go last under "dsc" and first under "asc",
     * and two empties tie. Under "dsc" numbers rise (o1 compared to o2), under "asc" they fall.
     * Non-numeric text makes parseDouble throw NumberFormatException out of the sort.
     */
    private int compareByValue1(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o2) {
        if (o1.getRowNo() != 0 && o2.getRowNo() != 0) {
            if (!TextUtils.isEmpty(categoryDataList.get(0).getD_1_1()) && Double.parseDouble(categoryDataList.get(0).getD_1_1()) != 0) {
                if (TextUtils.isEmpty(o1.getD_1_1()) && TextUtils.isEmpty(o2.getD_1_1())) {
                    return 0;
                }
                if (sortOrder.equals("dsc")) {
                    if (TextUtils.isEmpty(o1.getD_1_1())) {
                        return 1;
                    }
                    if (TextUtils.isEmpty(o2.getD_1_1())) {
                        return -1;
                    }
                    return Double.compare(Double.parseDouble(o1.getD_1_1()), Double.parseDouble(o2.getD_1_1()));
                } else {
                    if (TextUtils.isEmpty(o1.getD_1_1())) {
                        return -1;
                    }
                    if (TextUtils.isEmpty(o2.getD_1_1())) {
                        return 1;
                    }
                    return Double.compare(Double.parseDouble(o2.getD_1_1()), Double.parseDouble(o1.getD_1_1()));
                }
            } else {
                if (TextUtils.isEmpty(o2.getD_1()) && TextUtils.isEmpty(o1.getD_1()))
                    return 0;
                if (sortOrder.equals("dsc")) {//降
                    if (TextUtils.isEmpty(o1.getD_1())) return 1;
                    if (TextUtils.isEmpty(o2.getD_1())) return -1;
                    return Double.compare(Double.parseDouble(o1.getD_1()), Double.parseDouble(o2.getD_1()));
                } else {//升
                    if (TextUtils.isEmpty(o1.getD_1())) return -1;
                    if (TextUtils.isEmpty(o2.getD_1())) return 1;
                    return Double.compare(Double.parseDouble(o2.getD_1()), Double.parseDouble(o1.getD_1()));
                }


            }
        }
        return 0;
    }

    /**
     * Same rules as compareByValue1, on d_2_2 when the first row's d_2_2 is non-empty and
     * non-zero, else on d_2.
     */
    private int compareByValue2(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o2) {
        if (o1.getRowNo() != 0 && o2.getRowNo() != 0) {
            if (!TextUtils.isEmpty(categoryDataList.get(0).getD_2_2()) && Double.parseDouble(categoryDataList.get(0).getD_2_2()) != 0) {//直接取d2_2
                if (TextUtils.isEmpty(o1.getD_2_2()) && TextUtils.isEmpty(o2.getD_2_2()))
                    return 0;
                if (sortOrder.equals("dsc")) {
                    if (TextUtils.isEmpty(o1.getD_2_2())) return 1;
                    if (TextUtils.isEmpty(o2.getD_2_2())) return -1;
                    return Double.compare(Double.parseDouble(o1.getD_2_2()), Double.parseDouble(o2.getD_2_2()));
                } else {
                    if (TextUtils.isEmpty(o1.getD_2_2())) return -1;
                    if (TextUtils.isEmpty(o2.getD_2_2())) return 1;
                    return Double.compare(Double.parseDouble(o2.getD_2_2()), Double.parseDouble(o1.getD_2_2()));
                }
            } else {

                if (TextUtils.isEmpty(o2.getD_2()) && TextUtils.isEmpty(o1.getD_2()))
                    return 0;
                if (sortOrder.equals("dsc")) {//降
                    if (TextUtils.isEmpty(o1.getD_2())) return 1;
                    if (TextUtils.isEmpty(o2.getD_2())) return -1;
                    return Double.compare(Double.parseDouble(o1.getD_2()), Double.parseDouble(o2.getD_2()));
                } else {
                    if (TextUtils.isEmpty(o1.getD_2())) return -1;
                    if (TextUtils.isEmpty(o2.getD_2())) return 1;
                    return Double.compare(Double.parseDouble(o2.getD_2()), Double.parseDouble(o1.getD_2()));
                }
            }
        }
        return 0;
    }

    /**
     * On d_3_3 it matches compareByValue1; in the d_3 fallback the numeric order is reversed, so
     * "dsc" compares o2 to o1 and values fall, while "asc" makes them rise. Empty values still go
     * last under "dsc" and first under "asc".
     */
    private int compareByValue3(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o1, com.telnobex.sq.bean.respone.commonreport.CategoryList.Data o2) {
        if (o1.getRowNo() != 0 && o2.getRowNo() != 0) {
            if (!TextUtils.isEmpty(categoryDataList.get(0).getD_3_3()) && Double.parseDouble(categoryDataList.get(0).getD_3_3()) != 0) {
                if (TextUtils.isEmpty(o1.getD_3_3()) && TextUtils.isEmpty(o2.getD_3_3()))
                    return 0;
                if (sortOrder.equals("dsc")) {
                    if (TextUtils.isEmpty(o1.getD_3_3())) return 1;
                    if (TextUtils.isEmpty(o2.getD_3_3())) return -1;
                    return Double.compare(Double.parseDouble(o1.getD_3_3()), Double.parseDouble(o2.getD_3_3()));
                } else {
                    if (TextUtils.isEmpty(o1.getD_3_3())) return -1;
                    if (TextUtils.isEmpty(o2.getD_3_3())) return 1;
                    return Double.compare(Double.parseDouble(o2.getD_3_3()), Double.parseDouble(o1.getD_3_3()));
                }
            } else {

                if (TextUtils.isEmpty(o2.getD_3()) && TextUtils.isEmpty(o1.getD_3()))
                    return 0;
                if (sortOrder.equals("dsc")) {//降
                    if (TextUtils.isEmpty(o1.getD_3())) return 1;
                    if (TextUtils.isEmpty(o2.getD_3())) return -1;
                    return Double.compare(Double.parseDouble(o2.getD_3()), Double.parseDouble(o1.getD_3()));
                } else {
                    if (TextUtils.isEmpty(o1.getD_3())) return -1;
                    if (TextUtils.isEmpty(o2.getD_3())) return 1;
                    return Double.compare(Double.parseDouble(o1.getD_3()), Double.parseDouble(o2.getD_3()));
                }
            }
        }
        return 0;
    }

    private void clearSelection(View v) {
        if (v != null) {
            v.setSelected(false);
        }
    }

    /**
     * Runs through content_fram.post in onListLoaded, so the frame's size is read after the
     * pending layout pass rather than during binding.
     */
    private void showWatermark(String tag) {
        AppUtils.addWatermark(content_fram, content_fram.getWidth(), content_fram.getHeight(), null, 0, Color.parseColor("#33999999"), getActivity(), tag);
    }

    /**
     * 刷新趋势数据
     */
    private void refreshTrendChart() {

        // Builds x labels from getSdate, with a null date becoming "", and y values from
        // getDvalue; a value that fails to parse is logged and 0.0 is used for that point.
        ArrayList<String> dataX = new ArrayList<>();
        ArrayList<Number> valuesOne = new ArrayList<>();
        for (int i = 0; i < trendDataList.size(); i++) {
            com.telnobex.sq.bean.respone.commonreport.Trend.Data datas = trendDataList.get(i);

            Double value = 0.0;
            try {
                value = Double.parseDouble(datas.getDvalue() + "");
                dataX.add(datas.getSdate() == null ? "" : datas.getSdate());

            } catch (Exception e) {
                e.printStackTrace();
            }
            valuesOne.add(value);

        }

        ArrayList<HISeries> series = new ArrayList<>();
        configureChartAxes(dataX);

        // One line series in #1677ff with point markers off, no legend entry and an empty name.
        HILine lineTips = new HILine();
        lineTips.setName("");
        lineTips.setData(valuesOne);
        HIMarker dataLabels = new HIMarker();
        dataLabels.setEnabled(false);
        lineTips.setMarker(dataLabels);
        lineTips.setShowInLegend(false);
        lineTips.setColor(HIColor.initWithHexValue("1677ff"));
        series.add(lineTips);

        chartOptions.setSeries(series);


        // Shared tooltip: the formatter starts with the x value in bold white, then adds one line
        // per point with its y value, on black at 70% opacity; useHTML lets the span and b tags
        // render.
        HITooltip plotOptions = new HITooltip();
        plotOptions.setShared(true);

        HIFunction f = new HIFunction("function () {" +
                "return this.points.reduce(function (s, point) {" +
                "return s + '<br/>" +
                "<span style=\"color:#ffffff\">' +" +
                "point.y + '</span>';}, '<b><span style=\"color:#ffffff\">' + this.x + '</span></b>');}");
        plotOptions.setFormatter(f);
        plotOptions.setUseHTML(true);
        plotOptions.setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0.7f));
        chartOptions.setTooltip(plotOptions);

        // requestLayout after setOptions asks the view to lay itself out again with the new
        // options.
        hi_chart_hv.setOptions(chartOptions);
        hi_chart_hv.requestLayout();
    }

    /**
     * Drills into a category row: a copy of currentParams gets the row's a_1 as ShopID when a_0
     * equals Cates_Shops or Cates_Shop, or as Cates when it equals Cates_Categorys. The copy is
     * pushed on navStack, becomes currentParams with navigated set, clears the sort key and
     * reloads. A row whose a_0 matches neither constant still navigates, changing only name,
     * RowID, ColName and KPIID.
     */
    private void applyCategoryFilter(com.telnobex.sq.bean.respone.commonreport.CategoryList.Data checkedData) {
        BaseParam2 params = currentParams.copy();
        if (BaseParam2.Cates_Shops.equals(checkedData.getA_0()) || BaseParam2.Cates_Shop.equals(checkedData.getA_0())) {
            if (params instanceof CatesDateParam) ((CatesDateParam) params).ShopID = checkedData.getA_1();
            else if (params instanceof CatesCompParam)
                ((CatesCompParam) params).ShopID = checkedData.getA_1();
            else if (params instanceof CategoryRangeQuery)
                ((CategoryRangeQuery) params).ShopID = checkedData.getA_1();
            else if (params instanceof CategoryDayQuery)
                ((CategoryDayQuery) params).ShopID = checkedData.getA_1();
            else if (params instanceof CatesDayParam)
                ((CatesDayParam) params).ShopID = checkedData.getA_1();
            else if (params instanceof PartParam) {
                // In paramMaps the first key containing "Shops" gets a new NameValue with the
                // row's id and name. The loop breaks right after remove and put, because changing
                // the map and then continuing the iteration could throw
                // ConcurrentModificationException.
                if (params.paramMaps != null) {
                    for (Map.Entry<String, NameValue> entry : params.paramMaps.entrySet()) {

                        String key = entry.getKey();
                        if (key.contains("Shops")) {
                            NameValue value = new NameValue();
                            value.Value = checkedData.getA_1();
                            value.Name = checkedData.getA_2();
                            params.paramMaps.remove(key);
                            params.paramMaps.put(key, value);
                            break;
                        }
                    }
                }
            } else if (params instanceof TopCountParam)
                ((TopCountParam) params).ShopID = checkedData.getA_1();
        } else if (BaseParam2.Cates_Categorys.equals(checkedData.getA_0())) {
            // For categories the first key containing "Cates" takes the row's id but keeps its old
            // Name, unlike the shop case, which also takes a_2 as the name.
            if (params instanceof CatesDateParam) {
                ((CatesDateParam) params).Cates = checkedData.getA_1();
            } else if (params instanceof CatesCompParam) {
                ((CatesCompParam) params).Cates = checkedData.getA_1();
            } else if (params instanceof CategoryRangeQuery) {
                ((CategoryRangeQuery) params).Cates = checkedData.getA_1();
            } else if (params instanceof CategoryDayQuery) {
                ((CategoryDayQuery) params).Cates = checkedData.getA_1();
            } else if (params instanceof CatesDayParam) {
                ((CatesDayParam) params).Cates = checkedData.getA_1();
            } else if (params instanceof PartParam) {
                if (params.paramMaps != null) {
                    for (Map.Entry<String, NameValue> entry : params.paramMaps.entrySet()) {
                        String key = entry.getKey();

                        if (key.contains("Cates")) {
                            NameValue value = new NameValue();
                            value.Value = checkedData.getA_1();
                            value.Name = entry.getValue().Name;
                            params.paramMaps.remove(key);
                            params.paramMaps.put(key, value);
                            break;
                        }
                    }
                }
            }
        }
        // KPIID is copied from currentParams so the selected indicator carries over to the
        // drilled-down report.
        params.name = checkedData.getA_2();
        params.RowID = checkedData.getA_1();
        params.ColName = checkedData.getA_0();
        params.KPIID = currentParams.KPIID;


        navStack.add(params);
        currentParams = params;
        navigated = true;
        sortField = "";

        DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
        // The list's scroll offset is reset to 0 before the reload starts.
        twvDetail.setScrollY(0);
        onRefresh(smrfDetail);
    }

    /**
     * Marks the active type: vtype "2" selects item_tx2, any other value item_tx1. The active
     * button gets a #ff2a2a2a rounded background with R.dimen.dp_3 radius and the other gets none.
     */
    private void updateTypeButtons() {
        Drawable two = AppUtils.createRoundRectDrawable(getResources().getDimension(R.dimen.dp_3), Color.parseColor("#ff2a2a2a"));

        if ("2".equals(currentParams.vtype)) {
            item_tx1.setBackground(null);
            item_tx2.setBackground(two);
            item_tx1.setSelected(false);
            item_tx2.setSelected(true);
        } else {
            item_tx1.setBackground(two);
            item_tx2.setBackground(null);
            item_tx1.setSelected(true);
            item_tx2.setSelected(false);
        }
    }

    /**
     * Rebuilds the legend, x axis and y axis on the shared chartOptions. X labels are 9px and may
     * be tilted to 0, -30, -60 or -90 degrees to avoid overlap; the y axis starts at 0, has no
     * grid lines and an empty title that reserves no space.
     */
    private void configureChartAxes(ArrayList<String> dataX) {
        HILegend xAxis = new HILegend();
        xAxis.setMargin(20);

        chartOptions.setLegend(xAxis);

        HIXAxis xAxis2 = new HIXAxis();
        xAxis2.setCategories(dataX);
        HILabels xAxis2_Labels = new HILabels();
        HICSSObject style2 = new HICSSObject();
        style2.setFontSize("9px");
        xAxis2_Labels.setStyle(style2);
        // The double-brace list is an anonymous ArrayList subclass whose initializer adds the four
        // angles.
        xAxis2_Labels.setAutoRotation(new ArrayList<Number>() {{
            add(0);
            add(-30);
            add(-60);
            add(-90);
        }});
        xAxis2.setLabels(xAxis2_Labels);

        ArrayList<HIXAxis> xAxiss = new ArrayList<>();
        xAxiss.add(xAxis2);
        chartOptions.setXAxis(xAxiss);

        HIYAxis columnOptions = new HIYAxis();
        HITitle dataLabels = new HITitle();
        dataLabels.setText("");
        dataLabels.setX(1);
        HICSSObject style = new HICSSObject();
        style.setHeight(11);
        style.setFontSize("9");
        dataLabels.setStyle(style);
        dataLabels.setReserveSpace(false);
        columnOptions.setGridLineWidth(0);
        columnOptions.setTitle(dataLabels);
        columnOptions.setMin(0);

        ArrayList<HIYAxis> columnOptionsList = new ArrayList<>();
        columnOptionsList.add(columnOptions);
        chartOptions.setYAxis(columnOptionsList);
    }

    /**
     * Fills the summary views from currentIndicator, treating each null field as "". Name "Sales"
     * and value "120" give "(Sales 120)" in both bracket labels; the large value is trimmed and
     * the description is subtitle and subvalue joined by a space. Nothing happens while
     * currentIndicator is null.
     */
    private void bindIndicatorInfo() {
        if (currentIndicator == null) {
            return;
        }
        String indicatorName = currentIndicator.getKPIName();
        if (indicatorName == null) {
            indicatorName = "";
        }
        String indicatorValue = currentIndicator.getKPIValue();
        if (indicatorValue == null) {
            indicatorValue = "";
        }
        select_indicator_tv.setText("(" + indicatorName + " " + indicatorValue + ")");
        detail_info_tv.setText("(" + indicatorName + " " + indicatorValue + ")");
        hi_unit_tx.setText(indicatorName);
        // This file wires the more-indicators click only here, after an indicator has been bound.
        more_indicators.setOnClickListener(this::onClick);
        String title = currentIndicator.getKPIName();
        if (title == null) {
            title = "";
        }
        indicator_title.setText(title);

        String value = currentIndicator.getKPIValue();
        if (value == null) {
            value = "";
        }

        indicator_value.setText(value.trim());


        String subTitle = currentIndicator.getSubKPIName();
        if (subTitle == null) {
            subTitle = "";
        }
        String subValue = currentIndicator.getSubKPIValue();
        if (subValue == null) {
            subValue = "";
        }


        indicator_dsc.setText(subTitle + " " + subValue);
    }

    /**
     * Opens the indicator picker centred on this fragment's root view. The picked Data is located
     * with indexOf, which uses equals; if not found the popup is already closed and nothing
     * reloads. Otherwise it becomes currentIndicator, its index goes to mainIndicatorIndex and
     * selIndex, its KPIID becomes the string key, and a reload starts with pendingRefresh set.
     */
    private void showIndicatorPopup() {
        indicatorsWin = new NormalIndicatorsWin(requireContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击某一项

                indicatorsWin.dismiss();
                Data item = (Data) v.getTag();


                if (indicatorDataList != null && item != null) {

                    final int topIndex = indicatorDataList.indexOf(item);

                    if (topIndex < 0) {
                        return;
                    }


                    currentIndicator = item;

                    currentParams.mainIndicatorIndex = topIndex;
                    currentParams.selIndex = topIndex;

                    // bSummaryClick_Indicator is set only when part 2 or part 3 is shown;
                    // otherwise its previous value stays.
                    if (showPart2 || showPart3) {
                        currentParams.bSummaryClick_Indicator = true;
                    }

                    final Data data = indicatorDataList.get(topIndex);
                    currentParams.KPIID = data.getKPIID() + "";

                    pendingRefresh = true;
                    DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", ReportDetailFragment.this);
                    onRefresh(smrfDetail);
                }
            }

        }, currentIndicator, indicatorDataList);
        indicatorsWin.showAtLocation(getView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Copies trend points from the presenter cache into trendDataList and draws them when there
     * are at least two; zero or one point shows emp_chart_rl instead. The casts assume presenter
     * is a ReportPresenter2 whose cache is a ReportApiImpl2, and a null cache or trend list leaves
     * trendDataList empty.
     */
    private void updateTrendChart() {
        if (chartOptions == null) chartOptions = new HIOptions();
        app.api.ReportApiImpl2 reportApi = (app.api.ReportApiImpl2) ((com.telnobex.sq.sh.presenter.ReportPresenter2) presenter).cache;


        trendDataList.clear();
        if (reportApi != null && reportApi.getTrends() != null) {
            trendDataList.addAll(reportApi.getTrends());
        }

        // Line type, empty title, no export menu and no credits are set before refreshTrendChart
        // adds axes, series and tooltip.
        if (trendDataList.size() > 1) {
            //chart
            HIChart chart = new HIChart();
            chart.setType("line");
            chartOptions.setChart(chart);


            HITitle title = new HITitle();
            title.setText("");
            chartOptions.setTitle(title);

            //隐藏legend
            HIExporting legend = new HIExporting();
            legend.setEnabled(false);
            chartOptions.setExporting(legend);

            com.highsoft.highcharts.common.hichartsclasses.HICredits credits = new com.highsoft.highcharts.common.hichartsclasses.HICredits();
            credits.setEnabled(false);
            chartOptions.setCredits(credits);

            emp_chart_rl.setVisibility(View.GONE);
            refreshTrendChart();
        } else {
            emp_chart_rl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the status bar, inflates and binds the views, then installs a BallPulseFooter in
     * rgb(0x21, 0x81, 0xd2), the same blue as the share title band, on a transparent background.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        rootView2 = inflater.inflate(R.layout.fragment_normal_detail, container, false);

        bindViews(rootView2);


        com.scwang.smartrefresh.layout.footer.BallPulseFooter f = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        f.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        f.setBackgroundColor(Color.TRANSPARENT);
        smrfDetail.setRefreshFooter(f);

        return rootView2;
    }


    // 指标加载完毕后加数据
    @Override
    public void showIndicatorList(final List<Data> values) {
        // The values argument is ignored; the list is rebuilt from the presenter cache. The last
        // entry with RedFlag 1 wins, setting currentIndicator and KPIID. If none has it, an
        // earlier currentIndicator is kept, and only when there is none does the first entry take
        // over; an empty list leaves currentIndicator null and bindIndicatorInfo returns at once.
        com.telnobex.sq.sh.presenter.ReportPresenter2 presenter2 = (com.telnobex.sq.sh.presenter.ReportPresenter2) this.presenter;
        app.api.ReportApiImpl2 reportApi = (app.api.ReportApiImpl2) presenter2.cache;

        indicatorDataList.clear();

        if (reportApi != null && reportApi.getIndicatorAnalysis() != null) {
            for (int i = 0; i < reportApi.getIndicatorAnalysis().size(); i++) {
                indicatorDataList.add(reportApi.getIndicatorAnalysis().get(i));

                if (reportApi.getIndicatorAnalysis().get(i).getRedFlag() == 1) {// 默认指标选中
                    currentParams.KPIID = reportApi.getIndicatorAnalysis().get(i).getKPIID() + "";
                    currentIndicator = reportApi.getIndicatorAnalysis().get(i);
                }
            }
        }

        if (currentIndicator == null && indicatorDataList.size() > 0) {
            currentIndicator = indicatorDataList.get(0);
            currentParams.KPIID = currentIndicator.getKPIID() + "";
        }

        bindIndicatorInfo();
    }

    /**
     * Step after the indicators: loads the trend if part 2 is shown, else the category list if
     * part 3 is shown, else finishes with onListLoaded. A null or empty parameter string ends the
     * chain without a request. With parts 1 and 3 shown, onBaseDataLoaded loads the indicators and
     * this step goes straight to loadCategoryList.
     */
    @Override
    public void onIndicatorsLoaded() {
        if (showPart2) {
            String readyParam = buildParamString(currentParams, "2");
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadTrend(currentParams.askKey, readyParam);
            }
        } else if (showPart3) {
            String readyParam = buildParamString(currentParams, "3");
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadCategoryList(currentParams.askKey, readyParam);
            }
        } else {
            onListLoaded();
        }
    }

    /**
     * Step after the trend: loads the category list when part 3 is shown, else finishes with
     * onListLoaded; an empty parameter string again ends the chain.
     */
    @Override
    public void onReportPartLoaded() {
        if (showPart3) {
            String readyParam = buildParamString(currentParams, "3");
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadCategoryList(currentParams.askKey, readyParam);
            }
        } else {
            onListLoaded();
        }
    }

    /**
     * Closes all dialogs and toasts the response body's info text.
     */
    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {
        DialogHelper.getInstance().dismissAll();
        showToast(cancelCommondityAttentionResponeBean.getBody().getInfo());
    }

    /**
     * Same handling as showTrend, with extra "Error 010".
     */
    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {
        DialogHelper.getInstance().dismissAll();

        if (errorDialogEnabled) {
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 010";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else {
            showToast(indicatorAnalysisResponBean.getBody().getInfo());
        }
    }

    // 趋势和一级类目内容加载完毕后加数据
    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> values) {
        // Ignores values and redraws from the presenter cache.
        updateTrendChart();
    }

    /**
     * Same handling as showTrend, with extra "Error 014".
     */
    @Override
    public void showCategoryList(CategoryListResponeBean categoryListResponeBean) {

        DialogHelper.getInstance().dismissAll();

        if (errorDialogEnabled) {
            //添加错误界面
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 014";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else {
            showToast(categoryListResponeBean.getBody().getInfo());
        }
    }

    /**
     * Ignores values; onListLoaded reads the list from the cache itself.
     */
    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> values) {
        onListLoaded();
    }

    /**
     * Final step of the load chain; rows come from the presenter cache and at most 100 show at
     * first. With 250 rows loadedCount starts at 100 and load-more is enabled, so pulls add 20 at
     * a time up to 250. With 80 rows it starts at 80, and the first pull reaches loadNextBatch's
     * all-shown branch, which disables load-more. A new adapter is built on every call.
     */
    @Override
    public void onListLoaded() {
        com.telnobex.sq.sh.presenter.ReportPresenter2 presenter2 = (com.telnobex.sq.sh.presenter.ReportPresenter2) this.presenter;
        app.api.ReportApiImpl2 reportApi = (app.api.ReportApiImpl2) presenter2.cache;

        categoryDataList.clear();

        if (reportApi != null && reportApi.getCategoryList() != null) {
            categoryDataList.addAll(reportApi.getCategoryList());
        }
        if (categoryDataList.size() <= 100) {
            loadedCount[0] = categoryDataList.size();
        } else {
            loadedCount[0] = 0;
            for (int i = 0; i < 100; i++) {
                if (i < categoryDataList.size())
                    loadedCount[0]++;
            }
            smrfDetail.setEnableLoadMore(true);
        }

        updateTypeButtons();

        detailAdapter = new DetailRecycleAdapter(this.getContext(), this::onItemClick, categoryDataList, this::onClick, currentParams.vtype, currentParams, this, this.loadedCount[0]);
        // Template attributes with value "0" are passed to the new adapter: IsShowPart1 to
        // setHiddenFlag, IsShowPart2 to setExpanded and IsShowPart3 to setHiddenMode.
        if (currentParams instanceof PartParam) {
            List<AttributeItem> metas = ((PartParam) currentParams).xAPPListTplctrList;
            for (int i = 0; i < metas.size(); i++) {
                if (metas.get(i).attrName.equals("IsShowPart1") && metas.get(i).attrValue.equals("0")) {
                    detailAdapter.setHiddenFlag(true);
                } else if (metas.get(i).attrName.equals("IsShowPart2") && metas.get(i).attrValue.equals("0")) {
                    detailAdapter.setExpanded(true);
                } else if (metas.get(i).attrName.equals("IsShowPart3") && metas.get(i).attrValue.equals("0")) {
                    detailAdapter.setHiddenMode(true);
                }
            }
        }

        // The tracker is added once per fragment instance, on the first non-empty list.
        if (categoryDataList.size() > 0 && scrollTracker == null) {// 增加滚动标志，便于滚动悬浮板块
            scrollTracker = new ScrollPositionTracker();
            twvDetail.addOnScrollListener(scrollTracker);
        }

        twvDetail.setAdapter(detailAdapter);

        // refreshTreeAdapter may open the indicator picker and then clears errorDialogEnabled.
        refreshTreeAdapter();

        setRefreshing(false);


        // Shown once per fragment instance, only when AppConfig.showWatermark is set. The text
        // follows the same three-character rule as the share image.
        if (!watermarkShown && AppConfig.showWatermark) {
            String tag = "";
            if (AppConfig.realName.length() > 3) {
                tag = AppConfig.realName.substring(0, 3) + AppConfig.loginUserName;
            } else {
                tag = AppConfig.realName + AppConfig.loginUserName;
            }
            String finalTag = tag;
            content_fram.post(() -> showWatermark(finalTag));
            watermarkShown = true;
        }

    }

    /**
     * Limits the on-screen watermark to one per fragment instance.
     */
    boolean watermarkShown = false;


    /**
     * When errorDialogEnabled is set, the indicator picker opens before super runs. The flag is
     * then cleared, so later failures in this fragment toast instead of navigating to the error
     * page, until something sets it again.
     */
    @Override
    public void refreshTreeAdapter() {

        if (errorDialogEnabled) {

            showIndicatorPopup();

        }
        super.refreshTreeAdapter();

        errorDialogEnabled = false;
    }

    /**
     * Header-row callbacks from the adapter use the same id routing as onClick.
     */
    @Override
    public void onNotesClick(View view) {
        this.onClick(view);
    }

    @Override
    public void onMoreClick(View view) {
        this.onClick(view);
    }

    /**
     * Scrolls only when the header's top lies within 150 px of detail_all's height: height 2000
     * and top 1900 leave 100, so the scroll is posted; top 1800 leaves 200 and nothing happens.
     */
    @Override
    public void onHeaderClick(View view) {

        if (detail_all.getHeight() - view.getTop() < 150) {
            handler.post(() -> scrollToView(view));
        }

    }

    /**
     * Handles item clicks from the indicator grid and the more-menu; other lists go to
     * super.onItemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Same selection steps as the indicator popup, but position is used directly as the index
        // into indicatorDataList, so it must be valid.
        if (R.id.grdvIndicatorItems == parent.getId()) {
            if (indicatorDataList != null) {
                currentParams.mainIndicatorIndex = position;
                currentParams.selIndex = position;

                if (showPart2 || showPart3) {
                    currentParams.bSummaryClick_Indicator = true;
                }

                final Data data = indicatorDataList.get(position);
                currentParams.KPIID = data.getKPIID() + "";

                pendingRefresh = true;
                DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", ReportDetailFragment.this);
                onRefresh(smrfDetail);
            }
        } else if (R.id.more_lv == parent.getId()) {
            // When EasyPermissions.hasPermissions returns false for the two storage permissions, this click
            // only shows a hint and requests them with request code 123. The menu item must be
            // chosen again afterwards.
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final AlertDialog tipDialog = new AlertDialog.Builder(getContext()).setMessage("存储权限使用说明：\r\n用于下载、上传、导出等场景\r\n").show();
                //为了保证能看清提示，加一个定时装置3.5s自动隐藏
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tipDialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(ReportDetailFragment.this, 123, Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .setRationale("该操作需要使用系统存储权限,请允许后继续使用!")
                                .setNegativeButtonText("拒绝").setPositiveButtonText("允许").build());
            } else {
                // Menu items are HashMaps whose "txtvName" entry names the action; only the export
                // entry's name is handled here, every other name goes to super.
                String workName = ((String) ((HashMap) parent.getAdapter().getItem(position)).get("txtvName"));
                if (workName.equals("导出Excel")) {
                    if (moreWin != null && moreWin.isShowing()) moreWin.dismiss();

                    // When exportAllowed, a cancelable waiting dialog shows and DownLoadService
                    // gets a "data" bundle with title, type, isnew, askKey and the part-3
                    // parameter string. The analytics event below is sent whether or not export
                    // was allowed.
                    if (!exportAllowed) {
                        showToast("此报表不允许导出！");
                    } else {
                        DialogHelper.getInstance().showCancelableWaitingDialog(getContext(), "正在导出", ReportDetailFragment.this);
                        downloadIntent = new Intent(getActivity(), DownLoadService.class);
                        Bundle b = new Bundle();
                        b.putString("title", currentParams.MainName);
                        b.putString("type", "DetailFragment");
                        b.putString("isnew", "");
                        b.putString("askKey", currentParams.askKey);
                        b.putString("paramChr", buildParamString(currentParams, "3"));
                        downloadIntent.putExtra("data", b);
                        getActivity().startService(downloadIntent);
                    }
                    // With a non-empty Goods value the goods event is sent without attributes;
                    // otherwise the report event carries report_id taken from rptid.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("report_id", currentParams.rptid);
                    if (!StringUtils2.isEmpty(currentParams.Goods)) {
                        MobclickAgent.onEvent(getActivity(), "c_goods_details_exce");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "c_report_execl", map);
                    }

                } else {
                    super.onItemClick(parent, view, position, id);
                }
            }
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("--");
        logBuilder.append(left);
        logBuilder.append("--");
        logBuilder.append(top);
        logBuilder.append("--");
        logBuilder.append(right);
        logBuilder.append("--");
        logBuilder.append(bottom);
        logBuilder.append("--");
        logBuilder.append(oldLeft);
        logBuilder.append("--");
        logBuilder.append(oldTop);
        logBuilder.append("--");
        logBuilder.append(oldRight);
        logBuilder.append("---");
        logBuilder.append(oldBottom);
        logBuilder.append("----");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Starts the load chain for the first enabled part; PagedParam reports request nothing here,
     * and neither does a screen with no part shown. Only part 1 uses the fetch type from
     * pendingRefresh; the trend always asks with "2" and the category list with "3". With
     * pendingRefresh true and part 1 shown, buildParamString(currentParams, "1") goes to
     * loadIndicatorAnalysis.
     */
    @Override
    public void onBaseDataLoaded() {
        if (currentParams instanceof PagedParam) {
            return;
        }
        String readyParam;
        String fetch = "";
        if (!pendingRefresh) {
            pendingRefresh = true;
            fetch = "2";
        } else {
            fetch = "1";
        }
        if (showPart1) {
            readyParam = buildParamString(currentParams, fetch);
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadIndicatorAnalysis(currentParams.askKey, readyParam);
            }
        } else if (showPart2) {
            readyParam = buildParamString(currentParams, "2");
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadTrend(currentParams.askKey, readyParam);
            }
        } else if (showPart3) {
            readyParam = buildParamString(currentParams, "3");
            if (readyParam != null && !"".equals(readyParam)) {
                presenter.loadCategoryList(currentParams.askKey, readyParam);
            }
        }
    }

    @Override
    public void showCancelAttentionInfo(String jsonObject_result) {

    }

    /**
     * Closes dialogs; code 1004 or a cleared errorDialogEnabled gives a toast of "ERROR 007:" plus
     * the message, otherwise PageRequest 7 with currentParams, arg 1 and extra "Error 011".
     */
    @Override
    public void onReportPartFailed(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        if (1004 == errorInfo.getCode() || !errorDialogEnabled) {
            showToast("ERROR 007:" + errorInfo.getMessage());
            return;
        }
        if (errorDialogEnabled) {
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 011";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * Same handling as onReportPartFailed, with extra "Error 013".
     */
    @Override
    public void onCategoryItemsFailed(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();

        if (1004 == errorInfo.getCode() || !errorDialogEnabled) {
            showToast("ERROR 007:" + errorInfo.getMessage());
            return;
        }
        if (errorDialogEnabled) {
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 013";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * Same handling as onReportPartFailed, with extra "Error 009".
     */
    @Override
    public void onIndicatorsFailed(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        if (1004 == errorInfo.getCode() || !errorDialogEnabled) {
            showToast("ERROR 007:" + errorInfo.getMessage());
            return;
        }
        if (errorDialogEnabled) {
            failure.PageRequest request = new failure.PageRequest(7);
            request.payload = currentParams;
            request.arg = 1;
            request.extra = "Error 009";
            ((failure.ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * Only logs the error detail; no dialog is closed and nothing is shown.
     */
    @Override
    public void onCancelAttentionFailed(ErrorInfo errorInfo) {
        Logs.error(errorInfo.getDetail());
    }

    @Override
    public void onSmartParamFailed(ErrorInfo errorInfo) {
        super.onSmartParamFailed(errorInfo);
    }


    /**
     * Closes dialogs and shows a fixed toast instead of the error text.
     */
    @Override
    public void onComfixListFailed(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        showToast("请求数据为空！");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    private boolean shouldFetch = false;


    /**
     * Makes onDestroyView post the TextHolder event.
     */
    @Override
    public void onActionDone() {
        shouldNotify = true;
    }


    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> values) {

    }

    /**
     * Closes all dialogs and toasts the response body's info text.
     */
    @Override
    public void showAllComfixResult(ComfixListResponeBean comfixListResponeBean) {
        DialogHelper.getInstance().dismissAll();

        showToast(comfixListResponeBean.getBody().getInfo());
    }

    @Override
    public void showSmartParam(SmartReportParamResponBean paramResponeBean) {
        super.showSmartParam(paramResponeBean);
    }

    /**
     * A non-null node selects an indicator: its position goes to both indices, its depth becomes
     * KPIID (depth 3 gives "3"), and bSummaryClick_Indicator is set whichever parts are shown,
     * unlike the popup and grid paths. A null node only redraws the current adapter, which must
     * exist whenever twvDetail does.
     */
    @Override
    public void onItemSelected(TreeNode node) {

        if (node != null) {
            currentParams.mainIndicatorIndex = node.getPosition();
            currentParams.selIndex = node.getPosition();

            currentParams.bSummaryClick_Indicator = true;

            currentParams.KPIID = node.getDepth() + "";

            pendingRefresh = true;
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载，请稍候...", this);
            onRefresh(smrfDetail);

        } else if (null != twvDetail) {
            detailAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests PageRequest 127 with the shop id and dataModel.getStartDate(), which bindViews
     * fills with currentParams.MainName when groupId is set; dataModel must be non-null.
     */
    @Override
    public void onFocusChanged(final String shopID) {
        failure.PageRequest pageRequest = new failure.PageRequest(127);
        pageRequest.payload = shopID;
        pageRequest.extra = dataModel.getStartDate();
        ((failure.ActivityCallback) getActivity()).navigate(pageRequest);
    }

}
