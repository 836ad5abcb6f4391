// Stand-in for Highcharts Android (not served here): the event handlers of a series.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.core.HIFunction;

public class HIEvents extends HIFoundation {
    private HIFunction legendItemClick;

    public void setLegendItemClick(HIFunction legendItemClick) {
        this.legendItemClick = legendItemClick;
        updated();
    }
}
