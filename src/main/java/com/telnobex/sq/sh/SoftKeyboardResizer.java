/*
 * Keeps an activity's content view sized to the area the soft keyboard leaves visible. attach
 * registers a global layout listener that records the content height on the first pass, then runs
 * adjustLayout on each layout; the listener keeps the resizer alive.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘适配器
 */
public class SoftKeyboardResizer {

    private View contentView;
    private int initialHeight;
    private int extraHeight;
    private int lastFrameHeight;
    private FrameLayout.LayoutParams layoutParams;
    private boolean firstLayout = true;

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        // 获取全屏视图的第一个子视图
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (firstLayout) {
                    initialHeight = contentView.getHeight();
                    firstLayout = false;
                }
                // 调整布局
                adjustLayout();
            }
        });
        // The content child must use FrameLayout params, or this cast throws; the field is set
        // before the listener first runs on a later layout pass.
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // 获取不包括系统 UI 的帧高度
    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void adjustLayout() {
        // 获取帧的高度
        int frameHeight = getVisibleFrameHeight();
        // 记住上次布局中的高度
        if (frameHeight != lastFrameHeight) {
            // 计算屏幕高度可能会有什么不同
            int heightDiff = contentView.getRootView().getHeight() - frameHeight;
            // Example: a 2000 px root and a 1200 px visible frame give a difference of 800, above
            // 500, so the height becomes 1200 plus extraHeight. A 100 px difference from the
            // system bars stays below a quarter and restores initialHeight.
            if (heightDiff > (contentView.getRootView().getHeight() / 4)) {
                // 键入/显示软键盘
                layoutParams.height = contentView.getRootView().getHeight() - heightDiff + extraHeight;
            } else {
                // 隐藏软键盘，恢复初始高度
                layoutParams.height = initialHeight;
            }
            contentView.requestLayout();
            lastFrameHeight = frameHeight;
        }
    }
}
