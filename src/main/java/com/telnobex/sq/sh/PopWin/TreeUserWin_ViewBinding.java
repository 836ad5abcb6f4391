/*
 * Binds the popup's view fields by id and clears them again. The constructor looks each id up in
 * the source view and assigns the cast result straight to the target's package-private fields;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type, naming
 * the field in its message. unbind nulls every field and drops the target reference, so it can run
 * only once, and TreeUserWin's initView needs these fields set before it runs.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeUserWin_ViewBinding implements Unbinder {
    private TreeUserWin target;

    /**
     * Runs on the UI thread, after the layout is inflated, because each lookup searches the source
     * view hierarchy.
     */
    @UiThread
    public TreeUserWin_ViewBinding(TreeUserWin target, View source) {
        this.target = target;

        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.add_own_tv = Utils.findRequiredViewAsType(source, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
        target.rv_tree_people = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
        target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
        target.lv_tree_people = Utils.findRequiredViewAsType(source, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreeUserWin target = this.target;
        // A second unbind call fails here, because the target reference was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.search_tv = null;
        target.add_own_tv = null;
        target.rv_tree_people = null;
        target.txtvTitle = null;
        target.selected_people_tv = null;
        target.sure_btn = null;
        target.rltBackRoot = null;
        target.sel_people_ll = null;
        target.ll_tree_people = null;
        target.lv_tree_people = null;
        target.emp_ll = null;
    }
}
