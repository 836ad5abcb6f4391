/*
 * Connects IntegralReleaseReward's nine view fields to the views of an inflated layout and
 * releases them. The constructor looks up each id in source, requires the view to exist with the
 * expected type, and assigns it to the fragment field. unbind sets all nine fields and the stored
 * target to null. The target serves as the bound flag, so unbind can run only once and a second
 * call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralReleaseReward_ViewBinding implements Unbinder {
    private IntegralReleaseReward target;

    @UiThread
    public IntegralReleaseReward_ViewBinding(IntegralReleaseReward target, View source) {
        this.target = target;

        // The field is named rltBack while its id is rltBackRoot. The quoted name identifies the
        // field in the failure message.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
        target.retrans_spi = Utils.findRequiredViewAsType(source, R.id.retrans_spi, "field 'retrans_spi'", TextView.class);
        target.reward_score_txtv = Utils.findRequiredViewAsType(source, R.id.reward_score_txtv, "field 'reward_score_txtv'", TextView.class);
        target.reward_score = Utils.findRequiredViewAsType(source, R.id.reward_score, "field 'reward_score'", TextView.class);
        target.integral_btn_sure = Utils.findRequiredViewAsType(source, R.id.integral_btn_sure, "field 'integral_btn_sure'", Button.class);
        target.reward_task_et = Utils.findRequiredViewAsType(source, R.id.reward_task_et, "field 'reward_task_et'", EditText.class);
        target.reward_count = Utils.findRequiredViewAsType(source, R.id.reward_count, "field 'reward_count'", EditText.class);
        target.reward_score_et = Utils.findRequiredViewAsType(source, R.id.reward_score_et, "field 'reward_score_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the fields can still be cleared after
        // this.target is set to null.
        IntegralReleaseReward target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBack = null;
        target.txtvTitle = null;
        target.retrans_spi = null;
        target.reward_score_txtv = null;
        target.reward_score = null;
        target.integral_btn_sure = null;
        target.reward_task_et = null;
        target.reward_count = null;
        target.reward_score_et = null;
    }
}
