/*
 * Shows a header page whose background is a vertical gradient built from headData's two colors,
 * with a list of headData's KPI entries that does not scroll vertically, and, when
 * AppConfig.showWatermark is set, a rotated text watermark tiled over the whole view. onCreateView
 * inflates the layout once, caches it in rootView and passes it to initHead. initHead restores
 * headData from the saved Bundle if needed, paints the background and fills the list.
 * onSaveInstanceState writes the same fields under the keys initHead reads back. While its view
 * exists, the fragment is registered on the default EventBus and copies KpiClickEvent values into
 * static fields of TaskListActivity.
 */
package com.telnobex.sq.sh.fragment.newsfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.TaskListActivity;
import com.telnobex.sq.sh.adapter.news.NewsTopAdapter;
import com.telnobex.sq.sh.adapter.news.RecycleViewDivider;
import com.telnobex.sq.sh.fragment.QuickReportFragment;
import com.scwang.smartrefresh.layout.util.c_2;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config2.AppConfig;
import util.StringUtils2;
import event.KpiClickEvent;
import report.PageRequest;

public class VPFragmentFourth extends BaseFragment implements QuickReportFragment.FloatCallback {

    /**
     * Inflated once and kept when the view is re-created, so onCreateView returns the same tree
     * and initHead runs only on the first inflation.
     */
    View rootView;
    private RecyclerView recyclerView;
    private NewsTopAdapter adapter;

    /**
     * Must be set before the first onCreateView unless a saved Bundle is present, because initHead
     * reads its colors and KPI list directly.
     */
    public Data headData;

    public static final int VERTICAL = 1;
    public int position = 0;

    /**
     * 初始化各种信息
     */
    private void initHead(View view, Bundle savedInstanceState) {
        //定位布局
        findRecyclerView();
        // Restores only when no headData was supplied, so a headData set by the caller takes
        // precedence over saved values; the keys must match those written in onSaveInstanceState.
        if (headData == null && savedInstanceState != null) {
            headData = new Data();
            headData.setKpi_T1Value(savedInstanceState.getString("Kpi_T1Value"));
            headData.setKpiColor_T1N(savedInstanceState.getString("KpiColor_T1N"));
            headData.setKpi_T2Name(savedInstanceState.getString("Kpi_T2Name"));
            headData.setKpiColor_T2(savedInstanceState.getString("KpiColor_T2"));
            headData.setKpi_T2Value(savedInstanceState.getString("Kpi_T2Value"));
            headData.setKpiColor_T2N(savedInstanceState.getString("KpiColor_T2N"));
            headData.setContents(savedInstanceState.getString("Contents"));
            headData.setContentColor_N(savedInstanceState.getString("ContentColor_N"));
            headData.setMarks(savedInstanceState.getString("Marks"));
            headData.setMarkColor(savedInstanceState.getString("MarkColor"));
            headData.setImgUrl(savedInstanceState.getString("ImgUrl"));

            headData.setTitleBackColor(savedInstanceState.getString("TitleBackColor"));
            headData.setBackColor(savedInstanceState.getString("BackColor"));

            // The raw List cast accepts whatever list was saved under this key; element types are
            // not checked here.
            headData.setKpiInfo((List) savedInstanceState.getSerializable("kpiInfo"));

        }

        //背景颜色
        int[] backColorArr = {Color.parseColor("#" + headData.getBackColor()), Color.parseColor("#" + headData.getTitleBackColor())};
        // Both color strings are stored without the leading '#', so it is prepended;
        // Color.parseColor throws IllegalArgumentException for a malformed value, including a
        // missing one that becomes "#null". The gradient runs from BackColor at the top to
        // TitleBackColor at the bottom.
        GradientDrawable backColorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, backColorArr);
        view.setBackground(backColorDrawable);

        // 在view加载完成后才允许调用
        if (AppConfig.showWatermark) {
            // Empty view whose background becomes the watermark bitmap; it is added on top of the
            // root once the root's size is known.
            View child = new View(getContext());
            final View finalView = view;

            String dbCompanyName;
            // The watermark text is the first three characters of realName plus loginUserName. For
            // example, "abcdef" with "X" gives "abcX". If realName is three characters or fewer, it
            // is used whole.
            if (AppConfig.realName.length() > 3) {
                dbCompanyName = AppConfig.realName.substring(0, 3) + AppConfig.loginUserName;
            } else {
                dbCompanyName = AppConfig.realName + AppConfig.loginUserName;
            }
            final String dbCompanyNameFinal = dbCompanyName;
            // Deferred with post because getWidth and getHeight are still 0 before layout, and
            // createWatermark returns null for a zero size, which would leave the child without a
            // background.
            view.post(() -> {
                //向view中添加水印view
                addWatermark(child, finalView, dbCompanyNameFinal);
            });
        }


        // Overriding canScrollVertically to return false stops this list from scrolling vertically
        // on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        //自定义分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 100, getResources().getColor(R.color.gray)));
        // The adapter is built once from headData.getKpiInfo(); assigning a new headData later
        // does not rebind it.
        adapter = new NewsTopAdapter(headData.getKpiInfo(), getActivity());
        recyclerView.setAdapter(adapter);

    }


    /**
     * The cast requires the root view to be a RelativeLayout; the watermark child is added last,
     * so it draws above the other children.
     */
    private void addWatermark(View child, View finalView, String dbCompanyNameFinal) {
        child.setBackground(createWatermark(finalView.getWidth(), finalView.getHeight(),
                Color.parseColor("#66c8c8c8")
                , Color.parseColor("#00000000"), getContext(), dbCompanyNameFinal));

        ((RelativeLayout) finalView).addView(child);
    }


    /**
     * Builds a bitmap of exactly width by height, fills it with bgColor and tiles the watermark
     * string across it on a rotated canvas; returns null when either size is 0.
     */
    public BitmapDrawable createWatermark(int width, int height, int textColor, int bgColor, Context context, String watermark) {
        if (width == 0 || height == 0)
            return null;

        // ARGB_4444 keeps an alpha channel, so a transparent bgColor lets the views underneath
        // show through.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        // 填充背景颜色
        canvas.drawColor(bgColor);


        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true); //指定是否使用抗锯齿功能，如果使用，会使绘图速度变慢

        // The canvas rotates about its top-left origin, so tiling starts well outside the bitmap.
        // Views wider than 1500 px get a shallower -10 degree tilt; all others get -30 degrees.
        if (width > 1500) {
            canvas.rotate(-10);
        } else {
            canvas.rotate(-30);
        }// 旋转

        paint.setColor(textColor);

        // Rows are rowHeight apart; even rows space text by colHeight and odd rows by
        // oddColHeight, all taken from c_2.b. For example, if rowHeight were 100 and height 1000,
        // startHeight would run -1000, -900, up to 1500, giving 26 rows.
        int delta = c_2.b(80);
        int rowHeight = delta;
        int colHeight = c_2.b(180);
        int oddColHeight = c_2.b(150);

        // 偶数行与奇数行交错绘制水印文字
        for (int startHeight = -height; startHeight <= height + 500; startHeight += rowHeight) {
            // The row index is counted from the first row at -height, so even and odd rows
            // alternate on both sides of zero.
            if (((startHeight + height) / rowHeight) % 2 == 0) {
                // Even rows start 500 px further left than odd rows and end earlier on the right;
                // with the different step, this staggers the text between adjacent rows.
                for (float startWidth = -width - 500; startWidth < width; startWidth += colHeight) {
                    canvas.drawText(watermark, startWidth, startHeight, paint);
                }
            } else {
                for (float startWidth = -width; startWidth < width + 500; startWidth += oddColHeight) {
                    canvas.drawText(watermark, startWidth, startHeight, paint);
                }
            }
        }

        // 保存;
        canvas.save();
        canvas.restore();

        return new BitmapDrawable(bitmap);
    }

    /**
     * Only a non-empty first value updates the static state and type fields of TaskListActivity;
     * the values must then hold at least two entries, or values[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    @Subscribe
    public void onEventMainThread(KpiClickEvent event) {
        String[] values = event.getValues();
        if (!StringUtils2.isEmpty(values[0])) {
            TaskListActivity.state = values[0];
            TaskListActivity.type = values[1];
        }
    }

    @Override
    public void onReportLoaded(PageRequest pageRequest) {

    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice; onCreateView repeats the same check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView unregisters, and onCreate does not run again when only the view is
        // re-created, so registration is restored here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.ritem_head_four, container, false);
            initHead(rootView, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes each header field under the key initHead reads back; renaming a key on one side
        // only loses that field after re-creation. headData must be non-null here.
        outState.putString("Kpi_T1Value", headData.getKpi_T1Value());
        outState.putString("KpiColor_T1N", headData.getKpiColor_T1N());
        outState.putString("Kpi_T2Name", headData.getKpi_T2Name());
        outState.putString("KpiColor_T2", headData.getKpiColor_T2());
        outState.putString("Kpi_T2Value", headData.getKpi_T2Value());
        outState.putString("KpiColor_T2N", headData.getKpiColor_T2N());
        outState.putString("Contents", headData.getContents());
        outState.putString("ContentColor_N", headData.getContentColor_N());
        outState.putString("Marks", headData.getMarks());
        outState.putString("MarkColor", headData.getMarkColor());
        outState.putString("ImgUrl", headData.getImgUrl());

        outState.putString("TitleBackColor", headData.getTitleBackColor());
        outState.putString("BackColor", headData.getBackColor());

        // The KPI list is cast to Serializable, so it must be a Serializable List implementation,
        // or this throws ClassCastException.
        outState.putSerializable("kpiInfo", (Serializable) headData.getKpiInfo());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * The cached rootView is removed from its old parent because a view that still has a parent
     * cannot be added to a new container on the next onCreateView. The EventBus subscription ends
     * together with the view.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private Handler handler2 = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            }
        }
    };

    /**
     * Reads from rootView, so it may run only after rootView is inflated, as it does inside
     * initHead.
     */
    private void findRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
    }

}
