/*
 * Both drawing routines step through rows a fixed dp distance apart. Even and odd rows alternate
 * between two column spacings and start points, so labels stagger. The background routine rotates
 * its whole bitmap canvas once. onDraw instead slants each label by drawing it along its own short
 * path, and rebuilds the paint and paths on every draw.
 */
package com.telnobex.sq.sh.viewbyself;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.config2.AppConfig;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Draws a tiled diagonal watermark of AppConfig.realName plus loginUserName. It paints in onDraw, or
 * into a background bitmap via drawWatermarkBackground.
 */
public class WatermarkView extends View {

    public WatermarkView(Context context) {
        this(context, null);
    }


    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.WarpLinearLayoutDefault);
    }


    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs a laid-out view: before layout, getWidth and getHeight return 0, and
     * Bitmap.createBitmap rejects a zero size.
     */
    public void drawWatermarkBackground() {
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        View createView = new View(getContext());
        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(canvasWidth, canvasHeight);
        rlParams.setMargins(0, 0, 0, 0);
        createView.setLayoutParams(rlParams);

        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);       //创建画布
        canvas.drawColor(Color.TRANSPARENT);    //设置背景为透明色，也就是背景透明的
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);                 //去除画笔锯齿
        // Rotating by -30 degrees about the top-left origin swings the rows away from the view.
        // That is why the loops start at negative coordinates and run 500 pixels past the edges.
        canvas.rotate(-30);
        // 设置画笔颜色为灰色
        paint.setColor(Color.parseColor("#33999999"));
        paint.setAlpha(150);                    //值可以为0（全部透明）到255（默认全部显示）

        int g = DensityUtil.dp2px(80);

        for (int heig = -canvasHeight; heig <= canvasHeight + 500; heig += g) {
            // Rows with an even heig / g quotient use 180dp spacing starting 500 pixels further
            // left; the others use 150dp.
            if (heig / g % 2 == 0) {
                int g1 = DensityUtil.dp2px(180);
                for (float wid = -canvasWidth - 500; wid < canvasWidth; wid += g1) {
                    canvas.drawText(AppConfig.realName + AppConfig.loginUserName, wid, heig, paint);
                }

            } else {
                int g1 = DensityUtil.dp2px(150);
                for (float wid = -canvasWidth; wid < canvasWidth + 500; wid += g1) {
                    canvas.drawText(AppConfig.realName + AppConfig.loginUserName, wid, heig, paint);
                }
            }

        }
        canvas.save();
        // 设置缩放比例
        Matrix matrixScale = new Matrix();
        float scaleWidth = canvasWidth / bitmap.getWidth();
        float scaleHeight = canvasHeight / bitmap.getHeight();

        matrixScale.setScale(scaleWidth, scaleHeight);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // The bitmap becomes the background, drawn behind whatever onDraw paints on top.
        setBackground(drawable);
    }

    /**
     * Each label's path rises lineOffset pixels over lineLength pixels across, a slope of 150 to
     * 250.
     */
    int lineOffset = 150;
    int lineLength = 250;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Size comes from a dimension resource, so it scales with the display, unlike the fixed 30
        // pixels used for the background.
        paint.setTextSize((int) getResources().getDimension(R.dimen.sp_12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);                 //去除画笔锯齿
        // 设置画笔颜色为灰色
        paint.setColor(Color.parseColor("#33999999"));
        paint.setAlpha(80);                    //值可以为0（全部透明）到255（默认全部显示）

        int g = DensityUtil.dp2px(120);

        // A realName longer than 3 characters is cut to its first 3. For example, "abcdef" and "12"
        // give "abc12".
        String dbPhote = AppConfig.realName.length() > 3 ? AppConfig.realName.substring(0, 3) + AppConfig.loginUserName : AppConfig.realName + AppConfig.loginUserName;
        // Rows run every 120dp, from 500 pixels above the top to 500 pixels below the bottom.
        for (int heig = -500; heig <= canvasHeight + 500; heig += g) {
            if (heig / g % 2 == 0) {
                int g1 = DensityUtil.dp2px(180);
                int stepTemp = 0;
                // stepTemp grows by 80 per column, so each label starts 80 pixels higher than the
                // one before it and a row climbs as it crosses the view.
                for (float wid = -canvasWidth - 500; wid < canvasWidth; wid += g1, stepTemp = stepTemp + 80) {
                    Path path = new Path();
                    path.moveTo(wid, heig - stepTemp);
                    path.lineTo(wid + lineLength, heig - lineOffset - stepTemp);
                    // hOffset 10 moves the text 10 pixels along the path, and vOffset 100 places
                    // it 100 pixels below the path line.
                    canvas.drawTextOnPath(dbPhote, path, 10, 100, paint);
                }

            } else {
                int g1 = DensityUtil.dp2px(150);
                int stepTemp = 0;
                for (float wid = -canvasWidth; wid < canvasWidth + 500; wid += g1, stepTemp = stepTemp + 80) {
                    Path path = new Path();
                    path.moveTo(wid, heig - stepTemp);
                    path.lineTo(wid + lineLength, heig - lineOffset - stepTemp);
                    canvas.drawTextOnPath(dbPhote, path, 10, 100, paint);
                }
            }

        }
        canvas.save();
    }
}
