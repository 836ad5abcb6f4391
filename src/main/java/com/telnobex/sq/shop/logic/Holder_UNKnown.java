/*
 * A RecyclerView view holder that also exposes its item view through the public rootView field.
 */
package com.telnobex.sq.shop.logic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder_UNKnown extends RecyclerView.ViewHolder {

    public Holder_UNKnown(View view) {
        super(view);
        rootView  = view;
    }

    public View rootView;

    public void showEmpty(){

    }
}
