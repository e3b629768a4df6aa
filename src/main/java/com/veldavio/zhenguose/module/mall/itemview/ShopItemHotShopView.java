/*
 * Adds a titled vertical list of shops to a container between two 5dp spacers, using
 * ShopListAdapter with a Divider of width 20 between rows. Call produceView before updateDatas or
 * setMoreClick, since both use the fields it fills.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.ShopListAdapter;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class ShopItemHotShopView {
    RecyclerView recyclerView;
    private BaseQuickAdapter mAdapter;
    private View tv_more;

    public ShopItemHotShopView produceView(Context context, ViewGroup root) {
        new ShopItemSpaceView().produceView(context, root, 5);
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_hot_shop_view, null, false);
        view.findViewById(R.id.tv_more).setOnClickListener(v -> {

        });
        tv_more = view.findViewById(R.id.tv_more);
        recyclerView = view.findViewById(R.id.hot_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopListAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().width(20).build());
        root.addView(view);
        new ShopItemSpaceView().produceView(context, root, 5);
        return this;
    }

    public ShopItemHotShopView updateDatas(List<ShopListBean> list, boolean isAdd) {
        // When isAdd is true the list is appended after the current rows, for paging. When it is
        // false the list replaces every row.
        if (isAdd) mAdapter.addData(list);
        else
            mAdapter.setList(list);
        return this;
    }

    public ShopItemHotShopView setMoreClick(View.OnClickListener onClickListener) {
        // This replaces the click listener given to tv_more in produceView, so only the most
        // recently set listener runs.
        tv_more.setOnClickListener(onClickListener);
        return this;
    }
}
