// Stand-in for Highcharts Android (not served here): base of the option classes.
package com.highsoft.highcharts.core;

import java.util.Observable;

public class HIFoundation extends Observable {
    /** Tells the chart view that shows these options that they changed. */
    protected void updated() {
        setChanged();
        notifyObservers();
    }
}
