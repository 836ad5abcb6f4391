/*
 * Binds the fragment's annotated view fields: the constructor looks up each view id inside the
 * given root view and casts it to its field type. unbind clears the same fields and can run only
 * once.
 */
package com.telnobex.sq.sh.fragment.find;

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

public class TaskProgressFragment_ViewBinding implements Unbinder
{
    private TaskProgressFragment target;

    @UiThread
    public TaskProgressFragment_ViewBinding(TaskProgressFragment target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes findRequiredViewAsType fail, and the
        // message names the field.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
        target.hurry_ll = Utils.findRequiredViewAsType(source, R.id.hurry_ll, "field 'hurry_ll'", LinearLayout.class);
        target.people_content_lv = Utils.findRequiredViewAsType(source, R.id.people_content_lv, "field 'people_content_lv'", ListView.class);
        target.radiogroup_rg = Utils.findRequiredViewAsType(source, R.id.radiogroup_rg, "field 'radiogroup_rg'", RadioGroup.class);
        target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
        target.card_sed = Utils.findRequiredViewAsType(source, R.id.card_sed, "field 'card_sed'", RadioButton.class);
        target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
        target.card_fou = Utils.findRequiredViewAsType(source, R.id.card_fou, "field 'card_fou'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskProgressFragment target = this.target;
        // A second call to unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field removes the fragment's references to the destroyed views.
        target.txtvTitle = null;
        target.hurry_ll = null;
        target.people_content_lv = null;
        target.radiogroup_rg = null;
        target.card_fst = null;
        target.card_sed = null;
        target.card_thr = null;
        target.card_fou = null;
    }
}
