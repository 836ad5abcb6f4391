// Stand-in for MPAndroidChart 3.0.x (not served here): computes the label values of an axis.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class AxisRenderer extends Renderer {
    protected AxisBase mAxis;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis) {
        super(viewPortHandler);
        this.mAxis = axis;
    }

    /** Works out the label values of the axis from min..max, its label count and granularity. */
    public void computeAxis(float min, float max, boolean inverted) {
        // Uses min and max as given and ignores inverted; MPAndroidChart first narrows them to the
        // visible range when the chart is zoomed in, choosing which end is which by inverted.
        AxisBase axis = mAxis;
        int labelCount = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            axis.mEntries = new float[]{};
            axis.mCenteredEntries = new float[]{};
            axis.mEntryCount = 0;
            return;
        }
        double interval = niceNumber(range / labelCount);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = niceNumber(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        boolean center = axis.isCenterAxisLabelsEnabled();
        float[] values;
        if (axis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = (float) (min + i * interval);
            }
        } else {
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (center) {
                first -= interval;
            }
            double last = interval == 0.0 ? 0.0 : Math.nextUp(Math.floor(max / interval) * interval);
            int n = 0;
            if (interval != 0.0) {
                for (double f = first; f <= last && n < 1000; f += interval) {
                    n++;
                }
            }
            values = new float[n];
            double f = first;
            for (int i = 0; i < n; i++, f += interval) {
                values[i] = (float) (f == 0.0 ? 0.0 : f);
            }
        }
        axis.mEntries = values;
        axis.mEntryCount = values.length;
        if (!center && axis.isCenterAxisLabelsEnabled()) {
            // centring applies once the axis has entries: compute again with it
            computeAxis(min, max, inverted);
            return;
        }
        axis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        axis.mCenteredEntries = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            axis.mCenteredEntries[i] = center ? (float) (values[i] + interval / 2) : values[i];
        }
    }

    private static double niceNumber(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

}
