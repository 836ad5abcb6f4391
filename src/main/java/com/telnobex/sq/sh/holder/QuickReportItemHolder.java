package com.telnobex.sq.sh.holder;

import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class QuickReportItemHolder {
    public TextView itemTextView;
    public TextView weatherDscView;
}
