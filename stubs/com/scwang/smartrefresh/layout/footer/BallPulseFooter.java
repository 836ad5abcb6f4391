// Stand-in for SmartRefreshLayout 1.x (not served here): a footer of three dots that pulse while loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BallPulseFooter extends InternalAbstract implements RefreshFooter {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mNormalColor = 0xffeeeeee;
    protected int mAnimatingColor = 0xffe75946;
    protected boolean mManualNormalColor;
    protected boolean mManualAnimationColor;
    protected boolean mNoMoreData;
    protected ValueAnimator mAnimator;
    protected float mPhase;

    public BallPulseFooter(Context context) {
        super(context);
        setWillNotDraw(false);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    public BallPulseFooter setNormalColor(int color) {
        mNormalColor = color;
        mManualNormalColor = true;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        mManualAnimationColor = true;
        invalidate();
        return this;
    }

    public boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length == 0) {
            return;
        }
        // One colour: the dots pulse in it and rest in a lighter shade of it; a second colour sets the resting dots.
        if (!mManualAnimationColor) {
            mAnimatingColor = colors[0];
        }
        if (!mManualNormalColor) {
            mNormalColor = colors.length > 1 ? colors[1] : (colors[0] & 0x00ffffff) | 0x99000000;
        }
        invalidate();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            stopAnimation();
        }
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (newState == RefreshState.Loading && !mNoMoreData) {
            startAnimation();
        } else if (newState == RefreshState.None) {
            stopAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimation();
        return 0;
    }

    protected void startAnimation() {
        if (isAnimating()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 3f);
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    protected void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPhase = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = DensityUtil.dp2px(3);
        float gap = DensityUtil.dp2px(6);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        boolean animating = isAnimating();
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (animating) {
                // The dot whose turn it is grows, the others rest at their normal size.
                float d = Math.abs(mPhase - i - 0.5f);
                // Here each dot swells in turn to at most 1.5 times its size, for example the
                // first one at a phase of 0.5. The library's footer instead shrinks the three dots
                // and lets them grow back, one after another, with staggered delays.
                scale = d < 0.5f ? 1.5f - d : 1f;
            }
            mPaint.setColor(animating ? mAnimatingColor : mNormalColor);
            canvas.drawCircle(cx + (i - 1) * (2 * radius + gap), cy, radius * scale, mPaint);
        }
    }
}
