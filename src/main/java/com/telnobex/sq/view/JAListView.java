/*
 * Lets a ListView report the full height of all its items inside a scrolling parent, by measuring
 * its height against a very large AT_MOST limit.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JAListView extends ListView{

    public JAListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // Integer.MAX_VALUE >> 1 is the largest size that fits in the 30 bits MeasureSpec holds
        // for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public JAListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JAListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
