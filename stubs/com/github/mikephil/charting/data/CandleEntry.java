// Stand-in for MPAndroidChart 3.0.x (not served here): a candle (high, low, open, close).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh;
    private float mShadowLow;
    private float mClose;
    private float mOpen;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mOpen = open;
        this.mClose = close;
    }

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data) {
        this(x, shadowH, shadowL, open, close);
        setData(data);
    }

    public float getShadowRange() {
        return Math.abs(mShadowHigh - mShadowLow);
    }

    public float getBodyRange() {
        return Math.abs(mOpen - mClose);
    }

    @Override
    public float getY() {
        return super.getY();
    }

    public float getHigh() {
        return mShadowHigh;
    }

    public void setHigh(float high) {
        this.mShadowHigh = high;
    }

    public float getLow() {
        return mShadowLow;
    }

    public void setLow(float low) {
        this.mShadowLow = low;
    }

    public float getClose() {
        return mClose;
    }

    public void setClose(float close) {
        this.mClose = close;
    }

    public float getOpen() {
        return mOpen;
    }

    public void setOpen(float open) {
        this.mOpen = open;
    }

    @Override
    public CandleEntry copy() {
        return new CandleEntry(getX(), mShadowHigh, mShadowLow, mOpen, mClose, getData());
    }
}
