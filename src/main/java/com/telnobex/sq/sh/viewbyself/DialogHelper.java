/*
 * Builds alert-style popups from one shared layout, showing or hiding the title, message, extra
 * content text, input field and the two buttons according to which strings are empty.
 * showConfirmDialog and showCancelableDialog forward to showDialog with no title and no input
 * field, while showInputDialog repeats the same layout steps with its own input handling. Every
 * popup shown is stored in the static dialog field, which dismissDialog closes and clears. Text
 * typed into showDialog's input is copied into inputText, where click listeners can read it.
 */
package com.telnobex.sq.sh.viewbyself;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogHelper {
    /**
     * Holds the last popup shown; each show call replaces it, except that a non-cancelable
     * showDialog returns one that is still showing.
     */
    public static PopupHelper dialog;
    /**
     * Set only by showInputDialog and null until it has run.
     */
    private static EditText inputEditText;
    /**
     * Keeps its last value after a popup closes until resetInputText sets it to empty.
     */
    public static String inputText;
    static long lastShowTime = 0;
    static long lastTapTime = 0;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field means the non-cancelable check in showDialog finds nothing and
            // builds a fresh popup next time.
            dialog = null;
        }
    }

    public static void resetInputText() {
        inputText = "";
    }

    public static EditText getInputEditText() {
        return inputEditText;
    }

    /**
     * Always cancelable. A non-empty streaming value appears in the content text view.
     */
    public static PopupHelper showConfirmDialog(Context context, String message, final String negativeText,
                                                 final String positiveText, final CharSequence streaming, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        return showDialog(context, "", message, negativeText, positiveText, streaming, positiveListener, negativeListener, "", "", 0, true);
    }

    /**
     * Same as showConfirmDialog, but the caller chooses whether the popup can be cancelled.
     */
    public static PopupHelper showCancelableDialog(Context context, String message, final String negativeText,
                                                    final String positiveText, final String streaming, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, boolean cancelbale) {
        return showDialog(context, "", message, negativeText, positiveText, streaming,
                positiveListener, negativeListener, "", "", 0, cancelbale);
    }

    /**
     * An empty string hides its view. An empty positive or negative text also hides the divider. A
     * non-empty defaultText becomes the hint, shows the input in place of the content text and
     * requires inText to be non-null, since its length is read. A maxLength above 0 adds the
     * length and character filter.
     */
    public static PopupHelper showDialog(Context con, String title, String message, String negativeText,
                                          String positiveText, final CharSequence streaming, View.OnClickListener positiveListener, View.OnClickListener negativeListener, String defaultText, String inText, int maxLength, boolean cancelbale) {
        View layout = View.inflate(con, R.layout.dialogdesign, null);
        final TextView msg = (TextView) layout.findViewById(R.id.message);
        final TextView titl = (TextView) layout.findViewById(R.id.title);
        FrameLayout contentFram = (FrameLayout) layout.findViewById(R.id.content_fram);
        TextView contentTV = (TextView) layout.findViewById(R.id.content_tv);
        View centerLine = layout.findViewById(R.id.center_line);
        EditText inputET = (EditText) layout.findViewById(R.id.input_et);
        final TextView plus = (TextView) layout.findViewById(R.id.positiveButton);
        final TextView negative = (TextView) layout.findViewById(R.id.negativeButton);

        contentFram.setPadding(0, 0, 0, 0);

        // TextUtils.isEmpty treats null as empty, so a null streaming also hides the content view.
        if (TextUtils.isEmpty(streaming)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(streaming);
        }
        if (TextUtils.isEmpty(defaultText)) {
            inputET.setVisibility(View.GONE);
        } else {
            inputET.setVisibility(View.VISIBLE);
            contentTV.setVisibility(View.GONE);
            inputET.setHint(defaultText);
            inputET.setText(inText);
            // Puts the cursor after the prefilled text.
            inputET.setSelection(inText.length());

            // The positive button starts disabled for empty prefilled text, and the watcher below
            // keeps it in step with each edit.
            if (inText.length() < 1) {
                plus.setEnabled(false);
            } else {
                plus.setEnabled(true);
            }

            inputET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() < 1) {
                        plus.setEnabled(false);
                    } else {
                        plus.setEnabled(true);
                    }
                    // inputText changes only after an edit, so accepting the prefilled text
                    // without typing leaves it at its previous value.
                    inputText = s.toString();
                }
            });
            if (maxLength > 0) {

                //限制只能输入中文，字母，数字
                final Pattern pattern = Pattern.compile("(?:[\u4e00-\u9fa5]|[a-zA-Z]|[0-9]|[.()（）—— ])*");
                // This LengthFilter subclass overrides filter with its own check. Every inserted
                // character must match the pattern, and the result is then trimmed to the space
                // that remains. Deletions arrive as an empty source, which the pattern's *
                // accepts. They pass through because kept is then below the current length.
                inputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // matches() rejects the whole source unless every character matches the pattern.
                        Matcher matcher = pattern.matcher(source.subSequence(start, end));
                        if (!matcher.matches()) {
                            // A paste containing any disallowed character is dropped whole, not
                            // trimmed.
                            return "";
                        }

                        // kept is the part of dest that survives this edit, since dend - dstart
                        // characters are being replaced. For example, 8 characters with 2 selected
                        // give kept 6.
                        int kept = dest.length() - (dend - dstart);
                        if (kept >= maxLength) {
                            // Once the limit is reached, nothing more is inserted.
                            return "";
                        }

                        // For example, maxLength 10, 8 characters kept and source "abcd" (end 4)
                        // give 12 > 10, so only "ab" is kept.
                        if ((end - start + kept) > maxLength) {
                            return source.toString().substring(start, start + maxLength - kept);
                        }

                        return source;
                    }
                }});
            }

        }
        if (TextUtils.isEmpty(positiveText)) {
            plus.setVisibility(View.GONE);
            // Hiding either button also hides centerLine, so the divider appears only when both
            // buttons are present.
            centerLine.setVisibility(View.GONE);
        } else {
            plus.setText(positiveText);
            plus.setOnClickListener(positiveListener);
        }
        if (TextUtils.isEmpty(negativeText)) {
            negative.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            negative.setText(negativeText);
            negative.setOnClickListener(negativeListener);
        }
        if (TextUtils.isEmpty(title)) {
            titl.setVisibility(View.GONE);
        } else {
            titl.setVisibility(View.VISIBLE);
            titl.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
            msg.setText(message);
        }


        // A non-cancelable request while a popup is still showing returns that popup unchanged.
        // The layout built above is then discarded, so its texts and listeners never appear.
        if (cancelbale == false) {
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        // The new popup replaces the one stored in dialog.
        dialog = new PopupHelper.Builder(con).create();

        dialog.setContentView(layout);

        dialog.setCancelable(cancelbale);

        dialog.show();

        return dialog;
    }

    /**
     * The input field appears when inText is non-empty, not defaultText. The EditText is kept for
     * getInputEditText. There is no button tracking or filter, and cancelability is left to
     * PopupHelper's default.
     */
    public static Dialog showInputDialog(Context con, String title, String message, String negativeText,
                                         String positiveText, final String streaming, View.OnClickListener positiveListener, View.OnClickListener negativeListener, String defaultText, String inText) {
        View layout = View.inflate(con, R.layout.dialogdesign, null);
        final TextView msg = (TextView) layout.findViewById(R.id.message);
        final TextView titl = (TextView) layout.findViewById(R.id.title);
        FrameLayout contentFram = (FrameLayout) layout.findViewById(R.id.content_fram);
        TextView contentTV = (TextView) layout.findViewById(R.id.content_tv);
        View centerLine = layout.findViewById(R.id.center_line);
        // Stored before any visibility choice, so getInputEditText returns the field even when it
        // is hidden.
        inputEditText = (EditText) layout.findViewById(R.id.input_et);
        final TextView plus = (TextView) layout.findViewById(R.id.positiveButton);
        final TextView negative = (TextView) layout.findViewById(R.id.negativeButton);

        contentFram.setPadding(0, 0, 0, 0);

        if (TextUtils.isEmpty(streaming)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(streaming);
        }
        if (TextUtils.isEmpty(inText)) {
            inputEditText.setVisibility(View.GONE);
        } else {
            inputEditText.setVisibility(View.VISIBLE);
            contentTV.setVisibility(View.GONE);
            inputEditText.setHint(defaultText);
            // inputText is not updated here, so callers read the typed text through
            // getInputEditText.
            inputEditText.setText(inText);
        }
        if (TextUtils.isEmpty(positiveText)) {
            plus.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            plus.setText(positiveText);
            plus.setOnClickListener(positiveListener);
        }
        if (TextUtils.isEmpty(negativeText)) {
            negative.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            negative.setText(negativeText);
            negative.setOnClickListener(negativeListener);
        }
        if (TextUtils.isEmpty(title)) {
            titl.setVisibility(View.GONE);
        } else {
            titl.setVisibility(View.VISIBLE);
            titl.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
            msg.setText(message);
        }

        // There is no non-cancelable check here, so this always replaces dialog, even while
        // another popup is showing.
        dialog = new PopupHelper.Builder(con).create();

        dialog.setContentView(layout);

        dialog.show();

        return dialog;
    }
}
