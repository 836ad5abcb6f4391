// Stand-in for Highcharts Android (not served here): a chart or axis title.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HITitle extends HIFoundation {
    private String text;
    private HICSSObject style;
    private String textAlign;
    private String verticalAlign;
    private Number x;
    private Boolean reserveSpace;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        updated();
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
        updated();
    }

    /**
     * HIChartView ignores this and x, always centring the title at the top; axis titles are never
     * drawn.
     */
    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
        updated();
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
        updated();
    }

    public void setX(Number x) {
        this.x = x;
        updated();
    }

    public void setReserveSpace(Boolean reserveSpace) {
        this.reserveSpace = reserveSpace;
        updated();
    }
}
