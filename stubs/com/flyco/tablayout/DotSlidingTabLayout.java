// Stand-in for the DotSlidingTabLayout widget (not in the served FlycoTabLayout 3.0.0): its SlidingTabLayout, whose tabs can carry a dot.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class DotSlidingTabLayout extends SlidingTabLayout {

    public DotSlidingTabLayout(Context context) {
        super(context);
    }

    public DotSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
