/*
 * Shows a shop's series as a list. newInstance stores the shop id in the fragment arguments, and
 * onActivityCreated reads it back, builds the adapter and asks the presenter for the data.
 * onResult then fills the list. Each row shows the series image, name, description and product
 * count, plus one inflated line per sub-series. Tapping a sub-series line, or a row with no
 * sub-series, opens the goods screen for that series.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.ShopSeriesBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.ShopHomeSeriesPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

/**
 * @Description 商铺 - 系列
 */
public class ShopHomeSeriesFragment extends BaseFragment<ShopHomeSeriesPresenter> implements MallCenterRefreshView<List<ShopSeriesBean>> {

    /**
     * Argument key shared by newInstance and onActivityCreated.
     */
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String shopId;
    private BaseQuickAdapter<ShopSeriesBean, BaseViewHolder> mAdapter;

    /**
     * Passes the shop id through the arguments bundle rather than a constructor parameter, so it
     * travels with the fragment.
     */
    public static ShopHomeSeriesFragment newInstance(String shopId){
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        ShopHomeSeriesFragment fragment = new ShopHomeSeriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ShopHomeSeriesPresenter createPresenter() {
        return new ShopHomeSeriesPresenter();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void setListener() {
        
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        shopId = bundle.getString(SHOP_ID_KEY);
        // The adapter starts with no data; rows appear only when onResult calls setList or
        // addData.
        mAdapter = new BaseQuickAdapter<ShopSeriesBean, BaseViewHolder>(R.layout.recycle_item_shop_home_series,null){

            @Override
            protected void convert(BaseViewHolder holder, ShopSeriesBean item) {
                GlideUtils.setRectangleImageView(getContext(), item.seriesIcon,1,(ImageView) holder.getView(R.id.s_img));
                holder.setText(R.id.s_name, item.seriesName)
                        .setText(R.id.s_content, item.seriesDesc)
                        .setText(R.id.s_count, String.format("共 %d 个商品",item.commodityNum ));
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.s_lin);
                // Rows are recycled, so the sub-series container is cleared first. Without this, a
                // reused row would keep the previous series' sub-lines and add new ones after
                // them.
                linearLayout.removeAllViews();
                if (item.subSeries != null) {
                    for (ShopSeriesBean.SubSeriesBean sub : item.subSeries){
                        View view = View.inflate(getContext(), R.layout.recycle_item_shop_home_series_sub,null);
                        ((TextView)view.findViewById(R.id.sub_title)).setText(sub.seriesName);
                        // Each sub-series line opens the goods screen with its own id and name,
                        // not those of the parent series.
                        view.setOnClickListener(v -> SHHGoodsFragment.start(getContext(), sub.seriesId, sub.seriesName,"1"));
                        linearLayout.addView(view);
                    }
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShopSeriesBean item = (ShopSeriesBean) adapter.getItem(position);
            // A series with sub-series is opened only through its sub-lines. A row tap opens the
            // series itself only when subSeries is null or empty.
            if (item.subSeries != null && item.subSeries.size() > 0) {
                return;
            }
            SHHGoodsFragment.start(getContext(), item.seriesId,item.seriesName,"1");
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().height(30).build());
        // Runs after the adapter is attached, so results arriving in onResult have an adapter to
        // fill. False marks this as a first load, not a further page.
        mPresenter.getData(shopId,false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_home_series;
    }

    @Override
    public void onResult(List<ShopSeriesBean> results, boolean isLoadMore) {
        // Load-more results are appended to the list; otherwise the whole list is replaced.
        if (isLoadMore) {
            mAdapter.addData(results);
        } else {
            mAdapter.setList(results);
        }
    }
}
