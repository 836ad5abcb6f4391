/*
 * Keeps one opened flag that both the click handler and onDraw read: a tap either flips it
 * directly or hands the decision to the SwitchListener, and setOpened stores the new value and
 * invalidates so the next draw shows it. Drawing is a rounded track coloured by state with a white
 * thumb at the matching end.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not switch it by itself: it asks the SwitchListener (onShowFirstOn
 * when off, onShowFirstOff when on), which calls toggleSwitch to really switch. Without a listener
 * a tap switches at once. setOpened sets the state without asking anyone.
 */
public class SwitchButton extends View {

    /**
     * Both callbacks only report the tap; the state stays unchanged until the receiver calls
     * toggleSwitch or setOpened.
     */
    public interface SwitchListener {
        void onShowFirstOn(SwitchButton view);

        void onShowFirstOff(SwitchButton view);
    }

    private static final int COLOR_ON = Color.parseColor("#2181d2");
    private static final int COLOR_OFF = Color.parseColor("#e1e1e1");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private SwitchListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Registered in the constructor, so a later setOnClickListener from outside replaces this
        // handler and the routing to the SwitchListener along with it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    toggleSwitch(!opened);
                } else if (opened) {
                    listener.onShowFirstOff(SwitchButton.this);
                } else {
                    listener.onShowFirstOn(SwitchButton.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(SwitchListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * Same as setOpened: no animation and no callback, so calling it from onShowFirstOn or
     * onShowFirstOff cannot loop back into the listener.
     */
    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 x 30 dp default unless the spec is EXACTLY or an AT_MOST
        // smaller than it; at density 2 the default is 100 x 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height makes both track ends full semicircles; with h = 60 px the radius
        // is 30.
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb sits 8% of the height inside the track: h = 60 gives inset 4.8 and thumb
        // radius 25.2, centred 30 px in from the left edge when off or from the right edge when
        // on.
        float inset = h * 0.08f;
        float thumbRadius = radius - inset;
        float cx = opened ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
