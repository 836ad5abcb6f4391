// Stand-in for XPopup (not served here): the image viewer popup; the project only names it as a callback parameter type.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0xff000000);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void addInnerContent() {
    }
}
