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

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
        updated();
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
        updated();
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
        updated();
    }

    public Number getX() {
        return x;
    }

    public void setX(Number x) {
        this.x = x;
        updated();
    }

    public Boolean getReserveSpace() {
        return reserveSpace;
    }

    public void setReserveSpace(Boolean reserveSpace) {
        this.reserveSpace = reserveSpace;
        updated();
    }
}
