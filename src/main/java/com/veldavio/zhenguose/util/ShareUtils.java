package com.veldavio.zhenguose.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：网页(标题、描述、缩略图)或图片，分享到指定平台
 */
public class ShareUtils {

    /**
     * imageUrl为空时用thumbResId作缩略图
     */
    public static void shareWeb(Activity activity, String url, String title, String desc, String imageUrl, int thumbResId, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, thumbResId) : new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    public static void shareImg(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap)).share();
    }
}
