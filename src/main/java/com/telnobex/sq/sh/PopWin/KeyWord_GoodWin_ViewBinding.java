/*
 * Wires the views of a KeyWord_GoodWin instance to its fields and later clears them, following
 * ButterKnife's Unbinder contract. The constructor looks up twenty views by resource id inside the
 * given source view, casts each to its declared widget type and assigns it to the matching field
 * on the target. It must run on the UI thread after the layout has been inflated. unbind() is the
 * counterpart: it nulls the same fields so the target stops holding the view tree. It may be
 * called only once per binding, because a second call finds the stored target already null and
 * throws.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class KeyWord_GoodWin_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; its null state is what marks the bindings
     * as released.
     */
    private KeyWord_GoodWin target;

    /**
     * Each lookup fails fast. ButterKnife's findRequiredViewAsType throws IllegalStateException
     * naming the quoted field when the id is absent from source or the view has a different type.
     * So the inflated layout must contain every one of these ids with the listed widget class.
     */
    @UiThread
    public KeyWord_GoodWin_ViewBinding(KeyWord_GoodWin target, View source) {
        this.target = target;
        // Only the target's fields are written; source is not kept, so the binding itself holds no
        // view after construction.
        target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.key_rv = Utils.findRequiredViewAsType(source, R.id.key_rv, "field 'key_rv'", RecyclerView.class);
        target.pay_tv_now = Utils.findRequiredViewAsType(source, R.id.pay_tv_now, "field 'pay_tv_now'", TextView.class);
        target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
        target.pay_tv_n = Utils.findRequiredViewAsType(source, R.id.pay_tv_n, "field 'pay_tv_n'", TextView.class);
        target.now_tv = Utils.findRequiredViewAsType(source, R.id.now_tv, "field 'now_tv'", TextView.class);
        target.now_code_tv = Utils.findRequiredViewAsType(source, R.id.now_code_tv, "field 'now_code_tv'", TextView.class);
        target.now_unit_tv = Utils.findRequiredViewAsType(source, R.id.now_unit_tv, "field 'now_unit_tv'", TextView.class);
        target.now_spec_tv = Utils.findRequiredViewAsType(source, R.id.now_spec_tv, "field 'now_spec_tv'", TextView.class);
        target.last_tv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'last_tv'", TextView.class);
        target.pay_tv_p = Utils.findRequiredViewAsType(source, R.id.pay_tv_p, "field 'pay_tv_p'", TextView.class);
        target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
        target.input_screen_ll = Utils.findRequiredViewAsType(source, R.id.input_screen_ll, "field 'input_screen_ll'", LinearLayout.class);
        target.value_1_tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value_1_tv'", TextView.class);
        target.value_operation_tv = Utils.findRequiredViewAsType(source, R.id.value_operation_tv, "field 'value_operation_tv'", TextView.class);
        target.value_2_tv = Utils.findRequiredViewAsType(source, R.id.value_2_tv, "field 'value_2_tv'", TextView.class);
        target.last_rl = Utils.findRequiredViewAsType(source, R.id.last_rl, "field 'last_rl'", RelativeLayout.class);
        target.next_rl = Utils.findRequiredViewAsType(source, R.id.next_rl, "field 'next_rl'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reading the field into a local lets the method clear this.target before touching the
        // view fields, so a repeated call is caught by the guard below.
        KeyWord_GoodWin target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field assigned in the constructor is reset here. A field added to one list must be
        // added to the other, or its view will outlive the unbind.
        target.close_win = null;
        target.promotion_rv = null;
        target.display_rv = null;
        target.key_rv = null;
        target.pay_tv_now = null;
        target.next_tv = null;
        target.pay_tv_n = null;
        target.now_tv = null;
        target.now_code_tv = null;
        target.now_unit_tv = null;
        target.now_spec_tv = null;
        target.last_tv = null;
        target.pay_tv_p = null;
        target.close_img = null;
        target.input_screen_ll = null;
        target.value_1_tv = null;
        target.value_operation_tv = null;
        target.value_2_tv = null;
        target.last_rl = null;
        target.next_rl = null;
    }
}
