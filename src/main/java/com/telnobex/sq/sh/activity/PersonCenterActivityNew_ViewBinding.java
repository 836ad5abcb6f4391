/*
 * Attaches views to PersonCenterActivityNew. Each layout id is looked up in a root view, cast to
 * the expected type and stored in the matching activity field, and unbind sets all those fields
 * back to null. The one-argument constructor uses the window's decor view as the root, so it only
 * finds views once the activity's content view has been set. Every lookup is required: a missing
 * id or a view of the wrong type throws during binding, and the message uses the quoted field
 * description.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCenterActivityNew_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private PersonCenterActivityNew target;

    @UiThread
    public PersonCenterActivityNew_ViewBinding(PersonCenterActivityNew target) {
        // The decor view is the top of the window's view tree, so any id in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonCenterActivityNew_ViewBinding(PersonCenterActivityNew target, View source) {
        // The target is stored before the lookups so that unbind can clear the same activity
        // later.
        this.target = target;

        // The quoted string is only used in the exception message when the view is missing or has
        // another type.
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.user_info_tv = Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'user_info_tv'", TextView.class);
        target.login_out_btn = Utils.findRequiredViewAsType(source, R.id.login_out_btn, "field 'login_out_btn'", Button.class);
        // The phone, password, cache, version, share and question rows are bound as LinearLayout,
        // so each id must be a LinearLayout or a subclass of it in the layout.
        target.person_phone_ll = Utils.findRequiredViewAsType(source, R.id.person_phone_ll, "field 'person_phone_ll'", LinearLayout.class);
        target.person_pw_ll = Utils.findRequiredViewAsType(source, R.id.person_pw_ll, "field 'person_pw_ll'", LinearLayout.class);
        target.person_cache_ll = Utils.findRequiredViewAsType(source, R.id.person_cache_ll, "field 'person_cache_ll'", LinearLayout.class);
        target.person_version_ll = Utils.findRequiredViewAsType(source, R.id.person_version_ll, "field 'person_version_ll'", LinearLayout.class);
        target.app_share_ll = Utils.findRequiredViewAsType(source, R.id.app_share_ll, "field 'app_share_ll'", LinearLayout.class);
        target.person_question_ll = Utils.findRequiredViewAsType(source, R.id.person_question_ll, "field 'person_question_ll'", LinearLayout.class);
        // Text views for the cache size, phone number and version code are bound here.
        target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
        target.show_phone = Utils.findRequiredViewAsType(source, R.id.show_phone, "field 'show_phone'", TextView.class);
        target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
        target.person_rl = Utils.findRequiredViewAsType(source, R.id.person_rl, "field 'person_rl'", RelativeLayout.class);
        target.person_device_ll = Utils.findRequiredViewAsType(source, R.id.person_device_ll, "field 'person_device_ll'", LinearLayout.class);
        // The wechat_notify value text and its row are separate ids, and both must exist.
        target.wechat_notify_val = Utils.findRequiredViewAsType(source, R.id.wechat_notify_val, "field 'wechat_notify_val'", TextView.class);
        target.wechat_notify_ll = Utils.findRequiredViewAsType(source, R.id.wechat_notify_ll, "field 'wechat_notify_ll'", LinearLayout.class);
        target.push_set_ll = Utils.findRequiredViewAsType(source, R.id.push_set_ll, "field 'push_set_ll'", LinearLayout.class);
        // A TextView, a second TextView and an ImageView for the device section are bound; the
        // ImageView type is checked like every other one.
        target.bind_device = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'bind_device'", TextView.class);
        target.show_device = Utils.findRequiredViewAsType(source, R.id.show_device, "field 'show_device'", TextView.class);
        target.device_img = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'device_img'", ImageView.class);
        // profile_image is cast to CircleImageView, so the layout must declare that view class,
        // not a plain ImageView.
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.person_indepen_ll = Utils.findRequiredViewAsType(source, R.id.person_indepen_ll, "field 'person_indepen_ll'", LinearLayout.class);
        target.show_indepen = Utils.findRequiredViewAsType(source, R.id.show_indepen, "field 'show_indepen'", TextView.class);
        target.person_location_ll = Utils.findRequiredViewAsType(source, R.id.person_location_ll, "field 'person_location_ll'", LinearLayout.class);
        target.service_dynamic_ll = Utils.findRequiredViewAsType(source, R.id.service_dynamic_ll, "field 'service_dynamic_ll'", LinearLayout.class);
        target.version_new_img = Utils.findRequiredViewAsType(source, R.id.version_new_img, "field 'version_new_img'", ImageView.class);
        // top_rl, content_rl and detail_rltBackRoot are all cast to RelativeLayout.
        target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
        target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
        target.detail_rltBackRoot = Utils.findRequiredViewAsType(source, R.id.detail_rltBackRoot, "field 'detail_rltBackRoot'", RelativeLayout.class);
        target.privacy_ll = Utils.findRequiredViewAsType(source, R.id.privacy_ll, "field 'privacy_ll'", LinearLayout.class);
        target.privacy_tx = Utils.findRequiredViewAsType(source, R.id.privacy_tx, "field 'privacy_tx'", TextView.class);
        // person_version_ll_2 is bound apart from person_version_ll, so both ids must be present.
        target.person_version_ll_2 = Utils.findRequiredViewAsType(source, R.id.person_version_ll_2, "field 'person_version_ll_2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is cleared on the next lines, while the
        // activity's fields still need to be reset through it.
        PersonCenterActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the views means a second unbind call fails at the null check
        // above.
        this.target = null;

        // After these assignments the activity no longer holds its views, and any later use of
        // these fields throws a NullPointerException.
        target.user_name_tv = null;
        target.user_info_tv = null;
        target.login_out_btn = null;
        target.person_phone_ll = null;
        target.person_pw_ll = null;
        target.person_cache_ll = null;
        target.person_version_ll = null;
        target.app_share_ll = null;
        target.person_question_ll = null;
        target.cache_size = null;
        target.show_phone = null;
        target.version_code = null;
        target.person_rl = null;
        target.person_device_ll = null;
        target.wechat_notify_val = null;
        target.wechat_notify_ll = null;
        target.push_set_ll = null;
        target.bind_device = null;
        target.show_device = null;
        target.device_img = null;
        target.profile_image = null;
        target.person_indepen_ll = null;
        target.show_indepen = null;
        target.person_location_ll = null;
        target.service_dynamic_ll = null;
        target.version_new_img = null;
        target.top_rl = null;
        target.content_rl = null;
        target.detail_rltBackRoot = null;
        target.privacy_ll = null;
        target.privacy_tx = null;
        target.person_version_ll_2 = null;
    }
}
