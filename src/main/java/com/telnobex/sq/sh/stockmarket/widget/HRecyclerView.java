/*
 * Builds a table with a header row above a vertical RecyclerView body. The header has a fixed
 * first column and a row of scrollable column titles. A horizontal drag slides the header titles
 * and every body row's movable part together. setHeaderListData must run before setAdapter,
 * because setAdapter rebuilds the layout from the titles and widths it sets. onInterceptTouchEvent
 * takes horizontal drags from the children and onTouchEvent applies them. On release the offset is
 * stored and passed to the adapter, so rows created later start at the same position.
 */
package com.telnobex.sq.sh.stockmarket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;

public class HRecyclerView extends RelativeLayout {
    private Context context;
    private float touchDownX = 0;
    private LinearLayout scrollContent;
    private RecyclerView bodyRecyclerView;
    private int scrollX = 0;
    private int lastScrollX = 0;
    private String[] headerTitles = new String[]{};
    private int[] headerWidths = null;
    private Object adapter;
    private ArrayList<View> scrollViews = new ArrayList<>();
    private int totalWidth = 0;
    View headerView;
    LinearLayout headerLayout;
    /**
     * The cell sizes here are in dp and converted with dip2px, while slopThreshold is compared
     * with raw pixel distances.
     */
    private int headerCellWidth = 60;
    private String[] fixedTitles;
    private int[] fixedWidths;
    private int fixedCellWidth = 140;
    private int fixedCellHeight = 40;
    private int slopThreshold = 30;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private TextView createHeaderCell(String text, int width, LinearLayout layout) {
        TextView header = new TextView(getContext());
        header.setText(text);
        header.setGravity(Gravity.CENTER);
        layout.addView(header, width, ScreenUtils.dip2px(context,50));
        return header;
    }

    private View buildHeader() {
        headerLayout = new LinearLayout(getContext());
        headerLayout.setGravity(Gravity.CENTER);
        LinearLayout fixedContent = new LinearLayout(getContext());
        createHeaderCell(fixedTitles[0], fixedWidths[0], fixedContent);
        fixedContent.setGravity(Gravity.CENTER);
        headerLayout.addView(fixedContent, 0, new ViewGroup.LayoutParams(ScreenUtils.dip2px(context,fixedCellWidth), ScreenUtils.dip2px(context,fixedCellHeight)));

        if (scrollContent!=null){
            headerLayout.removeView(scrollContent);
        }

        scrollContent = new LinearLayout(getContext());
        for (int i = 0; i < headerTitles.length; i++) {
            createHeaderCell(headerTitles[i], headerWidths[i], scrollContent);
        }
        headerLayout.addView(scrollContent);
        return headerLayout;
    }

    private View buildBody() {
        RelativeLayout container = new RelativeLayout(getContext());
        bodyRecyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bodyRecyclerView.setLayoutManager(linearLayoutManager);
        // Only a CommonAdapter is attached; scrollViews then refers to the adapter's own list, so
        // rows it creates later are scrolled too.
        if (adapter != null && adapter instanceof CommonAdapter) {
            bodyRecyclerView.setAdapter((CommonAdapter) adapter);
            scrollViews = ((CommonAdapter) adapter).getScrollViews();
        }
        container.addView(bodyRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }


    private void rebuildLayout() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        if (headerView != null) {
            // The old header's parent is the previous content layout, so removing it keeps
            // repeated setAdapter calls from stacking tables.
            removeView((View) headerView.getParent());
        }
        headerView = buildHeader();
        contentLayout.addView(headerView);
        contentLayout.addView(buildBody());
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    private int getTotalWidth() {
        // The sum is cached; setHeaderListData resets it to 0 so that new widths are summed again.
        if (totalWidth == 0) {
            for (int i = 0; i < headerWidths.length; i++) {
                totalWidth = totalWidth + headerWidths[i];
            }
        }
        return totalWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = (int) Math.abs(ev.getX() - touchDownX);
                // Returning true once the horizontal move exceeds slopThreshold pixels takes the
                // gesture from the rows; smaller sideways moves, such as during vertical
                // scrolling, stay with the children.
                return delta > slopThreshold;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps later moves coming here when no child consumed it.
                return true;

            case MotionEvent.ACTION_MOVE:
                float delta = (int) Math.abs(ev.getX() - touchDownX);
                if (delta > 30) {
                    float dx = touchDownX - ev.getX();
                    // Taking 30 off in the drag direction removes the slop, so the content does
                    // not jump. Example: lastScrollX 100, down at x 500, now at 400: dx is 100 and
                    // scrollX is 100 - 30 + 100 = 170. With columns totalling 600 px and 400 px
                    // visible, the limit below caps it at 200.
                    scrollX = (int) (dx - Math.signum(dx) * 30 + lastScrollX);
                    if (scrollX < 0) {
                        scrollX = 0;
                    } else if (scrollContent.getWidth() + scrollX > getTotalWidth()) {
                        scrollX = getTotalWidth() - scrollContent.getWidth();
                    }
                    scrollContent.scrollTo(scrollX, 0);
                    if (scrollViews != null) {
                        for (int i = 0; i < scrollViews.size(); i++) {
                            scrollViews.get(i).scrollTo(scrollX, 0);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The adapter must be a CommonAdapter here; passing the offset lets newly created
                // rows open at the same scroll position.
                lastScrollX = scrollX;
                ((CommonAdapter) adapter).setScrollOffset(lastScrollX);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
        rebuildLayout();
    }

    public void setHeaderListData(String[] srcDatas) {
        headerTitles = srcDatas;
        totalWidth = 0;
        if (headerWidths != null) {
            headerWidths = null;
        }
        headerWidths = new int[srcDatas.length];
        for (int i = 0; i < srcDatas.length; i++) {
            // Every scrollable column gets the same width, and the fixed column gets one title;
            // buildHeader and getTotalWidth read the arrays set here.
            headerWidths[i] =  ScreenUtils.dip2px(context,headerCellWidth);
        }
        fixedWidths = new int[]{ ScreenUtils.dip2px(context,fixedCellWidth)};
        fixedTitles = new String[]{"商品名称"};
    }


}
