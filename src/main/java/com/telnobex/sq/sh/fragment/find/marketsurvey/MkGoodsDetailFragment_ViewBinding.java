/*
 * View binding for MkGoodsDetailFragment. The constructor looks up each bound view in the inflated
 * layout by id and expected type and stores it in the matching fragment field, and unbind sets
 * those fields back to null. findRequiredViewAsType fails when a view is missing or has another
 * type, so the layout must hold every id as a matching widget. The constructor and unbind each
 * touch the same 21 fields, and these are the fragment's @BindView fields.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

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

/**
 * Holds the fragment between construction and unbind; a null value marks the bindings as already
 * cleared.
 */
public class MkGoodsDetailFragment_ViewBinding implements Unbinder {
    private MkGoodsDetailFragment target;

    /**
     * The string argument names the field in the error raised when a lookup fails, which helps
     * trace a layout that does not match.
     */
    @UiThread
    public MkGoodsDetailFragment_ViewBinding(MkGoodsDetailFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
        target.claiman_content_1 = Utils.findRequiredViewAsType(source, R.id.claiman_content_1, "field 'claiman_content_1'", TextView.class);
        target.claiman_content_2 = Utils.findRequiredViewAsType(source, R.id.claiman_content_2, "field 'claiman_content_2'", TextView.class);
        target.claiman_content_3 = Utils.findRequiredViewAsType(source, R.id.claiman_content_3, "field 'claiman_content_3'", TextView.class);
        target.claiman_content_4 = Utils.findRequiredViewAsType(source, R.id.claiman_content_4, "field 'claiman_content_4'", TextView.class);
        target.claiman_content_5 = Utils.findRequiredViewAsType(source, R.id.claiman_content_5, "field 'claiman_content_5'", TextView.class);
        target.claiman_content_6 = Utils.findRequiredViewAsType(source, R.id.claiman_content_6, "field 'claiman_content_6'", TextView.class);
        target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
        target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
        target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
        target.claiman_rl_6 = Utils.findRequiredViewAsType(source, R.id.claiman_rl_6, "field 'claiman_rl_6'", RelativeLayout.class);
        target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
        target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
        target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
        target.claiman_notes_rl = Utils.findRequiredViewAsType(source, R.id.claiman_notes_rl, "field 'claiman_notes_rl'", RelativeLayout.class);
        // The bottom_area id is bound to the field named sure_area_ll, so the two names differ.
        target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'sure_area_ll'", LinearLayout.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    }

    /**
     * Clearing this.target before the fields makes a second unbind throw instead of running again;
     * nulling each field drops the fragment's references to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MkGoodsDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a new binding needs a line in both
        // methods.
        target.txtvTitle = null;
        target.claiman_content_1 = null;
        target.claiman_content_2 = null;
        target.claiman_content_3 = null;
        target.claiman_content_4 = null;
        target.claiman_content_5 = null;
        target.claiman_content_6 = null;
        target.create_user_tv = null;
        target.claiman_note_et = null;
        target.rltBackRoot = null;
        target.promotion_rv = null;
        target.display_rv = null;
        target.claiman_rl_6 = null;
        target.claiman_promotion_rl = null;
        target.claiman_display_rl = null;
        target.claiman_img_rl = null;
        target.claiman_notes_rl = null;
        target.sure_area_ll = null;
        target.photo_fst_img = null;
        target.photo_sed_img = null;
        target.photo_thr_img = null;
    }
}
