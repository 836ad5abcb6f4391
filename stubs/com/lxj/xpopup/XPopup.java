// Stand-in for XPopup (not served here): builds and shows a custom popup over the current activity.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private Boolean moveUpToKeyboard = Boolean.TRUE;
        private boolean enableDrag = true;
        private boolean destroyOnDismiss = false;
        private Boolean dismissOnTouchOutside = Boolean.TRUE;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the popup moves above the soft keyboard when it opens. */
        public Builder moveUpToKeyboard(Boolean value) {
            this.moveUpToKeyboard = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            this.enableDrag = value;
            return this;
        }

        /** Whether the popup builds its content again (onCreate) on its next show. */
        public Builder isDestroyOnDismiss(boolean value) {
            this.destroyOnDismiss = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(moveUpToKeyboard == null || moveUpToKeyboard, enableDrag, destroyOnDismiss,
                    dismissOnTouchOutside == null || dismissOnTouchOutside);
            return popupView;
        }
    }
}
