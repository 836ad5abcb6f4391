/*
 * A Dialog whose nested Builder inflates the dialogdesign layout once, collects title, message,
 * custom view and button settings through chained setters, and applies them only in create().
 * create wires the positive and negative buttons, then populate fills in the title and either the
 * message or the custom view, and returns the single dialog the Builder made in its constructor.
 * Calling create again re-applies the current settings to that same dialog.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class PopupHelper extends Dialog {

    public PopupHelper(Context context) {
        super(context);
    }

    public PopupHelper(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Each Builder owns one dialog and one content view, both created in its constructor. The
     * setters only store values, and nothing reaches the views until create.
     */
    public static class Builder {

        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private String neutralText;

        private View contentView;
        private PopupHelper dialog;

        private View customView;

        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener neutralListener;

        public Builder(Context context) {
            dialog = new PopupHelper(context, R.style.Dialog);
            // The string "layout_inflater" equals Context.LAYOUT_INFLATER_SERVICE. The layout is
            // added full width, with its height wrapping its content.
            contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialogdesign, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void populate() {
            // A non-empty title makes the title view visible and restyles the message in grey with
            // zero padding. Without a title, the layout's own visibility and styling stay in
            // place.
            if (!TextUtils.isEmpty(title)) {
                contentView.findViewById(R.id.title).setVisibility(View.VISIBLE);
                ((TextView)contentView.findViewById(R.id.message)).setTextColor(Color.parseColor("#999999"));
                contentView.findViewById(R.id.message).setPadding(0,0,0,0) ;
                ((TextView) contentView.findViewById(R.id.title)).setText(title);
            }
            // A message takes priority over a custom view, and any non-null message counts, even
            // an empty one. The custom view replaces every child of the content container only
            // when message is null.
            if (message != null) ((TextView) contentView.findViewById(R.id.message)).setText(message);
            else if (customView != null) {
                ((LinearLayout) contentView.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) contentView.findViewById(R.id.content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // Back still cancels the dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
        }

        public PopupHelper create() {
            // Listeners are set even when null, which clears any click handling. Button texts are
            // replaced only when non-null, so otherwise the layout's default labels stay.
            contentView.findViewById(R.id.positiveButton).setOnClickListener(positiveListener);
            contentView.findViewById(R.id.negativeButton).setOnClickListener(negativeListener);
            if(positiveText!=null) ((TextView)contentView.findViewById(R.id.positiveButton)).setText(positiveText);
            if(negativeText!=null)((TextView)contentView.findViewById(R.id.negativeButton)).setText(negativeText);
            populate();
            return dialog;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, View.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
