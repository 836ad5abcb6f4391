/*
 * Shows a full-screen popup offering share or export choices in a grid. Its menu comes from a
 * ShareMenuAdapter built from the activity, the type value and optional AuthConfigs. Grid taps go
 * to the caller's listener, and both the close view and the share text dismiss the window.
 * showAsDropDown changes the height so the popup fills the space below the anchor.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShareMenuAdapter;

public class PhotoOrPictureWin extends BasePopupWindow {

    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.title_tv)
    TextView title_tv;
    int type;
    private ShareMenuAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private AuthConfigs authConfigs;

    /**
     * Passes null for authConfigs, so the adapter gets no AuthConfigs.
     */
    public PhotoOrPictureWin(Context context, int width, int type, AdapterView.OnItemClickListener itemClickListener) {
        this(context, width, type, itemClickListener, null);
    }

    private void initViews() {
        title_tv.setText("");
        // 关闭
        close_delete.setOnClickListener(this::onCloseClick);

        share_excel_tv.setOnClickListener(this::onShareClick);

        // type and authConfigs must be set before this runs, which is why the full constructor
        // assigns them before calling init.
        adapter = new ShareMenuAdapter(getActivity(), type, authConfigs);
        share_excel_gv.setAdapter(adapter);
        share_excel_gv.setOnItemClickListener(itemClickListener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.excel_share);
    }

    public PhotoOrPictureWin(Context context, int width, int type, AdapterView.OnItemClickListener itemClickListener, AuthConfigs authConfigs) {
        super(context);
        this.type = type;
        this.itemClickListener = itemClickListener;
        this.authConfigs = authConfigs;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Tapping the share text only closes the window. Actions happen through grid item clicks.
     */
    private void onShareClick(View v) {
        dismiss();
    }

    private void init() {
        initViews();
    }

    /**
     * Below API 24 the height stays MATCH_PARENT. From API 24 on, it is recalculated on every call
     * from where the anchor currently sits.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920 px screen, an anchor whose visible bottom is at 300 and a yoff
            // of 20 give 1920 - 300 - 20 = 1600 px.
            int height2 = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(height2);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
