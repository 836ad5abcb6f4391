/*
 * Linear layout manager for the report detail list, created as an inner object of the given
 * fragment; it always reports vertical scrolling as off.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;

class ReportDetailLayoutManager extends BaseTemplateFragment.WrapContentLinearLayoutManager {
    final ReportDetailFragment fragment;

    ReportDetailLayoutManager(final ReportDetailFragment fragment, final Context context) {
        fragment.super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
