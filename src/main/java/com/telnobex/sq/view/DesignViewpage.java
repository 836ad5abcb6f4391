/*
 * A ViewPager whose touch paging can be turned off with setIsCanScroll(false). When it is off, the
 * intercept step passes touches on to the children, and the pager's own touch handler consumes
 * events without paging. Methods not overridden here, such as setCurrentItem, keep the normal
 * ViewPager behaviour.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：控制viewpage可滑动与不可滑动
 */
public class DesignViewpage extends ViewPager {

    //是否可以滚动 true为可滚动，false为不可滚动
    private boolean canScroll = true;
    //可滚动或者不可滚动私有变量的set和get方法
    public void setIsCanScroll(boolean scroll) { canScroll = scroll; }
    public boolean getCanScroll() {return canScroll;}

    public DesignViewpage(Context context) {
        super(context);
    }

    public DesignViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //拦截点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when scrolling is off lets swipes and taps reach the child views of the
        // current page.
        if(canScroll){//如果canScroll为true，走ViewPager的拦截事件
            return super.onInterceptTouchEvent(ev);
        }
        else{//如果canScroll为false，则不拦截点击事件
            return  false;
        }
    }
    //返回执行的点击事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll){//如果canScroll为true，走ViewPager的onTouchEvent事件
            return super.onTouchEvent(ev);
        }
        else {//如果canScroll为false，则onTouchEvent不执行任何操作
            // Reports the event as handled so it does not go further up, but the pager itself
            // never pages.
            return true;
        }
    }
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only passes the call on to ViewPager.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
