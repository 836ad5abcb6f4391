// Stand-in for MPAndroidChart 3.0.x (not served here): one item of a legend: a form in a colour and a label.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public float formSize = Float.NaN;
    public float formLineWidth = Float.NaN;
    public DashPathEffect formLineDashEffect = null;
    public int formColor = 0x00112234;

    public LegendEntry() {
    }
}
