/*
 * Builds a two-column goods grid with an optional row of tabs above it. produceView must run
 * first: it inflates the view, creates a GoodsAdapter tagged HOME_LIKE and adds the view to the
 * parent, and every setter uses the views it stores. showIndicator shows the tabs and reports taps
 * to OnTypeClickListener. updateDatas either replaces the list or appends a further page.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.GoodsAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.util.IndicatorUtils;
import com.veldavio.zhenguose.widget.Divider;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopItemHomeLike {
    OnTypeClickListener onIndicatorClick;
    Context context;

    public ShopItemHomeLike setOnIndicatorClick(OnTypeClickListener onIndicatorClick) {
        this.onIndicatorClick = onIndicatorClick;
        return this;
    }

    public interface OnTypeClickListener {
        /**
         * index is the tapped tab's position; showIndicator always passes an empty typeStr and
         * false.
         */
        void onTypeClick(int index, String typeStr, boolean ifReflash);
    }

    private GoodsAdapter mAdapter;
    private RecyclerView recyclerView;
    private MagicIndicator magicIndicator;


    private View root_view;

    /**
     * resBg is a drawable or color resource id for the outer view, while resColor is an already
     * resolved color int for the tab row.
     */
    public ShopItemHomeLike setBgRes(int resBg, int resColor) {
        root_view.setBackgroundResource(resBg);
        magicIndicator.setBackgroundColor(resColor);
        return this;
    }

    public ShopItemHomeLike produceView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflated without a parent, so it is added to viewGroup by hand at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_home_like_view, null, true);
        root_view = view.findViewById(R.id.root_view);
        recyclerView = view.findViewById(R.id.main_shop_rv);
        magicIndicator = view.findViewById(R.id.main_shop_indi);
        mAdapter = new GoodsAdapter(R.layout.recycle_item_shop_goods_list, null, 0);
        mAdapter.setGoodsType(HomeGoodsType.HOME_LIKE);
        // Lays the goods out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));

        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().width(20).build());
        viewGroup.addView(view);
        return this;
    }

    public void cancelAllTimers() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Sets the same resolved color on both the list and the tab row.
     */
    public ShopItemHomeLike setBgColor(int resColor) {
        recyclerView.setBackgroundColor(resColor);
        magicIndicator.setBackgroundColor(resColor);
        return this;
    }

    public ShopItemHomeLike showIndicator() {
        magicIndicator.setVisibility(View.VISIBLE);
        // The tab labels carry their own spaces, which widen each tab.
        List<String> mDataList = Arrays.asList(" 推荐  ", "  热销  ", "  促销  ", "  新品  ");

        // Tab taps report their index in label order, 0 for the first through 3 for the last, and
        // only when a listener is set.
        IndicatorUtils.bindRVIndicator(context, magicIndicator, mDataList, Color.parseColor("#333333"), Color.parseColor("#999999"), ContextCompat.getColor(context, R.color.orange), false, (view, index) -> {
            if (onIndicatorClick != null) {
                onIndicatorClick.onTypeClick(index, "", false);
            }
        });


        return this;
    }

    public ShopItemHomeLike updateDatas(List<MallGoodsBean> datas, boolean ifReflash) {
        // true appends datas after the current items, as for a further page; false replaces the
        // whole list.
        if (ifReflash) {
            mAdapter.addData(datas);
        } else {
            mAdapter.setList(datas);
        }
        return this;
    }
}
