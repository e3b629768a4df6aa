/*
 * Shares either a web link card (title, description, thumbnail) or a single bitmap to one given
 * platform through the umeng social ShareAction. Both share methods build the media, attach the
 * same static LISTENER and call share(), so every share ends in the same toast feedback.
 */
package com.veldavio.zhenguose.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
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
        // A null or empty imageUrl falls back to the drawable resource thumbResId; otherwise the
        // remote image at imageUrl is the thumbnail. For example, imageUrl "" with a resource id
        // set shows that resource.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, thumbResId) : new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(LISTENER).share();
    }

    public static void shareImg(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap)).setCallback(LISTENER).share();
    }

    /**
     * 分享结果提示
     */
    private static final UMShareListener LISTENER = new UMShareListener() {
        // No toast when the share starts; only the three outcomes below notify the user.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享已取消");
        }
    };
}
