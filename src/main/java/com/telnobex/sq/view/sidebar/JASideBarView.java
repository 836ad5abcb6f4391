/*
 * Splits the padded height into equal cells, one per letter, draws each letter centred in its cell
 * and maps a touch y back to a cell index with the same split. The chosen index links drawing and
 * touch: down and move set it, the listener hears only changes, and up or cancel report the last
 * letter with touch false before resetting it.
 */
package com.telnobex.sq.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index of letters beside a list. Touching or sliding over it reports the letter under
 * the finger; the letter is highlighted while touched.
 */
public class JASideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChanged(boolean touch, String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, since setLetters turns null into an empty list; the given list is held as is, so
     * the caller's later changes show on the next draw.
     */
    private List<String> letters = new ArrayList<>();
    private OnTouchLetterChangeListener listener;
    /**
     * Index of the highlighted letter, or -1 while nothing is touched.
     */
    private int chosen = -1;

    public JASideBarView(Context context) {
        this(context, null);
    }

    public JASideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JASideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters == null ? new ArrayList<String>() : letters;
        chosen = -1;
        invalidate();
    }

    /** Text size in px. */
    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With 26 letters and 520 px of inner height each cell is 20 px; no letters gives 0, which
     * sends touches to the default handling.
     */
    private float cellHeight() {
        int count = letters.size();
        return count == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#2181d2") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            // drawText takes a baseline, so subtracting the mean of ascent and descent puts the
            // glyphs' middle on centerY.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellHeight();
        if (cell <= 0) {
            return super.onTouchEvent(event);
        }
        // Touches beyond the letters clamp to the first or last one: with 20 px cells and 4 px top
        // padding, y 75 gives index 3 and y -10 gives 0.
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears each letter once per change, not on every move inside the
                // same cell.
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onLetterChanged(true, letters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Guarded because setLetters resets chosen to -1, even in the middle of a touch.
                if (listener != null && chosen >= 0) {
                    listener.onLetterChanged(false, letters.get(chosen));
                }
                chosen = -1;
                invalidate();
                return true;
            // Other actions, such as an extra pointer, are consumed without changing the letter.
            default:
                return true;
        }
    }
}
