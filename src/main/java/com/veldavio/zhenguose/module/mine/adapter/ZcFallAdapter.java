/*
 * Binds a staggered, waterfall-style grid of liked videos. Each cell gets a fixed width and a
 * height chosen by its position modulo 3, then shows the cover, uploader avatar, description,
 * nickname, formatted time and comment and like counts. Glide is bound to the Activity passed in,
 * and the same request options are used for both the cover and the avatar.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.LikeVideoBean;
import com.veldavio.zhenguose.module.videobroswer.util.TimeUtil;

import java.util.List;

public class ZcFallAdapter extends BaseQuickAdapter<LikeVideoBean, BaseViewHolder> {

    private static final String TAG = "ZcFallAdapter";

    public ZcFallAdapter(Activity mActivity, @Nullable List<LikeVideoBean> data) {
        super(R.layout.recycle_item_zc, data);
        this.mActivity = mActivity;
    }

    private Activity mActivity;


    @Override
    protected void convert(BaseViewHolder helper, LikeVideoBean item) {
        RoundedImageView roundedImageView = (RoundedImageView) helper.getView(R.id.riv_url);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) roundedImageView.getLayoutParams();
        // The chained assignment sets the cell width from the dimension resource, truncating
        // getDimension's float to whole pixels, and keeps the same value for setMaxWidth below.
        int maxWidth = layoutParams.width = (int) mActivity.getResources().getDimension(R.dimen.spacing_170);

        // Staggered heights cycling by position
        int bookItemHeight = layoutParams.height;
        // The heights cycle by position: remainder 1 gives 438, 2 gives 552 and 0 gives 610, e.g.
        // position 4 gives 438. A position of -1 gives remainder -1 in Java, so none of these
        // match and the existing height is kept.
        if (helper.getLayoutPosition() % 3 == 1) {
            bookItemHeight = 438;
        }
        if (helper.getLayoutPosition() % 3 == 2) {
            bookItemHeight = 552;
        }
        if (helper.getLayoutPosition() % 3 == 0) {
            bookItemHeight = 610;
        }

        // Assigning to the params object alone does not relayout the view; setLayoutParams below
        // applies it.
        layoutParams.height = bookItemHeight;

        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundedImageView.setLayoutParams(layoutParams);
        // When setScaleType() is called after setLayoutParams(), it may reset image view params back to default,
        // so in this case mBorderWidth and mCornerRadius params will have no effect, that's why we need to add setMaxWidth()
        roundedImageView.setMaxWidth(maxWidth);

        // This is the same view as roundedImageView, looked up again as a plain ImageView for
        // Glide.
        ImageView imageView = (ImageView) helper.getView(R.id.riv_url);
        String url = "";
        // A null or empty coverUrl leaves url as the empty string rather than null.
        if (!TextUtils.isEmpty(item.coverUrl)) {
            url = item.coverUrl;
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_error).centerCrop();
        Glide.with(mActivity).load(url).apply(options).into(imageView);

        // The avatar reuses the cover's options, so it is also center-cropped and shares the same
        // placeholder and error images.
        Glide.with(mActivity).load(item.avatar).apply(options).into((ImageView) helper.getView(R.id.iv_head));

        // createTime is divided by 1000 using integer division (e.g. 5500 becomes 5) before
        // formatting. The counts are joined to "" so that setText receives text instead of
        // treating the int as a string resource id.
        helper.setText(R.id.tv_label, item.description)
                .setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_time, TimeUtil.formatCommentTime(item.createTime / 1000L))
                .setText(R.id.tv_msg_number, "" + item.commentNum)
                .setText(R.id.tv_liked_number, "" + item.likeNum);

    }
}
