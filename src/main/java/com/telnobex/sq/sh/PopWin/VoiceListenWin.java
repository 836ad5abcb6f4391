/*
 * Full-screen voice popup built on BasePopupWindow. Tapping the close area dismisses it, and
 * touches on the confirm button go to a caller-supplied listener. Width and height are set to
 * MATCH_PARENT, which turns off the base class's automatic height.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

public class VoiceListenWin extends BasePopupWindow {

    @BindView(R.id.voice_sure_img)
    Button voice_sure;
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;

    private View.OnTouchListener touchListener;

    private void initListeners() {
        // Both views were bound by ButterKnife inside the base constructor, so they are non-null
        // here.
        close_delete.setOnClickListener(this::onCloseClick);
        voice_sure.setOnTouchListener(touchListener);
    }

    @Override
    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // On API 24 and later, the height is the display height minus the anchor's visible
            // bottom and offsetY. For example, 2000 − 500 − 20 gives 1480. The base one-argument
            // showAsDropDown does not reach this override.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - offsetY;
            setHeight(height);
        }
        super.showAsDropDown(anchor, offsetX, offsetY);
    }

    public VoiceListenWin(Context context, View.OnTouchListener touchListener) {
        super(context);
        // touchListener must be stored before init, because initListeners attaches it to the
        // button.
        this.touchListener = touchListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        initListeners();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_voicelisten);
    }


    private void onCloseClick(View v) {
        dismiss();
    }

}
