/*
 * Draws an animated vertical bar chart on a Canvas: horizontal grid lines, a column of y-axis
 * labels, x-axis labels under evenly divided columns, and one colored bar per entry with an
 * optional rounded cap and a text label above it. Callers supply targetValues, labels and colors,
 * then call playAnimation. GrowAnimation writes the current bar heights into barValues on each
 * frame and invalidates, and onDraw reads barValues. Heights are scaled so that standardValue
 * fills the full plot height. barValues is filled only by the animation, so bars have zero height
 * until playAnimation runs.
 */
package com.telnobex.sq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.telnobex.sq.sh.R;

import java.util.ArrayList;


public class HistogramView extends View {

    private Paint barPaint;

    private Paint axisPaint;

    private Paint labelPaint;

    private Paint gridPaint;

    private int[] barValues;

    private ArrayList<String> barLabels;

    private String[] yLabels;

    private ArrayList<String> xLabels;

    private int[] colors;

    private int[] barColors;

    /**
     * The data value that reaches the top of the plot area; the constructors set it to 60, which
     * matches the top entry of the default y labels.
     */
    private int standardValue;

    public static int defaultMaxValue = 1000;

    private boolean showYAxis;

    private GrowAnimation growAnimation;

    private int animationType;

    private final int baseLevel = 1;

    private boolean drawGridLines;

    private boolean roundTop;

    /**
     * Final heights the animation moves toward; onDraw also uses its size to divide the width into
     * columns.
     */
    private ArrayList<Float> targetValues = new ArrayList<>();

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list do not
     * affect the chart until this is called again.
     */
    public void setTargetValues(ArrayList<Float> targetValues) {
        this.targetValues.clear();
        for (int i = 0; i < targetValues.size(); i++) {
            this.targetValues.add(targetValues.get(i));
        }
    }

    /**
     * Also replaces barValues with a zero-filled array of the new label count, so bars stay flat
     * until the next playAnimation; targetValues must then hold at least that many entries, or the
     * animation's get(i) throws IndexOutOfBoundsException.
     */
    public void setXLabels(ArrayList<String> xLabels) {
        this.xLabels.clear();
        for (int i = 0; i < xLabels.size(); i++) {
            this.xLabels.add(xLabels.get(i));
        }
        this.barValues = new int[xLabels.size()];
    }

    public void setYLabels(String[] yLabels) {
        this.yLabels = new String[yLabels.length];
        System.arraycopy(yLabels, 0, this.yLabels, 0, yLabels.length);
    }

    /**
     * Ignores the Transformation and uses the animation only as a timer that rewrites barValues
     * from targetValues on each frame.
     */
    private class GrowAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Only type 2 grows gradually, truncating the scaled value: a target of 45.6 at
            // interpolatedTime 0.5 gives 22. Any other type, and the final frame of type 2, sets
            // the rounded target at once, e.g. 46.
            if (interpolatedTime < 1.0f && animationType == 2) {
                for (int i = 0; i < barValues.length; i++) {
                    barValues[i] = (int) (targetValues.get(i) * interpolatedTime);
                }
            } else {
                for (int i = 0; i < barValues.length; i++) {
                    barValues[i] = Math.round(targetValues.get(i));
                }
            }
            // Requests a redraw so onDraw picks up the new barValues.
            invalidate();
        }
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        standardValue = 60;
        showYAxis = true;
        drawGridLines = true;
        roundTop = false;

        colors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN, Color.GRAY, Color.MAGENTA};
        barColors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN,
                Color.GRAY, Color.MAGENTA};
        initialize();
    }

    public HistogramView(Context context) {
        super(context);
        standardValue = 60;
        showYAxis = true;
        drawGridLines = true;
        roundTop = false;

        colors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN, Color.GRAY, Color.MAGENTA};
        barColors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN, Color.GRAY, Color.MAGENTA};
        initialize();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        standardValue = 60;
        showYAxis = true;
        drawGridLines = true;
        roundTop = false;

        colors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN, Color.GRAY, Color.MAGENTA};
        barColors = new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.CYAN,
                Color.GRAY, Color.MAGENTA};

        initialize();
    }

    /**
     * Resets to six y labels from 60 down to 0, four x labels and a four-slot zero barValues, and
     * creates the paints and the two-second animation; any earlier labels and bar values are lost.
     */
    public void initialize() {
        yLabels = new String[]{"60", "48", "36", "24", "12", "0"};
        xLabels = new ArrayList<String>();
        xLabels.add("0");
        xLabels.add("1");
        xLabels.add("2");
        xLabels.add("3");
        barLabels = new ArrayList<String>();
        barValues = new int[xLabels.size()];

        growAnimation = new GrowAnimation();
        growAnimation.setDuration(2000L);

        axisPaint = new Paint();
        gridPaint = new Paint();
        labelPaint = new Paint();

        barPaint = new Paint();


        axisPaint.setColor(Color.DKGRAY);
        gridPaint.setColor(Color.LTGRAY);
        labelPaint.setColor(Color.BLACK);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int textColor = getResources().getColor(android.R.color.darker_gray);

        // Pixel width of each bar, also used as the width of the rounded cap.
        int dp_16_between = (int) getResources().getDimension(R.dimen.dp_16);

        int margin_down = (int) getResources().getDimension(R.dimen.dp_30);

        // bottom of the bars
        int y = (getHeight() - margin_down);
        int dp_3 = (int) getResources().getDimension(R.dimen.dp_3);

        // base line for grid lines and y-axis labels
        int baseLineY = y + dp_3;

        int xMax = getWidth();

        Rect bounds = new Rect();
        // Measures only the first two characters; the height of this text plus dp_5 becomes the
        // gap reserved above the plot.
        labelPaint.getTextBounds("100", 0, 2, bounds);

        int mCaliValueHeight = bounds.height() + (int) getResources().getDimension(R.dimen.dp_5);

        // Plot height in pixels: from the reserved top gap down to the bar bottom y. With a 400 px
        // view, dp_30 = 30 and a 17 px gap, y = 370 and mCaliHeight = 353.
        int mCaliHeight = y - mCaliValueHeight;

        int yLabelLength = yLabels.length - 1;

        if (yLabelLength <= 0) {
            yLabelLength = 1;
        }
        // Spacing between y-label rows; with six labels there are five intervals, so 353 / 5 = 70
        // by integer division. A single label or an empty array is divided as one interval to
        // avoid dividing by zero.
        int ySpace = mCaliHeight / yLabelLength;


        Rect rect = null;


        if (drawGridLines) {
            gridPaint.setTextAlign(Paint.Align.CENTER);
            int linex = 0;
            for (int i = yLabelLength - 1; i >= 0; i--) {
                // Lines step up from baseLineY by ySpace; with five intervals, i runs 4..0 and
                // draws five lines, none at baseLineY itself.
                int lineY = baseLineY - (yLabelLength - i) * ySpace;
                // The topmost line is pinned to the reserved top gap, so integer rounding of
                // ySpace does not leave it off the plot edge.
                if (i == 0)
                    lineY = mCaliValueHeight;
                // Each grid line is inset by dp_30 from both the left and right edges of the view.
                canvas.drawLine(linex + (int) getResources().getDimension(R.dimen.dp_30), lineY, xMax - (int) getResources().getDimension(R.dimen.dp_30), lineY, gridPaint);
            }

        }

        if (showYAxis) {

            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setTextSize((int) (getResources().getDimension(R.dimen.sp_12)));
            labelPaint.setAntiAlias(true);
            labelPaint.setStyle(Paint.Style.FILL);

            for (int i = yLabels.length - 1; i >= 0; i--) {
                if ("".equals(yLabels[i]) && yLabels[i].length() > 0) {
                    rect = new Rect();
                    labelPaint.getTextBounds(yLabels[i], 0, yLabels[i].length() - 1, rect);
                    int lineY = (yLabels.length - 1 - i) * ySpace;
                    canvas.drawText(yLabels[i], (int) getResources().getDimension(R.dimen.dp_25), baseLineY - lineY + rect.height() / 2, labelPaint);
                } else {
                    // Labels are drawn right-aligned at dp_25, the first array entry at dp_13 from
                    // the top and each later one ySpace lower, so the array is ordered from the
                    // top of the axis down.
                    canvas.drawText(yLabels[i], (int) getResources().getDimension(R.dimen.dp_25), (int) getResources().getDimension(R.dimen.dp_13) + (i * ySpace), labelPaint);
                }
            }
        }



        int n = xLabels.size() + 1;

        // Columns are sized by the number of target values, not by the number of x labels; with no
        // targets the whole width is one column.
        int horzSpace = xMax / Math.max(1, targetValues.size());
        barPaint.setTextAlign(Paint.Align.LEFT);
        barPaint.setTextSize((int) (getResources().getDimension(R.dimen.sp_12)));
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(textColor);
        for (int i = 0; i < n - 1; i++) {

            // Empty x labels are skipped; each other label is centered in its column with its
            // baseline one text height above the bottom of the view.
            if (xLabels.get(i).length() > 0 && !"".equals(xLabels.get(i))) {
                String value = xLabels.get(i);
                rect = new Rect();
                barPaint.getTextBounds(value, 0, value.length(), rect);
                int lx = i * horzSpace;
                int ly = getHeight() - rect.height();
                canvas.drawText(value, lx + (horzSpace - rect.width()) / 2, ly, barPaint);
            }
        }


        float Width = dp_16_between;

        // Bars are drawn only when there are at least two targets, or exactly one that is
        // positive.
        if (targetValues.size() > 1 || (targetValues.size() == 1 && targetValues.get(0) > 0)) {
            if (barValues != null && barValues.length > 0) {
                for (int i = 0; i < barValues.length; i++) {
                    int value = barValues[i];


                    barPaint.setAntiAlias(true);
                    barPaint.setStyle(Paint.Style.FILL);
                    // Bars beyond the length of the color array all reuse its first color.
                    if (i < barColors.length) {
                        barPaint.setColor(barColors[i]);
                    } else {
                        barPaint.setColor(barColors[0]);
                    }

                    Rect r = new Rect();


                    // Centers a bar of width dp_16_between in column i.
                    r.left = horzSpace * i + ((horzSpace - dp_16_between) / 2) ;
                    r.right = r.left + dp_16_between;

                    // With mCaliHeight 353, standardValue 60 and value 30, top = (int) 176.5 = 176
                    // and top_y = 193, so the bar spans 193 to 370. Values above standardValue
                    // give a negative top and the bar extends above the plot.
                    int top = (int) ((mCaliHeight) - ((float) value / standardValue) * (mCaliHeight));
                    int top_y = top + mCaliValueHeight;


                    r.top = top_y;
                    r.bottom = y;

                    if (roundTop) {
                        // a bar lower than half its width gets a flatter arc
                        boolean needArc;
                        float circleDegree;
                        // A bar shorter than half its width gets a cap twice its height; a zero or
                        // negative height gets no cap; otherwise the cap is a half circle of the
                        // bar width.
                        if (y - top_y < Width / 2f) {
                            if (y - top_y <= 0) {
                                circleDegree = 0f;
                                needArc = false;
                            } else {
                                needArc = true;
                                circleDegree = (y - top_y) * 2;
                            }
                        }else{
                            circleDegree = Width;
                            needArc = true;
                        }
                        float radius = circleDegree / 2f;
                        // The rectangle is shortened by the cap radius and the half-oval centered
                        // on its new top fills that space, so the total bar height is unchanged.
                        // With width 16 and a 5 px bar, the radius is 5, the rectangle becomes
                        // empty and only a 5 px flat arc remains.
                        r.top = (int) (top_y + radius);
                        if (needArc) {
                            RectF oval = new RectF();
                            oval.left = r.left;
                            oval.top = r.top - radius;
                            oval.right = oval.left + Width;
                            oval.bottom = oval.top + circleDegree;
                            // Sweeping 180 degrees from -180 draws the upper half of the oval, and
                            // useCenter fills it as a solid cap.
                            canvas.drawArc(oval, -180, 180, true, barPaint);
                        }
                    }
                    canvas.drawRect(r, barPaint);

                    int mValueHeight = (int) getResources().getDimension(R.dimen.sp_15);

                    barPaint.setTextSize(mValueHeight);
                    barPaint.setColor(Color.parseColor("#6DCAEC"));

                    mValueHeight = (int) getResources().getDimension(R.dimen.sp_10);



                    barPaint.setTextSize(mValueHeight);

                    barPaint.setColor(textColor);
                    // Bar labels are optional and matched by index; bars without a label at their
                    // index get none. The label is centered in the column with its baseline at top
                    // minus the reserved gap.
                    if (barLabels.size() > 0) {
                        if (i < barLabels.size()) {
                            String label = barLabels.get(i);
                            Rect rect1 = new Rect();
                            barPaint.getTextBounds(label, 0, label.length(), rect1);
                            canvas.drawText(label, (horzSpace - rect1.width()) / 2 + horzSpace * i, top - mCaliValueHeight, barPaint);
                        }
                    }
                }
            }
        }

    }

    public void setBKColors(int[] bkColors) {
        this.barColors = new int[bkColors.length];
        System.arraycopy(bkColors, 0, this.barColors, 0, bkColors.length);

    }

    public void setStandardValue(int value) {
        this.standardValue = value;

    }

    public int getmStandardValue() {
        return this.standardValue;

    }

    public void addBarLabel(String bl) {
        barLabels.add(bl);
    }


    public void clearBarLabels() {
        barLabels.clear();
    }


    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isRoundTop() {
        return roundTop;
    }

    public boolean isShowYAxis() {
        return showYAxis;
    }

    public void setColors(int[] colors) {
        this.colors = new int[colors.length];

        System.arraycopy(colors, 0, this.colors, 0, colors.length);
    }

    public void setbDrawGridLine(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setbDrawRoundTop(boolean drawRoundTop) {
        this.roundTop = drawRoundTop;
    }

    public void setbDrawYCalibration(boolean showYAxis) {
        this.showYAxis = showYAxis;
    }

    /**
     * Sets the same field as setStandardValue.
     */
    public void setmStandardValue(int standardValue) {
        this.standardValue = standardValue;
    }

    /**
     * Stores the type read by GrowAnimation and restarts it; targetValues should be set first,
     * because each frame reads one target per bar.
     */
    public void playAnimation(int animationType) {
        this.animationType = animationType;
        startAnimation(this.growAnimation);
    }

}
