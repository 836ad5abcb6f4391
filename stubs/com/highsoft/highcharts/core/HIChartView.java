// Stand-in for Highcharts Android (not served here): keeps the options it is given and draws them plainly (title, legend, category and value axes, columns and lines); JavaScript functions in the options are not run.
package com.highsoft.highcharts.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HIChartView extends RelativeLayout {
    /** Default series colours, taken in turn by series without their own colour. */
    private static final int[] DEFAULT_COLORS = {
            0xFF7CB5EC, 0xFF434348, 0xFF90ED7D, 0xFFF7A35C, 0xFF8085E9, 0xFFF15C80, 0xFFE4D354, 0xFF2B908F
    };

    private HIOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            invalidate();
        }
    };

    public HIChartView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public HIChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Shows these options; later changes to them redraw the chart. */
    public void setOptions(HIOptions options) {
        if (this.options != null) {
            this.options.deleteObserver(observer);
        }
        this.options = options;
        if (options != null) {
            options.addObserver(observer);
        }
        invalidate();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Only numbers and numeric strings count; a point given as an [x, y] array or an object is
     * treated as a gap here, though Highcharts draws it.
     */
    private static Double value(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof String) {
            try {
                return Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private int colorOf(HISeries s, int index) {
        return s.getColor() != null ? s.getColor().getArgb() : DEFAULT_COLORS[index % DEFAULT_COLORS.length];
    }

    private static String format(double v) {
        return new DecimalFormat("#,##0.##").format(v);
    }

    private boolean isColumn(HISeries s) {
        if (s instanceof HIColumn || "column".equals(s.getType())) {
            return true;
        }
        // Any series that is not a column, such as area, spline or pie, is drawn as a plain line
        // here.
        return !(s instanceof com.highsoft.highcharts.common.hichartsclasses.HILine)
                && options.getChart() != null && "column".equals(options.getChart().getType());
    }

    /** A label through the axis label format ("{value}"), or plain. */
    private static String axisLabel(HILabels labels, String text) {
        if (labels != null && labels.getFormat() != null) {
            // Only the plain {value} token is replaced; a token such as {value:.1f} stays as
            // literal text, and formatter functions are never run, unlike Highcharts.
            return labels.getFormat().replace("{value}", text);
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float top = dp(8);
        paint.setTextSize(dp(12));
        paint.setColor(Color.rgb(51, 51, 51));
        paint.setStyle(Paint.Style.FILL);

        // title and subtitle
        for (HITitle t : new HITitle[]{options.getTitle(), options.getSubtitle()}) {
            if (t != null && t.getText() != null && !t.getText().isEmpty()) {
                paint.setTextAlign(Paint.Align.CENTER);
                top += paint.getFontSpacing();
                canvas.drawText(t.getText(), width / 2f, top, paint);
            }
        }

        List<HISeries> series = options.getSeries() == null ? new ArrayList<HISeries>() : options.getSeries();

        // legend
        HILegend legend = options.getLegend();
        boolean legendOn = legend == null || legend.getEnabled() == null || legend.getEnabled();
        float bottom = height - dp(8);
        if (legendOn && !series.isEmpty()) {
            boolean atTop = legend != null && "top".equals(legend.getVerticalAlign());
            paint.setTextSize(dp(11));
            float y = atTop ? top + paint.getFontSpacing() + dp(4) : bottom;
            float x = dp(8);
            paint.setTextAlign(Paint.Align.LEFT);
            // Items go in one row and are not wrapped, so many series run off the right edge;
            // Highcharts wraps them onto more lines.
            for (int i = 0; i < series.size(); i++) {
                HISeries s = series.get(i);
                // A series with no name gets no legend entry here; Highcharts shows it as "Series
                // N".
                if (Boolean.FALSE.equals(s.getShowInLegend()) || s.getName() == null) {
                    continue;
                }
                paint.setColor(colorOf(s, i));
                canvas.drawRect(x, y - dp(9), x + dp(9), y, paint);
                x += dp(12);
                paint.setColor(Color.rgb(51, 51, 51));
                canvas.drawText(s.getName(), x, y, paint);
                x += paint.measureText(s.getName()) + dp(12);
            }
            if (atTop) {
                top = y + dp(4);
            } else {
                bottom = y - paint.getFontSpacing() - dp(2);
            }
        }

        // categories and y axes
        ArrayList<String> categories = new ArrayList<>();
        HILabels xLabels = null;
        if (options.getXAxis() != null && !options.getXAxis().isEmpty()) {
            HIXAxis x = options.getXAxis().get(0);
            if (x.getCategories() != null) {
                categories.addAll(x.getCategories());
            }
            xLabels = x.getLabels();
        }
        int points = categories.size();
        for (HISeries s : series) {
            if (s.getData() != null) {
                points = Math.max(points, s.getData().size());
            }
        }
        List<HIYAxis> yAxes = options.getYAxis() == null ? new ArrayList<HIYAxis>() : options.getYAxis();
        int axisCount = Math.max(1, yAxes.size());
        double[] min = new double[axisCount];
        double[] max = new double[axisCount];
        for (int a = 0; a < axisCount; a++) {
            min[a] = Double.MAX_VALUE;
            max[a] = -Double.MAX_VALUE;
        }
        for (HISeries s : series) {
            int a = axisIndex(s, axisCount);
            if (s.getData() == null) {
                continue;
            }
            for (Object o : s.getData()) {
                Double v = value(o);
                if (v != null) {
                    min[a] = Math.min(min[a], v);
                    max[a] = Math.max(max[a], v);
                }
            }
        }
        for (int a = 0; a < axisCount; a++) {
            if (min[a] == Double.MAX_VALUE) {
                min[a] = 0;
                max[a] = 1;
            }
            if (isColumnAxis(series, a, axisCount)) {
                min[a] = Math.min(min[a], 0);
                max[a] = Math.max(max[a], 0);
            }
            HIYAxis axis = a < yAxes.size() ? yAxes.get(a) : null;
            if (axis != null && axis.getMin() != null) {
                min[a] = axis.getMin().doubleValue();
            }
            if (axis != null && axis.getMax() != null) {
                max[a] = axis.getMax().doubleValue();
            }
            if (max[a] <= min[a]) {
                max[a] = min[a] + 1;
            }
        }

        paint.setTextSize(dp(10));
        float left = dp(8);
        float right = width - dp(8);
        for (int a = 0; a < axisCount; a++) {
            HIYAxis axis = a < yAxes.size() ? yAxes.get(a) : null;
            float w = 0f;
            // Always five ticks at quarter steps of the raw range, e.g. 0 to 7 gives 0, 1.75, 3.5,
            // 5.25 and 7; Highcharts rounds the range to tidy tick values.
            for (int i = 0; i <= 4; i++) {
                String text = axisLabel(axis == null ? null : axis.getLabels(), format(min[a] + (max[a] - min[a]) * i / 4.0));
                w = Math.max(w, paint.measureText(text) + dp(6));
            }
            if (axis != null && Boolean.TRUE.equals(axis.getOpposite())) {
                right -= w;
            } else {
                left += w;
            }
        }
        float plotTop = top + dp(8);
        float plotBottom = bottom - paint.getFontSpacing() - dp(4);
        if (plotBottom <= plotTop || right <= left) {
            return;
        }
        RectF plot = new RectF(left, plotTop, right, plotBottom);

        // grid and y labels
        paint.setStrokeWidth(1f);
        for (int a = 0; a < axisCount; a++) {
            HIYAxis axis = a < yAxes.size() ? yAxes.get(a) : null;
            boolean opposite = axis != null && Boolean.TRUE.equals(axis.getOpposite());
            for (int i = 0; i <= 4; i++) {
                double v = min[a] + (max[a] - min[a]) * i / 4.0;
                float y = plot.bottom - plot.height() * i / 4f;
                if (a == 0 && (axis == null || axis.getGridLineWidth() == null || axis.getGridLineWidth().floatValue() > 0)) {
                    paint.setColor(Color.rgb(230, 230, 230));
                    canvas.drawLine(plot.left, y, plot.right, y, paint);
                }
                paint.setColor(Color.rgb(102, 102, 102));
                paint.setTextAlign(opposite ? Paint.Align.LEFT : Paint.Align.RIGHT);
                String text = axisLabel(axis == null ? null : axis.getLabels(), format(v));
                canvas.drawText(text, opposite ? plot.right + dp(3) : plot.left - dp(3), y + dp(3), paint);
            }
        }

        // x labels
        float slot = points == 0 ? plot.width() : plot.width() / points;
        int step = xLabels != null && xLabels.getStep() != null ? Math.max(1, xLabels.getStep().intValue()) : 1;
        paint.setColor(Color.rgb(102, 102, 102));
        paint.setTextAlign(Paint.Align.CENTER);
        // Without a step every category is labelled and labels can overlap; Highcharts thins or
        // rotates them, which autoRotation controls and this stub ignores.
        for (int i = 0; i < categories.size(); i += step) {
            String label = categories.get(i) == null ? "" : axisLabel(xLabels, categories.get(i));
            canvas.drawText(label, plot.left + slot * (i + 0.5f), plot.bottom + paint.getFontSpacing(), paint);
        }

        // columns, then lines
        List<HISeries> columns = new ArrayList<>();
        for (HISeries s : series) {
            if (isColumn(s) && !Boolean.FALSE.equals(s.getVisible())) {
                columns.add(s);
            }
        }
        for (int c = 0; c < columns.size(); c++) {
            HISeries s = columns.get(c);
            int a = axisIndex(s, axisCount);
            boolean grouped = !(s instanceof HIColumn) || !Boolean.FALSE.equals(((HIColumn) s).getGrouping());
            double padding = s instanceof HIColumn && ((HIColumn) s).getPointPadding() != null
                    ? ((HIColumn) s).getPointPadding().doubleValue() : 0.1;
            // pointPadding, capped at 0.45, is taken off both sides of the slot, so a slot of 100
            // with padding 0.1 leaves 80 for the columns; Highcharts also applies a groupPadding,
            // which this stub lacks.
            float groupWidth = (float) (slot * (1 - 2 * Math.min(0.45, padding)));
            float barWidth = grouped ? groupWidth / columns.size() : groupWidth;
            float shift = s.getPointPlacement() == null ? 0f : s.getPointPlacement().floatValue() * slot;
            paint.setColor(colorOf(s, series.indexOf(s)));
            for (int i = 0; s.getData() != null && i < s.getData().size(); i++) {
                Double v = value(s.getData().get(i));
                if (v == null) {
                    continue;
                }
                float start = plot.left + slot * i + (slot - groupWidth) / 2f + shift + (grouped ? barWidth * c : 0f);
                float y0 = yPixel(0, min[a], max[a], plot);
                float y1 = yPixel(v, min[a], max[a], plot);
                canvas.drawRect(start, Math.min(y0, y1), start + barWidth, Math.max(y0, y1), paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        for (int k = 0; k < series.size(); k++) {
            HISeries s = series.get(k);
            if (isColumn(s) || Boolean.FALSE.equals(s.getVisible()) || s.getData() == null) {
                continue;
            }
            int a = axisIndex(s, axisCount);
            paint.setColor(colorOf(s, k));
            paint.setStrokeWidth(dp(s.getLineWidth() == null ? 2f : s.getLineWidth().floatValue()));
            // No point markers are drawn; Highcharts shows them on lines unless the points are
            // dense.
            Path path = new Path();
            boolean started = false;
            for (int i = 0; i < s.getData().size(); i++) {
                Double v = value(s.getData().get(i));
                if (v == null) {
                    started = false;
                    continue;
                }
                float x = plot.left + slot * (i + 0.5f);
                float y = yPixel(v, min[a], max[a], plot);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private static int axisIndex(HISeries s, int axisCount) {
        int a = s.getYAxis() == null ? 0 : s.getYAxis().intValue();
        // An index past the axes falls back to axis 0 here; Highcharts instead reports an error.
        return a >= 0 && a < axisCount ? a : 0;
    }

    private boolean isColumnAxis(List<HISeries> series, int axis, int axisCount) {
        for (HISeries s : series) {
            if (isColumn(s) && axisIndex(s, axisCount) == axis) {
                return true;
            }
        }
        return false;
    }

    private static float yPixel(double v, double min, double max, RectF plot) {
        double f = (v - min) / (max - min);
        return (float) (plot.bottom - f * plot.height());
    }
}
