/*
 * Bottom popup listing nearby shops for single selection. Each bean carries its own isCheck flag,
 * which the row binder reads and the click handler rewrites, so the flags live on the caller's
 * objects and outlast the popup. Confirm hands the last clicked shop to the listener and closes;
 * cancel just closes.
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
import com.veldavio.zhenguose.data.entity.NearbyShopBean;

import java.util.List;

public class ChoseShopDialog extends BottomPopupView {
    private List<NearbyShopBean> mData;
    private BaseQuickAdapter<NearbyShopBean, BaseViewHolder> adapter;
    public OnSingleListener onSingleListener;
    private NearbyShopBean result;

    public ChoseShopDialog(Context context, List<NearbyShopBean> mData, OnSingleListener onSingleListener) {
        super(context);
        this.onSingleListener = onSingleListener;
        this.mData = mData;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rvView);
        adapter = new BaseQuickAdapter<NearbyShopBean, BaseViewHolder>(R.layout.item_shop, mData) {
            @Override
            protected void convert(BaseViewHolder holder, NearbyShopBean shopBean) {
                Glide.with(getContext()).load(shopBean.shopIcon).into((ImageView) holder.getView(R.id.ivImg));
                // Only the name, icon and saleNum come from the bean; the distance and liking
                // texts are fixed strings.
                holder.setText(R.id.tvShopName, shopBean.shopName).
                        setText(R.id.tvShopAddress, "距离发货地址未返回" + "km").
                        setText(R.id.tvShopDesc, "未返回人喜欢   " + shopBean.saleNum + "销量");
                holder.getView(R.id.ivCheck).setSelected(shopBean.isCheck);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking an unchecked row clears every flag and checks that row, keeping at most one
            // checked. Clicking the already checked row leaves the flags as they are.
            if (!mData.get(position).isCheck) {
                for (NearbyShopBean shopBean : mData) {
                    shopBean.isCheck = false;
                }
                mData.get(position).isCheck = true;
            }
            result = mData.get(position);
            // Rebinds every row so the previously checked icon is redrawn as cleared.
            adapter.notifyDataSetChanged();

        });

        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        // result holds the last clicked row and stays null until a row is clicked.
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            onSingleListener.onSelectText(result);
            dismiss();
        });
    }

    public interface OnSingleListener {
        void onSelectText(NearbyShopBean shopBean);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chose_shop;
    }
}
