/*
 * Shows a shop's case list in a RecyclerView. The shop id comes in through the arguments set by
 * newInstance. Once the activity is created, the fragment attaches an empty ShopCaseAdapter with
 * 20-unit spacing and asks SHHCasePresenter for the first load. The presenter answers through
 * onResult, which replaces the adapter's list on a fresh load and appends to it on a load-more.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.ShopCaseAdapter;
import com.veldavio.zhenguose.module.mall.bean.ShopCaseBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.SHHCasePresenter;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class SHHCaseFragment extends BaseFragment<SHHCasePresenter> implements MallCenterRefreshView<List<ShopCaseBean>> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String shopId;
    private ShopCaseAdapter mAdapter;

    /**
     * The id is stored under SHOP_ID_KEY, and onActivityCreated reads it back from this bundle, so
     * that read expects the fragment to be created here.
     */
    public static SHHCaseFragment newInstance(String shopId){
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        SHHCaseFragment mFragment = new SHHCaseFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_shh_case;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public SHHCasePresenter createPresenter() {
        return new SHHCasePresenter();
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopId=getArguments().getString(SHOP_ID_KEY);
        // The adapter starts with no data and is filled only by onResult.
        mAdapter = new ShopCaseAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().height(20).width(20).build());
        // Passing false marks this as a first load, so its result goes through setList rather than
        // addData.
        mPresenter.getShopHomeData(shopId,false);
    }

    @Override
    public void onResult(List<ShopCaseBean> listResultData, boolean isLoadMore) {
        if(!isLoadMore&&listResultData!=null){
            // Only a non-null first load gets a ShopCaseBean built with 1 at index 0, ahead of the
            // fetched items, so that entry becomes the adapter's first row. For example, 3 fetched
            // cases become a 4-item list, while load-more pages are appended unchanged.
            listResultData.add(0,new ShopCaseBean(1));


        }
        if(isLoadMore){
            mAdapter.addData(listResultData);
        }else {
            mAdapter.setList(listResultData);
        }
    }
}
