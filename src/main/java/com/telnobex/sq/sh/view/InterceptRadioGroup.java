/*
 * A RadioGroup whose touch interception can be decided by an outside TouchInterceptor. If one is
 * set and returns true, the group takes the gesture from its children; otherwise RadioGroup's
 * default decides. findChildAt maps a point in this group's coordinates to the child containing
 * it, so an interceptor can tell which button is under the finger.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

public class InterceptRadioGroup extends RadioGroup {
    /**
     * x and y must be in this group's coordinates, the same space as getLeft and getTop. They are
     * truncated to int, the first child in index order whose rectangle contains the point is
     * returned, and null means none did.
     */
    public View findChildAt(float x, float y) {
        // 遍历所有子视图，找到触摸位置对应的子视图
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (bounds.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null; // 未找到对应的子视图
    }


    private TouchInterceptor externalListener;
    public InterceptRadioGroup(Context context) {
        super(context);
    }

    public InterceptRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (externalListener != null) {
            // 触摸事件由外部的TouchInterceptor处理并拦截
            if (externalListener.onInterceptTouch(ev)) {
                return true;
            } else {
                // 不拦截，接着让RadioGroup自身决定是否拦截
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            // 没有外部的TouchInterceptor，接着让RadioGroup自身决定是否拦截
            return super.onInterceptTouchEvent(ev);
        }
    }
    // 自定义触摸事件拦截接口
    public interface TouchInterceptor {
        boolean onInterceptTouch(MotionEvent ev);
    }
    /**
     * 设置外部的TouchInterceptor，用于接管触摸事件的处理
     * @param listener 外部的TouchInterceptor监听器
     */
    public void setExternalListener(TouchInterceptor listener) {
        this.externalListener = listener;
    }
}
