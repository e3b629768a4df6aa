/*
 * Shows a paged list of the user's fans, each row with a follow button, using pull-to-refresh and
 * load-more. Requests go through the presenter's fansList with pageNo, and onGetFansListResult
 * replaces or appends rows depending on whether pageNo is 1. Tapping a row's button sends that
 * row's item to accountFollow, and onAccountFollowResult redraws the list.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.FansListAdapter;
import com.veldavio.zhenguose.module.mine.bean.MyFanslistBean;
import com.veldavio.zhenguose.module.mine.model.FansListView;
import com.veldavio.zhenguose.module.mine.presenter.FansListPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

public class FansListActivity extends BaseActivity<FansListPresenter> implements FansListView {
  @BindView(R.id.ttb_fans_title)
  TitleToolBar ttbFansTitle;
  @BindView(R.id.rv_fans_list)
  RecyclerView rvFansList;
  @BindView(R.id.sm_refresh_layout)
  SmartRefreshLayout smRefreshLayout;
  private FansListAdapter fansListAdapter;
  /**
   * onGetFansListResult reads this back to choose between replacing and appending.
   */
  int pageNo = 1;
  /**
   * Full-page size: a page of 20 or more keeps load-more enabled, and a shorter page disables it.
   */
  int pageSize = 20;
  private boolean isRefresh;


  public static void start(Context context) {
    context.startActivity(new Intent(context, FansListActivity.class));
  }

  @Override
  protected void processLogic() {

  }

  @Override
  public FansListPresenter createPresenter() {
    return new FansListPresenter();
  }

  @Override
  public void initView() {
    immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
  }

  @Override
  public void initListener() {
    smRefreshLayout.setOnRefreshListener(refreshLayout -> {
      smRefreshLayout.setNoMoreData(false);
      pageNo = 1;
      isRefresh = true;
      presenter.fansList(pageNo);
    });
    smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageNo++;
      presenter.fansList(pageNo);
    });

    // Registers btn_fans as a child click target so the child click listener below receives taps
    // on it.
    fansListAdapter.addChildClickViewIds(R.id.btn_fans);
    fansListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // The tapped row's bean is passed to the presenter as it is.
      MyFanslistBean item = (MyFanslistBean) adapter.getItem(position);
      presenter.accountFollow(item);
    });


  }

  @Override
  public void initData() {
    rvFansList.setLayoutManager(new LinearLayoutManager(this));
    fansListAdapter = new FansListAdapter(null);
    rvFansList.setAdapter(fansListAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list reloads from the first page on every resume, replacing what was shown.
    pageNo = 1;
    presenter.fansList(pageNo);
  }


  @Override
  public void onGetFansListResult(boolean isInit, List<MyFanslistBean> list) {
    // A null list leaves the adapter and both loading indicators untouched.
    if (list != null) {
      if (pageNo == 1) {
        // finishRefresh runs only after a pull-to-refresh; loads started from onResume also have
        // pageNo 1 but leave isRefresh false.
        if (isRefresh) {
          isRefresh = false;
          smRefreshLayout.finishRefresh();
        }
        fansListAdapter.setNewInstance(list);
      } else {
        smRefreshLayout.finishLoadMore();
        fansListAdapter.addData(list);

      }
      if (list.size() >= pageSize) {
        smRefreshLayout.setEnableLoadMore(true);
      } else {
        smRefreshLayout.setEnableLoadMore(false);
      }
    }
  }

  @Override
  public void onAccountFollowResult() {
    // Redraws every row without asking the presenter for the list again.
    fansListAdapter.notifyDataSetChanged();
  }


  @Override
  public int getContentViewId() {
    return R.layout.activity_fans_list;

  }
}
