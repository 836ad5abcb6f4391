/*
 * Binds a FindFragment's view fields to views found under a given root view, doing every lookup
 * once in the constructor.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAGridView;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent or the view has another type; the string names the
     * field in that error.
     */
    public FindFragment_ViewBinding(FindFragment target, View source) {
        // Layout ids need not match field names: main_gv_first fills messagedetail_gv_first.
        target.messagedetail_gv_first = Utils.findRequiredViewAsType(source, R.id.main_gv_first, "field 'messagedetail_gv_first'", JAGridView.class);
        target.messagedetail_gv_second = Utils.findRequiredViewAsType(source, R.id.main_gv_second, "field 'messagedetail_gv_second'", JAGridView.class);
        target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
        target.util_tv = Utils.findRequiredViewAsType(source, R.id.util_tv, "field 'util_tv'", TextView.class);
        target.thing_tv = Utils.findRequiredViewAsType(source, R.id.thing_tv, "field 'thing_tv'", TextView.class);
        target.second_card_ll = Utils.findRequiredViewAsType(source, R.id.second_card_ll, "field 'second_card_ll'", LinearLayout.class);
    }

    /**
     * Does nothing, so the target's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
