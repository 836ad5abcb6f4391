// Stand-in for MPAndroidChart 3.0.x (not served here): the phases the renderers scale by; an animation shows its end state at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private final Runnable mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
        mListener = null;
    }

    public ChartAnimator(Runnable listener) {
        mListener = listener;
    }

    private void finish() {
        mPhaseX = 1f;
        mPhaseY = 1f;
        if (mListener != null) {
            mListener.run();
        }
    }

    public void animateX(int durationMillis) {
        finish();
    }

    public void animateY(int durationMillis) {
        finish();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        finish();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
