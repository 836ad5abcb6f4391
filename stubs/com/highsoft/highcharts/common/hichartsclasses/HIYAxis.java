// Stand-in for Highcharts Android (not served here): a y axis: range, title, labels and side.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIYAxis extends HIFoundation {
    private Number min;
    private Number max;
    private HITitle title;
    private HILabels labels;
    private Boolean opposite;
    private Number gridLineWidth;

    public Number getMin() {
        return min;
    }

    public void setMin(Number min) {
        this.min = min;
        updated();
    }

    public Number getMax() {
        return max;
    }

    public void setMax(Number max) {
        this.max = max;
        updated();
    }

    public void setTitle(HITitle title) {
        this.title = title;
        updated();
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
        updated();
    }

    public Boolean getOpposite() {
        return opposite;
    }

    /** True puts the axis on the right. */
    public void setOpposite(Boolean opposite) {
        this.opposite = opposite;
        updated();
    }

    public Number getGridLineWidth() {
        return gridLineWidth;
    }

    /**
     * HIChartView only checks that this is above zero, on the first axis alone, and always draws
     * one-pixel grid lines.
     */
    public void setGridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
        updated();
    }
}
