/*
 * Connects the person-centre screen's views to fields of Activity_PersonCenter. Each field is
 * looked up by its R.id in the given root view and, for typed fields, checked against its widget
 * class. Those fields must be non-private, since this class assigns them directly from the same
 * package.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 **/
public class Activity_PersonCenter_ViewBinding implements Unbinder {

    /**
     * Every lookup is required, so if any id is missing from the layout the bind throws, and the
     * fields after the failing one stay unset. Apart from that, each assignment is independent of
     * the others.
     */
    public Activity_PersonCenter_ViewBinding(Activity_PersonCenter target, View source) {
        // Row containers and value labels for the phone, base info, password, cache, version,
        // share and question entries, each tied to its own id in the layout.
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.person_phone_ll = Utils.findRequiredViewAsType(source, R.id.person_phone_ll, "field 'person_phone_ll'", LinearLayout.class);
        target.person_base_ll = Utils.findRequiredViewAsType(source, R.id.person_base_ll, "field 'person_base_ll'", LinearLayout.class);
        target.person_pw_ll = Utils.findRequiredViewAsType(source, R.id.person_pw_ll, "field 'person_pw_ll'", LinearLayout.class);
        target.person_cache_ll = Utils.findRequiredViewAsType(source, R.id.person_cache_ll, "field 'person_cache_ll'", LinearLayout.class);
        target.person_version_ll = Utils.findRequiredViewAsType(source, R.id.person_version_ll, "field 'person_version_ll'", LinearLayout.class);
        target.app_share_ll = Utils.findRequiredViewAsType(source, R.id.app_share_ll, "field 'app_share_ll'", LinearLayout.class);
        target.person_question_ll = Utils.findRequiredViewAsType(source, R.id.person_question_ll, "field 'person_question_ll'", LinearLayout.class);
        target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
        target.show_phone = Utils.findRequiredViewAsType(source, R.id.show_phone, "field 'show_phone'", TextView.class);
        target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
        target.person_ll = Utils.findRequiredViewAsType(source, R.id.person_ll, "field 'person_ll'", LinearLayout.class);
        target.person_device_ll = Utils.findRequiredViewAsType(source, R.id.person_device_ll, "field 'person_device_ll'", LinearLayout.class);
        target.wechat_notify_val = Utils.findRequiredViewAsType(source, R.id.wechat_notify_val, "field 'wechat_notify_val'", TextView.class);
        target.wechat_notify_ll = Utils.findRequiredViewAsType(source, R.id.wechat_notify_ll, "field 'wechat_notify_ll'", LinearLayout.class);
        target.push_set_ll = Utils.findRequiredViewAsType(source, R.id.push_set_ll, "field 'push_set_ll'", LinearLayout.class);
        // This screen's back_img uses the R.id.back_img constant and is typed as RelativeLayout,
        // so its layout must declare that class for the id.
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", RelativeLayout.class);
        target.login_out_rl = Utils.findRequiredViewAsType(source, R.id.login_out_rl, "field 'login_out_rl'", RelativeLayout.class);
        target.bind_device = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'bind_device'", TextView.class);
        // The info_lines_* views, and info_line4 below, are fetched as plain View with no type
        // check, so the layout may use any widget class for them.
        target.info_lines_0 = Utils.findRequiredView(source, R.id.info_lines_0, "field 'info_lines_0'");
        target.info_lines_1 = Utils.findRequiredView(source, R.id.info_lines_1, "field 'info_lines_1'");
        target.info_lines_location = Utils.findRequiredView(source, R.id.info_lines_location, "field 'info_lines_location'");
        target.info_lines_indepen = Utils.findRequiredView(source, R.id.info_lines_indepen, "field 'info_lines_indepen'");
        target.show_device = Utils.findRequiredViewAsType(source, R.id.show_device, "field 'show_device'", TextView.class);
        target.device_img = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'device_img'", ImageView.class);
        // profile_image must be a CircleImageView from the hdodenhof library, so the layout has to
        // declare that exact class for this id or the bind fails.
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.person_indepen_ll = Utils.findRequiredViewAsType(source, R.id.person_indepen_ll, "field 'person_indepen_ll'", LinearLayout.class);
        target.show_indepen = Utils.findRequiredViewAsType(source, R.id.show_indepen, "field 'show_indepen'", TextView.class);
        target.person_location_ll = Utils.findRequiredViewAsType(source, R.id.person_location_ll, "field 'person_location_ll'", LinearLayout.class);
        target.service_dynamic_ll = Utils.findRequiredViewAsType(source, R.id.service_dynamic_ll, "field 'service_dynamic_ll'", LinearLayout.class);
        target.info_line4 = Utils.findRequiredView(source, R.id.info_line4, "field 'info_line4'");
        target.version_new_img = Utils.findRequiredViewAsType(source, R.id.version_new_img, "field 'version_new_img'", ImageView.class);
        // content_rl is bound last; a missing id here still fails the bind, even though every
        // earlier field is already set.
        target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
    }

    /**
     * Does nothing, so every field stays assigned after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
