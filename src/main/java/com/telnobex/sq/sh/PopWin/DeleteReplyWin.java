/*
 * Full-screen popup asking to confirm deleting a reply. The constructor keeps the caller's
 * listener and the reply's data map, then binds the layout. It gives the content area a
 * translucent rectangular outline and makes the cancel button dismiss. The confirm button gets
 * both the listener and, as its tag, the map. The listener thus receives the map through the
 * clicked view's getTag() and decides what to do with it; nothing in this class dismisses the
 * popup on confirm.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

import java.util.Map;

public class DeleteReplyWin extends BasePopupWindow {

    private View.OnClickListener listener;//调用活动的监听

    @BindView(R.id.delete_sure)
    Button delete_sure;
    @BindView(R.id.delete_cancel)
    Button delete_cancel;
    @BindView(R.id.delete_reply_content)
    RelativeLayout delete_reply_content;

    private Map<String, String> replyData;

    public DeleteReplyWin(Context context, View.OnClickListener listener, Map<String, String> data) {
        super(context);
        this.listener = listener;
        // Stored before initView(), since bindViews() sets it as the confirm button's tag; a null
        // map leaves that tag null.
        this.replyData = data;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = getContentView();
        initView(view);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.delete_reply);
    }

    /**
     * Gives the layout a rectangular, half-transparent outline.
     */
    private void setAshSkinView(RelativeLayout layout) {
        layout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.5f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height becomes the screen height below the anchor's visible bottom, minus yoff; e.g.
            // 2000 - 400 - 0 = 1600.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        setAshSkinView(delete_reply_content);
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        delete_sure.setTag(replyData);
        delete_sure.setOnClickListener(this.listener);
    }

    private void initView(View view) {
        bindViews(view);
    }

}
