/*
 * Fills the view fields of a PersonCenterFragment from a root view, then releases them. The
 * constructor stores the fragment and sets each of its fields to the result of an a_2 call. Each
 * call gets the source view, a layout id and a description string, and most also get a view class.
 * unbind reverses this. It clears the stored target first and then the same fields, so the
 * fragment no longer holds those views. The constructor runs before unbind, and after the first
 * unbind a later call finds the target null and returns without touching the fragment.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import com.telnobex.sq.sh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. It is set in the constructor and set to null
     * by the first unbind, which marks the binding as spent.
     */
    private PersonCenterFragment target;

    /**
     * Every assignment reads from the same source view. Each description string names the field
     * assigned on its own line, so a renamed field needs its string changed to match.
     */
    public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
        this.target = target;
        target.user_name_tv = a_2.b(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.loginout_btn = a_2.b(source, R.id.loginout_btn, "field 'loginout_btn'", Button.class);
        target.person_phone_ll = a_2.b(source, R.id.person_phone_ll, "field 'person_phone_ll'", LinearLayout.class);
        target.person_base_ll = a_2.b(source, R.id.person_base_ll, "field 'person_base_ll'", LinearLayout.class);
        target.person_pw_ll = a_2.b(source, R.id.person_pw_ll, "field 'person_pw_ll'", LinearLayout.class);
        target.person_cache_ll = a_2.b(source, R.id.person_cache_ll, "field 'person_cache_ll'", LinearLayout.class);
        target.person_version_ll = a_2.b(source, R.id.person_version_ll, "field 'person_version_ll'", LinearLayout.class);
        target.app_share_ll = a_2.b(source, R.id.app_share_ll, "field 'app_share_ll'", LinearLayout.class);
        target.person_question_ll = a_2.b(source, R.id.person_question_ll, "field 'person_question_ll'", LinearLayout.class);
        target.cache_size = a_2.b(source, R.id.cache_size, "field 'cache_size'", TextView.class);
        target.show_phone = a_2.b(source, R.id.show_phone, "field 'show_phone'", TextView.class);
        target.version_code = a_2.b(source, R.id.version_code, "field 'version_code'", TextView.class);
        target.person_ll = a_2.b(source, R.id.person_ll, "field 'person_ll'", LinearLayout.class);
        target.person_device_ll = a_2.b(source, R.id.person_device_ll, "field 'person_device_ll'", LinearLayout.class);
        target.wechat_notify_val = a_2.b(source, R.id.wechat_notify_val, "field 'wechat_notify_val'", TextView.class);
        target.wechat_notify_ll = a_2.b(source, R.id.wechat_notify_ll, "field 'wechat_notify_ll'", LinearLayout.class);
        target.push_set_ll = a_2.b(source, R.id.push_set_ll, "field 'push_set_ll'", LinearLayout.class);
        target.back_img = a_2.b(source, R.id.back_img, "field 'back_img'", RelativeLayout.class);
        target.bind_device = a_2.b(source, R.id.bind_device, "field 'bind_device'", TextView.class);
        // These four fields, info_lines_0 through info_lines_indepen, are set with a_2.a and get
        // no class argument. Every other field uses a_2.b and passes the expected view type.
        target.info_lines_0 = a_2.a(source, R.id.info_lines_0, "field 'info_lines_0'");
        target.info_lines_1 = a_2.a(source, R.id.info_lines_1, "field 'info_lines_1'");
        target.info_lines_location = a_2.a(source, R.id.info_lines_location, "field 'info_lines_location'");
        target.info_lines_indepen = a_2.a(source, R.id.info_lines_indepen, "field 'info_lines_indepen'");
        target.show_device = a_2.b(source, R.id.show_device, "field 'show_device'", TextView.class);
        target.device_img = a_2.b(source, R.id.device_img, "field 'device_img'", ImageView.class);
        target.profile_image = a_2.b(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.person_indepen_ll = a_2.b(source, R.id.person_indepen_ll, "field 'person_indepen_ll'", LinearLayout.class);
        target.show_indepen = a_2.b(source, R.id.show_indepen, "field 'show_indepen'", TextView.class);
        target.person_location_ll = a_2.b(source, R.id.person_location_ll, "field 'person_location_ll'", LinearLayout.class);
        target.version_new_img = a_2.b(source, R.id.version_new_img, "field 'version_new_img'", ImageView.class);
    }

    /**
     * Clears every view reference set in the constructor from the target.
     */
    @Override
    public void unbind() {
        // Copies the target into a local so the field can be set to null before the fragment's
        // fields are cleared through the local.
        PersonCenterFragment target = this.target;
        // Returns early when the target is null, as it is after an earlier unbind, so repeated
        // calls have no effect.
        if (target == null) {
            return;
        }
        // Drops this binding's own reference to the fragment before its fields are cleared.
        this.target = null;

        // These assignments clear the same thirty fields the constructor sets. A field added to
        // the constructor must also be cleared here, or the fragment keeps that view after unbind.
        target.user_name_tv = null;
        target.loginout_btn = null;
        target.person_phone_ll = null;
        target.person_base_ll = null;
        target.person_pw_ll = null;
        target.person_cache_ll = null;
        target.person_version_ll = null;
        target.app_share_ll = null;
        target.person_question_ll = null;
        target.cache_size = null;
        target.show_phone = null;
        target.version_code = null;
        target.person_ll = null;
        target.person_device_ll = null;
        target.wechat_notify_val = null;
        target.wechat_notify_ll = null;
        target.push_set_ll = null;
        target.back_img = null;
        target.bind_device = null;
        target.info_lines_0 = null;
        target.info_lines_1 = null;
        target.info_lines_location = null;
        target.info_lines_indepen = null;
        target.show_device = null;
        target.device_img = null;
        target.profile_image = null;
        target.person_indepen_ll = null;
        target.show_indepen = null;
        target.person_location_ll = null;
        target.version_new_img = null;
    }
}
