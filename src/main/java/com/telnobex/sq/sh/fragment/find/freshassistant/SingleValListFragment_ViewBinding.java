/*
 * Connects the fragment's bound fields to the views of its inflated layout: the constructor finds
 * each required view by id and assigns it to the matching package-private field, and unbind sets
 * them all back to null. findRequiredViewAsType fails with the given field description when an id
 * is missing or the view has another type, so layout ids and field types must stay in step.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Holds the fragment only between binding and unbind.
 */
public class SingleValListFragment_ViewBinding implements Unbinder {
    private SingleValListFragment target;

    /**
     * ButterKnife.bind in initViews creates this binding, passing the inflated root view as
     * source.
     */
    @UiThread
    public SingleValListFragment_ViewBinding(SingleValListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'txtvTitle'", TextView.class);
        target.fresh_name_tv = Utils.findRequiredViewAsType(source, R.id.fresh_name_tv, "field 'fresh_name_tv'", TextView.class);
        target.fresh_name_tv_1 = Utils.findRequiredViewAsType(source, R.id.fresh_name_tv_1, "field 'fresh_name_tv_1'", TextView.class);
        target.fresh_code_tv = Utils.findRequiredViewAsType(source, R.id.fresh_code_tv, "field 'fresh_code_tv'", TextView.class);
        target.fresh_code_tv_1 = Utils.findRequiredViewAsType(source, R.id.fresh_code_tv_1, "field 'fresh_code_tv_1'", TextView.class);
        target.fresh_unit_tvs = Utils.findRequiredViewAsType(source, R.id.fresh_unit_tvs, "field 'fresh_unit_tvs'", TextView.class);
        target.fresh_unit_tvs_1 = Utils.findRequiredViewAsType(source, R.id.fresh_unit_tvs_1, "field 'fresh_unit_tvs_1'", TextView.class);
        target.ava_unit_tv = Utils.findRequiredViewAsType(source, R.id.ava_unit_tv, "field 'ava_unit_tv'", TextView.class);
        target.shop_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shop_name_tv'", TextView.class);
        target.is_over_tv = Utils.findRequiredViewAsType(source, R.id.is_over_tv, "field 'is_over_tv'", TextView.class);
        target.avrage_tv = Utils.findRequiredViewAsType(source, R.id.avrage_tv, "field 'avrage_tv'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.turn_to_rl = Utils.findRequiredViewAsType(source, R.id.turn_to_rl, "field 'turn_to_rl'", RelativeLayout.class);
        target.sava_btn = Utils.findRequiredViewAsType(source, R.id.sava_btn, "field 'sava_btn'", Button.class);
        // Each BindView field of the fragment gets one assignment here and a matching reset in
        // unbind.
        target.fresh_rv = Utils.findRequiredViewAsType(source, R.id.fresh_rv, "field 'fresh_rv'", RecyclerView.class);
    }

    /**
     * Works once: the first call clears target, so a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        SingleValListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound view fields are reset; other fragment state is left as it is.
        target.txtvTitle = null;
        target.fresh_name_tv = null;
        target.fresh_name_tv_1 = null;
        target.fresh_code_tv = null;
        target.fresh_code_tv_1 = null;
        target.fresh_unit_tvs = null;
        target.fresh_unit_tvs_1 = null;
        target.ava_unit_tv = null;
        target.shop_name_tv = null;
        target.is_over_tv = null;
        target.avrage_tv = null;
        target.rltBackRoot = null;
        target.turn_to_rl = null;
        target.sava_btn = null;
        target.fresh_rv = null;
    }
}
