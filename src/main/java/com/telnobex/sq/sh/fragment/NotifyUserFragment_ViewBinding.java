/*
 * Connects NotifyUserFragment's view fields to views in its inflated layout and releases them
 * later. The constructor looks up each required id under source, casts it and assigns it to the
 * fragment; unbind sets the same fields back to null and drops the fragment reference, so a second
 * unbind fails.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyUserFragment_ViewBinding implements Unbinder
{
    private NotifyUserFragment target;

    @UiThread
    public NotifyUserFragment_ViewBinding(NotifyUserFragment target, View source)
    {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing under
        // source or the view is of another class, so the layout must contain all eight views.
        target.user_notifyed = Utils.findRequiredViewAsType(source, R.id.user_notifyed_rv, "field 'user_notifyed'", RecyclerView.class);
        target.notify_back = Utils.findRequiredViewAsType(source, R.id.notify_back_img, "field 'notify_back'", RelativeLayout.class);
        target.notify_sure = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'notify_sure'", Button.class);
        target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
        target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.lv_tree_people = Utils.findRequiredViewAsType(source, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        NotifyUserFragment target = this.target;
        // Clearing target first makes unbind one-shot: a repeated call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_notifyed = null;
        target.notify_back = null;
        target.notify_sure = null;
        target.selected_people_tv = null;
        target.ll_tree_people = null;
        target.search_et = null;
        target.search_tv = null;
        target.lv_tree_people = null;
    }
}
