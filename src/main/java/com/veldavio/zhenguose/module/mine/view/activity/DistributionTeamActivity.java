/*
 * Shows the user's distribution summary above a two-tab pager of DistributionFragment pages:
 * avatar, nickname, invitation code, pending income and total income. The selected tab index
 * chooses the data type that is passed to the presenter's myDistribution request. The result
 * arrives in onResult, which ends a pull-to-refresh and fills the header from the account info.
 * initData, the refresh listener and the tab click all request with the current pageNo, and the
 * shared flag isRefresh tells onResult whether a refresh animation must be stopped.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.DistributionTeamPresenter;
import com.veldavio.zhenguose.module.mine.view.fragment.DistributionFragment;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.IndicatorUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的分销
 */
public class DistributionTeamActivity extends BaseActivity<DistributionTeamPresenter>
    implements MineView {
  @BindView(R.id.ttb_distribution_team_title)
  TitleToolBar ttbDistributionTeamTitle;

  @BindView(R.id.iv_mine_head)
  ImageView ivMineHead;
  @BindView(R.id.tv_mine_name)
  TextView tvMineName;
  @BindView(R.id.tv_user_id)
  TextView tvUserId;
  @BindView(R.id.tv_pending_income)
  TextView tvPendingIncome;
  @BindView(R.id.iv_ori_line)
  ImageView ivOriLine;
  @BindView(R.id.tv_income)
  TextView tvIncome;
  @BindView(R.id.cv_mine_distribution_info)
  CardView cvMineDistributionInfo;

  @BindView(R.id.distribution_indicator)
  MagicIndicator distributionIndicator;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.sm_refresh_layout)
  SmartRefreshLayout smRefreshLayout;

  /**
   * A refresh resets pageNo to 1 and nothing in this class raises it, so each request made here
   * asks for page 1.
   */
  int pageNo = 1;
  int pageSize = 10;
  /**
   * Set only by the refresh listener and cleared in onResult, so finishRefresh is called only for
   * the response to a pull-to-refresh.
   */
  private boolean isRefresh;

  /**
   * Index of the selected tab: 0 maps to the team request, and any other value maps to the income
   * request.
   */
  int curIndex=0;

  public static void start(Context context) {
    context.startActivity(new Intent(context, DistributionTeamActivity.class));
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_distribution_team;
  }

  @Override
  public DistributionTeamPresenter createPresenter() {
    return new DistributionTeamPresenter();
  }

  @Override
  public void initView() {
    immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    // Load-more is disabled, so the finishLoadMore branch in onResult would need a pageNo other
    // than 1 to run.
    smRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void initData() {
    getData();
  }

  @Override
  public void initListener() {
    // The title bar's right action opens the invite screen.
    ttbDistributionTeamTitle.rightOnclick(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            InviteActivity.start(DistributionTeamActivity.this);
          }
        });
    smRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // A refresh clears any no-more-data state and restarts from page 1 before requesting again.
      smRefreshLayout.setNoMoreData(false);
      pageNo = 1;
      isRefresh = true;
      getData();
    });
  }

  private void getData() {
    // The last two arguments are always empty strings here.
    presenter.myDistribution(pageNo, getDateType(), "", "");
  }
  private String getDateType(){
    // Example: curIndex 0 gives "INVITEE", and curIndex 1 gives "INCOME".
    return curIndex==0?"INVITEE":"INCOME";
  }

  @Override
  protected void processLogic() {
    initViewPagerFragment();
  }

  /** 初始化ViewPager */
  private void initViewPagerFragment() {
    final List<BaseFragment> fragments = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    titles.add("分销团队");
    titles.add("收益记录");
    for (String title : titles) {
      fragments.add(DistributionFragment.newInstance(title));
    }
    IndicatorUtils.bindVpAndIndicator(
        DistributionTeamActivity.this,
        getSupportFragmentManager(),
        fragments,
            viewPager,
        distributionIndicator,
        titles,
        new IndicatorUtils.OnIndicatorClick() {
          @Override
          public void onIndicator(View view, int curIndex) {
            viewPager.setCurrentItem(curIndex);
            DistributionTeamActivity.this.curIndex=curIndex;
            // A tap both switches the page and requests data for the new type at once.
            presenter.myDistribution(pageNo, getDateType(), "", "");
          }
        });
    viewPager.setOffscreenPageLimit(titles.size());
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }
      @Override
      public void onPageSelected(int i) {
        // A swipe only records the new index; the data type changes with the next request, such as
        // a refresh.
        curIndex=i;
      }
      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    // Unless curIndex was changed earlier it is 0 here, so the pager opens on the team tab.
    viewPager.setCurrentItem(curIndex);
  }

  @Override
  public void onResult(Object obj) {
    // The cast expects the presenter to deliver a MyDistributionBean; any other type throws
    // ClassCastException.
    MyDistributionBean bean = (MyDistributionBean) obj;
    if (pageNo == 1) {
      if (isRefresh){
        isRefresh=false;
        smRefreshLayout.finishRefresh();
      }
    }else {
      smRefreshLayout.finishLoadMore();
    }
    // The header is refilled on every response, whichever tab made the request.
    updateUserInfo(bean.accountInfo);
  }

  private void updateUserInfo(MyDistributionBean.AccountInfoBean accountInfo) {
    MineHomeBean.AccountDetailBean userInfo =
            (MineHomeBean.AccountDetailBean) Hawk.get("userInfo");
    final DecimalFormat df = new DecimalFormat("#.00");
    // A null account info leaves the header unchanged, and an empty avatar or nickname keeps
    // whatever is already shown.
    if (accountInfo != null) {
      if (!TextUtils.isEmpty(accountInfo.avatar)) {
        GlideUtils.setCircleImageView(DistributionTeamActivity.this, accountInfo.avatar, ivMineHead);
      }
      if (!TextUtils.isEmpty(accountInfo.nickname)) {
        tvMineName.setText(accountInfo.nickname);
      }
      if (accountInfo.frozenBalance != 0) {
        // Amounts are divided by 100 before formatting, so a frozenBalance of 12345 shows
        // "123.45"; zero is written directly as "0.00".
        tvPendingIncome.setText(df.format(accountInfo.frozenBalance / 100d));
      } else {
        tvPendingIncome.setText("0.00");
      }
      if (accountInfo.totalBonus != 0) {
        tvIncome.setText(df.format(accountInfo.totalBonus / 100d));
      } else {
        tvIncome.setText("0.00");
      }
    }
    // Without a cached user or invitation code, the invitation line keeps its previous text.
    if (userInfo!=null&&!TextUtils.isEmpty(userInfo.invitationCode)){
      tvUserId.setText("邀请码："+userInfo.invitationCode);
    }
  }

}
