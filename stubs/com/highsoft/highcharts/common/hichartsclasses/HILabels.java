// Stand-in for Highcharts Android (not served here): the labels of an axis.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.core.HIFunction;

import java.util.ArrayList;

public class HILabels extends HIFoundation {
    private ArrayList<Number> autoRotation;
    private String format;
    private HIFunction formatter;
    private Number step;
    private HICSSObject style;

    public void setAutoRotation(ArrayList<Number> autoRotation) {
        this.autoRotation = autoRotation;
        updated();
    }

    public String getFormat() {
        return format;
    }

    /** A format such as "{value}%": {value} is replaced by the label value. */
    public void setFormat(String format) {
        this.format = format;
        updated();
    }

    public void setFormatter(HIFunction formatter) {
        this.formatter = formatter;
        updated();
    }

    public Number getStep() {
        return step;
    }

    /** Shows every step-th label. */
    public void setStep(Number step) {
        this.step = step;
        updated();
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
        updated();
    }
}
