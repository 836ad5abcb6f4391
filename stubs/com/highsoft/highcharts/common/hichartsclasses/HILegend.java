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

    public String getAlign() {
        return align;
    }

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

    public Number getItemMarginBottom() {
        return itemMarginBottom;
    }

    public void setItemMarginBottom(Number itemMarginBottom) {
        this.itemMarginBottom = itemMarginBottom;
        updated();
    }

    public HICSSObject getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(HICSSObject itemStyle) {
        this.itemStyle = itemStyle;
        updated();
    }

    public Number getMargin() {
        return margin;
    }

    public void setMargin(Number margin) {
        this.margin = margin;
        updated();
    }

    public Number getSymbolRadius() {
        return symbolRadius;
    }

    public void setSymbolRadius(Number symbolRadius) {
        this.symbolRadius = symbolRadius;
        updated();
    }

    public Number getY() {
        return y;
    }

    public void setY(Number y) {
        this.y = y;
        updated();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        updated();
    }
}
