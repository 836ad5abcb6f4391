/*
 * Implements every PopupListener callback with an empty body, so a subclass overrides only the
 * events it needs.
 */
package app.listener;

import com.lxj.xpopup.core.BasePopupView;

public class NoOpPopupListener implements PopupListener {
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    /**
     * The only callback here with a result; it returns false, and every other callback does
     * nothing.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percentProgress, boolean b) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    @Override
    public void onKeyboardHeightChange(BasePopupView popupView, int i) {

    }

    @Override
    public void onShowing(BasePopupView popupView) {

    }

    @Override
    public void onDismissing(BasePopupView popupView) {

    }
}
