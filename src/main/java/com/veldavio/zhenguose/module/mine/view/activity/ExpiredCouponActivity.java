/*
 * Shows a paged list of expired coupons with pull-to-refresh and load-more. initData asks the
 * presenter for page 1. The refresh listener resets to page 1, the load-more listener moves pageNo
 * forward, and both then ask the presenter again, which returns each page to onResult. onResult
 * uses pageNo and isRefresh, which the listeners set, to decide whether to replace or append the
 * list and which loading indicator to stop.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.ExpiredCouponAdapter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ExpiredCouponPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

public class ExpiredCouponActivity extends BaseActivity<ExpiredCouponPresenter> implements MineView {


  @BindView(R.id.ttb_coupon_title)
  TitleToolBar ttbCouponTitle;
  @BindView(R.id.rv_expired_coupon)
  RecyclerView rvExpiredCoupon;
  @BindView(R.id.sm_refresh_layout)
  SmartRefreshLayout smRefreshLayout;

  private ExpiredCouponAdapter expiredCouponAdapter;
  /**
   * Page number of the latest request; onResult reads it to tell a first page from a later one.
   */
  int pageNo = 1;
  /**
   * Full-page size: a page holding at least this many items is taken to mean more may follow.
   */
  int pageSize = 10;
  /**
   * Only pull-to-refresh sets this, so the initial load never calls finishRefresh.
   */
  private boolean isRefresh;

  public static void start(Context context) {
    context.startActivity(new Intent(context, ExpiredCouponActivity.class));
  }

  @Override
  protected void processLogic() {

  }

  @Override
  public ExpiredCouponPresenter createPresenter() {
    return new ExpiredCouponPresenter();
  }

  @Override
  public void initView() {
    immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    rvExpiredCoupon.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; onResult fills it.
    expiredCouponAdapter = new ExpiredCouponAdapter(null);
    rvExpiredCoupon.setAdapter(expiredCouponAdapter);
  }

  @Override
  public void initListener() {
    smRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // Clears the no-more-data state so load-more can work again after a refresh.
      smRefreshLayout.setNoMoreData(false);
      pageNo = 1;
      isRefresh = true;
      presenter.couponsInvalid(pageNo);
    });
    smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageNo++;
      presenter.couponsInvalid(pageNo);
    });
  }

  @Override
  public void initData() {
    presenter.couponsInvalid(pageNo);
  }

  @Override
  public void onResult(Object o) {
    List list = (List) o;
    if (pageNo == 1) {
      if (isRefresh) {
        isRefresh = false;
        smRefreshLayout.finishRefresh();
      }
      expiredCouponAdapter.setNewInstance(list);
    } else {
      smRefreshLayout.finishLoadMore();
      expiredCouponAdapter.addData(list);

    }
    // Example: with pageSize 10, a page of 10 keeps load-more on, while a page of 7 turns it off
    // because a short page means the end was reached.
    if (list.size() >= pageSize) {
      smRefreshLayout.setEnableLoadMore(true);
    } else {
      smRefreshLayout.setEnableLoadMore(false);
    }
    // Checks all the data the adapter holds, not just this page, so the empty view shows only when
    // there are no coupons at all.
    if (expiredCouponAdapter.getData().isEmpty()) {
      expiredCouponAdapter.setEmptyView(R.layout.empty_view);
      TextView tvReviewStatus = expiredCouponAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
      tvReviewStatus.setVisibility(View.GONE);
      TextView tvReviewDes = expiredCouponAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
      tvReviewDes.setText("暂无已过期的消费券");

    }
  }

  @Override
  public int getContentViewId() {
      return R.layout.activity_expired_coupon;
  }
}
