package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

/**
 * Wires IntegralCardFragment to its layout. It looks up the pager, tab layout, back area, title
 * and "more" views by id, checks each type, and stores them in the fragment's fields. unbind
 * clears those five fields and throws if called a second time.
 */
public class IntegralCardFragment_ViewBinding implements Unbinder {
    private IntegralCardFragment target;

    @UiThread
    public IntegralCardFragment_ViewBinding(IntegralCardFragment target, View source) {
        this.target = target;

        target.head_vp = Utils.findRequiredViewAsType(source, R.id.head_vp, "field 'head_vp'", DesignViewpage.class);
        target.head_tab = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'head_tab'", TabLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCardFragment target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails loudly here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_vp = null;
        target.head_tab = null;
        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.txtvMore = null;
    }
}
