/*
 * Looks up fifteen views in a given root view and stores each one in the matching field of an
 * MkRecordDscListFragment, then clears those fields again on unbind. The constructor must run on
 * the UI thread after the fragment's layout is inflated. Every lookup is required, so a missing id
 * or a view of another type makes Utils throw instead of leaving a null field. The held target is
 * both the binding's state and its guard, so unbind can succeed only once per binding.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkRecordDscListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, so a null value means the bindings were
     * already cleared.
     */
    private MkRecordDscListFragment target;

    @UiThread
    public MkRecordDscListFragment_ViewBinding(MkRecordDscListFragment target, View source) {
        this.target = target;

        // The string argument only names the field in the message of the exception raised when the
        // id is absent from source or the view is not of the given class.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
        target.rtitle_more_tv = Utils.findRequiredViewAsType(source, R.id.rtitle_more_tv, "field 'rtitle_more_tv'", TextView.class);
        target.rcreate_more_tv = Utils.findRequiredViewAsType(source, R.id.rcreate_more_tv, "field 'rcreate_more_tv'", TextView.class);
        target.rcreatet_more_tv = Utils.findRequiredViewAsType(source, R.id.rcreatet_more_tv, "field 'rcreatet_more_tv'", TextView.class);
        target.rupdate_more_tv = Utils.findRequiredViewAsType(source, R.id.rupdate_more_tv, "field 'rupdate_more_tv'", TextView.class);
        target.rshop_more_tv = Utils.findRequiredViewAsType(source, R.id.rshop_more_tv, "field 'rshop_more_tv'", TextView.class);
        target.rplace_more_tv = Utils.findRequiredViewAsType(source, R.id.rplace_more_tv, "field 'rplace_more_tv'", TextView.class);
        target.rlocation_more_tv = Utils.findRequiredViewAsType(source, R.id.rlocation_more_tv, "field 'rlocation_more_tv'", TextView.class);
        target.rstart_more_tv = Utils.findRequiredViewAsType(source, R.id.rstart_more_tv, "field 'rstart_more_tv'", TextView.class);
        target.rfinish_more_tv = Utils.findRequiredViewAsType(source, R.id.rfinish_more_tv, "field 'rfinish_more_tv'", TextView.class);
        target.rworked_more_tv = Utils.findRequiredViewAsType(source, R.id.rworked_more_tv, "field 'rworked_more_tv'", TextView.class);
        target.rtype_more_tv = Utils.findRequiredViewAsType(source, R.id.rtype_more_tv, "field 'rtype_more_tv'", TextView.class);
        target.come_show = Utils.findRequiredViewAsType(source, R.id.come_show, "field 'come_show'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MkRecordDscListFragment target = this.target;
        // A second call to unbind fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the fragment once unbind
        // returns, even though the local copy is still used below.
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.delete_btn = null;
        target.rtitle_more_tv = null;
        target.rcreate_more_tv = null;
        target.rcreatet_more_tv = null;
        target.rupdate_more_tv = null;
        target.rshop_more_tv = null;
        target.rplace_more_tv = null;
        target.rlocation_more_tv = null;
        target.rstart_more_tv = null;
        target.rfinish_more_tv = null;
        target.rworked_more_tv = null;
        target.rtype_more_tv = null;
        target.come_show = null;
    }
}
