/*
 * Looks up fourteen views of a FreshSupplierFragment under a layout root and assigns each to the
 * fragment's field of the same name, then nulls them again in unbind(). The constructor must run
 * on the UI thread with the fragment's inflated root, and each binding can be released only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshSupplierFragment_ViewBinding implements Unbinder 
{
    /**
     * The fragment being filled. unbind() clears this, which is how a second unbind() is detected.
     */
    private FreshSupplierFragment target;

    /**
     * Each Utils.findRequiredViewAsType call finds the view by id under source and casts it to the
     * given class, throwing with the quoted field description if the id is missing or of another
     * type. All fourteen ids, including the RecyclerView and the ListView, must therefore exist in
     * the layout.
     */
    @UiThread
    public FreshSupplierFragment_ViewBinding(FreshSupplierFragment target, View source) 
	{
        this.target = target;

        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.rv_tree_cate = Utils.findRequiredViewAsType(source, R.id.rv_tree_cate, "field 'rv_tree_cate'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sel_cate_ll = Utils.findRequiredViewAsType(source, R.id.sel_cate_ll, "field 'sel_cate_ll'", LinearLayout.class);
        target.ll_tree_cate = Utils.findRequiredViewAsType(source, R.id.ll_tree_cate, "field 'll_tree_cate'", LinearLayout.class);
        // The fragment sets the list adapter and item click listener on this ListView, so it must
        // be bound before the fragment's own setup code touches it.
        target.lv_tree_cate = Utils.findRequiredViewAsType(source, R.id.lv_tree_cate, "field 'lv_tree_cate'", ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() 
	{
        FreshSupplierFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view hierarchy; any
        // fragment code that reads these fields afterwards sees null.
        target.search_tv = null;
        target.search_et = null;
        target.rv_tree_cate = null;
        target.txtvTitle = null;
        target.selected_people_tv = null;
        target.sure_btn = null;
        target.rltBackRoot = null;
        target.sel_cate_ll = null;
        target.ll_tree_cate = null;
        target.lv_tree_cate = null;
        target.smart_refresh = null;
        target.search_area_ll = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
    }
}
