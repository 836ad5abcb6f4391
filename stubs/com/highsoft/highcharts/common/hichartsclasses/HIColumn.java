// Stand-in for Highcharts Android (not served here): a column series with its grouping, padding and border.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIColumn extends HISeries {
    private Boolean grouping;
    private Number pointPadding;
    private Number borderWidth;

    public HIColumn() {
        setType("column");
    }

    public Boolean getGrouping() {
        return grouping;
    }

    /** False draws the columns of all series over each other instead of side by side. */
    public void setGrouping(Boolean grouping) {
        this.grouping = grouping;
        updated();
    }

    public Number getPointPadding() {
        return pointPadding;
    }

    /** Space between columns, as a part of the category width. */
    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
        updated();
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
        updated();
    }
}
