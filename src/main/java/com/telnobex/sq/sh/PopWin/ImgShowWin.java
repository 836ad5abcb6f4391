/*
 * Shows images full-screen in a popup, either as one zoomable image or as a swipeable pager, and
 * reports paging and dismissal to an optional callback. The constructor calls setupContent
 * straight away, which picks the mode from position: -1 means a single image, and any other value
 * is the starting page. While interactive, tapping the image or pager dismisses the window.
 * setNavigation(false, …) turns that off and instead shows a close button, a page counter and
 * previous/next controls that forward to the callback. Every way of closing goes through dismiss,
 * which calls onDismiss first.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.MyImageAdapter;
import com.telnobex.sq.sh.viewbyself.PhotoViewPager;
import com.telnobex.sq.view.PinchImageView;

import java.util.List;

public class ImgShowWin extends BasePopupWindow {

    @BindView(R.id.show_img)
    PinchImageView show_img;

    @BindView(R.id.show_vp)
    PhotoViewPager show_vp;

    @BindView(R.id.close_rl)
    RelativeLayout close_rl;

    // 上一页
    @BindView(R.id.rltLastPage)
    RelativeLayout rltLastPage;

    // 下一页
    @BindView(R.id.rltNextPage)
    RelativeLayout rltNextPage;

    // 当前页码
    @BindView(R.id.rltPageCountInfoRoot)
    RelativeLayout rltPageCountInfoRoot;

    // 页码显示
    @BindView(R.id.txtvPageInfo)
    TextView txtvPageInfo;

    // 翻页导航根布局
    @BindView(R.id.rltExcelPagesRoot)
    RelativeLayout rltExcelPagesRoot;


    /**
     * Optional; every use checks it for null first.
     */
    private ImgShowWinCallback listener;


    private Context context;
    public List<String> images;
    /**
     * -1 selects single-image mode. Otherwise it holds the pager's current page and is updated on
     * each page change.
     */
    private int position;
    private boolean previewEnabled;
    /**
     * True at construction, so setupContent always attaches the tap-to-dismiss listeners;
     * setNavigation(false, …) is what removes them.
     */
    private boolean interactive = true;

    /**
     * Implemented by the caller that owns paging; the window itself never changes pages through
     * these calls.
     */
    public interface ImgShowWinCallback {
        public void onLastPage();

        public void onPageInfoClick();

        public void onNextPage();

        public void onDismiss();
    }

    public ImgShowWin(Context context, List<String> images, int posittion) {
        // Enables preview by default.
        this(context, images, posittion, true);
    }

    public ImgShowWin(Context context, List<String> images, int position, boolean enablePreview) {
        super(context);
        this.context = context;
        this.images = images;
        this.position = position;
        this.previewEnabled = enablePreview;
        // ---------- 需要在代码中设置宽度和高度 begin ----------
        setHeight(getStatusBarHeight());
        setWidth(getNavigationBarHeight());
        // ---------- 需要在代码中设置宽度和高度 end ----------
        setClippingEnabled(false);

        init();
    }

    // 关闭当前
    @Override
    public void dismiss() {
        // The listener is told before the window closes, so it runs while the window is still
        // showing.
        if (this.listener != null) {
            this.listener.onDismiss();
        }
        super.dismiss();
    }

    private void setupContent() {
        // Single mode loads the first path with every "_small" removed, so "a_small.jpg" becomes
        // "a.jpg". The current drawable stays as the placeholder, a loading drawable serves as the
        // thumbnail and a failure drawable as the error image. An empty images list throws here.
        if (position == -1) {
            RequestOptions mRequestOptions = new RequestOptions()
                    .error(R.drawable.img_loading_failed)//异常
                    .placeholder(show_img.getDrawable());

            Glide.with(context)
                    .load(images.get(0).replace("_small", ""))
                    .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                    .apply(mRequestOptions)
                    .into(show_img);

            show_img.setVisibility(View.VISIBLE);
            show_vp.setVisibility(View.GONE);

            if (interactive) {
                show_img.setOnClickListener(this::onImageClicked);
            }
        } else {
            // The context must be an Activity for this cast; a tap handled by the adapter also
            // dismisses.
            show_vp.setAdapter(new MyImageAdapter(images, (Activity) context, this::onAdapterClicked, previewEnabled));
            show_vp.setCurrentItem(position);

            show_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Stores into the field, not into the parameter that shadows it.
                    ImgShowWin.this.position = position;
                }
            });
            if (interactive) {
                show_vp.setOnClickListener(this::onPagerClicked);
            }
        }
    }

    private void onPageInfoClicked(View view) {
        if (this.listener != null) {
            this.listener.onPageInfoClick();
        }
    }

    private void onNextClicked(View view) {
        if (this.listener != null) {
            this.listener.onNextPage();
        }
    }

    private void onLastClicked(View view) {
        if (this.listener != null) {
            this.listener.onLastPage();
        }
    }

    private void init() {
        setupContent();
    }

    private void onImageClicked(View view) {
        dismiss();
    }

    private void onAdapterClicked(View view) {
        dismiss();
    }

    private void onPagerClicked(View view) {
        dismiss();
    }


    private void onCloseClicked(View view) {
        dismiss();
    }


    @Override
    View createContentView() {
        return inflateView(R.layout.show_large_img);
    }

    public void setListener(ImgShowWinCallback listener) {
        this.listener = listener;
    }

    public void loadImage(List<String> urls) {
        // Replaces the shown image with urls.get(0) only, after calling reset on the
        // PinchImageView. The current drawable stays as the placeholder until the new one loads.
        show_img.reset();
        RequestOptions mRequestOptions = new RequestOptions()
                .error(R.drawable.img_loading_failed)
                .placeholder(show_img.getDrawable());

        Glide.with(context)
                .load(urls.get(0))
                .apply(mRequestOptions)
                .into(show_img);
    }

    /**
     * Shows the navigation root and picks controls by case: (1,1) hides both arrows and the
     * counter, (5,5) shows only previous, and (1,5) shows only next. Anything else, for example
     * (3,5), shows both. Because the last-page case excludes 0, (0,0) falls through to the middle
     * case.
     */
    void updatePageButtons(int currentPage, int pageCount) {
        rltExcelPagesRoot.setVisibility(View.VISIBLE);

        if (currentPage == pageCount && currentPage == 1) {//只有一页
            rltNextPage.setVisibility(View.GONE);
            rltLastPage.setVisibility(View.GONE);
            rltNextPage.setEnabled(false);
            rltLastPage.setEnabled(false);
            rltPageCountInfoRoot.setVisibility(View.GONE);
        } else if (currentPage == pageCount && currentPage != 1 && currentPage != 0) {//最后一页
            rltLastPage.setVisibility(View.VISIBLE);
            rltNextPage.setVisibility(View.GONE);
            rltLastPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);


        } else if (currentPage != pageCount && currentPage == 1) {//第一页
            rltNextPage.setVisibility(View.VISIBLE);
            rltLastPage.setVisibility(View.GONE);
            rltNextPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);
        } else {//中间页
            rltNextPage.setVisibility(View.VISIBLE);
            rltLastPage.setVisibility(View.VISIBLE);
            rltNextPage.setEnabled(true);
            rltLastPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);
        }
    }

    public void setNavigation(boolean first, int lastVisiblePage, int pageCount) {
        // Only false changes anything here; true just stores the flag, since setupContent has
        // already run in the constructor.
        this.interactive = first;
        if (!this.interactive) {
            close_rl.setVisibility(View.VISIBLE);
            close_rl.setOnClickListener(this::onCloseClicked);
            // The counter text is "current/total", for example "3/10".
            txtvPageInfo.setText(lastVisiblePage + "/" + pageCount);
            updatePageButtons(lastVisiblePage, pageCount);

            rltPageCountInfoRoot.setOnClickListener(this::onPageInfoClicked);
            rltNextPage.setOnClickListener(this::onNextClicked);
            rltLastPage.setOnClickListener(this::onLastClicked);
            // Clears the tap-to-dismiss listeners set in setupContent, so taps on the content no
            // longer close the window.
            show_vp.setOnClickListener(null);
            show_img.setOnClickListener(null);
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
