/*
 * Shows customer showcase entries in two row kinds chosen by each item's type. Full cards show the
 * comment picture, the commenter's avatar and nickname, the comment text and the commodity.
 * Tapping a full card opens that commodity's detail page.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.ShopCaseBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class ShopCaseAdapter extends BaseMultiItemQuickAdapter<ShopCaseBean, BaseViewHolder> {
    public ShopCaseAdapter(List<ShopCaseBean> data) {
        super(data);
        // 0: full case card, 1: image only
        addItemType(0, R.layout.recycle_item_case_show);
        addItemType(1, R.layout.recycle_item_case_only_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCaseBean item) {
        // Image-only rows bind nothing, so they keep their layout's own content and get no click
        // handler.
        if (item.getItemType() == 1) {
            return;
        }
        helper.getView(R.id.root_view).setOnClickListener(v -> GoodsDetailFragment.start(getContext(), item.commodityId, item.commodityType));

        // The comment picture gets 5dp corners, while the user and commodity pictures are cropped
        // to circles.
        GlideUtils.setRectangleImageView(getContext(), item.commentPicture, SizeUtils.dp2px(5), (ImageView) helper.getView(R.id.case_img));
        GlideUtils.setCircleImageView(getContext(), item.avatar, (ImageView) helper.getView(R.id.user_icon));
        GlideUtils.setCircleImageView(getContext(), item.commodityPicture, (ImageView) helper.getView(R.id.goods_icon));
        helper.setText(R.id.nick_name,item.nickname)
                .setText(R.id.content,item.commentContent)
                .setText(R.id.goods_name,item.commodityName);
    }
}
