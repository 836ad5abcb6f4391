// Stand-in for Highcharts Android (not served here): the legend options.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HILegend extends HIFoundation {
    private String align;
    private String verticalAlign;
    private Number itemMarginBottom;
    private HICSSObject itemStyle;
    private Number margin;
    private Number symbolRadius;
    private Number y;
    private Boolean enabled;

    public void setAlign(String align) {
        this.align = align;
        updated();
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
        updated();
    }

    public void setItemMarginBottom(Number itemMarginBottom) {
        this.itemMarginBottom = itemMarginBottom;
        updated();
    }

    public void setItemStyle(HICSSObject itemStyle) {
        this.itemStyle = itemStyle;
        updated();
    }

    public void setMargin(Number margin) {
        this.margin = margin;
        updated();
    }

    public void setSymbolRadius(Number symbolRadius) {
        this.symbolRadius = symbolRadius;
        updated();
    }

    public void setY(Number y) {
        this.y = y;
        updated();
    }

    /**
     * Nothing in this stub sets this, so it stays null and HIChartView never turns the legend off,
     * which Highcharts allows.
     */
    public Boolean getEnabled() {
        return enabled;
    }
}
