/*
 * Binds the hot-shop list. Each row gets the shop icon, a rank badge chosen by the row's layout
 * position, the shop type, a stats line and level star icons. Tapping a row opens ShopHomeActivity
 * for that shop.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {
    public ShopListAdapter(List<ShopListBean> data) {
        super(R.layout.recycle_item_hot_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        GlideUtils.setRectangleImageView(getContext(), item.shopIcon, 10, (ImageView) helper.getView(R.id.riv_shop_url));
        ImageView imageView = helper.getView(R.id.iv_live);
        TextView textViewNum = helper.getView(R.id.iv_num);
        // Hidden up front so only the fourth row ever shows the number.
        textViewNum.setVisibility(View.GONE);
        // From position 4 onward the badge image is cleared, so a recycled view shows no stale
        // badge.
        switch (helper.getLayoutPosition()) {
            case 0:
                imageView.setImageResource(R.mipmap.shop_rank_1);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.shop_rank_2);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.shop_rank_3);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.shop_rank_4);
                // Position 3 also shows its 1-based rank as text, i.e. "4".
                textViewNum.setVisibility(View.VISIBLE);
                textViewNum.setText((helper.getLayoutPosition() + 1) + "");
                break;
            default:
                imageView.setImageDrawable(null);
                break;
        }
        GoodsHelper.setShopType(helper.getView(R.id.tv_away), item.shopType);

        // E.g. fansNum 50, saleNum 200 and praiseRate 99 give "50人喜欢 200销量 99%好评".
        helper.setText(R.id.tv_shop_count, String.format("%d人喜欢 %d销量 %s好评", item.fansNum, item.saleNum, item.praiseRate + "%"))
                .setText(R.id.tv_shop_name, item.shopName);
        // The shop id is passed on as a string.
        helper.getView(R.id.con_lin).setOnClickListener(v -> ShopHomeActivity.start(getContext(), item.shopId + ""));
        LinearLayout linearLayout = helper.getView(R.id.shop_tag);
        // Cleared before the stars are added so a recycled row does not keep the previous shop's
        // icons.
        linearLayout.removeAllViews();
        // Draws one 15dp levelIcon per star with a 3dp left gap, up to eleven icons; e.g.
        // levelStar 3 draws three, while levelStar 15 stops at eleven.
        for (int i = 0; i < item.levelStar && i <= 10; i++) {
            ImageView icon = new ImageView(getContext());
            GlideUtils.setImageView(getContext(), item.levelIcon, icon);
            LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            li.setMargins(SizeUtils.dp2px(3), 0, 0, 0);
            linearLayout.addView(icon, li);
        }
    }
}
