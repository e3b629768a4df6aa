/*
 * Bottom popup that lists cart commodities read-only, one row each with picture, name, attribute
 * text, price and quantity, separated by divider lines. A close icon dismisses it. Prices arrive
 * as integers and are turned into a decimal string by toYuan.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.div.DividerItemLine;

import java.util.List;

public class GoodsListDialog extends BottomPopupView {
    private List<CartListBean.CommoditiesBean> mData;
    private BaseQuickAdapter<CartListBean.CommoditiesBean, BaseViewHolder> adapter;

    public GoodsListDialog(Context context, List<CartListBean.CommoditiesBean> mData) {
        super(context);
        this.mData = mData;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rvView);

        adapter = new BaseQuickAdapter<CartListBean.CommoditiesBean, BaseViewHolder>(R.layout.item_order_goods_list, mData) {
            @Override
            protected void convert(BaseViewHolder holder, CartListBean.CommoditiesBean commoditiesBean) {
                Glide.with(getContext()).load(commoditiesBean.commodityPicture).into((ImageView) holder.getView(R.id.ivImage));
                // Quantity shows with an x prefix, so 3 appears as "x3", and the integer price
                // goes through toYuan.
                holder.setText(R.id.tvContent, commoditiesBean.commodityName).
                        setText(R.id.tvDesc, commoditiesBean.attributesCombination).
                        setText(R.id.tvPrice, toYuan(commoditiesBean.salePrice)).
                        setText(R.id.tvNumber, "x" + commoditiesBean.commodityQty);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemLine(getContext()));

        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    /**
     * Divides by 100 as a double and concatenates, so 1999 gives "19.99", 100 gives "1.0" and 5
     * gives "0.05"; no fixed number of decimals is enforced.
     */
    protected String toYuan(int num) {
        return "" + (double) num / 100;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_goods_list;
    }

}
