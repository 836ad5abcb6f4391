/*
 * Connects a GoodLostFragment to the views of an inflated layout and later releases them,
 * following ButterKnife's Unbinder contract. The constructor finds each view by its resource id
 * under the given source view and writes it straight into the fragment's package-visible fields,
 * so the fragment can use them as soon as construction returns. unbind() first clears the stored
 * target and then sets every one of those fields back to null, so the fragment stops holding the
 * view hierarchy. The two are meant to run in that order, once each per binding object.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodLostFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is non-null from construction until the first
     * unbind(), and unbind() treats a null value here as proof that it has already run.
     */
    private GoodLostFragment target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws an IllegalStateException, naming
     * the field through the description string, when an id is not found under source or the view
     * is not of the requested class; because the lookups run in order, a failure leaves the fields
     * assigned before it still set.
     */
    @UiThread
    public GoodLostFragment_ViewBinding(GoodLostFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.store_type = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'store_type'", TextView.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        // claiman_inventorys is the only field bound as an EditText, so the view with that id in
        // the layout must be an EditText or a subclass of it, or this lookup throws.
        target.claiman_inventorys = Utils.findRequiredViewAsType(source, R.id.claiman_inventorys, "field 'claiman_inventorys'", EditText.class);
        target.claiman_price = Utils.findRequiredViewAsType(source, R.id.claiman_price, "field 'claiman_price'", TextView.class);
        target.claiman_specifications = Utils.findRequiredViewAsType(source, R.id.claiman_specifications, "field 'claiman_specifications'", TextView.class);
        target.claiman_count = Utils.findRequiredViewAsType(source, R.id.claiman_count, "field 'claiman_count'", TextView.class);
        target.claiman_operator = Utils.findRequiredViewAsType(source, R.id.claiman_operator, "field 'claiman_operator'", TextView.class);
        target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
        target.claiman_time_rl = Utils.findRequiredViewAsType(source, R.id.claiman_time_rl, "field 'claiman_time_rl'", RelativeLayout.class);
        target.claiman_operator_rl = Utils.findRequiredViewAsType(source, R.id.claiman_operator_rl, "field 'claiman_operator_rl'", RelativeLayout.class);
        target.claiman_shop_rl = Utils.findRequiredViewAsType(source, R.id.claiman_shop_rl, "field 'claiman_shop_rl'", RelativeLayout.class);
        target.claiman_type_rl = Utils.findRequiredViewAsType(source, R.id.claiman_type_rl, "field 'claiman_type_rl'", RelativeLayout.class);
        target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
        target.claiman_specifications_rl = Utils.findRequiredViewAsType(source, R.id.claiman_specifications_rl, "field 'claiman_specifications_rl'", RelativeLayout.class);
        target.claiman_price_rl = Utils.findRequiredViewAsType(source, R.id.claiman_price_rl, "field 'claiman_price_rl'", RelativeLayout.class);
        target.claiman_inventorys_rl = Utils.findRequiredViewAsType(source, R.id.claiman_inventorys_rl, "field 'claiman_inventorys_rl'", RelativeLayout.class);
        target.claiman_store_rl = Utils.findRequiredViewAsType(source, R.id.claiman_store_rl, "field 'claiman_store_rl'", RelativeLayout.class);
        target.bottom_area = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottom_area'", LinearLayout.class);
        // The photo views come as three image/delete pairs (fst, sed, thr) plus add_img, and every
        // lookup is required, so the layout must contain all seven of these ids.
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodLostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views, so the old view
        // hierarchy can be reclaimed while the fragment object lives on; a field added to the
        // constructor needs a matching line here.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.claiman_type = null;
        target.claiman_good = null;
        target.shop_type = null;
        target.store_type = null;
        target.sure_btn = null;
        target.claiman_inventorys = null;
        target.claiman_price = null;
        target.claiman_specifications = null;
        target.claiman_count = null;
        target.claiman_operator = null;
        target.claiman_time = null;
        target.claiman_time_rl = null;
        target.claiman_operator_rl = null;
        target.claiman_shop_rl = null;
        target.claiman_type_rl = null;
        target.claiman_good_rl = null;
        target.claiman_specifications_rl = null;
        target.claiman_price_rl = null;
        target.claiman_inventorys_rl = null;
        target.claiman_store_rl = null;
        target.bottom_area = null;
        target.add_img = null;
        target.photo_fst_img = null;
        target.photo_fst_del = null;
        target.photo_sed_img = null;
        target.photo_sed_del = null;
        target.photo_thr_img = null;
        target.photo_thr_del = null;
    }
}
