/*
 * Links the fragment's @BindView fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the view straight to the matching
 * package-private field. unbind sets every field back to null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntCardItemFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private IntCardItemFragment target;

    @UiThread
    public IntCardItemFragment_ViewBinding(IntCardItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.radiogroup_integral = Utils.findRequiredViewAsType(source, R.id.radiogroup_integral, "field 'radiogroup_integral'", RadioGroup.class);
        target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
        target.card_scd = Utils.findRequiredViewAsType(source, R.id.card_scd, "field 'card_scd'", RadioButton.class);
        target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
        target.integral_lv = Utils.findRequiredViewAsType(source, R.id.integral_lv, "field 'integral_lv'", ListView.class);
        target.txtv_scd = Utils.findRequiredViewAsType(source, R.id.txtv_scd, "field 'txtv_scd'", TextView.class);
        target.txtv_fst = Utils.findRequiredViewAsType(source, R.id.txtv_fst, "field 'txtv_fst'", TextView.class);
        target.txtv_thr = Utils.findRequiredViewAsType(source, R.id.txtv_thr, "field 'txtv_thr'", TextView.class);
        target.txtv_fou = Utils.findRequiredViewAsType(source, R.id.txtv_fou, "field 'txtv_fou'", TextView.class);
        target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntCardItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call throws at the check above.
        this.target = null;

        target.radiogroup_integral = null;
        target.card_fst = null;
        target.card_scd = null;
        target.card_thr = null;
        target.integral_lv = null;
        target.txtv_scd = null;
        target.txtv_fst = null;
        target.txtv_thr = null;
        target.txtv_fou = null;
        target.fram_content = null;
    }
}
