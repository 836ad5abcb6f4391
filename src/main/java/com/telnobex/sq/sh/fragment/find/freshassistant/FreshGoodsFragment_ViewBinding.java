/*
 * Looks up eleven views of a FreshGoodsFragment under a layout root and stores each in the
 * fragment's field of the same name, then clears them again in unbind(). The constructor fills the
 * fields, and unbind() nulls them along with the stored target, so each binding can be released
 * only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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

public class FreshGoodsFragment_ViewBinding implements Unbinder 
{
    /**
     * The fragment whose fields are filled. unbind() sets this to null, which also marks the
     * binding as released.
     */
    private FreshGoodsFragment target;

    /**
     * Each Utils.findRequiredViewAsType call finds the view by id under source and casts it to the
     * given class. If the id is absent or the view has another type, it throws with the quoted
     * field description in the message, so the layout must contain all eleven ids.
     */
    @UiThread
    public FreshGoodsFragment_ViewBinding(FreshGoodsFragment target, View source) 
	{
        this.target = target;

        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_good = Utils.findRequiredViewAsType(source, R.id.rv_tree_good, "field 'rv_tree_good'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.goods_code_rl = Utils.findRequiredViewAsType(source, R.id.goods_code_rl, "field 'goods_code_rl'", RelativeLayout.class);
        target.goods_code = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goods_code'", TextView.class);
        target.goods_name_rl = Utils.findRequiredViewAsType(source, R.id.goods_name_rl, "field 'goods_name_rl'", RelativeLayout.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() 
	{
        FreshGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the fragment outlive its view hierarchy without
        // holding on to those views.
        target.search_tv = null;
        target.search_et = null;
        target.rv_tree_good = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.smart_refresh = null;
        target.goods_code_rl = null;
        target.goods_code = null;
        target.goods_name_rl = null;
        target.goods_name = null;
        target.emp_ll = null;
    }
}
