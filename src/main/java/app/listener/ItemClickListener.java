/*
 * Callback receiving the popup and the index of the clicked item.
 */
package app.listener;

import com.lxj.xpopup.core.BasePopupView;

public interface ItemClickListener {
    void onItemClick(BasePopupView popupView, int item);
}
