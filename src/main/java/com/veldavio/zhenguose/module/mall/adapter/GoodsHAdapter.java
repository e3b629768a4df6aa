/*
 * Binds each goods entry to a card showing the goods name, shop name and shop-type label, price, a
 * likes/sales/praise line, a live icon and a picture. A GoodsTagView fills the tag strip on every
 * bind. Tapping the card opens the goods detail, and tapping the shop row opens the shop home.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mall.widget.GoodsTagView;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class GoodsHAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {
    public GoodsHAdapter(List<MallGoodsBean> data) {
        super(R.layout.recycle_item_other_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean item) {
        helper.getView(R.id.con_lin).setOnClickListener(v -> GoodsDetailFragment.start(getContext(), item.commodityId,item.commodityType));
        // Hides the shop row for items without a shop and shows it for items that have one.
        helper.setGone(R.id.shop_lin, TextUtils.isEmpty(item.shopName));
        TextView tv = helper.getView(R.id.iv_t);
        GoodsHelper.setShopType(tv, item.shopType);
        // The old-price view is always hidden here. The count line reads, for example, collectNum
        // 12, saleNum 30, praiseRate 98 → "12人喜欢 30销量 98%好评".
        helper.setText(R.id.tv_shop_name, item.commodityName)
                .setText(R.id.shop_home_name, item.shopName)
                .setGone(R.id.tv_old_money, true)
                .setText(R.id.tv_shop_count, String.format("%d人喜欢 %d销量 %s好评", item.collectNum, item.saleNum, item.praiseRate + "%"))
                .setVisible(R.id.iv_live, item.liveStatus)
                .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y("" + item.salePrice));

        GlideUtils.setRectangleImageView(getContext(), item.commodityPicture, 10, (ImageView) helper.getView(R.id.riv_shop_url));
        // The shop id is passed as a string. The listener is attached even when the shop row is
        // gone.
        helper.getView(R.id.shop_lin).setOnClickListener(v -> ShopHomeActivity.start(getContext(), "" + item.shopId));
        LinearLayout linearLayout = helper.getView(R.id.shop_tag);
        // A new tag view is built on each bind and fills shop_tag with this item's tags.
        new GoodsTagView()
                .produceView(getContext(), linearLayout)
                .showData(item);
    }
}
