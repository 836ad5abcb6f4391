// Stand-in for Highcharts Android (not served here): CSS style of a chart text.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HICSSObject extends HIFoundation {
    private String color;
    private String fontSize;
    private String fontWeight;
    private Number height;
    private String textAlign;
    private String textOverflow;
    private Number width;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
        updated();
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
        updated();
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
        updated();
    }

    public Number getHeight() {
        return height;
    }

    public void setHeight(Number height) {
        this.height = height;
        updated();
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
        updated();
    }

    public String getTextOverflow() {
        return textOverflow;
    }

    public void setTextOverflow(String textOverflow) {
        this.textOverflow = textOverflow;
        updated();
    }

    public Number getWidth() {
        return width;
    }

    public void setWidth(Number width) {
        this.width = width;
        updated();
    }
}
