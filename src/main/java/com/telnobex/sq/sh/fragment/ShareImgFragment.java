/*
 * Shows a QR-code image that can be shared and sends share requests through the Umeng social
 * library. On creation it inflates the layout once, binds views, pads for the status bar, and
 * loads the QR image with Glide from a URL kept in shared preferences. A Glide listener sets
 * imageReady when the bitmap arrives. The share tap reads that flag to choose between the remote
 * URL and a bundled drawable. The back tap asks the host activity to navigate with a page request.
 */
package com.telnobex.sq.sh.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.SharedPrefs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.config2.AppConfig;
import failure.ActivityCallback;
import failure.PageRequest;

/**
 * Handles its own clicks: the share label and the back area both route to onClick.
 */
public class ShareImgFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG="ShareImgFragment";
    /**
     * Cached root view: later onCreateView calls return it without inflating or binding again.
     */
    View rootView;

    @BindView(R.id.txtvMore)
    TextView txtvMore;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.share_img_ll)
    LinearLayout share_img_ll;

    @BindView(R.id.app_share)
    ImageView app_share;

    /**
     * Set in initViews and read by the share tap, so the image that is shared comes from the same
     * URL that was loaded.
     */
    private String qrCodeUrl;
    /**
     * Becomes true only in Glide's onResourceReady and is never reset. While it is false, whether
     * the load is still running or has failed, sharing uses the bundled image.
     */
    private boolean imageReady = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Both base-class calls run on every onCreateView, including calls that reuse the cached
        // root.
        applyStatusBar();
        registerFragment(savedInstanceState);

        // Because of this guard, initViews and its Glide request run once per fragment instance.
        if (rootView == null) {


            rootView = inflater.inflate(R.layout.fragment_share_img, container, false);
            initViews(rootView);

        }
        return rootView;
    }

    private void initViews(View view){

        // Binding has to come before any use of the annotated fields below; until then they are
        // null.
        ButterKnife.bind(this,view);

        int statusHeight = AppUtils.getStatusBarHeight(getContext());
        // Padding is added only for a positive height, so a reported height of zero leaves the
        // layout as it is.
        if(statusHeight>0) {
            share_img_ll.setPadding(0, statusHeight, 0, 0);
        }

        rltBackRoot.setOnClickListener(this);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("分享");
        txtvMore.setOnClickListener(this);
        txtvTitle.setText("商擎二维码");

        // If the preference key is absent, the default is the image server base URL with
        // images/app.png appended.
        qrCodeUrl = SharedPrefs.getPreferences(getContext()).getString("TELNOBEX_QRCODE_URL",AppConfig.imageServerUrl + "images/app.png");

        // The placeholder shows while the load runs, and the error drawable replaces it when the
        // load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_share_qr)
                .placeholder(R.drawable.loading);

        Glide.with(getContext())
                .asBitmap()
                .load(qrCodeUrl)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable; imageReady
                        // stays false.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageReady = true;
                        // Returning false still lets Glide put the bitmap into app_share; the
                        // listener only records success.
                        return false;
                    }

                })
                .into(app_share);

    }
    @Override
    public void onClick(View v) {

        if (R.id.txtvMore == v.getId()) {

            // Built from the remote URL first, then replaced with the bundled drawable when the QR
            // bitmap hasn't loaded.
            UMImage image = new UMImage(getContext(), qrCodeUrl);
            if(!imageReady) {
                image = new UMImage(getContext(), R.drawable.app_share);
            }
            //缩略图
            UMImage thumb = image;
            // The thumbnail is the same UMImage object as the main image.
            image.setThumb(thumb);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

            // Opens the Umeng share panel limited to WeChat, QQ and QZone, with the chosen image
            // attached.
            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(image)
                    .open();
        } else if (R.id.rltBackRoot == v.getId()) {
            // Back navigation sends pageId 8 with extra 100 to the host. The cast requires the
            // host activity to implement ActivityCallback, or it throws ClassCastException.
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 8;
            pageRequest.extra=100;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Empty: this fragment ignores fragment messages and navigation events.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest event) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
