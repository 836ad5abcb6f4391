// Stand-in for Highcharts Android (not served here): the general chart options (type, height, margins).
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIChart extends HIFoundation {
    private String type;
    private Object height;
    private Number marginLeft;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        updated();
    }

    /** A number of pixels or a percentage of the width, as Number or String. */
    public void setHeight(Object height) {
        this.height = height;
        updated();
    }

    public void setMarginLeft(Number marginLeft) {
        this.marginLeft = marginLeft;
        updated();
    }
}
