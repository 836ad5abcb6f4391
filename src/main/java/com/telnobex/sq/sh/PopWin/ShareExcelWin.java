/*
 * Full-screen popup that offers a grid of share targets for one file, whose path is given at
 * construction, and hands that file to the app picked in the grid. The constructor sizes the
 * window, inflates the content and binds the views. After that, a tap on a grid cell runs
 * onItemClick, which picks a target by the cell's position: positions 0 and 3 build a plain
 * ACTION_SEND intent, 1 goes through the WeChat OpenSDK and 2 goes through the Umeng ShareAction.
 * Every branch reads filePath and context, while wxApi is set only by the position 1 branch.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShareMenuAdapter;
import com.telnobex.sq.sh.utils.ShareFileHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class ShareExcelWin extends BasePopupWindow implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    private ShareMenuAdapter adapter;
    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Path of the file to share. The title shown to recipients is its last '/'-separated segment.
     */
    String filePath;
    /**
     * Assigned only in the position 1 branch of onItemClick, so it stays null until that branch
     * has run once; isWxApiSupported depends on it.
     */
    private IWXAPI wxApi;

    @BindView(R.id.title_tv)
    TextView title_tv;

    private SHARE_MEDIA shareMedia;
    /**
     * Receives Umeng results for the position 2 share. Only errors and cancellation show a toast;
     * start and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();

        }
    };

    public ShareExcelWin(Context context, View.OnClickListener clickListener, String filePath) {
        super(context);
        this.clickListener = clickListener;
        this.filePath = filePath;
        // The context must be an Activity, or this cast throws ClassCastException; the position 2
        // share casts it to Activity again for ShareAction.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.context = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // content dismisses the popup.
        setBackgroundDrawable(new BitmapDrawable());
        // Every @BindView field stays null until this call has run ButterKnife.bind inside
        // initViews, so nothing may touch the views before it.
        initialize(getContentView());
    }


    private void initViews(View view) {
        // Fills close_delete, share_excel_tv, share_excel_gv and title_tv from the inflated view;
        // the lookup throws if an id is missing from the layout.
        ButterKnife.bind(this, view);
        close_delete.setOnClickListener((View v) -> onCloseClicked(v));
        share_excel_tv.setOnClickListener((View v) -> onShareClicked(v));
        // The grid's cells come from this adapter, and onItemClick maps them to targets purely by
        // position, so its item order decides which app each cell reaches.
        adapter = new ShareMenuAdapter(context, 1);
        share_excel_gv.setAdapter(adapter);
        share_excel_gv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The branch is chosen by grid position alone. A position above 3 matches no branch and
        // only dismisses the popup.
        if (position == 0) {//到QQ
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String authority;
            Uri uri;
            // From API 24 on, the file is wrapped in a FileProvider content URI with read/write
            // grants. Lower levels parse filePath as a URI string as it stands.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                authority = filePath;
                uri = Uri.parse(authority);
            } else {
                File file = new File(filePath);
                authority = context.getPackageName() + ".ExternalStorage";
                // getUriForFile throws IllegalArgumentException when no FileProvider declares this
                // authority or when the file lies outside that provider's configured paths.
                uri = FileProvider.getUriForFile(context, authority, file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            String mimetype = AppUtils.getMimeType(
                    filePath);
            shareIntent.setType(mimetype);
            // setPackage limits the chooser to one package. The file travels only as the
            // EXTRA_STREAM URI, with a MIME type derived from the path.
            shareIntent.setPackage("com.tencent.mobileqq");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "来自商擎分享"));
        } else if (position == 1) {// 到微信
            String fileName = "";
            // A new API object is created on every tap and registered just before sending, with
            // the same app id string in both calls.
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            if (isNougatOrLater()) {
                File file = new File(filePath);
                // On API 24 and later the SDK receives the path returned by ShareFileHelper
                // instead of filePath, and no file bytes are attached.
                String securePath = ShareFileHelper.prepareSharePath(context, file);
                WXFileObject wxFileObject = new WXFileObject();
                wxFileObject.filePath = securePath;
                // Example: '/sdcard/sq/report.xlsx' splits into ['', 'sdcard', 'sq',
                // 'report.xlsx'], so the title becomes 'report.xlsx'. A path without '/' leaves
                // the title empty.
                if (filePath.contains("/")) {
                    String[] obj = filePath.split("/");
                    fileName = obj[obj.length - 1];
                }
                WXMediaMessage wxMediaMessage = new WXMediaMessage(wxFileObject);

                wxMediaMessage.title = fileName;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds tags the request so that the SDK's response can
                // be matched back to it.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                // WXSceneSession sends the file to a chat session chosen inside WeChat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(req);
            } else {
                WXFileObject wxFileObject = new WXFileObject();
                // Below API 24 the whole file is read into memory as fileData, and the original
                // path is set as well.
                wxFileObject.fileData = AppUtils.readFileBytes(filePath);
                wxFileObject.filePath = filePath;
                if (filePath.contains("/")) {
                    String[] obj = filePath.split("/");
                    fileName = obj[obj.length - 1];
                }
                WXMediaMessage wxMediaMessage = new WXMediaMessage(wxFileObject);
                wxMediaMessage.title = fileName;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = wxMediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(req);
            }
        } else if (position == 2) {// 到微信企业版
            String fileName = "";
            // 创建 ShareAction
            File file = new File(filePath);
            // ShareAction below is given the original File object, not the path returned by this
            // call.
            ShareFileHelper.prepareSharePath(context, file);
            if (filePath.contains("/")) {
                String[] obj = filePath.split("/");
                fileName = obj[obj.length - 1];
            }
            //创建分享对象
            new ShareAction((Activity) context)
                    .withFile(file)
                    .withText(fileName)
                    .withSubject(fileName)
                    .setPlatform(SHARE_MEDIA.WXWORK)
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else if (position == 3) {//到TIM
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
        // Runs after any branch that returns normally, including unmatched positions, so a tap
        // closes the popup even while the target app is still starting.
        dismiss();
    }

    /**
     * Compares the SDK level reported by the installed WeChat against a fixed threshold. wxApi
     * must already have been set by the position 1 branch, or this throws NullPointerException.
     */
    public boolean isWxApiSupported(Context context) {
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 0x27000D00)
            return true;
        else
            return false;
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.excel_share);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the screen height minus the anchor's visible bottom minus yoff. Example: a
            // 1920 px screen, anchor bottom 300 and yoff 0 give 1620 px, so the popup fills only
            // the space below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void initialize(View view) {
        initViews(view);
    }

    /**
     * Chooses between the two WeChat branches: path-only on API 24 and later, bytes plus path
     * below.
     */
    public boolean isNougatOrLater() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        return sdkVersion >= android.os.Build.VERSION_CODES.N;
    }


    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onShareClicked(View view) {
        dismiss();
    }


}
