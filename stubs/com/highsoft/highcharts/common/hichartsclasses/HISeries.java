// Stand-in for Highcharts Android (not served here): a series: its name, data, colour, axis and display options.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.core.HIFoundation;

import java.util.ArrayList;
import java.util.List;

public class HISeries extends HIFoundation {
    private String type;
    private String name;
    private ArrayList data;
    private HIColor color;
    private Number yAxis;
    private HIAnimationOptionsObject animation;
    private Boolean allowPointSelect;
    private HIEvents events;
    private Number lineWidth;
    private HIMarker marker;
    private Boolean shadow;
    private Boolean showInLegend;
    private HITooltip tooltip;
    private Number pointPlacement;
    private Boolean visible;

    public HISeries() {
        this.type = "line";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        updated();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        updated();
    }

    public ArrayList getData() {
        return data;
    }

    /** The values: numbers (null for a gap), one per x category. */
    public void setData(List data) {
        // Copies the list, so later edits to the caller's list do not reach the chart, unlike
        // Highcharts, which keeps the list.
        this.data = data == null ? null : new ArrayList<Object>(data);
        updated();
    }

    public HIColor getColor() {
        return color;
    }

    public void setColor(HIColor color) {
        this.color = color;
        updated();
    }

    public Number getYAxis() {
        return yAxis;
    }

    /** The index of the y axis the series is drawn against. */
    public void setYAxis(Number yAxis) {
        this.yAxis = yAxis;
        updated();
    }

    public void setAnimation(HIAnimationOptionsObject animation) {
        this.animation = animation;
        updated();
    }

    public void setAllowPointSelect(Boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
        updated();
    }

    /**
     * HIChartView here runs no JavaScript and handles no legend clicks, so this handler never
     * fires.
     */
    public void setEvents(HIEvents events) {
        this.events = events;
        updated();
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
        updated();
    }

    public void setMarker(HIMarker marker) {
        this.marker = marker;
        updated();
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
        updated();
    }

    public Boolean getShowInLegend() {
        return showInLegend;
    }

    public void setShowInLegend(Boolean showInLegend) {
        this.showInLegend = showInLegend;
        updated();
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
        updated();
    }

    public Number getPointPlacement() {
        return pointPlacement;
    }

    /** Shifts the points by this part of a category width (e.g. -0.2). */
    public void setPointPlacement(Number pointPlacement) {
        this.pointPlacement = pointPlacement;
        updated();
    }

    /**
     * Nothing in this stub sets this, so it stays null and HIChartView never hides the series,
     * which Highcharts allows.
     */
    public Boolean getVisible() {
        return visible;
    }
}
