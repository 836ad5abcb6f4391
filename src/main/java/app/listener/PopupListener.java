/*
 * Lifecycle callbacks for a popup view, covering creation, back presses, showing, dragging,
 * keyboard height changes and dismissing.
 */
package app.listener;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupListener {
    void onCreated(BasePopupView popupView);

    /**
     * The only callback that returns a value; the boolean goes back to whoever raises the event.
     */
    boolean onBackPressed(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percentProgress, boolean b);

    void onDismiss(BasePopupView popupView);

    void onKeyboardHeightChange(BasePopupView popupView, int i);

    void onShowing(BasePopupView popupView);

    void onDismissing(BasePopupView popupView);
}
