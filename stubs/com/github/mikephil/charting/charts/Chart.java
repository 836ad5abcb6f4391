// Stand-in for MPAndroidChart 3.0.x (not served here): the base chart view; keeps its data and components, draws the no-data text, legend, description and markers, and turns taps into highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData = null;
    protected boolean mHighLightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected Paint mDescPaint;
    protected Paint mInfoPaint;
    protected Paint mLegendPaint;
    protected XAxis mXAxis;
    protected boolean mTouchEnabled = true;
    protected Description mDescription;
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    protected DataRenderer mRenderer;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator;
    private float mExtraTopOffset = 0.f;
    private float mExtraRightOffset = 0.f;
    private float mExtraBottomOffset = 0.f;
    private float mExtraLeftOffset = 0.f;
    protected Highlight[] mIndicesToHighlight;
    protected float mMaxHighlightDistance = 0f;
    protected boolean mDrawMarkers = true;
    protected IMarker mMarker;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        });
        mMaxHighlightDistance = Utils.convertDpToPixel(500f);
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Unlike the library, no default value formatter is set up for the data sets here. The library
     * gives each set that lacks a formatter one whose number of decimals follows the data's y
     * range.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            return;
        }
        data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes ranges and offsets after the data changed. */
    public abstract void notifyDataSetChanged();

    protected abstract void calcMinMax();

    protected abstract void calculateOffsets();

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        if (newValue < 0.f) {
            newValue = 0.f;
        }
        if (newValue >= 1f) {
            newValue = 0.999f;
        }
        mDragDecelerationFrictionCoef = newValue;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.mSelectionListener = l;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    // ---- highlighting ----

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights the value and, when asked, tells the selection listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        if (callListener && mSelectionListener != null) {
            if (!valuesToHighlight()) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The highlight for a touch at the given pixel, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlight is drawn. */
    protected abstract float[] getMarkerPosition(Highlight high);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap here, so lifting the finger after a drag or fling also
        // highlights. The library sends touches through its chart touch listener and highlights
        // only on a single tap.
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                highlightValue(null, true);
            } else {
                highlightValue(h, true);
            }
        }
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        // This base onDraw draws only the no-data text and does not call calculateOffsets. The
        // library's base onDraw computes the offsets on the first draw after new data.
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
        }
    }

    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) {
            return;
        }
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(mDescription.getTextAlign());
        MPPointF position = mDescription.getPosition();
        float x;
        float y;
        if (position == null) {
            x = getWidth() - mViewPortHandler.getChartWidth() + mViewPortHandler.contentRight() - mDescription.getXOffset();
            x = Math.max(x, mViewPortHandler.contentRight() - mDescription.getXOffset());
            y = mViewPortHandler.contentBottom() - mDescription.getYOffset();
        } else {
            x = position.x;
            y = position.y;
        }
        c.drawText(mDescription.getText(), x, y, mDescPaint);
    }

    /** The legend entries: the custom ones, or one per data set (one per colour for pie slices and stacks). */
    protected List<LegendEntry> computeLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        if (mLegend.isLegendCustom() || mData == null) {
            return mLegend.getDrawnEntries();
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            addLegendEntries(set, entries);
        }
        mLegend.setEntries(entries);
        return mLegend.getDrawnEntries();
    }

    /**
     * Here each set gives one entry in its first colour. The library's legend renderer gives a set
     * with several colours one entry per colour, and a stacked bar set one entry per stack label.
     */
    protected void addLegendEntries(IDataSet<? extends Entry> set, List<LegendEntry> entries) {
        LegendEntry entry = new LegendEntry();
        entry.label = set.getLabel();
        entry.form = set.getForm();
        entry.formSize = set.getFormSize();
        entry.formColor = set.getColor();
        entries.add(entry);
    }

    /** Height the legend takes at the top or bottom, 0 when drawn inside or disabled. */
    protected float getLegendHeight() {
        if (mLegend == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null) {
            return 0f;
        }
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        List<LegendEntry> entries = computeLegendEntries();
        if (entries.isEmpty()) {
            return 0f;
        }
        mLegendPaint.setTextSize(mLegend.getTextSize());
        float lineHeight = Math.max(mLegendPaint.getFontSpacing(), Utils.convertDpToPixel(mLegend.getFormSize()));
        int lines = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? entries.size() : legendRows(entries);
        return lines * (lineHeight + Utils.convertDpToPixel(mLegend.getYEntrySpace())) + mLegend.getYOffset() * 2f;
    }

    private float legendEntryWidth(LegendEntry e) {
        float form = e.form == Legend.LegendForm.NONE ? 0f
                : Utils.convertDpToPixel(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize)
                + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float text = e.label == null ? 0f : mLegendPaint.measureText(e.label);
        return form + text + Utils.convertDpToPixel(mLegend.getXEntrySpace());
    }

    private int legendRows(List<LegendEntry> entries) {
        float max = getWidth() * mLegend.getMaxSizePercent();
        int rows = 1;
        float x = 0f;
        for (LegendEntry e : entries) {
            float w = legendEntryWidth(e);
            if (x > 0 && x + w > max && mLegend.isWordWrapEnabled()) {
                rows++;
                x = 0f;
            }
            x += w;
        }
        return rows;
    }

    protected void drawLegend(Canvas c) {
        if (mLegend == null || !mLegend.isEnabled() || mData == null) {
            return;
        }
        List<LegendEntry> entries = computeLegendEntries();
        if (entries.isEmpty()) {
            return;
        }
        mLegendPaint.setTypeface(mLegend.getTypeface());
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float lineHeight = Math.max(mLegendPaint.getFontSpacing(), Utils.convertDpToPixel(mLegend.getFormSize()));
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float maxWidth = getWidth() * mLegend.getMaxSizePercent();

        // lay the entries out in rows
        List<List<LegendEntry>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<LegendEntry> row = new ArrayList<>();
        float rowWidth = 0f;
        for (LegendEntry e : entries) {
            float w = legendEntryWidth(e);
            if (!row.isEmpty() && (vertical || (mLegend.isWordWrapEnabled() && rowWidth + w > maxWidth))) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            row.add(e);
            rowWidth += w;
        }
        rows.add(row);
        rowWidths.add(rowWidth);

        float totalHeight = rows.size() * (lineHeight + Utils.convertDpToPixel(mLegend.getYEntrySpace()));
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mLegend.getYOffset() + (mLegend.isDrawInsideEnabled() ? mViewPortHandler.contentTop() : 0f);
                break;
            case CENTER:
                top = (getHeight() - totalHeight) / 2f;
                break;
            default:
                top = getHeight() - mLegend.getYOffset() - totalHeight
                        - (mLegend.isDrawInsideEnabled() ? getHeight() - mViewPortHandler.contentBottom() : 0f);
                break;
        }
        for (int r = 0; r < rows.size(); r++) {
            float w = rowWidths.get(r);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - w) / 2f;
                    break;
                case RIGHT:
                    x = getWidth() - w - mLegend.getXOffset();
                    break;
                default:
                    x = mLegend.getXOffset();
                    break;
            }
            float lineTop = top + r * (lineHeight + Utils.convertDpToPixel(mLegend.getYEntrySpace()));
            float baseline = lineTop + lineHeight / 2f - (fm.ascent + fm.descent) / 2f;
            List<LegendEntry> items = rows.get(r);
            if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) {
                items = new ArrayList<>(items);
                java.util.Collections.reverse(items);
            }
            for (LegendEntry e : items) {
                Legend.LegendForm form = e.form == null || e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
                float formSize = Utils.convertDpToPixel(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize);
                if (form != Legend.LegendForm.NONE && form != Legend.LegendForm.EMPTY && e.formColor != 0x00112234) {
                    Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    formPaint.setColor(e.formColor);
                    float cy = lineTop + lineHeight / 2f;
                    if (form == Legend.LegendForm.CIRCLE) {
                        c.drawCircle(x + formSize / 2f, cy, formSize / 2f, formPaint);
                    } else if (form == Legend.LegendForm.LINE) {
                        formPaint.setStrokeWidth(Utils.convertDpToPixel(Float.isNaN(e.formLineWidth) ? mLegend.getFormLineWidth() : e.formLineWidth));
                        c.drawLine(x, cy, x + formSize, cy, formPaint);
                    } else {
                        c.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, formPaint);
                    }
                }
                if (form != Legend.LegendForm.NONE) {
                    x += formSize + formToText;
                }
                if (e.label != null) {
                    mLegendPaint.setColor(mLegend.getTextColor());
                    c.drawText(e.label, x, baseline, mLegendPaint);
                    x += mLegendPaint.measureText(e.label);
                }
                x += Utils.convertDpToPixel(mLegend.getXEntrySpace());
            }
        }
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight() || mData == null) {
            return;
        }
        // Markers are drawn even for points outside the content area or not yet reached by an x
        // animation. The library skips both cases.
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    // ---- view plumbing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This stub accepts any positive size, while the library also ignores sizes of 10000
        // pixels or more.
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }
}
