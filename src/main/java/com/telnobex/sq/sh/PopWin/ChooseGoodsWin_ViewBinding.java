/*
 * Connects the views of a ChooseGoodsWin layout to that window's fields and later releases them.
 * The constructor looks up nine views in the source view by resource id and stores each one in the
 * matching field of the target. unbind sets the same nine fields back to null. The binding keeps
 * its target only between these two calls, so each binding can be unbound once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseGoodsWin_ViewBinding implements Unbinder {
    /**
     * Holds the window whose fields were filled. It is null after unbind, which is how a second
     * unbind call is detected.
     */
    private ChooseGoodsWin target;

    @UiThread
    public ChooseGoodsWin_ViewBinding(ChooseGoodsWin target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, and the
        // quoted text names the field in that message. So the layout must contain all nine ids.
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_good = Utils.findRequiredViewAsType(source, R.id.rv_tree_good, "field 'rv_tree_good'", RecyclerView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.goods_code_rl = Utils.findRequiredViewAsType(source, R.id.goods_code_rl, "field 'goods_code_rl'", RelativeLayout.class);
        target.goods_code = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goods_code'", TextView.class);
        target.goods_name_rl = Utils.findRequiredViewAsType(source, R.id.goods_name_rl, "field 'goods_name_rl'", RelativeLayout.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseGoodsWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any repeated unbind throw at the check
        // above.
        this.target = null;

        // After this the window's view fields are null, so the window must not use them once
        // unbound.
        target.search_tv = null;
        target.search_et = null;
        target.rv_tree_good = null;
        target.smart_refresh = null;
        target.goods_code_rl = null;
        target.goods_code = null;
        target.goods_name_rl = null;
        target.goods_name = null;
        target.emp_ll = null;
    }
}
