/*
 * A TextView that stores the caller's raw text in its own field and displays a rebuilt
 * SpannableString in which every odd-index character is scaled horizontally by (spacing + 1) / 10.
 * Both setText and setSpacing rerun applySpacing. getText returns the stored raw text, not the
 * spanned copy shown on screen.
 */
package com.telnobex.sq.sh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ChangeTextViewSpace extends TextView {

    /**
     * The default of 0 gives a scale of (0 + 1) / 10 = 0.1 on the spanned characters; a spacing of
     * 9 gives 1.0, which is normal width.
     */
    private float spacing = SpacingConstants.defaultSpacing;
    private CharSequence text;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    private void applySpacing() {

        // Leaves the display untouched until some text has been stored.
        if (text == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int it = 0; it < text.length(); it++) {
            builder.append(text.charAt(it));

            if (it + 1 < text.length() && (!isBlank(""+text.charAt(it)) || !isBlank(""+text.charAt(it+1)))) {
                builder.append("");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {

            // Starting at 1 and stepping by 2 spans indices 1, 3, 5 and so on; for "abcd" the
            // one-character spans cover 'b' and 'd'.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // scale every second character by the spacing
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls super.setText directly, because this class's own setText would store the spanned
        // result as the raw text and call applySpacing again.
        super.setText(finalText, BufferType.SPANNABLE);

    }

    public static boolean isBlank(String str) {
        return str.matches("");
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    public float getSpacing() {
        return spacing;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpacing();
    }

    public class SpacingConstants {
        public static final float defaultSpacing = 0.0f;
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
