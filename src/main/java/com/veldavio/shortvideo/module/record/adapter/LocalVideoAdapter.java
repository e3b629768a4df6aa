/*
 * Binds local video file entries to square grid cells, each showing a cover image and a duration
 * label. The cell size is computed once from the screen width. Each bind then loads the cover from
 * the file path with Glide and formats the duration.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;
import com.veldavio.shortvideo.R;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<TCVideoFileInfo, BaseViewHolder> {
    private int itemWidth;

    public LocalVideoAdapter(@Nullable List<TCVideoFileInfo> data) {
        super(R.layout.sv_rv_video_item, data);
        // The screen width minus 32 dp, shared between three columns. For example, 1080 px wide at
        // density 3 gives (1080 - 96) / 3 = 328 px per cell.
        itemWidth = (ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(32))/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, TCVideoFileInfo item) {
        FrameLayout flVideoItem = helper.getView(R.id.flVideoItem);
        // Setting both sides to itemWidth keeps every cell square, whatever the layout file
        // declares.
        flVideoItem.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        RoundedImageView rivCover = helper.getView(R.id.rivCover);
        TextView tvVideoTime = helper.getView(R.id.tvVideoTime);

        Glide.with(getContext())
                .load(Uri.fromFile(new File(item.getFilePath())))
                .dontAnimate()
                .into(rivCover);
        // formattedTime receives the duration divided by 1000, so 65000 is passed as 65.
        tvVideoTime.setText(DateTimeUtil.formattedTime(item.getDuration()/1000));
    }
}
