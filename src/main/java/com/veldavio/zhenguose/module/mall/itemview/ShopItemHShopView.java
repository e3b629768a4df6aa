/*
 * Builds one goods section made of an icon, a title, a "more" link and a RecyclerView. produceView
 * inflates it, wires the more link to an optional listener and adds it to the parent. showData
 * then picks the title, icon and item layout for the HomeGoodsType and installs a new GoodsAdapter
 * with the list. cancelAllTimers forwards to whichever adapter showData created last.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.GoodsAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class ShopItemHShopView {
    ImageView iv_icon;
    TextView tv_title;
    TextView tv_more;
    OnMoreClick onMoreClick;

    public interface OnMoreClick {
        void onMoreClick();
    }

    private GoodsAdapter mAdapter;
    private RecyclerView recyclerView;

    public ShopItemHShopView produceView(Context context, ViewGroup viewGroup) {
        // With a null root the attach flag has no effect, so the view is added to viewGroup by
        // hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_h_home_shop, null, true);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_more = view.findViewById(R.id.tv_more);
        // The listener is read at tap time, so setMoreClick may be called before or after
        // produceView.
        tv_more.setOnClickListener(v -> {
            if (onMoreClick != null) {
                onMoreClick.onMoreClick();
            }
        });
        recyclerView = view.findViewById(R.id.rv_item_shop);
        viewGroup.addView(view);
        return this;
    }

    /**
     * Does nothing until showData has created an adapter.
     */
    public void cancelAllTimers() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    public ShopItemHShopView setMoreClick(OnMoreClick onMoreClick) {
        this.onMoreClick = onMoreClick;
        return this;
    }

    public ShopItemHShopView showData(HomeGoodsType goodsType, List<MallGoodsBean> datas) {
        // -1 means no case matched, as for WAIT_FLASH and HOME_LIKE, which then use the adapter
        // constructor without a layout id.
        int layoutID = -1;
        // A null goodsType throws here, since switching on a null enum does.
        switch (goodsType) {
            case HOT:
                tv_title.setText("热销商品");
                iv_icon.setImageResource(R.mipmap.mall_hot);
                layoutID = R.layout.recycle_item_shop_only_title_price;
                // Only HOT hides the more link, and no branch shows it again.
                tv_more.setVisibility(View.GONE);
                break;
            case FLASH:
                tv_title.setText("正在秒杀");
                iv_icon.setImageResource(R.mipmap.factory_activity_seckill);
                layoutID = R.layout.recycle_item_shop_only_title_price;
                break;
            case GROUP:
                tv_title.setText("团购");
                iv_icon.setImageResource(R.mipmap.mall_group);
                layoutID = R.layout.recycle_item_shop_group;
                break;
            case DISCOUNT:
                tv_title.setText("折扣专区");
                iv_icon.setImageResource(R.mipmap.mall_discount);
                layoutID = R.layout.recycle_item_shop_only_title_price;
                break;
            case DOU:
                tv_title.setText("买送金币");
                iv_icon.setImageResource(R.mipmap.mall_give);
                layoutID = R.layout.recycle_item_shop_only_title_price;
                break;
        }

        if (layoutID == -1) {
            // A new adapter replaces the old one on each call; cancelAllTimers then reaches only
            // this newest adapter.
            mAdapter = new GoodsAdapter(null, 130);
        } else {
            mAdapter = new GoodsAdapter(layoutID, null, 130);
        }

        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().width(20).build());
        mAdapter.setGoodsType(goodsType);
        mAdapter.setList(datas);
        return this;
    }
}
