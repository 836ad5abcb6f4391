/*
 * Full-screen confirmation popup for deleting. The constructor binds the layout's two views, makes
 * the close area dismiss the popup and sends confirm clicks to the caller's listener. It also
 * attaches the caller's tag to the confirm button so that listener can read it back.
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
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

public class DeleteExcelWin extends BasePopupWindow {

    private View.OnClickListener listener;//调用活动的监听

    @BindView(R.id.excel_delete_sure)
    Button delete_sure;

    @BindView(R.id.close_delete)
    RelativeLayout close_delete;

    public DeleteExcelWin(Context context, View.OnClickListener listener, String tag) {
        super(context);
        this.listener = listener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = getContentView();
        initView(view);
        // Must follow initView(), since delete_sure stays null until bound; the listener reads the
        // string with getTag(R.id.toexcel).
        delete_sure.setTag(R.id.toexcel,tag);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.delete_excel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Fills the space below the anchor; e.g. a 1920-pixel screen, anchor bottom at 300 and
            // yoff 0 gives 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        close_delete.setOnClickListener(v -> dismiss());
        delete_sure.setOnClickListener(this.listener);
    }

    private void initView(View view) {
        bindViews(view);
    }

}
