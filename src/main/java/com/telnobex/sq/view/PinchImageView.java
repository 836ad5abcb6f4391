/*
 * Draws the picture through an image matrix made of two parts. baseMatrix fits the drawable in the
 * view and is rebuilt when the drawable or the size changes. userMatrix holds the gesture zoom and
 * pan. Both detectors get every touch and change userMatrix only through zoomBy() or
 * postTranslate, then call applyMatrix(). applyMatrix() combines the two matrices, shifts the
 * result so the picture is centred or leaves no gap at its edges, and writes that shift back into
 * userMatrix.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture in the view and lets the user zoom it with two fingers or a
 * double tap (1x to 4x) and move it when zoomed. A single tap is a click. reset() returns to the
 * fitted picture.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * baseMatrix is applied first and userMatrix after it; drawMatrix holds their product plus the
     * edge correction.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matrix scale type is needed for setImageMatrix() to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, such as
                // taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A scale just above 1 counts as zoomed, which allows for float rounding. From 1x
                // a double tap zooms to 2x around the tap point; when zoomed, it resets.
                if (currentScale() > 1.01f) {
                    reset();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() > 1.01f) {
                    // GestureDetector gives distance as the previous position minus the current
                    // one, so negating it moves the picture with the finger.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /** Back to the whole picture fitted in the view. */
    public void reset() {
        userMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // Called from the ImageView constructor, before this view's fields exist.
            return;
        }
        // A new picture drops the old zoom and refits.
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fitted scale, so the base is rebuilt.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a drag can run in the same gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed the picture takes the drag, so a pager around it does not page.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1.01f || event.getPointerCount() > 1);
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }

    /**
     * Only uniform scaling is applied, so the X scale is the zoom.
     */
    private float currentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Example: at 3x a factor of 2 aims at 6x, so the factor becomes 4/3 and the zoom ends at
        // 4x. At 1x a factor of 0.5 becomes 1, so the zoom stays at 1x.
        float target = currentScale() * factor;
        if (target > MAX_SCALE) {
            factor = MAX_SCALE / currentScale();
        } else if (target < 1f) {
            factor = 1f / currentScale();
        }
        userMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a view size or a drawable size, the base stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // Example: a 2000x1000 picture in a 1000x1000 view is scaled by 0.5 to 1000x500 and
            // moved down 250px to centre it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Combines the fitting and the user's zoom, keeping the picture from leaving gaps. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred. Example: a zoomed width of 2000 in a
            // 1000 view with its left edge at 100 gets dx -100, closing the gap on the left.
            if (bounds.width() <= vw) {
                dx = (vw - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < vw) {
                dx = vw - bounds.right;
            }
            if (bounds.height() <= vh) {
                dy = (vh - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < vh) {
                dy = vh - bounds.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The shift is also stored in userMatrix, so the next gesture starts from the
                // corrected position.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }
}
