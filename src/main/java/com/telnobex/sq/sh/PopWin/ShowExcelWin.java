/*
 * Full-screen popup with two actions for one spreadsheet file. The share button hands off to a
 * listener supplied by the caller, and the show button asks the system to open the file in a
 * viewer app. The constructor stores the path and listener, sizes the window and calls initialize
 * to wire the buttons. The close area and the show action both dismiss the popup, while the share
 * button leaves any dismissal to the caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

import java.io.File;

public class ShowExcelWin extends BasePopupWindow {
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.excel_share_btn)
    Button excel_share_btn;

    @BindView(R.id.excel_show_btn)
    Button excel_show_btn;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private Context context;
    String filePath;


    public ShowExcelWin(Context context, View.OnClickListener clickListener, String filePath) {
        super(context);
        this.clickListener = clickListener;
        this.filePath = filePath;
        this.context = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // initViews reads the bound buttons, so they must already be bound when this call runs.
        initialize();
    }


    private void initViews() {
        close_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The path is stored as the button's tag, so the caller's listener can read it back with
        // v.getTag() when it fires.
        excel_share_btn.setTag(filePath);
        excel_share_btn.setOnClickListener(clickListener);
        excel_show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String type;
                File file = new File(filePath);
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                    type ="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                } else {
                    String authority = context.getPackageName() + ".ExternalStorage";
                    // Throws IllegalArgumentException if the authority has no FileProvider or if
                    // the file is outside its configured paths.
                    uri = FileProvider.getUriForFile(context, authority, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                }
                intent.setDataAndType(uri, type);
                context.startActivity(Intent.createChooser(intent, "来自商擎"));
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920 px screen, anchor bottom 500 and yoff 20 give a height of 1400 px
            // below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Passes straight through without the height calculation, so the popup keeps whatever
        // height was last set.
        super.showAsDropDown(anchor, xoff, yoff, gravity);

    }

    private void initialize() {
        initViews();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.excel_show);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
