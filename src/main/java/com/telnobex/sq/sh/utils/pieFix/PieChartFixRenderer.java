package com.telnobex.sq.sh.utils.pieFix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer for PieChartFixCover: after the slices and the hole it draws a cover image, the
 * drawable named by the layout attribute. With full rendering the cover spans the whole pie,
 * otherwise only the hole (or the whole pie when the hole is off).
 */
public class PieChartFixRenderer extends PieChartRenderer {

    private String drawableName;
    private boolean fullRendering;
    private Drawable cover;

    public PieChartFixRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /** Name of a drawable resource of the app; an unknown or empty name draws no cover. */
    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
        this.cover = null;
        if (!TextUtils.isEmpty(drawableName)) {
            Context context = mChart.getContext();
            int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (id != 0) {
                cover = ContextCompat.getDrawable(context, id);
            }
        }
    }

    public String getDrawableName() {
        return drawableName;
    }

    public void setFullRendering(boolean fullRendering) {
        this.fullRendering = fullRendering;
    }

    public boolean isFullRendering() {
        return fullRendering;
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        if (cover == null) {
            return;
        }
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        if (!fullRendering && mChart.isDrawHoleEnabled()) {
            radius = radius * mChart.getHoleRadius() / 100f;
        }
        MPPointF center = mChart.getCenterCircleBox();
        cover.setBounds(Math.round(center.x - radius), Math.round(center.y - radius),
                Math.round(center.x + radius), Math.round(center.y + radius));
        cover.draw(c);
    }
}
