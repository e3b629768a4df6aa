/*
 * Static helpers that load an image source into an ImageView through Glide, bound to the given
 * context's lifecycle. Each call builds fresh RequestOptions: plain loads get a placeholder, an
 * error image and a center crop, while circle and rounded-corner loads get only their bitmap
 * transform.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldavio.zhenguose.R;

import java.io.File;

public class GlideUtils {
    /**
     * Options for plain loads: the placeholder shows while loading, the error image replaces it if
     * the load fails, and the result is center-cropped to the view.
     */
    private static RequestOptions getOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_error)
                .centerCrop();
    }

    /**
     * A circle crop with no placeholder or error image, so the view shows nothing until the load
     * succeeds.
     */
    private static RequestOptions getCircleOptions() {
        return RequestOptions.bitmapTransform(new CircleCrop());
    }

    /**
     * round is the corner radius in pixels; for example, 8 rounds all four corners by 8 px.
     */
    private static RequestOptions getRectangleOptions(int round) {
        return RequestOptions.bitmapTransform(new RoundedCorners(round));
    }

    /**
     * obj can be any source Glide's load accepts, such as a URL string, Uri or resource id.
     */
    public static void setImageView(Context context, Object obj, ImageView imageView) {
        Glide.with(context)
                .load(obj)
                .apply(getOptions())
                .into(imageView);
    }

    public static void setImageView(Context context, File file, ImageView imageView) {
        Glide.with(context)
                .load(file)
                .apply(getOptions())
                .into(imageView);
    }

    /**
     * asGif makes Glide decode the resource as an animated GIF; the failure path then uses the
     * error image from getOptions.
     */
    public static void setGifImageView(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(getOptions())
                .into(imageView);
    }

    /**
     * A circle-cropped image, used for round avatars.
     */
    public static void setCircleImageView(Context context, Object obj, ImageView imageView) {
        Glide.with(context)
                .load(obj)
                .apply(getCircleOptions())
                .into(imageView);
    }

    public static void setRectangleImageView(Context context, Object obj, int round, ImageView imageView) {
        Glide.with(context)
                .load(obj)
                .apply(getRectangleOptions(round))
                .into(imageView);
    }

    /**
     * Each corner gets its own pixel radius, in the order top-left, top-right, bottom-right,
     * bottom-left; for example, 10, 10, 0, 0 rounds only the top edge.
     */
    public static void setRectangleImageView(Context context, Object obj, int topLeft, int topRight, int bottomRight, int bottomLeft, ImageView imageView) {
        RequestOptions options = RequestOptions.bitmapTransform(new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft));
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(imageView);
    }
}
