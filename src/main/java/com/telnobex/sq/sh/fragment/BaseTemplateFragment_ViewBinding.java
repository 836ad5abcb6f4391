/*
 * Connects a BaseTemplateFragment to fifteen views in its layout: a RecyclerView, a
 * SmartRefreshLayout, header containers, selector labels and icons. The constructor resolves each
 * view by resource id and assigns it to the fragment field of the same role, with ButterKnife's
 * required lookups throwing when a view is missing or has an unexpected type. unbind runs once per
 * binding: it takes the target, clears the stored reference, then nulls every field the
 * constructor set, so the fragment holds no view references afterwards. A second unbind finds the
 * target already null and throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseTemplateFragment_ViewBinding implements Unbinder {
    private BaseTemplateFragment target;

    @UiThread
    public BaseTemplateFragment_ViewBinding(BaseTemplateFragment target, View source) {
        this.target = target;

        target.grdvItemTrees = Utils.findRequiredViewAsType(source, R.id.grdvItemTrees, "field 'grdvItemTrees'", RecyclerView.class);
        target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
        // The field name differs from the id (release_discuss_img), and the description string
        // uses the field name so lookup errors name the field.
        target.release_discuss = Utils.findRequiredViewAsType(source, R.id.release_discuss_img, "field 'release_discuss'", ImageView.class);
        // The id here is detail_rltBackRoot while the field is rltBackRoot.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.detail_rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
        target.all_select_rl = Utils.findRequiredViewAsType(source, R.id.all_select_rl, "field 'all_select_rl'", RelativeLayout.class);
        target.time_select_tv = Utils.findRequiredViewAsType(source, R.id.time_select_tv, "field 'time_select_tv'", TextView.class);
        target.shop_select_tv = Utils.findRequiredViewAsType(source, R.id.shop_select_tv, "field 'shop_select_tv'", TextView.class);
        target.cate_select_tv = Utils.findRequiredViewAsType(source, R.id.cate_select_tv, "field 'cate_select_tv'", TextView.class);
        target.all_select_tv = Utils.findRequiredViewAsType(source, R.id.all_select_tv, "field 'all_select_tv'", TextView.class);
        // Typed as SmartRefreshLayout, so the view with this id must be that class or a subclass.
        target.smrfDetail = Utils.findRequiredViewAsType(source, R.id.smrfDetail, "field 'smrfDetail'", SmartRefreshLayout.class);
        target.rltHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltHeadRoot, "field 'rltHeadRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.imgvBack = Utils.findRequiredViewAsType(source, R.id.imgvBack, "field 'imgvBack'", ImageView.class);
        target.warning_notify = Utils.findRequiredViewAsType(source, R.id.warning_notify, "field 'warning_notify'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTemplateFragment target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, in the same order.
        target.grdvItemTrees = null;
        target.lltShopPerformHeadRoot = null;
        target.release_discuss = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.all_select_rl = null;
        target.time_select_tv = null;
        target.shop_select_tv = null;
        target.cate_select_tv = null;
        target.all_select_tv = null;
        target.smrfDetail = null;
        target.rltHeadRoot = null;
        target.txtvTitle = null;
        target.imgvBack = null;
        target.warning_notify = null;
    }
}
