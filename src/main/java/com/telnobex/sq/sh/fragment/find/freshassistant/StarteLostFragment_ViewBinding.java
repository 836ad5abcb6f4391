/*
 * Fills the report-loss fragment's four @BindView fields from its inflated view and clears them on
 * unbind. ButterKnife.bind in initViews locates this class by name and runs the constructor;
 * package-private fields let it assign them.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class StarteLostFragment_ViewBinding implements Unbinder {
    private StarteLostFragment target;

    /**
     * Each lookup throws if the id is absent from the layout or the view found is of another type.
     */
    @UiThread
    public StarteLostFragment_ViewBinding(StarteLostFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.good_lv = Utils.findRequiredViewAsType(source, R.id.good_lv, "field 'good_lv'", ListView.class);
    }

    /**
     * Works once: the target is cleared before the fields, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        StarteLostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.sure_btn = null;
        target.good_lv = null;
    }
}
