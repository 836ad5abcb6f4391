// Stand-in for Highcharts Android (not served here): a line series.
package com.highsoft.highcharts.common.hichartsclasses;

public class HILine extends HISeries {
    public HILine() {
        setType("line");
    }
}
