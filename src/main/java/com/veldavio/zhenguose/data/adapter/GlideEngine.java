/*
 * Gives PictureSelector image loading through Glide. Plain and grid images load straight into the
 * view. Folder covers load as a small center-cropped bitmap with rounded corners and the add icon
 * as placeholder. The long-image and GIF methods are empty, so those paths show no image through
 * this engine. createGlideEngine hands out one lazily made instance, but direct construction with
 * new also works.
 */
package com.veldavio.zhenguose.data.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.veldavio.zhenguose.R;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * The shared engine for PictureSelector.
     */
    public static GlideEngine createGlideEngine() {
        // Created on the first call and reused on every later call.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Empty, so neither the ImageView nor the long-image view gets an image from this call.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView longImageView) {

    }

    @Override
    public void loadImage(@NonNull Context context, String url, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {

    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        // override asks for 180 by 180 and sizeMultiplier(0.5f) halves that, so the cover bitmap
        // comes out at about 90 by 90 pixels before the corners are rounded.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.mipmap.pic_add))
                .into(new BitmapImageViewTarget(imageView) {
                    // Wraps the loaded bitmap instead of setting it directly, so rounding is
                    // applied on each successful load.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is given in pixels, not dp, so the corners look smaller on
                        // denser screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Empty, so GIFs get no image from this engine.
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

    }
}
