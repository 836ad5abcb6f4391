// Stand-in for Highcharts Android (not served here): the on/off option of a chart part.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIExporting extends HIFoundation {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        updated();
    }
}
