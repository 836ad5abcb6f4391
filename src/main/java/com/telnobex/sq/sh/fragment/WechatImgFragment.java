/*
 * Shows a WeChat image taken from the image server and lets the user share it through Umeng.
 * Creation inflates and binds once, pads for the status bar, and loads the remote image with a
 * bundled drawable as its thumbnail. The share tap always sends the remote URL. The back tap sends
 * a page request to the host activity.
 */
package com.telnobex.sq.sh.fragment;

import app.config2.AppConfig;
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
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import failure.ActivityCallback;
import failure.PageRequest;

/**
 * Implements the click handler for its own share label and back area.
 */
public class WechatImgFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG="WechatImgFragment";
    /**
     * Cached after the first inflate, so later onCreateView calls skip initViews.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Runs on every onCreateView, including calls that return the cached root.
        registerFragment(savedInstanceState);

        // This guard means the Glide load and listener setup happen once per instance.
        if (rootView == null) {


            rootView = inflater.inflate(R.layout.fragment_wechat_img, container, false);
            initViews(rootView);

        }
        // Outside the guard, so the status-bar color is reapplied every time the view is
        // requested.
        setStatusBarColor2(0);
        return rootView;
    }

    private void initViews(View view){
        // Must come before the padding and listener lines, which read the bound fields.
        ButterKnife.bind(this,view);
        int statusHeight = AppUtils.getStatusBarHeight(getContext());
        // A status-bar height of zero or less adds no top padding.
        if(statusHeight>0) {
            share_img_ll.setPadding(0, statusHeight, 0, 0);
        }
        rltBackRoot.setOnClickListener(this);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("分享");
        txtvMore.setOnClickListener(this);
        txtvTitle.setText("开启微信通知");

        // The bundled drawable loads as a thumbnail request and shows until the remote image
        // replaces it.
        Glide.with(getContext()).load(AppConfig.imageServerUrl + "images/wechat.png").thumbnail(Glide.with(getContext()).load(R.drawable.app_wechat)).into(app_share);

    }
    @Override
    public void onClick(View v) {

        if (R.id.txtvMore == v.getId()) {

            // Unlike the QR share, this has no fallback: it always shares the remote URL, whether
            // or not the image has shown on screen.
            UMImage image = new UMImage(getContext(), AppConfig.imageServerUrl + "images/wechat.png");
            //缩略图
            UMImage thumb = image;
            // The thumbnail is the same UMImage object as the main image.
            image.setThumb(thumb);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

            // The share panel offers only WeChat, QQ and QZone.
            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(image)
                    .open();
        } else if (R.id.rltBackRoot == v.getId()) {
            // Sends the same back request as the QR-share page, pageId 8 with extra 100. The cast
            // throws if the host activity doesn't implement ActivityCallback.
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
