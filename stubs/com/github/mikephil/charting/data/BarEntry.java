// Stand-in for MPAndroidChart 3.0.x (not served here): a bar value, optionally stacked.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, calcSum(vals), data);
        setVals(vals);
    }

    public float[] getYVals() {
        return mYVals;
    }

    /**
     * Unlike MPAndroidChart, which also builds each stacked segment's from/to range here for
     * highlighting, this stub keeps only the two sums.
     */
    public void setVals(float[] vals) {
        setY(calcSum(vals));
        mYVals = vals;
        mNegativeSum = 0f;
        mPositiveSum = 0f;
        if (vals != null) {
            for (float f : vals) {
                if (f <= 0f) {
                    mNegativeSum += Math.abs(f);
                } else {
                    mPositiveSum += f;
                }
            }
        }
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    private static float calcSum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float f : vals) {
                sum += f;
            }
        }
        return sum;
    }
}
