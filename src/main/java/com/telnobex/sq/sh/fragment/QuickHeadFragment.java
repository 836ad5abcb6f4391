/*
 * Builds a header card from a Data object. bindData fills five text views with KPI values in
 * hex-coded colors, loads an icon beside the KPI value, paints a vertical gradient background and,
 * when AppConfig.showWatermark is on, overlays a tiled watermark. data must already be set, or it
 * is rebuilt in bindData from the entries that onSaveInstanceState writes under the same keys. The
 * inflated view is kept in rootView and reused when the view is recreated, so bindData runs once
 * per instance. onDestroyView detaches that view from its parent so it can be added again.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import failure.PageRequest;

/**
 * Header card showing KPI values whose text colors and gradient background come from Data. When
 * showWatermark is set it also adds a watermark overlay.
 */
public class QuickHeadFragment extends BaseFragment implements QuickReportFragment.FloatCallback {

    /**
     * Source of every text, color and image path on the card. bindData needs it non-null once
     * saved state has been checked.
     */
    Data data;

    @BindView(R.id.txtv_kpiName)
    TextView txtv_kpiName;

    @BindView(R.id.txtv_kpiValue)
    TextView txtv_kpiValue;

    @BindView(R.id.txtvProductEffectValue)
    TextView txtvProductEffectValue;

    @BindView(R.id.txtvLastMonthValue)
    TextView txtvLastMonthValue;

    @BindView(R.id.txtvDiff)
    TextView txtvDiff;

    View rootView;

    int cardTop = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the same view. onDestroyView
        // has detached it from its old parent, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ritem_head_card, container, false);
            bindData(rootView, savedInstanceState);
        }
        return rootView;
    }

    private void bindData(View mView, Bundle savedInstanceState) {
        ButterKnife.bind(this, mView);
        // Data is restored from the bundle only when none was set. The keys match the ones written
        // in onSaveInstanceState.
        if (data == null && savedInstanceState != null) {
            data = new Data();
            data.setKpi_T1Value(savedInstanceState.getString("Kpi_T1Value"));
            data.setKpiColor_T1N(savedInstanceState.getString("KpiColor_T1N"));
            data.setKpi_T2Name(savedInstanceState.getString("Kpi_T2Name"));
            data.setKpiColor_T2(savedInstanceState.getString("KpiColor_T2"));
            data.setKpi_T2Value(savedInstanceState.getString("Kpi_T2Value"));
            data.setKpiColor_T2N(savedInstanceState.getString("KpiColor_T2N"));
            data.setContents(savedInstanceState.getString("Contents"));
            data.setContentColor_N(savedInstanceState.getString("ContentColor_N"));
            data.setMarks(savedInstanceState.getString("Marks"));
            data.setMarkColor(savedInstanceState.getString("MarkColor"));
            data.setImgUrl(savedInstanceState.getString("ImgUrl"));
            data.setTitleBackColor(savedInstanceState.getString("TitleBackColor"));
            data.setBackColor(savedInstanceState.getString("BackColor"));
        }
        txtvProductEffectValue.setText(data.getKpi_T1Value());
        // Colors are stored without the leading '#'. For example, "FF0000" becomes "#FF0000",
        // which is red. Color.parseColor throws IllegalArgumentException for a string that is
        // neither 6 or 8 hex digits nor a known color name.
        txtvProductEffectValue.setTextColor(Color.parseColor("#" + data.getKpiColor_T1N()));
        txtv_kpiName.setText(data.getKpi_T2Name());
        txtv_kpiName.setTextColor(Color.parseColor("#" + data.getKpiColor_T2()));
        txtv_kpiValue.setText(data.getKpi_T2Value());
        txtv_kpiValue.setTextColor(Color.parseColor("#" + data.getKpiColor_T2N()));

        txtvLastMonthValue.setText(data.getContents());
        txtvLastMonthValue.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
        txtvDiff.setText(data.getMarks());
        txtvDiff.setTextColor(Color.parseColor("#" + data.getMarkColor()));
        // The image URL is AppConfig.companyServerUrl plus imgUrl. On success the bitmap is drawn left of
        // the KPI value with 50x50 px bounds. Both callbacks return false, so Glide's own handling
        // continues. submit() calls the listener on Glide's thread, so the view is set by a post.
        Glide.with(getContext())
                .asBitmap()
                .load(AppConfig.companyServerUrl + data.getImgUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        BitmapDrawable drawable = new BitmapDrawable(SQApplication.getAppContext().getResources(), resource);
                        // Bounds are set explicitly because setCompoundDrawables, unlike its
                        // WithIntrinsicBounds variant, draws nothing without them.
                        drawable.setBounds(0, 0, 50, 50);
                        txtv_kpiValue.post(() -> txtv_kpiValue.setCompoundDrawables(drawable, null, null, null));
                        return false;
                    }
                })
                .submit();
        GradientDrawable gradientDrawable;
        // In the TOP_BOTTOM gradient, BackColor is the top color and TitleBackColor the bottom
        // one. Both get the '#' prefix.
        int color[] = {Color.parseColor("#" + data.getBackColor()), Color.parseColor("#" + data.getTitleBackColor())};
        //创建GradientDrawable对象，orientation为线性渐变的渐变方向，color为渐变的颜色
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
        //给当前容器设置background
        mView.setBackground(gradientDrawable);

        // The watermark text is the first 3 chars of realName plus loginUserName. For example, "abcdef"
        // with "X" gives "abcX". A realName of 3 chars or fewer is used whole.
        if (AppConfig.showWatermark) {
            // The overlay view is created here but is only added to mView when the posted
            // applyWatermark runs.
            View threeView = new View(getContext());
            String envirnoment;
            if (AppConfig.realName.length() > 3) {
                envirnoment = AppConfig.realName.substring(0, 3) + AppConfig.loginUserName;
            } else {
                envirnoment = AppConfig.realName + AppConfig.loginUserName;
            }

            View finalThreeView = threeView;
            String info = envirnoment;
            // Posted so that the size is read later, normally after mView is laid out. Before
            // layout, its width and height are 0 and createWatermarkDrawable returns null.
            mView.post(() -> {
                applyWatermark(finalThreeView, mView, info);
            });

        }
    }

    /**
     * Sets the watermark drawable as listView's background and adds listView to mView. The cast
     * requires the card root to be a RelativeLayout. Because the overlay is added last, it draws
     * over the other children.
     */
    private void applyWatermark(View listView, View mView, String info) {
        // The bitmap takes mView's current size. The text is semi-transparent gray on a fully
        // transparent fill. A null drawable, from a zero size, leaves listView with no background.
        BitmapDrawable background = createWatermarkDrawable(mView.getWidth(),
                mView.getHeight(),
                Color.parseColor("#66c8c8c8"),
                Color.parseColor("#00000000"),
                getContext(),
                info);

//                上面产生了对应的背景图片之后，这里直接把背景图片贴到指定视图上就可以了。
        listView.setBackground(background);
        ((RelativeLayout) mView).addView(listView);
    }

    /**
     * Draws info repeatedly on a rotated canvas into an ARGB_4444 bitmap the size of the view,
     * then wraps the bitmap in a BitmapDrawable. Returns null when either size is 0.
     */
    public BitmapDrawable createWatermarkDrawable(int mWidth, int mHeight,
                                                  int textColor, int bgColor,
                                                  Context context, String info) {
        if (mWidth == 0 || mHeight == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        // The canvas rotates about its top-left corner: -10 degrees for views wider than 1500 px,
        // -30 degrees otherwise.
        if (mWidth > 1500) {
            canvas.rotate(-10);
        } else {
            canvas.rotate(-30);
        }


        paint.setColor(textColor);
        // Rows are 80 dp apart. Even rows space the text 180 dp apart starting at -mWidth-500, and
        // odd rows 150 dp apart starting at -mWidth. The loops start at negative coordinates and
        // run 500 px past the far edges, so the rotated grid spreads beyond the bitmap's bounds.
        int ROW_HEIGH = DensityUtil.dp2px(80);
        int ROW_HEIGH2 = DensityUtil.dp2px(180);
        int ROW_HEIGH3 = DensityUtil.dp2px(150);
        // Alternate rows are offset so the watermark text is staggered
        for (int y = -mHeight; y <= mHeight + 500; y += ROW_HEIGH) {
            // Row parity uses integer division, which truncates toward zero. With ROW_HEIGH at
            // 200, y = -300 gives -1 % 2 = -1, the odd branch, while y = -100 and y = 100 both
            // give 0, the even branch.
            if (y / ROW_HEIGH % 2 == 0) {
                for (float x = -mWidth - 500; x < mWidth; x += ROW_HEIGH2) {
                    canvas.drawText(info, x, y, paint);
                }
            } else {
                for (float x = -mWidth; x < mWidth + 500; x += ROW_HEIGH3) {
                    canvas.drawText(info, x, y, paint);
                }
            }
        }
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(bitmap);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onFloatChanged(float offsetPercent) {
    }

    /**
     * Detaches the retained rootView from its container so that the next onCreateView can hand it
     * to a new parent.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the thirteen values that bindData reads back, under the same keys. data must be
        // non-null here.
        outState.putString("Kpi_T1Value", data.getKpi_T1Value());
        outState.putString("KpiColor_T1N", data.getKpiColor_T1N());
        outState.putString("Kpi_T2Name", data.getKpi_T2Name());
        outState.putString("KpiColor_T2", data.getKpiColor_T2());
        outState.putString("Kpi_T2Value", data.getKpi_T2Value());
        outState.putString("KpiColor_T2N", data.getKpiColor_T2N());
        outState.putString("Contents", data.getContents());
        outState.putString("ContentColor_N", data.getContentColor_N());
        outState.putString("Marks", data.getMarks());
        outState.putString("MarkColor", data.getMarkColor());
        outState.putString("ImgUrl", data.getImgUrl());
        outState.putString("TitleBackColor", data.getTitleBackColor());
        outState.putString("BackColor", data.getBackColor());
        super.onSaveInstanceState(outState);
    }
}
