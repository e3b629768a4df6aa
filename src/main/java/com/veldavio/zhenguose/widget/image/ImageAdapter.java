/*
 * Binds each selected media item to a grid cell, loading a thumbnail through GlideUtils into a
 * rounded image view and showing a delete icon. An item whose path is null is the "add"
 * placeholder, shown with the add icon and no delete icon. For real items, a cropped or compressed
 * copy is preferred over the original path.
 */
package com.veldavio.zhenguose.widget.image;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ImageAdapter(List<LocalMedia> mImgSelList) {
        super(R.layout.recycle_item_image_add, mImgSelList);
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        RoundedImageView imageView = helper.getView(R.id.riv_image);
        if (item.getPath() == null) {
            imageView.setImageResource(R.mipmap.add);
            helper.setGone(R.id.iv_delete, true);
        } else {
            String path;
            // Compression wins over cropping: an item both cropped and compressed falls through to
            // the second branch and shows its compressed path. Only crop without compression uses
            // the cut path.
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || item.isCut() && item.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                // 原图
                path = item.getPath();
            }
            helper.setGone(R.id.iv_delete, false);
            // A content URI is parsed into a Uri only when the original path is used. Cropped or
            // compressed paths go to Glide as plain strings.
            if (PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed()) {
                Uri uri = Uri.parse(path);
                GlideUtils.setImageView(getContext(), uri, imageView);
            } else {
                GlideUtils.setImageView(getContext(), path, imageView);
            }
        }
    }
}
