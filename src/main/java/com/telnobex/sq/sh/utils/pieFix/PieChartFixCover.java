/*
 * Replaces the pie chart's renderer with a PieChartFixRenderer in init, then reads a drawable name
 * and a full-rendering flag from the MPAndroidChartUtil styleable set and passes both to that
 * renderer. All constructors lead to the three-argument one. That constructor calls
 * applyAttributes after super, and applyAttributes casts mRenderer, so it needs init to have
 * installed the custom renderer first.
 */
package com.telnobex.sq.sh.utils.pieFix;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.telnobex.sq.sh.R;

public class PieChartFixCover extends PieChart {

    public PieChartFixCover(Context context) {
        this(context, null);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Index 1 is read as the drawable name and index 0 as the flag, which defaults to
            // false. Both values are read out before recycle, so the TypedArray is not used
            // afterwards.
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MPAndroidChartUtil); //tells android which attributes
            String drawableName = typedArray.getString(1);
            boolean fullRendering = typedArray.getBoolean(0, false);
            typedArray.recycle();
            ((PieChartFixRenderer) mRenderer).setDrawableName(drawableName);
            ((PieChartFixRenderer) mRenderer).setFullRendering(fullRendering);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Overrides the renderer that super.init() created; the casts in applyAttributes fail if
        // this is not a PieChartFixRenderer.
        mRenderer = new PieChartFixRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChartFixCover(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PieChartFixCover(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyAttributes(attributeSet);
    }
}
