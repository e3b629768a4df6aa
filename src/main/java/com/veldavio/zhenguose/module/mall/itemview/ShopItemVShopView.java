/*
 * Inflates a goods-group block with a title, an icon, an optional "more" label and a goods list,
 * and adds it to a parent. The type given to produceView is handed to the list adapter. The
 * setters return the same instance so calls can be chained, and all of them need produceView to
 * have run first, because it assigns the fields they use. updateData either replaces the list or
 * appends a page to it.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.GroupListAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class ShopItemVShopView {
    TextView tv_title;
    TextView tv_more;
    ImageView iv_icon;
    private GroupListAdapter mAdapter;
    private ConsecutiveScrollerLayout scrollerLayout;

    public ShopItemVShopView produceView(Context context, ViewGroup root, HomeGoodsType type) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_v_home_shop, null, true);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_more = view.findViewById(R.id.tv_more);
        scrollerLayout = view.findViewById(R.id.scroll_view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_item_shop);
        mAdapter = new GroupListAdapter(null);
        // The type is set on the adapter before the adapter is attached to the list.
        mAdapter.setType(type);
        recyclerView.setAdapter(mAdapter);
        // Items are separated by a divider 20 high.
        recyclerView.addItemDecoration(Divider.builder().height(20).build());

        root.addView(view);
        return this;
    }

    /**
     * Takes a drawable resource id, whereas setBgColor takes a color value even though its
     * parameter is also named id.
     */
    public ShopItemVShopView setBgRes(int id) {
        scrollerLayout.setBackgroundResource(id);
        return this;
    }
    public ShopItemVShopView setBgColor(int id) {
        scrollerLayout.setBackgroundColor(id);
        return this;
    }

    public ShopItemVShopView setIcon(int id) {
        iv_icon.setImageResource(id);
        // This returns the same object as the other setters' plain this.
        return ShopItemVShopView.this;
    }

    public ShopItemVShopView setMoreTv(boolean isVisible) {
        // GONE also frees the space the label would take; VISIBLE shows it again.
        tv_more.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ShopItemVShopView setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    /**
     * When isLoadMore is true, the page is appended to the existing items. When false, the list is
     * replaced: a refresh after two pages of 10 items leaves only the new page.
     */
    public ShopItemVShopView updateData(List<MallGoodsBean> goodsList, boolean isLoadMore) {
        if (isLoadMore){
            mAdapter.addData(goodsList);
        }else {
            mAdapter.setList(goodsList);
        }
        return this;
    }
}
