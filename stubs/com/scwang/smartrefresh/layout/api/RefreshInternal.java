// Stand-in for SmartRefreshLayout 1.x (not served here): what a header or footer shows to its refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called whenever the layout changes state, e.g. from PullDownToRefresh to Refreshing. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Called when the refresh or load ends; returns how long (ms) the finished state stays visible. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
