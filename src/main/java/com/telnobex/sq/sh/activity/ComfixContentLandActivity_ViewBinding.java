/*
 * Finds each view the activity's annotated fields need in a root view by its id, casts it to the
 * field's type and assigns it; unbind later clears the same eight fields.
 * Utils.findRequiredViewAsType is used for every lookup, and the field name passed with it
 * identifies the field in its error message.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComfixContentLandActivity_ViewBinding implements Unbinder {
    private ComfixContentLandActivity target;

    /**
     * Uses the activity window's decor view as the search root, so the content view must already
     * be set before this runs.
     */
    @UiThread
    public ComfixContentLandActivity_ViewBinding(ComfixContentLandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComfixContentLandActivity_ViewBinding(ComfixContentLandActivity target, View source) {
        this.target = target;

        target.smrfCommondity = Utils.findRequiredViewAsType(source, R.id.smrfCommondity, "field 'smrfCommondity'", SmartRefreshLayout.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
        target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
        target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
        target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.land_close_img = Utils.findRequiredViewAsType(source, R.id.land_close_img, "field 'land_close_img'", ImageView.class);
        target.tv_query_date = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'tv_query_date'", TextView.class);
    }

    /**
     * The target reference is cleared first, so a second call throws IllegalStateException instead
     * of nulling fields twice; afterwards the activity's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ComfixContentLandActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smrfCommondity = null;
        target.tvLeftTitle = null;
        target.rvTabRight = null;
        target.horScrollview = null;
        target.llTopRoot = null;
        target.recyclerContent = null;
        target.land_close_img = null;
        target.tv_query_date = null;

    }
}
