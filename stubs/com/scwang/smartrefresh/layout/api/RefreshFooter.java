// Stand-in for SmartRefreshLayout 1.x (not served here): the view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Switches the footer to (or out of) its "no more data" look; returns true when the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
