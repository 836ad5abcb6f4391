package com.telnobex.sq.view;

import android.view.View;

/**
 * Supplies SectionDecoration with the group of each list position and the header view drawn above
 * a group.
 */
public interface PageViewProvider {

    /** The header view of the group that starts at this position, or null for none. */
    View getPageView(int position);

    /** The group name of this position; consecutive positions with the same name share a header. */
    String getLabel(int position);
}
