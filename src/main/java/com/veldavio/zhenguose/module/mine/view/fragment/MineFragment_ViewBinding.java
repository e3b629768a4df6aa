/*
 * Connects a MineFragment to the views inside its inflated layout and routes their taps back to
 * it. The constructor looks up each view by resource id and assigns it to a field on the fragment.
 * For each clickable view it also installs a debouncing listener that forwards the tap to the
 * fragment's single onViewClicked handler and keeps its own reference to that view. unbind then
 * reverses the constructor: it drops the fragment link, nulls the fragment's view fields, and
 * detaches every listener this object installed. The constructor must run before unbind, and
 * unbind can succeed only once per instance.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

/**
 * Holds exactly two kinds of state: the fragment being bound and a private reference to each view
 * that received a click listener; the plain fields written into the fragment are not tracked here.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect and reject a
   * second call.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field keeps the raw View that got a listener, so unbind can clear it without
   * reading the fragment's fields, which unbind has already set to null by then.
   */
  private View ivSetClickView;

  private View ivShareClickView;

  private View tvUpgradeVipClickView;

  private View llMineWalletClickView;

  private View llMineOrderClickView;

  private View llMineShoppingCartClickView;

  private View llMineFootPrintClickView;

  private View tvMineMoreClickView;

  private View rlMineProblemClickView;

  private View rlMineServiceClickView;

  private View llMineInvestmentCenterClickView;

  private View llDistributionTeamClickView;

  private View llMineVideoWithGoodsClickView;

  private View llMineApplyForAnchorClickView;

  private View llMineOperateClickView;

  private View llMineAgentClickView;

  private View llMineBusinessClickView;

  private View llMineMechanismClickView;

  private View llFansClickView;

  private View llUserFollowClickView;

  private View llLikedClickView;

  private View llCouponClickView;

  /**
   * source is the root of the fragment's inflated layout; every id looked up below must be present
   * under it, and a missing view or one of an unexpected class stops binding with an exception.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view while it is cast for the fragment,
    // stored in its ...ClickView field and given a listener.
    View view;
    // Non-clickable views are found and cast in one call; the quoted string is only the
    // description that appears in the failure message when the lookup or cast fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A clickable view is first looked up as a plain View so that the same reference can serve
    // both the typed fragment field and the listener registration.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    // castView checks that the view is an ImageView before assigning it; a layout that used a
    // different widget class for this id would fail here, not later in the fragment.
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    // Saved so unbind can detach this listener.
    ivSetClickView = view;
    // DebouncingOnClickListener lets doClick run for the first tap and ignores further taps that
    // arrive before the library re-enables clicks on the main thread, so a double tap does not
    // trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding forwards to the same onViewClicked method, so the
        // fragment tells the source apart by the clicked view or its id.
        target.onViewClicked(clickedView);
      }
    });
    // The resource id is iv_share but the fragment field it fills is ivMessage, while the stored
    // click view is named after the id; a search for either name alone will miss the other.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivMessage' and method 'onViewClicked'");
    // The failure description names ivMessage, matching the field and not the id, so error
    // messages for this view mention the field name.
    target.ivMessage = Utils.castView(view, R.id.iv_share, "field 'ivMessage'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four counter TextViews for fans, follows, coupons and likes are bound without listeners;
    // their clickable containers (llFans, llUserFollow, llCoupon, llLiked) are bound further down
    // with click handling.
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tvUserFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_follow_number, "field 'tvUserFollowNumber'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tv_liked_number, "field 'tvLikedNumber'", TextView.class);
    // The same find, cast, store and listen sequence repeats for each clickable view below; only
    // the id, the fragment field, the expected widget class and the ...ClickView field change.
    view = Utils.findRequiredView(source, R.id.tv_upgrade_vip, "field 'tvUpgradeVip' and method 'onViewClicked'");
    target.tvUpgradeVip = Utils.castView(view, R.id.tv_upgrade_vip, "field 'tvUpgradeVip'", TextView.class);
    tvUpgradeVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_wallet, "field 'llMineWallet' and method 'onViewClicked'");
    target.llMineWallet = Utils.castView(view, R.id.ll_mine_wallet, "field 'llMineWallet'", LinearLayout.class);
    llMineWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_order, "field 'llMineOrder' and method 'onViewClicked'");
    target.llMineOrder = Utils.castView(view, R.id.ll_mine_order, "field 'llMineOrder'", LinearLayout.class);
    llMineOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_shopping_cart, "field 'llMineShoppingCart' and method 'onViewClicked'");
    target.llMineShoppingCart = Utils.castView(view, R.id.ll_mine_shopping_cart, "field 'llMineShoppingCart'", LinearLayout.class);
    llMineShoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_foot_print, "field 'llMineFootPrint' and method 'onViewClicked'");
    target.llMineFootPrint = Utils.castView(view, R.id.ll_mine_foot_print, "field 'llMineFootPrint'", LinearLayout.class);
    llMineFootPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_more, "field 'tvMineMore' and method 'onViewClicked'");
    target.tvMineMore = Utils.castView(view, R.id.tv_mine_more, "field 'tvMineMore'", TextView.class);
    tvMineMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three RecyclerViews are bound as fields only; no adapter, layout manager or listener is
    // attached here, so the fragment must configure them after binding.
    target.rvVideoLiving = Utils.findRequiredViewAsType(source, R.id.rv_video_living, "field 'rvVideoLiving'", RecyclerView.class);
    target.rvCkService = Utils.findRequiredViewAsType(source, R.id.rv_ck_service, "field 'rvCkService'", RecyclerView.class);
    target.rvMineOperationalCooperation = Utils.findRequiredViewAsType(source, R.id.rv_mine_operational_cooperation, "field 'rvMineOperationalCooperation'", RecyclerView.class);
    // rlMineProblem and the next view are cast to RelativeLayout, unlike the LinearLayout entries
    // around them, so their layout tags must stay RelativeLayout (or a subclass) to pass the cast.
    view = Utils.findRequiredView(source, R.id.rl_mine_problem, "field 'rlMineProblem' and method 'onViewClicked'");
    target.rlMineProblem = Utils.castView(view, R.id.rl_mine_problem, "field 'rlMineProblem'", RelativeLayout.class);
    rlMineProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_service, "field 'rlMineService' and method 'onViewClicked'");
    target.rlMineService = Utils.castView(view, R.id.rl_mine_service, "field 'rlMineService'", RelativeLayout.class);
    rlMineServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_investment_center, "field 'llMineInvestmentCenter' and method 'onViewClicked'");
    target.llMineInvestmentCenter = Utils.castView(view, R.id.ll_mine_investment_center, "field 'llMineInvestmentCenter'", LinearLayout.class);
    llMineInvestmentCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distribution_team, "field 'llDistributionTeam' and method 'onViewClicked'");
    target.llDistributionTeam = Utils.castView(view, R.id.ll_distribution_team, "field 'llDistributionTeam'", LinearLayout.class);
    llDistributionTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_video_with_goods, "field 'llMineVideoWithGoods' and method 'onViewClicked'");
    target.llMineVideoWithGoods = Utils.castView(view, R.id.ll_mine_video_with_goods, "field 'llMineVideoWithGoods'", LinearLayout.class);
    llMineVideoWithGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_apply_for_anchor, "field 'llMineApplyForAnchor' and method 'onViewClicked'");
    target.llMineApplyForAnchor = Utils.castView(view, R.id.ll_mine_apply_for_anchor, "field 'llMineApplyForAnchor'", LinearLayout.class);
    llMineApplyForAnchorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_operate, "field 'llMineOperate' and method 'onViewClicked'");
    target.llMineOperate = Utils.castView(view, R.id.ll_mine_operate, "field 'llMineOperate'", LinearLayout.class);
    llMineOperateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_agent, "field 'llMineAgent' and method 'onViewClicked'");
    target.llMineAgent = Utils.castView(view, R.id.ll_mine_agent, "field 'llMineAgent'", LinearLayout.class);
    llMineAgentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_business, "field 'llMineBusiness' and method 'onViewClicked'");
    target.llMineBusiness = Utils.castView(view, R.id.ll_mine_business, "field 'llMineBusiness'", LinearLayout.class);
    llMineBusinessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_mechanism, "field 'llMineMechanism' and method 'onViewClicked'");
    target.llMineMechanism = Utils.castView(view, R.id.ll_mine_mechanism, "field 'llMineMechanism'", LinearLayout.class);
    llMineMechanismClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivMineVipBg is bound without a listener, so taps on the background image reach onViewClicked
    // only if they land on a clickable view above it.
    target.ivMineVipBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_bg, "field 'ivMineVipBg'", ImageView.class);
    // The four tappable counter rows share the onViewClicked handler with the menu entries above,
    // and each is stored for detaching in unbind like the rest.
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "field 'llUserFollow' and method 'onViewClicked'");
    target.llUserFollow = Utils.castView(view, R.id.ll_user_follow, "field 'llUserFollow'", LinearLayout.class);
    llUserFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liked, "field 'llLiked' and method 'onViewClicked'");
    target.llLiked = Utils.castView(view, R.id.ll_liked, "field 'llLiked'", LinearLayout.class);
    llLikedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two title TextViews are bound last and without listeners.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvLivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'tvLivingTitle'", TextView.class);
  }

  /**
   * Releases the fragment and its views so that neither outlives the layout; it may be called only
   * once, and the fragment must not use its bound fields afterward because they are all null.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared before the remaining steps still need
    // the fragment.
    MineFragment target = this.target;
    // A second call finds target already null and throws, which also prevents a null dereference
    // on the ...ClickView fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a failure later in this method still leaves the binding
    // marked as released.
    this.target = null;

    // Each view field set in the constructor is reset here, including the RecyclerViews and other
    // views that never had a listener, so the fragment keeps no reference to the old layout.
    target.ivHead = null;
    target.tvName = null;
    target.ivSet = null;
    target.ivMessage = null;
    target.tvFansNumber = null;
    target.tvUserFollowNumber = null;
    target.tvCouponNumber = null;
    target.tvLikedNumber = null;
    target.tvUpgradeVip = null;
    target.llMineWallet = null;
    target.llMineOrder = null;
    target.llMineShoppingCart = null;
    target.llMineFootPrint = null;
    target.tvMineMore = null;
    target.rvVideoLiving = null;
    target.rvCkService = null;
    target.rvMineOperationalCooperation = null;
    target.rlMineProblem = null;
    target.rlMineService = null;
    target.llMineInvestmentCenter = null;
    target.llDistributionTeam = null;
    target.llMineVideoWithGoods = null;
    target.llMineApplyForAnchor = null;
    target.llMineOperate = null;
    target.llMineAgent = null;
    target.llMineBusiness = null;
    target.llMineMechanism = null;
    target.ivMineVipBg = null;
    target.llFans = null;
    target.llUserFollow = null;
    target.llLiked = null;
    target.llCoupon = null;
    target.tvVideoTitle = null;
    target.tvLivingTitle = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment, so a view kept alive elsewhere cannot keep the fragment reachable or deliver
    // taps to it.
    ivSetClickView.setOnClickListener(null);
    // Dropping this binding's own reference as well lets the view be collected together with the
    // layout.
    ivSetClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    tvUpgradeVipClickView.setOnClickListener(null);
    tvUpgradeVipClickView = null;
    llMineWalletClickView.setOnClickListener(null);
    llMineWalletClickView = null;
    llMineOrderClickView.setOnClickListener(null);
    llMineOrderClickView = null;
    llMineShoppingCartClickView.setOnClickListener(null);
    llMineShoppingCartClickView = null;
    llMineFootPrintClickView.setOnClickListener(null);
    llMineFootPrintClickView = null;
    tvMineMoreClickView.setOnClickListener(null);
    tvMineMoreClickView = null;
    rlMineProblemClickView.setOnClickListener(null);
    rlMineProblemClickView = null;
    rlMineServiceClickView.setOnClickListener(null);
    rlMineServiceClickView = null;
    llMineInvestmentCenterClickView.setOnClickListener(null);
    llMineInvestmentCenterClickView = null;
    llDistributionTeamClickView.setOnClickListener(null);
    llDistributionTeamClickView = null;
    llMineVideoWithGoodsClickView.setOnClickListener(null);
    llMineVideoWithGoodsClickView = null;
    llMineApplyForAnchorClickView.setOnClickListener(null);
    llMineApplyForAnchorClickView = null;
    llMineOperateClickView.setOnClickListener(null);
    llMineOperateClickView = null;
    llMineAgentClickView.setOnClickListener(null);
    llMineAgentClickView = null;
    llMineBusinessClickView.setOnClickListener(null);
    llMineBusinessClickView = null;
    llMineMechanismClickView.setOnClickListener(null);
    llMineMechanismClickView = null;
    llFansClickView.setOnClickListener(null);
    llFansClickView = null;
    llUserFollowClickView.setOnClickListener(null);
    llUserFollowClickView = null;
    llLikedClickView.setOnClickListener(null);
    llLikedClickView = null;
    // The list of cleared listeners matches the list of listeners installed in the constructor one
    // for one; adding a clickable view there without clearing it here would leave that view
    // holding the fragment.
    llCouponClickView.setOnClickListener(null);
    llCouponClickView = null;
  }
}
