/*
 * Looks up the six views of MessageActivity by id and assigns them to its fields, then clears them
 * on unbind. findRequiredViewAsType throws when an id is missing or the view has the wrong type,
 * so the layout must contain every id used here.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class MessageActivity_ViewBinding implements Unbinder {

    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.head_vp = Utils.findRequiredViewAsType(source, R.id.head_vp, "field 'head_vp'", DesignViewpage.class);
        target.head_tab = Utils.findRequiredViewAsType(source, R.id.head_tab, "field 'head_tab'", TabLayout.class);
        target.imgvBack = Utils.findRequiredViewAsType(source, R.id.message_imgvBack, "field 'imgvBack'", RelativeLayout.class);
        target.message_rl = Utils.findRequiredViewAsType(source, R.id.message_rl, "field 'message_rl'", FrameLayout.class);
        target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
        target.message_clear = Utils.findRequiredViewAsType(source, R.id.message_clear, "field 'message_clear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_vp = null;
        target.head_tab = null;
        target.imgvBack = null;
        target.message_rl = null;
        target.message_ll = null;
        target.message_clear = null;
    }
}
