/*
 * Attaches the views of ProblemRemindActivity. Each layout id is looked up in a root view, checked
 * against the expected class and assigned to the matching activity field, and unbind later nulls
 * every field. The one-argument constructor searches the window's decor view, so the activity's
 * content view must be set first. A missing id or a view of another type throws during binding,
 * naming the field in the message. unbind can only succeed once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemRemindActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is what the IllegalStateException check tests.
     */
    private ProblemRemindActivity target;

    @UiThread
    public ProblemRemindActivity_ViewBinding(ProblemRemindActivity target) {
        // Delegates with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemRemindActivity_ViewBinding(ProblemRemindActivity target, View source) {
        // Stored first so that unbind can reach the same activity.
        this.target = target;

        // refresh_smart must be a SmartRefreshLayout and type_rv an androidx RecyclerView.
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.type_rv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'type_rv'", RecyclerView.class);
        target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
        // Three photo slots are bound, each as an image view paired with a delete view, plus
        // add_img. All seven must be ImageView.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del =Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img =  Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        // The phone input and the submit button are bound with their exact widget types.
        target.input_phone_et = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'input_phone_et'", EditText.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
        // record_lv uses the app's own JAListView class, so the layout must declare that class.
        target.record_lv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'record_lv'", JAListView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.bg_rl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bg_rl'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.input_limit_tv = Utils.findRequiredViewAsType(source, R.id.input_limit_tv, "field 'input_limit_tv'", TextView.class);
        target.record_tx = Utils.findRequiredViewAsType(source, R.id.record_tx, "field 'record_tx'", TextView.class);
        // content_ll is a NestedScrollView despite its name, while content_lls is a LinearLayout.
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", NestedScrollView.class);
        target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy stays usable after the field is cleared on the next lines.
        ProblemRemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any use of these fields by the activity throws a
        // NullPointerException.
        target.refresh_smart = null;
        target.type_rv = null;
        target.input_et = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.add_img = null;
        target.input_phone_et= null;
        target.submit_btn= null;
        target.record_lv = null;
        target.rltBackRoot = null;
        target.bg_rl = null;
        target.txtvTitle = null;
        target.input_limit_tv = null;
        target.record_tx = null;
        target.content_ll = null;
        target.content_lls = null;
    }
}
