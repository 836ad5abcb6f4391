/*
 * Plugs Glide into the picture selector's ImageEngine: each method starts one Glide load of the
 * URL into the given ImageView, tied to the given context. getInstance makes one shared instance
 * lazily and is synchronized, so two threads cannot each create one. Only the preview load reports
 * progress; the folder and grid loads fix a pixel size and center-crop.
 */
package com.telnobex.sq.sh.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine on Glide: previews, album covers and grid thumbnails.
 */
public class GlideImageLoader implements ImageEngine {
    /**
     * Created on the first getInstance call; the private constructor stops other code from making
     * more.
     */
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    public static synchronized GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load with Glide's default sizing and no listener.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of one picture. The callback hears when loading starts and ends (or fails).
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The callback may be null, so every use of it is guarded; onShowLoading fires before the
        // request starts, and either listener method hides it again.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide go on with its own handling, so the target still
                // receives the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide put the drawable into imageView; true would mean the
                // listener had set it itself.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Album cover: decoded at 180 by 180 px and center-cropped, which trims the longer side so
        // the image fills the square.
        Glide.with(context).load(url).apply(new RequestOptions().override(180, 180).centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails get the same treatment at 200 by 200 px.
        Glide.with(context).load(url).apply(new RequestOptions().override(200, 200).centerCrop()).into(imageView);
    }
}
