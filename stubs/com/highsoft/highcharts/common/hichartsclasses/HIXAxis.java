// Stand-in for Highcharts Android (not served here): the x axis options: categories and labels.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

import java.util.ArrayList;
import java.util.List;

public class HIXAxis extends HIFoundation {
    private ArrayList<String> categories;
    private HILabels labels;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        // Copied, so later edits to the caller's list are not seen by the chart.
        this.categories = categories == null ? null : new ArrayList<String>(categories);
        updated();
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
        updated();
    }
}
