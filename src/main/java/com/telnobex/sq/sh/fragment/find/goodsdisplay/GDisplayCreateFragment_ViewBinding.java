/*
 * Binds GDisplayCreateFragment's view fields to views found by id in the given source view, and
 * unbind sets the same fields back to null. The constructor is the bind step and runs on the UI
 * thread after the layout is inflated. unbind may run once per binder.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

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

/**
 * Binder that sets the 30 required view fields of GDisplayCreateFragment.
 */
public class GDisplayCreateFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings were already cleared.
     */
    private GDisplayCreateFragment target;

    /**
     * Each lookup finds the view by id under source and casts it to the given class. A missing id
     * or a view of another type throws IllegalStateException naming the field from the text
     * argument.
     */
    @UiThread
    public GDisplayCreateFragment_ViewBinding(GDisplayCreateFragment target, View source) {
        // target is set first. If a lookup throws, earlier fields stay set on the fragment and
        // later ones are left as they were.
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        // The four claiman_*_show fields are all TextViews.
        target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
        target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
        target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        // claiman_title is an EditText while claiman_type is a TextView.
        target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.time_show = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'time_show'", TextView.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        // Three img and del pairs, fst, sed and thr, follow add_img.
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
        // note_tv is looked up as an EditText, so the layout must hold an EditText or a subclass
        // under that id.
        target.note_tv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'note_tv'", EditText.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.add_goods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'add_goods'", TextView.class);
        // goods_rv, display_rv and promotion_rv are three separate RecyclerViews.
        target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
        target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
        target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
        // scroll_nl must be an androidx NestedScrollView.
        target.scroll_nl = Utils.findRequiredViewAsType(source, R.id.scroll_nl, "field 'scroll_nl'", NestedScrollView.class);
        // sure_area_ll must be a RelativeLayout, and gdisplay_ll a LinearLayout.
        target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
        target.gdisplay_ll = Utils.findRequiredViewAsType(source, R.id.gdisplay_ll, "field 'gdisplay_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GDisplayCreateFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder lets go of the fragment before clearing its fields.
        this.target = null;

        // Each of the 30 fields bound in the constructor is nulled here, so the fragment keeps no
        // old views.
        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.shop_type = null;
        target.time_tv = null;
        target.claiman_img_show = null;
        target.claiman_title_show = null;
        target.claiman_type_show = null;
        target.claiman_shop_show = null;
        target.claiman_title = null;
        target.claiman_type = null;
        target.time_show = null;
        target.add_img = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
        target.note_tv = null;
        target.sure_btn = null;
        target.add_goods = null;
        target.goods_rv = null;
        target.more_action_rl = null;
        target.display_rv = null;
        target.promotion_rv = null;
        target.claiman_display_rl = null;
        target.claiman_promotion_rl = null;
        target.scroll_nl = null;
        target.sure_area_ll = null;
        target.gdisplay_ll = null;
    }
}
