// Stand-in for SmartRefreshLayout 1.x (not served here): hosts one content view, pulls a header down to refresh and a footer up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Unlike the library's layout, which also acts as a nested-scrolling parent and child, this stub
 * turns only plain touch events that reach it into pulls. Scrolls passed up by a nested-scrolling
 * child never move the header or footer here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    public static void setDefaultRefreshHeaderCreater(@NonNull DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(@NonNull DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableHeaderTranslationContent = true;
    /**
     * This flag is stored but never read here, so a fling that reaches the end of the content
     * never bounces. The library's layout uses this flag to bounce the content past its edge on
     * such a fling.
     */
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mNoMoreData = false;

    protected int mHeaderHeight = DensityUtil.dp2px(100);
    protected int mFooterHeight = DensityUtil.dp2px(60);
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.0f;
    protected float mDragRate = 0.5f;
    protected int mReboundDuration = 300;
    protected int[] mPrimaryColors;

    /** Offset of the content: positive while the header shows, negative while the footer shows. */
    protected int mSpinner;
    protected ValueAnimator mReboundAnimator;
    protected final int mTouchSlop;
    protected float mTouchY;
    protected boolean mIsBeingDragged;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            boolean enabled = mEnableLoadMore;
            setRefreshFooter(sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new BallPulseFooter(getContext()));
            mEnableLoadMore = enabled;
        }
        if (mPrimaryColors != null) {
            setPrimaryColors(mPrimaryColors);
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxContentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeader(child) || isFooter(child)) {
                int h = isHeader(child) ? mHeaderHeight : mFooterHeight;
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxContentHeight = Math.max(maxContentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = maxContentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeader(child)) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (isFooter(child)) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    private boolean isHeader(View child) {
        return mRefreshHeader != null && child == mRefreshHeader.getView();
    }

    private boolean isFooter(View child) {
        return mRefreshFooter != null && child == mRefreshFooter.getView();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---------------------------------------------------------------- dragging

    private boolean canContentScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canContentScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None && !canContentScroll(mRefreshContent, -1);
    }

    private boolean canPullUp() {
        if (!(mEnableLoadMore || mEnableOverScrollDrag) || mState != RefreshState.None || canContentScroll(mRefreshContent, 1)) {
            return false;
        }
        return mEnableLoadMoreWhenContentNotFull || canContentScroll(mRefreshContent, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mIsBeingDragged = true;
                    mTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                // The offset here is the finger distance times mDragRate, cut off sharply at the
                // header or footer height times its max drag rate. The library damps the pull so
                // the offset nears that cap gradually. For example, with a 100 dp header and a
                // rate of 2.5, a long pull stops dead at 250 dp here.
                int offset = (int) ((ev.getY() - mTouchY) * mDragRate);
                if (offset > 0 && mEnableRefresh) {
                    moveSpinner(Math.min(offset, (int) (mHeaderHeight * mHeaderMaxDragRate)));
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && (mEnableLoadMore || mEnableOverScrollDrag)) {
                    moveSpinner(Math.max(offset, -(int) (mFooterHeight * mFooterMaxDragRate)));
                    boolean canLoad = mEnableLoadMore && !mNoMoreData;
                    setState(canLoad && -offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void checkAutoLoadMore() {
        // Scrolling the content to its end loads the next page without a pull, as long as the content
        // has been scrolled at all (a list shorter than the screen needs the pull).
        if (mEnableAutoLoadMore && mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                && mLoadMoreListener != null && mRefreshContent != null
                && canContentScroll(mRefreshContent, -1) && !canContentScroll(mRefreshContent, 1)) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- spinner and state

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    protected void applySpinner() {
        boolean moveContent = true;
        if (mSpinner > 0 && mRefreshHeader != null) {
            SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
            // A FixedBehind header also keeps the content still here. In the library, that style
            // stays put behind the content while the content slides down to uncover it.
            moveContent = mEnableHeaderTranslationContent && style != SpinnerStyle.FixedFront && style != SpinnerStyle.FixedBehind;
        }
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(moveContent ? mSpinner : 0);
        }
        if (mRefreshHeader != null) {
            // Here the header slides with the spinner whatever its style, FixedBehind included. In
            // the library, a FixedBehind header stays where it is while only the content moves.
            mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
    }

    protected void animateSpinner(int target) {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, target);
        mReboundAnimator.setDuration(mReboundDuration);
        mReboundAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue()));
        mReboundAnimator.start();
    }

    /** A finished refresh or load puts its header or footer away at once, so neither stays over the content. */
    protected void hideSpinner() {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        setState(RefreshState.None);
        // The spinner snaps to zero at once, and the RefreshFinish or LoadFinish state set just
        // before lasts only until this call. The value returned by the header's or footer's
        // onFinish is ignored. The library keeps the finished state visible for that many
        // milliseconds, then animates the header or footer back.
        moveSpinner(0);
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null && state != RefreshState.PullUpToLoad && state != RefreshState.ReleaseToLoad
                && state != RefreshState.Loading && state != RefreshState.LoadFinish) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null && state != RefreshState.PullDownToRefresh && state != RefreshState.ReleaseToRefresh
                && state != RefreshState.Refreshing && state != RefreshState.RefreshFinish) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    protected void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    protected void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        if (mNoMoreData) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = DensityUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, success);
            }
            setState(RefreshState.RefreshFinish);
            hideSpinner();
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success) {
        return finishLoadMore(delayed, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    protected SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (noMoreData) {
                setNoMoreData(true);
            }
            if (mState != RefreshState.Loading) {
                return;
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, success);
            }
            setState(RefreshState.LoadFinish);
            hideSpinner();
            if (success && mEnableScrollContentWhenLoaded && mRefreshContent != null) {
                // Shows the start of the page that just arrived.
                mRefreshContent.scrollBy(0, mFooterHeight / 2);
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        postDelayed(() -> {
            if (mState == RefreshState.None) {
                // This jumps straight to Refreshing while the header animates open. The library's
                // autoRefresh first animates the pull, passing through PullDownToRefresh and
                // ReleaseToRefresh, before it starts the refresh.
                startRefresh();
            }
        }, Math.max(delayed, 0));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public RefreshState getState() {
        return mState;
    }
}
