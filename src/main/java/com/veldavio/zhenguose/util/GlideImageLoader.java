/*
 * Implements the UnicornImageLoader callback interface using Glide: each request loads the URI as
 * a center-cropped bitmap and reports the result asynchronously to the supplied listener. Requests
 * are bound to the application context rather than to a screen.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * glide图片加载
 */

public class GlideImageLoader implements UnicornImageLoader {

    /**
     * Holds the application context, so Glide ties requests to the app's lifecycle rather than to
     * an Activity that may be destroyed.
     */
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A non-positive size from the caller means no target size; for example, 0x200 becomes
        // SIZE_ORIGINAL in both dimensions, so the image is decoded at its full size.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }

        RequestOptions options = new RequestOptions().centerCrop();
        // The SimpleTarget receives the decoded bitmap instead of an ImageView, and its
        // constructor size tells Glide what to decode to.
        Glide.with(context).asBitmap().load(uri).apply(options).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The listener may be null here; a successful load then just discards the bitmap.
                if (listener !=null){
                    listener.onLoadComplete(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide gives only an error drawable, so a generic Throwable with a fixed message
                // is created to meet the listener's failure signature.
                super.onLoadFailed(errorDrawable);
                //加载失败
                Throwable t = new Throwable("加载异常");
                listener.onLoadFailed(t);
            }
        });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
