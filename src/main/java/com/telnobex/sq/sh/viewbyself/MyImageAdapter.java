/*
 * Feeds a ViewPager with one PinchImageView per URL. instantiateItem builds the view in code and
 * returns it as the page key, which isViewFromObject compares by identity and destroyItem removes.
 * Glide loads the full picture into the view; a thumbnail request shows until the full picture
 * arrives, and a failure image shows on error.
 */
package com.telnobex.sq.sh.viewbyself;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.PinchImageView;

import java.util.List;

/**
 * Pages of zoomable pictures, one per URL. Each page loads the full-size picture (the URL without
 * "_small"); with preview on, the small picture shows while it loads, otherwise the loading image.
 * A tap on a page goes to the click listener.
 */
public class MyImageAdapter extends PagerAdapter {

    private final List<String> images;
    private final Activity activity;
    private final View.OnClickListener clickListener;
    private final boolean previewEnabled;

    public MyImageAdapter(List<String> images, Activity activity, View.OnClickListener clickListener, boolean previewEnabled) {
        this.images = images;
        this.activity = activity;
        this.clickListener = clickListener;
        this.previewEnabled = previewEnabled;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages; instantiateItem reads images without a null check, and
        // the pager calls it only for positions below this count.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PinchImageView imageView = new PinchImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = images.get(position);
        // For example "a/b_small.jpg" becomes "a/b.jpg"; every "_small" in the URL is removed, not
        // only the last one.
        String full = url == null ? null : url.replace("_small", "");
        // When the URL has no "_small", url equals full and a preview would only load the same
        // picture, so the loading drawable is used instead; a null URL also gets it.
        RequestBuilder<android.graphics.drawable.Drawable> thumbnail = previewEnabled && url != null && !url.equals(full)
                ? Glide.with(activity).load(url)
                : Glide.with(activity).load(R.drawable.img_loading);
        // The thumbnail shows until the full image arrives; if the full load fails,
        // img_loading_failed replaces it.
        Glide.with(activity)
                .load(full)
                .thumbnail(thumbnail)
                .error(R.drawable.img_loading_failed)
                .into(imageView);
        imageView.setOnClickListener(clickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
