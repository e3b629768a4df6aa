/*
 * Binds a sectioned list for publishing a video with goods. Header entries carry a shop name and
 * type, and content entries carry one commodity. convertHeader turns the shopType code into an
 * index, then uses that index to pick both the label text and whether the label is hidden. convert
 * shows the commodity picture and name through GlideUtils, using the Context captured in
 * onCreateViewHolder.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class VideoPublishGoodsAdapter extends BaseSectionQuickAdapter<BringGoodsOrderBean, BaseViewHolder> {

    private static final String TAG = "BringGoodsOrderAdapter";

    /**
     * The order-title layout is used for shop headers and the order-list layout for commodity
     * rows.
     */
    public VideoPublishGoodsAdapter(List<BringGoodsOrderBean> data) {
        super(R.layout.recycle_item_bring_goods_order_title, R.layout.recycle_item_bring_goods_order_list, data);
    }

    /**
     * This is assigned when a holder is created, which always precedes convert, so the image load
     * has a context.
     */
    private Context mContext;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, BringGoodsOrderBean item) {
        String strType = item.shopType;
        int type = -1;
        // The string code is mapped to 0 to 3; any other code leaves type at -1, so the next
        // switch sets no text and does not change the label's visibility.
        switch (strType) {
            case "JOINT_OPERATION":
                // 联营
                type = 0;
                break;
            case "DIRECT_OPERATION":
                // 直营
                type = 1;
                break;
            case "PERSONAL":
                // 个人
                type = 2;
                break;
            case "ENTERPRISE":
                // 企业
                type = 3;
                break;
        }

        String shopType = "";
        // Only the direct-operation type keeps the label visible; the other three hide it even
        // though they still set its text.
        switch (type) {
            case 0:
                helper.setGone(R.id.tv_item_shop_type, true);
                shopType = "联营";
                break;
            case 1:
                helper.setGone(R.id.tv_item_shop_type, false);
                shopType = "直营";
                break;
            case 2:
                helper.setGone(R.id.tv_item_shop_type, true);
                shopType = "个人";
                break;
            case 3:
                helper.setGone(R.id.tv_item_shop_type, true);
                shopType = "企业";
                break;
        }

        // The select-all icon is hidden on every header, so nothing can be selected in this list.
        helper.setVisible(R.id.iv_selected_all_shop, false);
        helper.setText(R.id.tv_item_shop_name, item.shopName)
                .setText(R.id.tv_item_shop_type, shopType);
    }

    @Override
    protected void convert(BaseViewHolder helper, BringGoodsOrderBean item) {
        BringGoodsListBean.Commodities t = item.getContent();
        // A content entry without a commodity leaves the row's image and name unbound.
        if (t != null) {
            GlideUtils.setImageView(mContext, t.getCommodityPicture(), (ImageView) helper.getView(R.id.iv_commodity_img));
            helper.setText(R.id.tv_commodity_name, t.getCommodityName());
        }
    }
}
