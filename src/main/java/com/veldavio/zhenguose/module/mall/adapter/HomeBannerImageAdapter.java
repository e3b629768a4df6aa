/*
 * Feeds banner pages from MainMallPart1Bean.BannersBean. Each page inflates banner_item_home and
 * loads the item's bannerPicture into riv_banner through GlideUtils.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<MainMallPart1Bean.BannersBean, BaseViewHolder> {
    /**
     * Context passed in by the caller and used for both inflation and image loading.
     */
    private Context mContext;

    public HomeBannerImageAdapter(Context context, List<MainMallPart1Bean.BannersBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.banner_item_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindView(BaseViewHolder holder, MainMallPart1Bean.BannersBean data, int position, int size) {
        // Binding only swaps the image, so a reused holder shows the new banner picture.
        GlideUtils.setImageView(mContext,data.bannerPicture,(ImageView) holder.getView(R.id.riv_banner));
    }
}
