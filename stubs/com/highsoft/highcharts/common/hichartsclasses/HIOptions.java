// Stand-in for Highcharts Android (not served here): the options of a chart view.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

import java.util.ArrayList;
import java.util.List;

public class HIOptions extends HIFoundation {
    private HIChart chart;
    private HICredits credits;
    private HIExporting exporting;
    private HILegend legend;
    private ArrayList<HISeries> series;
    private HITitle title;
    private HITitle subtitle;
    private HITooltip tooltip;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;

    public HIChart getChart() {
        return chart;
    }

    public void setChart(HIChart chart) {
        this.chart = chart;
        updated();
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
        updated();
    }

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
        updated();
    }

    public HILegend getLegend() {
        return legend;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
        updated();
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }

    public void setSeries(List<? extends HISeries> series) {
        // Copies the list, so adding to the caller's list afterwards changes nothing here;
        // Highcharts keeps the list it is given.
        this.series = series == null ? null : new ArrayList<HISeries>(series);
        updated();
    }

    public HITitle getTitle() {
        return title;
    }

    public void setTitle(HITitle title) {
        this.title = title;
        updated();
    }

    /**
     * Nothing in this stub sets this, so it stays null and no subtitle is drawn.
     */
    public HITitle getSubtitle() {
        return subtitle;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
        updated();
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<HIXAxis> xAxis) {
        this.xAxis = xAxis == null ? null : new ArrayList<HIXAxis>(xAxis);
        updated();
    }

    public ArrayList<HIYAxis> getYAxis() {
        return yAxis;
    }

    public void setYAxis(List<HIYAxis> yAxis) {
        this.yAxis = yAxis == null ? null : new ArrayList<HIYAxis>(yAxis);
        updated();
    }
}
