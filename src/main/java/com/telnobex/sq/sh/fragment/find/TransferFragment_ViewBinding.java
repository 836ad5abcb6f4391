/*
 * Fills TransferFragment's four bound view fields by id from the given root view, and unbind sets
 * them back to null. Each lookup fails if the view is missing or is of another type.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TransferFragment_ViewBinding implements Unbinder {
    private TransferFragment target;

    @UiThread
    public TransferFragment_ViewBinding(TransferFragment target, View source) {
        this.target = target;

        // The field name passed with each lookup shows up in the failure message.
        target.search_et =  Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_people =  Utils.findRequiredViewAsType(source, R.id.rv_tree_people,
                "field 'rv_tree_people'", RecyclerView.class);
        target.txtvTitle =  Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.txtvMore =  Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.rv_tree_people = null;
        target.txtvTitle = null;
        target.txtvMore = null;
    }
}
