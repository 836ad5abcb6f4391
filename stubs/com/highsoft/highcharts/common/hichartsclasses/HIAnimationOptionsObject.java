// Stand-in for Highcharts Android (not served here): the animation options of a series.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIAnimationOptionsObject extends HIFoundation {
}
