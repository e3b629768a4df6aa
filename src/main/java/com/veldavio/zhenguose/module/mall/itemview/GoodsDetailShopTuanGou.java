/*
 * Shows the group buying block of a goods detail page: the group price, the struck-through regular
 * price, how many people form a group, how many are buying now, the postage type and a list of
 * open groups waiting for members. produceView binds the views from the parent it attaches to.
 * showData fills them and installs a WaitGroupAdapter for the list, and cancelAllTimers passes a
 * stop request on to that adapter.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.WaitGroupAdapter;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class GoodsDetailShopTuanGou {
    Context context;
    TextView price_tv;
    TextView price;
    TextView pt_num;
    TextView pt_all;
    TextView s2_tv;
    private RecyclerView recyclerView;
    private WaitGroupAdapter mAdapter;

    public GoodsDetailShopTuanGou produceView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflating with attachToRoot true returns the parent, so the lookups below search the
        // whole parent.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_tuan_gou, viewGroup, true);
        price_tv = view.findViewById(R.id.price_tv);
        price = view.findViewById(R.id.price);
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pt_all = view.findViewById(R.id.pt_all);
        pt_num = view.findViewById(R.id.pt_num);
        s2_tv = view.findViewById(R.id.s2_tv);
        recyclerView = view.findViewById(R.id.pt_lin);
        return this;
    }

    /**
     * Expects a non-null commodityDetailBean, and an empty groupBuyingNum is shown as 0. Each call
     * replaces the adapter, so cancelAllTimers only reaches the latest one.
     */
    public GoodsDetailShopTuanGou showData(GoodsDetailBean.CommodityDetailBean commodityDetailBean, List<WaitGroupBean> data) {
        price_tv.setText(""+PriceUtil.changeF2Y(commodityDetailBean.minGroupBuyingPrice));
        price.setText("￥" + PriceUtil.changeF2Y(commodityDetailBean.minSalePrice));
        pt_num.setText(String.format("%d人成团",commodityDetailBean.bulkNo ));
        s2_tv.setText(commodityDetailBean.getPostageType());
        pt_all.setText(String.format("%s人正在拼单", TextUtils.isEmpty(commodityDetailBean.groupBuyingNum) ? "0" : (commodityDetailBean.groupBuyingNum)));
        mAdapter = new WaitGroupAdapter(data);
        recyclerView.setAdapter(mAdapter);
        return this;
    }


    public GoodsDetailShopTuanGou showPrice(String priceStr) {
        price_tv.setText("" + priceStr);
        return this;
    }

    public GoodsDetailShopTuanGou showOldPrice(String priceStr) {
        price.setText("￥" + priceStr);
        return this;
    }

    /**
     * Does nothing until showData has created the adapter.
     */
    public void cancelAllTimers() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Only the buying-now count line reacts to this listener.
     */
    public GoodsDetailShopTuanGou setAllClick(View.OnClickListener onClickListener) {
        pt_all.setOnClickListener(onClickListener);
        return this;
    }
}
