// Stand-in for MPAndroidChart 3.0.x (not served here): draws the bar and line data of a combined chart in its draw order.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each draw call to one child renderer per draw-order entry, in order, giving each child
 * only the highlights whose data index matches its sub-data.
 */
public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>();
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    public void createRenderers() {
        mRenderers.clear();
        CombinedChart.DrawOrder[] orders = mChart.getDrawOrder();
        if (orders == null) {
            return;
        }
        // Only BAR and LINE get a renderer here; the library also builds bubble, candle and
        // scatter ones.
        for (CombinedChart.DrawOrder order : orders) {
            if (order == CombinedChart.DrawOrder.BAR) {
                mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
            } else if (order == CombinedChart.DrawOrder.LINE) {
                mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedData data = mChart.getCombinedData();
        if (data == null || indices == null) {
            return;
        }
        for (DataRenderer renderer : mRenderers) {
            BarLineScatterCandleBubbleData<?> sub = renderer instanceof BarChartRenderer ? data.getBarData() : data.getLineData();
            int dataIndex = data.getAllData().indexOf(sub);
            List<Highlight> mine = new ArrayList<>();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex) {
                    mine.add(h);
                }
            }
            renderer.drawHighlighted(c, mine.toArray(new Highlight[0]));
        }
    }
}
