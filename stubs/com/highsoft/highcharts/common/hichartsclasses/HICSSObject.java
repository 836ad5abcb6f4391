// Stand-in for Highcharts Android (not served here): CSS style of a chart text.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HICSSObject extends HIFoundation {
    private String fontSize;
    private Number height;
    private String textAlign;
    private String textOverflow;
    private Number width;

    /**
     * Highcharts sizes text by this; HIChartView in these stubs draws with fixed sizes and never
     * reads it.
     */
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
        updated();
    }

    public void setHeight(Number height) {
        this.height = height;
        updated();
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
        updated();
    }

    public void setTextOverflow(String textOverflow) {
        this.textOverflow = textOverflow;
        updated();
    }

    public void setWidth(Number width) {
        this.width = width;
        updated();
    }
}
