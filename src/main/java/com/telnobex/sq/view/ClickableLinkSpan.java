package com.telnobex.sq.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable piece of text drawn in the given colour without underline; a tap goes to the
 * listener.
 */
public class ClickableLinkSpan extends ClickableSpan {

    private final View.OnClickListener listener;
    private final int color;

    public ClickableLinkSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        this.color = context.getResources().getColor(colorRes);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
