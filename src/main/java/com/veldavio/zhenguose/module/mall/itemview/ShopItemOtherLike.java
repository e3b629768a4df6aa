/*
 * Renders a goods list under a row of four sort tabs and reports tab taps to an
 * OnTypeClickListener. The caller does the reload and pushes the results back through updateDatas.
 * The handlers share two pieces of state: the highlighted tab in currentTv and the sort direction
 * in currentSort. Tapping a goods row opens its detail screen.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.GoodsHAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;

import java.util.List;

public class ShopItemOtherLike {
    private RecyclerView recyclerView;
    private GoodsHAdapter mAdapter;
    private View view;
    private TextView click1;
    private TextView click2;
    private View click3;
    private TextView click4;
    private TextView p;
    /**
     * This sort direction is sent with every tab tap. It starts at DESC, and only tab 2 flips it.
     */
    private String currentSort = "DESC";//ASC DESC
    private TextView currentTv;
    private ImageView sort_img;
    private View title_lin;

    public ShopItemOtherLike setBgColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, while a
        // value such as "#F5F5F5" is accepted. produceView must have run first.
        title_lin.setBackgroundColor(Color.parseColor(color));
        recyclerView.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public ShopItemOtherLike produceView(Context context, ViewGroup root) {
        // attachToRoot true makes inflate return root, so view and the lookups below cover the
        // whole container.
        view = LayoutInflater.from(context).inflate(R.layout.shop_item_other_like_view, root, true);
        recyclerView = view.findViewById(R.id.other_rv);
        click1 = view.findViewById(R.id.click_1);
        sort_img = (ImageView) view.findViewById(R.id.sort_img);
        title_lin = (View) view.findViewById(R.id.title_lin);
        currentTv = click1;
        click2 = view.findViewById(R.id.click_2);
        click3 = view.findViewById(R.id.click_3);
        p = view.findViewById(R.id.p);
        click4 = view.findViewById(R.id.click_4);
        click1.setOnClickListener(v -> clickType(click1, 0));
        click2.setOnClickListener(v -> clickType(click2, 1));
        // Tab 2 is clicked through click3, but its highlighted text is p, so p is what currentTv
        // holds for that tab.
        click3.setOnClickListener(v -> clickType(p, 2));
        click4.setOnClickListener(v -> clickType(click4, 3));
        mAdapter = new GoodsHAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            MallGoodsBean item = (MallGoodsBean) adapter.getItem(position);
            // Opens the detail screen with the row's commodityId and commodityType.
            GoodsDetailFragment.start(context, item.commodityId, item.commodityType);
        });
        return this;
    }

    private void clickType(TextView tv, int type) {
        // A repeat tap on the selected tab matters only for tab 2, where it flips ASC/DESC,
        // updates the arrow icon and reports the new direction. Tabs 0, 1 and 3 ignore a repeat
        // tap.
        if (tv == currentTv) {
            if (type == 2) {
                currentSort = currentSort.equals("DESC") ? "ASC" : "DESC";
                if (clickNum == 0) sort_img.setImageResource(R.mipmap.sort_un);
                sort_img.setImageResource(currentSort.equals("DESC") ? R.mipmap.sort_down : R.mipmap.sort_up);
                clickNum++;
                if (onTypeClickListener != null) onTypeClickListener.onTypeClick(type, currentSort, false);
            }
            return;
        }
        // Switching tabs greys the old text, darkens the new one and reports the new type with the
        // current, unchanged direction. For example, after one repeat tap on tab 2, switching to
        // tab 0 sends "ASC".
        currentTv.setTextColor(Color.parseColor("#999999"));
        tv.setTextColor(Color.parseColor("#333333"));
        if (onTypeClickListener != null) onTypeClickListener.onTypeClick(type, currentSort, false);
        currentTv = tv;
    }

    public interface OnTypeClickListener {
        //0-3
        void onTypeClick(int type, String sort, boolean updateView);
    }

    /**
     * Counts how many times tab 2 has flipped the direction.
     */
    int clickNum = 0;

    public ShopItemOtherLike setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
        return this;
    }

    OnTypeClickListener onTypeClickListener;

    public ShopItemOtherLike updateDatas(List<MallGoodsBean> records, boolean isAdd) {
        // When isAdd is true the records are appended for the next page. When it is false they
        // replace all rows.
        if (isAdd) mAdapter.addData(records);
        else
            mAdapter.setList(records);
        return this;
    }
}
