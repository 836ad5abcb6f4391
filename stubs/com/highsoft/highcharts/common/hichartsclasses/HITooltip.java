// Stand-in for Highcharts Android (not served here): the tooltip options.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.core.HIFunction;

public class HITooltip extends HIFoundation {
    private HIColor backgroundColor;
    private HIFunction formatter;
    private Boolean shared;
    private Boolean useHTML;
    private String valueSuffix;

    /**
     * HIChartView shows no tooltips and runs no JavaScript, so none of these options take effect
     * here.
     */
    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        updated();
    }

    public void setFormatter(HIFunction formatter) {
        this.formatter = formatter;
        updated();
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
        updated();
    }

    public void setUseHTML(Boolean useHTML) {
        this.useHTML = useHTML;
        updated();
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
        updated();
    }
}
