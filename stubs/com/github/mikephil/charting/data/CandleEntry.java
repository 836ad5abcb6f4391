// Stand-in for MPAndroidChart 3.0.x (not served here): a candle; only its high is read.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh;

    @Override
    public float getY() {
        return super.getY();
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
