/*
 * Paints a speech-bubble background behind the text: a filled rounded rectangle with a downward
 * triangle centred under it. Sizes and colour come from XML attributes or setters. A size still
 * zero at draw time gets a pixel default that is kept, and each setter invalidates the view so the
 * next onDraw uses the new value.
 */
package com.telnobex.sq.sh.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnobex.sq.sh.R;

/**
 * 类描述：带箭头的圆角背景textview
 */
public class ArrowTextView extends AppCompatTextView {
    // 圆角半径
    private float radius;
    // 箭头长度
    private float arrowWidth;
    // 箭头高度
    private float arrowHeight;
    // 填充颜色
    private int bgColor;

    /**
     * Reads no attributes, so onDraw supplies every default.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        // Values are read by position in the R.styleable.ArrowTextView array, so these positions
        // must match the declared attribute order.
        radius = typedArray.getDimension(3, 0f);
        arrowWidth = typedArray.getDimension(1, 0f);
        arrowHeight = typedArray.getDimension(0, 0f);
        bgColor = typedArray.getColor(2, Color.RED);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A colour of zero, transparent black included, falls back to red.
        paint.setColor(bgColor == 0 ? Color.RED : bgColor);
        paint.setAntiAlias(true);
        if (radius == 0f) {
            // COMPLEX_UNIT_PX returns the number unchanged, so the defaults are 5, 20 and 15
            // pixels. Because they are stored, a setter given zero is overridden again on the next
            // draw.
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if (arrowWidth == 0f) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0f) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }
        /* 箭头位于宽度中间*/
        int centerWidth = getWidth();
        // A 200x60 view with a 15 px arrow gets a rectangle ending at y 45 and a tip at (100, 60).
        Float textRectHeight = getHeight() - arrowHeight;
        RectF rect = new RectF(0, 0, getWidth(), textRectHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        int centerX = centerWidth / 2;
        //标记出等腰三角形的位置以及大小
        path.moveTo(centerX, textRectHeight + arrowHeight);

        // The base sits one pixel inside the rectangle, at y 44 in that example, so no seam shows
        // between the two shapes.
        path.lineTo(centerX - arrowWidth / 2, textRectHeight - 1);
        path.lineTo(centerX + arrowWidth / 2, textRectHeight - 1);
        path.lineTo(centerX, textRectHeight + arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        // Runs last, so the text paints over both shapes.
        super.onDraw(canvas);
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
