/*
 * Binds the views of QRCodeFragment. The constructor looks up each id in source and assigns the
 * view to the fragment's field, and unbind clears those fields. mZBarView is bound to
 * R.id.zbarview, and fake_status_bar is taken as a plain View without a type check.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.telnobex.sq.sh.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
    private QRCodeFragment target;

    @UiThread
    public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.imgvQrcodeFormAblum = Utils.findRequiredViewAsType(source, R.id.imgvQrcodeFormAblum, "field 'imgvQrcodeFormAblum'", ImageView.class);
        target.imgvOpenLight = Utils.findRequiredViewAsType(source, R.id.imgvOpenLight, "field 'imgvOpenLight'", ImageView.class);
        target.imgvInputCode = Utils.findRequiredViewAsType(source, R.id.imgvInputCode, "field 'imgvInputCode'", ImageView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeFragment target = this.target;
        // Clearing target first makes a repeat call throw "Bindings already cleared." rather than
        // run twice. The fields stay null until a new binding is created.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.imgvQrcodeFormAblum = null;
        target.imgvOpenLight = null;
        target.imgvInputCode = null;
        target.txtvTitle = null;
        target.mZBarView = null;
        target.fake_status_bar = null;
    }
}
