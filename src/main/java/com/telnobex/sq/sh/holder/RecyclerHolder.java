/*
 * Holds public references to a title text view and a RecyclerView.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder {
    public TextView titleText;
    public RecyclerView recyclerView;
}
