/*
 * Lets a GridView show all of its rows when placed inside a scrolling parent, by measuring its
 * height with a very large AT_MOST limit so it takes the full height of its content.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class JAGridView extends GridView {
    public JAGridView(Context context) {
        super(context);
    }

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JAGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the 30 bits that MeasureSpec holds for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
