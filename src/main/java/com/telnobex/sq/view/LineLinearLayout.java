package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children out left to right and wraps them onto new lines, at most getLine() lines
 * (no limit until setLine is called). When the children need more lines, the ones that do not fit
 * are left out, except the last child, which always closes the last line (it is usually the
 * "more" chip or an ellipsis).
 */
public class LineLinearLayout extends LinearLayout {

    private int line = Integer.MAX_VALUE;
    /** Left and top of each child from the last measure; left is -1 for a child left out. */
    private int[] lefts = new int[0];
    private int[] tops = new int[0];

    public LineLinearLayout(Context context) {
        super(context);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line < 1 ? 1 : line;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        int[] lineOf = new int[count];
        int[] widths = new int[count];
        int[] heights = new int[count];

        int lineIndex = 0;
        int x = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            lefts[i] = -1;
            if (child.getVisibility() == GONE) {
                lineOf[i] = -1;
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            widths[i] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            heights[i] = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + widths[i] > maxWidth) {
                lineIndex++;
                x = 0;
            }
            lineOf[i] = lineIndex;
            x += widths[i];
        }

        int last = lastShown(lineOf);
        if (last >= 0 && lineOf[last] >= line) {
            // Too many lines: keep what fits on the first lines and put the last child at the end
            // of the last allowed line, dropping the children before it that leave no room.
            int room = maxWidth - widths[last];
            int used = 0;
            for (int i = 0; i < last; i++) {
                if (lineOf[i] < line - 1) {
                    continue;
                }
                if (lineOf[i] == line - 1 && used + widths[i] <= room) {
                    used += widths[i];
                } else {
                    lineOf[i] = -1;
                }
            }
            lineOf[last] = line - 1;
        }

        // Positions line by line.
        int totalHeight = 0;
        int widest = 0;
        int currentLine = -1;
        int lineHeight = 0;
        x = 0;
        for (int i = 0; i < count; i++) {
            if (lineOf[i] < 0) {
                continue;
            }
            if (lineOf[i] != currentLine) {
                totalHeight += lineHeight;
                lineHeight = 0;
                x = 0;
                currentLine = lineOf[i];
            }
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lefts[i] = getPaddingLeft() + x + lp.leftMargin;
            tops[i] = getPaddingTop() + totalHeight + lp.topMargin;
            x += widths[i];
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, heights[i]);
        }
        totalHeight += lineHeight;

        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private static int lastShown(int[] lineOf) {
        for (int i = lineOf.length - 1; i >= 0; i--) {
            if (lineOf[i] >= 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), lefts.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (lefts[i] < 0) {
                // Left out: laid out empty so it neither draws nor takes taps.
                child.layout(0, 0, 0, 0);
            } else {
                child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
            }
        }
    }
}
