// Stand-in for Highcharts Android (not served here): the general chart options (type, height, margins).
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIChart extends HIFoundation {
    private String type;
    private Object height;
    private Number marginLeft;
    private String zoomType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        updated();
    }

    public Object getHeight() {
        return height;
    }

    /** A number of pixels or a percentage of the width, as Number or String. */
    public void setHeight(Object height) {
        this.height = height;
        updated();
    }

    public Number getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(Number marginLeft) {
        this.marginLeft = marginLeft;
        updated();
    }

    public String getZoomType() {
        return zoomType;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
        updated();
    }
}
