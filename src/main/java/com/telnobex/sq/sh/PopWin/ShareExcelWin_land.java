/*
 * Popup with the excel_share_land layout that lists share targets for one file path and sends the
 * file to the app picked in its grid. The close area and the share text both dismiss it. Grid taps
 * are routed by position: 0 and 2 build an ACTION_SEND intent aimed at one package, and 1 sends
 * through the WeChat OpenSDK. Unlike ShareExcelWin, it sets no focus, outside-touch or background,
 * has no Umeng target, and reads file bytes for WeChat on every API level.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShareMenuAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareExcelWin_land extends BasePopupWindow implements AdapterView.OnItemClickListener {
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    private ShareMenuAdapter adapter;
    private View.OnClickListener clickListener;
    private Context context;
    String filePath;


    public ShareExcelWin_land(Context context, View.OnClickListener clickListener, String filePath) {
        super(context);
        this.clickListener = clickListener;
        this.filePath = filePath;
        this.context = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // initViews uses close_delete, share_excel_tv and share_excel_gv directly, so these views
        // must already be bound when initialize runs. This constructor itself makes no
        // ButterKnife.bind call.
        initialize();
    }


    private void initViews() {
        close_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share_excel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The grid positions handled in onItemClick follow this adapter's item order.
        adapter = new ShareMenuAdapter(context, 1);
        share_excel_gv.setAdapter(adapter);
        share_excel_gv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position mapping differs from ShareExcelWin: position 2 here builds the second
        // ACTION_SEND intent, not a ShareAction, and any position above 2 only dismisses the
        // popup.
        if (position == 0) {//到QQ
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String authority;
            Uri uri;
            // API 24 and above get a FileProvider content URI. Lower levels
            // parse filePath directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                authority = filePath;
                uri = Uri.parse(authority);
            } else {
                File file = new File(filePath);
                authority = context.getPackageName() + ".ExternalStorage";
                // Throws IllegalArgumentException if no FileProvider declares this authority or if
                // the file lies outside that provider's configured paths.
                uri = FileProvider.getUriForFile(context, authority, file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            String mimetype = AppUtils.getMimeType(
                    filePath);
            shareIntent.setType(mimetype);
            shareIntent.setPackage("com.tencent.mobileqq");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "来自商擎分享"));
        } else if (position == 1) {// 到微信
            String fileName = "";
            // Here the API level is never checked: the whole file is always read into fileData and
            // filePath is set as well.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            WXFileObject wxFileObject = new WXFileObject();
            wxFileObject.fileData = AppUtils.readFileBytes(filePath);
            wxFileObject.filePath = filePath;
            // The title is the last '/'-separated segment; for example 'docs/a.xlsx' gives
            // 'a.xlsx'. Without a '/' the title stays empty.
            if (filePath.contains("/")) {
                String[] obj = filePath.split("/");
                fileName = obj[obj.length - 1];
            }
            WXMediaMessage wxMediaMessage = new WXMediaMessage(wxFileObject);
            wxMediaMessage.title = fileName;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags the request so that a response can be matched
            // to it.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            wxApi.sendReq(req);
        } else if (position == 2) {//到TIM
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String authority;
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                authority = filePath;
                uri = Uri.parse(authority);
            } else {
                File file = new File(filePath);
                authority = context.getPackageName() + ".ExternalStorage";
                uri = FileProvider.getUriForFile(context, authority, file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            String mimetype = AppUtils.getMimeType(
                    filePath);
            shareIntent.setType(mimetype);
            shareIntent.setPackage("com.tencent.tim");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "来自商擎分享"));
        }
        // Reached after any branch that returns normally, so even an unmatched position closes the
        // popup.
        dismiss();
    }


    @Override
    View createContentView() {
        return inflateView(R.layout.excel_share_land);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The popup fills from the anchor's visible bottom to the screen bottom, less yoff.
            // Example: 1080 − 200 − 40 = 840 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void initialize() {
        initViews();
    }
}
