// Stand-in for Highcharts Android (not served here): a JavaScript function given as text; this stand-in keeps the text and does not run it.
package com.highsoft.highcharts.core;

public class HIFunction {
    private final String function;

    public HIFunction(String jsFunction) {
        this.function = jsFunction;
    }
}
