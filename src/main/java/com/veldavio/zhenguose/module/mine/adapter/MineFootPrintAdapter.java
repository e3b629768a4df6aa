/*
 * Renders each day of the footprint list as a date line plus a nested vertical list of the goods
 * seen that day. Each bind builds a new inner adapter over that day's commodities. The outer
 * isEdit flag is read by every inner adapter. It decides whether check boxes show, and whether a
 * tap toggles the item's isCheck or opens the goods detail. setEdit redraws all rows so every
 * inner list picks up the new mode.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.div.DividerItemFootPrint;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mine.bean.MineFootBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * 我的足迹：每天一行(日期 + 当天看过的商品)。编辑时点商品勾选/取消，否则打开商品详情
 */
public class MineFootPrintAdapter extends BaseQuickAdapter<MineFootBean, BaseViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder. That always runs before convert, so convert and
     * the inner adapters can rely on it being set.
     */
    private Context mContext;
    /**
     * Read by every inner adapter through the enclosing instance.
     */
    private boolean isEdit;

    public MineFootPrintAdapter(List<MineFootBean> data) {
        super(R.layout.recycle_item_foot_print, data);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full redraw rebinds each day, which creates new inner adapters that read the new flag.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFootBean item) {
        helper.setText(R.id.tv_visit_date, item.visitDate);
        RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_foot_print_goods);
        // A recycled row already has its layout manager and divider. Checking the decoration count
        // keeps a second divider from being added on each bind.
        if (rvGoods.getItemDecorationCount() == 0) {
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
            rvGoods.addItemDecoration(new DividerItemFootPrint(mContext));
        }
        // The inner adapter works on the day's own commodities list. isCheck changes made here
        // therefore land on the same objects the activity reads when deleting.
        BaseQuickAdapter<MineFootBean.CommoditiesBean, BaseViewHolder> goodsAdapter =
                new BaseQuickAdapter<MineFootBean.CommoditiesBean, BaseViewHolder>(R.layout.recycle_item_foot_print_goods, item.commodities) {
                    @Override
                    protected void convert(BaseViewHolder holder, MineFootBean.CommoditiesBean goods) {
                        // A picture is loaded only when a URL is present.
                        if (!TextUtils.isEmpty(goods.commodityPicture)) {
                            GlideUtils.setRectangleImageView(mContext, goods.commodityPicture, 5, (ImageView) holder.getView(R.id.iv_foot_print_goods));
                        }
                        CheckBox cbGoods = (CheckBox) holder.getView(R.id.cb_foot_print);
                        // Check boxes show only in edit mode; their state comes from the bean on
                        // every bind, so a recycled row shows the correct check.
                        cbGoods.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                        cbGoods.setChecked(goods.isCheck);
                        holder.setText(R.id.tv_foot_print_name, goods.commodityName)
                                .setText(R.id.tv_foot_print_price, "￥" + PriceUtil.changeF2Y(goods.salePrice));
                    }
                };
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem is declared generically on the listener's adapter, hence the cast back
                // to the commodity type.
                MineFootBean.CommoditiesBean goods = (MineFootBean.CommoditiesBean) adapter.getItem(position);
                // In edit mode, a tap flips isCheck on the bean and redraws only that row.
                // Otherwise the tap opens the detail page with the item's id and type.
                if (isEdit) {
                    goods.isCheck = !goods.isCheck;
                    adapter.notifyItemChanged(position);
                } else {
                    GoodsDetailFragment.start(mContext, goods.commodityId, goods.commodityType);
                }
            }
        });
        rvGoods.setAdapter(goodsAdapter);
    }
}
