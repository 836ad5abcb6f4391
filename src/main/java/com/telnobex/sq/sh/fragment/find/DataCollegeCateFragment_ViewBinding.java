/*
 * Binds the category list, title text and back button of a DataCollegeCateFragment from its layout
 * and clears them on unbind. The title and back button come from the *_white ids, not from ids
 * named after their fields. If any view is missing, binding throws.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataCollegeCateFragment_ViewBinding implements Unbinder {
    private DataCollegeCateFragment target;

    @UiThread
    public DataCollegeCateFragment_ViewBinding(DataCollegeCateFragment target, View source) {
        this.target = target;

        target.cate_rv = Utils.findRequiredViewAsType(source,R.id.cate_rv, "field 'cate_rv'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source,R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source,R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataCollegeCateFragment target = this.target;
        // A second unbind() fails here, because the target reference is cleared before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cate_rv = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
    }
}
