/*
 * Inflates a new-arrivals block, holding a sale-date label and a goods list, and adds it to a
 * parent. showData later fills the label and the list from a ShopNewBean. produceView must run
 * first, because it creates the adapter that showData and cancelAllTimers use.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.GoodsAdapter;
import com.veldavio.zhenguose.module.mall.bean.ShopNewBean;
import com.veldavio.zhenguose.widget.Divider;

public class ShopItemUpNewView {
    private RecyclerView recyclerView;
    private GoodsAdapter mAdapter;
    private TextView time_tv;

    public ShopItemUpNewView produceView(Context context, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_up_new_view, null, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        time_tv = view.findViewById(R.id.time_tv);
        // The adapter starts with no data; showData supplies the list later through setList.
        mAdapter = new GoodsAdapter(null, 0);
        recyclerView.setAdapter(mAdapter);
        // Items are separated by a divider 20 wide.
        recyclerView.addItemDecoration(Divider.builder().width(20).build());
        root.addView(view);
        return this;
    }

    /**
     * Forwards to the adapter so its timers stop. Before produceView the adapter is null, and the
     * call does nothing.
     */
    public void cancelAllTimers() {
        if (mAdapter != null){
            mAdapter.cancelAllTimers();
        }
    }

    public ShopItemUpNewView showData(ShopNewBean bean) {
        // A null bean leaves whatever the block already shows.
        if (bean == null) {
            return this;
        }
        time_tv.setText(bean.saleDate);
        mAdapter.setList(bean.commodities);
        return this;
    }
}
