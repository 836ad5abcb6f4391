/*
 * Binds ComfixEditFragment's seven view fields against an inflated layout. The constructor looks
 * up each view by id and type, and unbind clears them.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.draglistview.DragSortListView;

public class ComfixEditFragment_ViewBinding implements Unbinder {
    private ComfixEditFragment target;

    @UiThread
    public ComfixEditFragment_ViewBinding(ComfixEditFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.btnComfirm = Utils.findRequiredViewAsType(source, R.id.btnComfirm, "field 'btnComfirm'", Button.class);
        target.dslvCommondity = Utils.findRequiredViewAsType(source, R.id.dslvCommondity, "field 'dslvCommondity'", DragSortListView.class);
        target.btnAllSel = Utils.findRequiredViewAsType(source, R.id.btnAllSel, "field 'btnAllSel'", Button.class);
        target.btnAllCancelSel = Utils.findRequiredViewAsType(source, R.id.btnAllCancelSel, "field 'btnAllCancelSel'", Button.class);
        target.btnMove = Utils.findRequiredViewAsType(source, R.id.btnMove, "field 'btnMove'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComfixEditFragment target = this.target;
        // A second unbind throws, because the first call cleared target. Nulling the fields lets
        // the fragment drop its references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.btnComfirm = null;
        target.dslvCommondity = null;
        target.btnAllSel = null;
        target.btnAllCancelSel = null;
        target.btnMove = null;
        target.btnDelete = null;
    }
}
