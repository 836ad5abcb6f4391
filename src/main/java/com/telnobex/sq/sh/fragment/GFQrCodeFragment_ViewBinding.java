/*
 * Binds GFQrCodeFragment's seven view fields to children of the inflated layout by id, and sets
 * them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws, naming the field, when the view is missing or has another type. The fragment's initView
 * binds first and then adds click listeners to these fields.
 */
package com.telnobex.sq.sh.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GFQrCodeFragment_ViewBinding implements Unbinder {
	private GFQrCodeFragment target;

	public GFQrCodeFragment_ViewBinding(GFQrCodeFragment target, View source) {
		this.target = target;

		// rltBackRoot is bound to R.id.quitimg, the id that the fragment's onClick checks for the
		// back action.
		target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.quitimg, "field 'rltBackRoot'", RelativeLayout.class);
		target.imgvQrcodeFormAblum = Utils.findRequiredViewAsType(source, R.id.imgv_qrcode_from_album, "field 'imgvQrcodeFormAblum'", ImageView.class);
		target.imgvOpenLight = Utils.findRequiredViewAsType(source, R.id.imgv_open_light, "field 'imgvOpenLight'", ImageView.class);
		target.imgvInputCode = Utils.findRequiredViewAsType(source, R.id.imgv_input_code, "field 'imgvInputCode'", ImageView.class);
		target.capture_scan_line = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'capture_scan_line'", ImageView.class);
		target.capture_crop_layout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'capture_crop_layout'", RelativeLayout.class);
		target.capture_preview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capture_preview'", SurfaceView.class);
	}

	/**
	 * Fields are cleared on unbind.
	 */
	@Override
	public void unbind() {
		GFQrCodeFragment target = this.target;
		// A second unbind returns here because the first one cleared target.
		if (target == null) return;
		this.target = null;

		target.rltBackRoot = null;
		target.imgvQrcodeFormAblum = null;
		target.imgvOpenLight = null;
		target.imgvInputCode = null;
		target.capture_scan_line = null;
		target.capture_crop_layout = null;
		target.capture_preview = null;
	}
}
