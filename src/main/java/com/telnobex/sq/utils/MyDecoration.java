/*
 * Draws a divider above every RecyclerView item except adapter position 0. getItemOffsets opens a
 * gap of dividerHeight pixels at the top of each such item, and onDraw fills that gap with a
 * rectangle in the paint's color. The chained setters change the color, thickness and side inset
 * and return this, and both callbacks read the current values.
 */
package com.telnobex.sq.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview 自定义 item 分割线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    // 分割线的厚度
    private float dividerHeight = 1;
    // 分割线的预留左右空余
    private float dividerPadding = 0;
    // 画笔
    private Paint paint = new Paint();

    public MyDecoration() {
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 默认分割线颜色
        paint.setColor(Color.GRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no top gap. Any other position, including RecyclerView.NO_POSITION for a
        // view being removed, gets one.
        super.getItemOffsets(outRect, view, parent, state);

        /**
         * 第一条没有分割线
         */
        int pos = parent.getChildAdapterPosition(view);

        // 将除了第一条外的后面的每一条都设置顶部边距为厚度值
        if (pos != 0) {
            // The float thickness is truncated to whole pixels, so 1.5 reserves 1 pixel while
            // onDraw still paints 1.5.
            outRect.top = (int) dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        /**
         * 获取子View的数量
         */
        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; index++) {
            // 获取当前的View
            View childView = parent.getChildAt(index);

            // Uses the adapter position rather than the child index, so the first visible child
            // still gets a divider whenever it is not item 0.
            int pos = parent.getChildAdapterPosition(childView);

            /**
             * 因为第一条没有分割线所以我们做下保护
             */
            if (pos == 0) continue;

            /**
             * dividerPadding 为设置的预留左右空余
             *
             * 计算绘制的起止点位置，分割线画在子View的上方
             */
            float top = childView.getTop() - dividerHeight;
            // Insets the line by the parent's padding plus dividerPadding on each side. For
            // example, a width of 1080 with padding 16 and dividerPadding 20 spans x 36 to 1044.
            float left = parent.getPaddingLeft() + dividerPadding;
            float right = parent.getWidth() - parent.getPaddingRight() - dividerPadding;
            // The bottom edge sits on the child's top, so the rectangle fills exactly the gap that
            // getItemOffsets reserved above it.
            float bottom = childView.getTop();

            /**
             * 使用画布在对应的位置绘制出指定厚度的矩形
             */
            c.drawRect(left, top, right, bottom, paint);
        }

    }

    /**
     * 设置线的颜色
     *
     * @param p_color 颜色值
     * @return 当前对象
     */
    public MyDecoration setColor(int p_color) {
        paint.setColor(p_color);

        // Returning this allows calls to be chained; since these setters do not request a redraw
        // themselves, set the values before the decoration is added.
        return this;
    }

    /**
     * 设置分隔线的厚度
     *
     * @param p_height 厚度
     * @return 当前对象
     */
    public MyDecoration setDividerHeight(float p_height) {
        dividerHeight = p_height;

        return this;
    }

    /**
     * 设置padding内容
     *
     * @param p_padding 左右空余
     * @return 当前对象
     */
    public MyDecoration setDividerPadding(float p_padding) {
        dividerPadding = p_padding;

        return this;
    }
}
