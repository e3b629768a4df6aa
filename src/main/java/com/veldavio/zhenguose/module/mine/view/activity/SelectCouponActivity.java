/*
 * Lists the coupons received from the caller and returns as soon as one is tapped. A tap flips
 * that coupon's isSelected flag and clears the flag on every other coupon. The result carries the
 * tapped coupon, and its flag tells the caller whether the coupon was chosen or released.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.entity.UsableCouponListBean;
import com.veldavio.zhenguose.module.mine.adapter.SelectCouponAdapter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.SelectCouponPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券：列出下单页传来的可用券(extra "usableCouponListBean")，点选一张即带回
 * (结果码0，extra "usableCouponsBean"；再点已选中的券为取消使用)
 */
public class SelectCouponActivity extends BaseActivity<SelectCouponPresenter> implements MineView {

    private SelectCouponAdapter adapter;

    @Override
    public SelectCouponPresenter createPresenter() {
        return new SelectCouponPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // Both a missing extra and a null list give an empty list, so the adapter and its empty
        // view still work.
        UsableCouponListBean bean = (UsableCouponListBean) getIntent().getSerializableExtra("usableCouponListBean");
        List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> coupons = bean == null || bean.usableCouponsBeanList == null
                ? new ArrayList<>() : bean.usableCouponsBeanList;
        adapter = new SelectCouponAdapter(coupons);
        RecyclerView recyclerView = findViewById(R.id.rv_select_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown when the list is empty.
        adapter.setEmptyView(getEmptyView("暂无可用优惠券"));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            OrderCalculateBean.ShopsDTO.UsableCouponsDTO chosen = adapter.getItem(position);
            // The new state is read before the loop clears every flag. Tapping the coupon already
            // chosen therefore returns it with isSelected false.
            boolean select = !chosen.isSelected;
            for (OrderCalculateBean.ShopsDTO.UsableCouponsDTO coupon : adapter.getData()) {
                coupon.isSelected = false;
            }
            chosen.isSelected = select;
            adapter.notifyDataSetChanged();
            Intent data = new Intent();
            data.putExtra("usableCouponsBean", chosen);
            // Result code 0 is the value of RESULT_CANCELED, so the caller has to look at the data
            // instead of checking for RESULT_OK.
            setResult(0, data);
            finish();
        });
    }

    @Override
    public void onResult(Object result) {

    }
}
