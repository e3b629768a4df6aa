/*
 * Drives the user's own profile page: each time the fragment resumes it asks the presenter for
 * home data and rebuilds a horizontal strip from a fixed list. The presenter answers through
 * onGetMineHomeResult, which fills the header, counters and membership background, and may copy
 * the avatar and nickname into the live-streaming login info held by TCLive. Taps on the page's
 * tiles all go through onViewClicked, which opens other activities, shows a toast or opens a share
 * popup. Several tiles read an account detail cached in Hawk under "userInfo" and choose between a
 * revenue record screen and an application screen from its role and status strings. The avatar
 * from the last successful load is kept in avatarPath and handed to the settings screen.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.cart.ui.ShoppingCartActivity;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mine.adapter.MineVideoAndLivingAdapter;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.model.MineFragmentView;
import com.veldavio.zhenguose.module.mine.presenter.MineFPresenter;
import com.veldavio.zhenguose.module.mine.view.activity.AttentionActivity;
import com.veldavio.zhenguose.module.mine.view.activity.CouponActivity;
import com.veldavio.zhenguose.module.mine.view.activity.DistributionTeamActivity;
import com.veldavio.zhenguose.module.mine.view.activity.FansListActivity;
import com.veldavio.zhenguose.module.mine.view.activity.LikedActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MemberActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineFootPrintActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineRevenueRecordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.RvImgsActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SetActivity;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import com.veldavio.zhenguose.module.wallet.ui.WalletActivity;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.QiYuUtils;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-我的
 **/

public class MineFragment extends BaseFragment<MineFPresenter> implements MineFragmentView {
    /**
     * Bound to the share icon despite the field name; a tap on it opens the share popup through
     * onViewClicked.
     */
    @BindView(R.id.iv_share)
    ImageView ivMessage;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Its image is swapped by updateUserInfo according to the member level string.
     */
    @BindView(R.id.iv_mine_vip_bg)
    ImageView ivMineVipBg;
    @BindView(R.id.tv_upgrade_vip)
    TextView tvUpgradeVip;
    @BindView(R.id.tv_user_follow_number)
    TextView tvUserFollowNumber;
    @BindView(R.id.ll_user_follow)
    LinearLayout llUserFollow;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.ll_liked)
    LinearLayout llLiked;
    @BindView(R.id.tv_liked_number)
    TextView tvLikedNumber;
    @BindView(R.id.ll_distribution_team)
    LinearLayout llDistributionTeam;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.ll_mine_shopping_cart)
    LinearLayout llMineShoppingCart;
    @BindView(R.id.ll_mine_order)
    LinearLayout llMineOrder;
    @BindView(R.id.ll_mine_investment_center)
    LinearLayout llMineInvestmentCenter;
    @BindView(R.id.ll_mine_business)
    LinearLayout llMineBusiness;
    @BindView(R.id.ll_mine_agent)
    LinearLayout llMineAgent;
    @BindView(R.id.ll_mine_operate)
    LinearLayout llMineOperate;
    @BindView(R.id.ll_mine_apply_for_anchor)
    LinearLayout llMineApplyForAnchor;
    @BindView(R.id.ll_mine_video_with_goods)
    LinearLayout llMineVideoWithGoods;
    @BindView(R.id.ll_mine_foot_print)
    LinearLayout llMineFootPrint;
    @BindView(R.id.rl_mine_problem)
    RelativeLayout rlMineProblem;
    @BindView(R.id.rl_mine_service)
    RelativeLayout rlMineService;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_living_title)
    TextView tvLivingTitle;
    /**
     * Horizontal list whose layout manager and adapter are set again on every onResume.
     */
    @BindView(R.id.rv_video_living)
    RecyclerView rvVideoLiving;
    @BindView(R.id.tv_mine_more)
    TextView tvMineMore;
    @BindView(R.id.rv_mine_operational_cooperation)
    RecyclerView rvMineOperationalCooperation;
    @BindView(R.id.ll_mine_mechanism)
    LinearLayout llMineMechanism;

    @BindView(R.id.rv_ck_service)
    RecyclerView rvCkService;

    /**
     * Starts empty and is overwritten only when a load returns a non-empty avatar, so it keeps the
     * last non-empty value; it is passed to the settings screen as is, even when still empty.
     */
    private String avatarPath = "";

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments of its own.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // Layout inflated for this page; every @BindView id above must exist in it.
        return R.layout.fragment_main_my;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Reads the login response cached under "hawk_login_res"; a null result means nothing is
        // stored, and the block below then does nothing.
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        if (loginResBean != null) {
            String accessToken = loginResBean.accessToken;
            if(!TextUtils.isEmpty(accessToken)){
            }
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public MineFPresenter createPresenter() {
        // The presenter returned here becomes mPresenter, which onResume calls.
        return new MineFPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume, so counters and profile data refresh after the user returns from
        // any screen opened here; the answer arrives in onGetMineHomeResult.
        mPresenter.mineHome();
        // Six identical time strings feed the strip adapter, so the strip always shows six items
        // regardless of the loaded data.
        List<String> list = new ArrayList<>();
        list.add("6-23 18:45");
        list.add("6-23 18:45");
        list.add("6-23 18:45");
        list.add("6-23 18:45");
        list.add("6-23 18:45");
        list.add("6-23 18:45");
        // A new horizontal manager and adapter are built on every resume, replacing whatever the
        // list held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideoLiving.setLayoutManager(linearLayoutManager);
        MineVideoAndLivingAdapter mineVideoAndLivingAdapter = new MineVideoAndLivingAdapter(list);
        rvVideoLiving.setAdapter(mineVideoAndLivingAdapter);
    }

    /**
     * Only ids listed in this annotation reach the switch below; a view whose id is not listed
     * gets no click handling here.
     */
    @OnClick({R.id.iv_share, R.id.iv_set, R.id.tv_upgrade_vip, R.id.tv_mine_more,
            R.id.ll_mine_wallet, R.id.ll_mine_shopping_cart, R.id.ll_mine_order,
            R.id.ll_mine_mechanism, R.id.ll_mine_investment_center, R.id.ll_mine_business,
            R.id.ll_mine_agent, R.id.ll_mine_operate, R.id.ll_mine_video_with_goods,
            R.id.ll_mine_apply_for_anchor, R.id.ll_mine_foot_print, R.id.rl_mine_service,
            R.id.rl_mine_problem, R.id.ll_user_follow, R.id.ll_fans, R.id.ll_coupon,
            R.id.ll_liked, R.id.ll_distribution_team})
    public void onViewClicked(View view) {
        // Read fresh on every tap, so a role change stored between taps takes effect at once; when
        // nothing is stored it is null, and every role-gated tile then opens its application
        // screen.
        MineHomeBean.AccountDetailBean userInfoBean = Hawk.get("userInfo");
        switch (view.getId()) {
            //分享
            case R.id.iv_share:
                showShareView();
                break;
            //设置
            case R.id.iv_set:
                // Passes the avatar from the last successful load, or an empty string if there has
                // been none, and whatever name the header shows now.
                SetActivity.start(getContext(),avatarPath,tvName.getText().toString());
                break;
            //开通会员
            case R.id.tv_upgrade_vip:
                MemberActivity.start(getActivity());
                break;
            //钱包
            case R.id.ll_mine_wallet:
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            //购物车
            case R.id.ll_mine_shopping_cart:
                Intent shoppingCartIntent = new Intent(getActivity(), ShoppingCartActivity.class);
                startActivity(shoppingCartIntent);
                break;
            //订单
            case R.id.ll_mine_order:
                Intent orderIntent = new Intent(getActivity(), OrderActivity.class);
                startActivity(orderIntent);
                break;
            //视频/直播
            case R.id.tv_mine_more:
                ToastUtil.showToast("开发中...");
                break;
            //招商中心
            case R.id.ll_mine_investment_center:
                // Roles are matched by substring in otherRole, so a value such as
                // "SHOP,INVESTMENT_MANAGER" passes this test; a null bean or empty otherRole falls
                // to the application screen, as does a role string without either manager or
                // director.
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.otherRole)) {
                    if (userInfoBean.otherRole.contains("INVESTMENT_MANAGER") || userInfoBean.otherRole.contains("INVESTMENT_DIRECTOR")) {
                        MineRevenueRecordActivity.start(getContext(), "招商中心", "招商经理");
                    } else {
                        RvImgsActivity.start(getContext(), "招商中心", "我的", "马上去招商");
                    }
                } else {
                    RvImgsActivity.start(getContext(), "招商中心", "我的", "马上去招商");
                }
                break;
            //商家入驻
            case R.id.ll_mine_business:
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.otherRole)) {
                    // Both conditions are needed: otherRole "SHOP" with shopStatus "CLOSED" still
                    // opens the store-opening screen, and only "OPENING" leads to the merchant
                    // revenue screen.
                    if (userInfoBean.otherRole.contains("SHOP") && TextUtils.equals(userInfoBean.shopStatus, "OPENING")) {
                        MineRevenueRecordActivity.start(getContext(), "我的商家", "商家");
                    } else {
                        RvImgsActivity.start(getContext(), "商家入驻", "我的", "立即开店");
                    }
                } else {
                    RvImgsActivity.start(getContext(), "商家入驻", "我的", "立即开店");
                }
                break;
            //代理商
            case R.id.ll_mine_agent:
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.otherRole)) {
                    // Same two-part test as merchants: for example otherRole "AGENT" with
                    // agentApplyStatus "PENDING" opens the agent application screen, and only
                    // "PASS" opens the agent revenue screen.
                    if (userInfoBean.otherRole.contains("AGENT") && TextUtils.equals(userInfoBean.agentApplyStatus,"PASS")) {
                        MineRevenueRecordActivity.start(getContext(), "我的代理", "代理商");
                    } else {
                        RvImgsActivity.start(getContext(), "申请代理", "我的", "申请代理商");
                    }
                } else {
                    RvImgsActivity.start(getContext(), "申请代理", "我的", "申请代理商");
                }
                break;
            //分包运营
            case R.id.ll_mine_operate:
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.otherRole)) {
                    // Subcontractors also need both the role substring and an apply status of
                    // exactly "PASS".
                    if (userInfoBean.otherRole.contains("SUBCONTRACTOR") && TextUtils.equals(userInfoBean.subcontractorApplyStatus,"PASS")) {
                        MineRevenueRecordActivity.start(getContext(), "我的分包商", "分包商");
                    } else {
                        RvImgsActivity.start(getContext(), "分包运营", "我的", "成为分包商");
                    }
                } else {
                    RvImgsActivity.start(getContext(), "分包运营", "我的", "成为分包商");
                }
                break;
            //视频带货
            case R.id.ll_mine_video_with_goods:
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.otherRole)) {
                    // Unlike the tiles above, only the role is checked here, with no status field.
                    if (userInfoBean.otherRole.contains("VIDEO_MERCHANT")) {
                        MineRevenueRecordActivity.start(getContext(), "视频带货", "视商");
                    } else {
                        RvImgsActivity.start(getContext(), "视频带货", "我的", "成为视商");
                    }
                } else {
                    RvImgsActivity.start(getContext(), "视频带货", "我的", "成为视商");
                }
                break;
            //申请主播
            case R.id.ll_mine_apply_for_anchor:
                ToastUtil.showToast("开发中...");
                break;
            //机构
            case R.id.ll_mine_mechanism:
                ToastUtil.showToast("开发中...");
                break;
            //我的足迹
            case R.id.ll_mine_foot_print:
                MineFootPrintActivity.start(getContext());
                break;
            //客服
            case R.id.rl_mine_service:
                // The two setup calls run on every tap, each time just before the customer-service
                // screen is opened.
                QiYuUtils.setInfo();
                QiYuUtils.setUiCustomization();
                QiYuUtils.startCustomer(getContext(), "www.baidu.com", "客服");
                break;
            //常见问题
            case R.id.rl_mine_problem:
                ToastUtil.showToast("开发中...");
                break;
            //关注
            case R.id.ll_user_follow:
                // The 0 is passed through to AttentionActivity unchanged.
                AttentionActivity.start(getContext(),0);
                break;
            //粉丝
            case R.id.ll_fans:
                FansListActivity.start(getContext());
                break;
            //优惠券
            case R.id.ll_coupon:
                CouponActivity.start(getContext());
                break;
            //喜欢
            case R.id.ll_liked:
                LikedActivity.start(getContext());
                break;
            //分销团队
            case R.id.ll_distribution_team:
                DistributionTeamActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMineHomeResult(boolean result, MineHomeBean basicRes, String errorMeg) {

        // On failure only the error text is toasted, so the page keeps the values from the
        // previous successful load.
        if (result) {
            //填充用户信息
            updateUserInfo(basicRes.accountDetail);
            //更新腾讯直播本地信息
            LoginInfo loginInfo = TCLive.getLoginInfo();
            // The live login info is patched only when its avatar or its name is empty, and then
            // both are replaced: with userName "A" and an empty avatar, the name also becomes the
            // account nickname; when both are already set, nothing is written back.
            if(loginInfo != null && basicRes.accountDetail != null){
                String userAvatar = loginInfo.userAvatar;
                String userName = loginInfo.userName;
                if(TextUtils.isEmpty(userAvatar) || TextUtils.isEmpty(userName)){
                    loginInfo.userAvatar = basicRes.accountDetail.avatar;
                    loginInfo.userName = basicRes.accountDetail.nickname;
                    TCLive.setLoginInfo(loginInfo);
                }
            }
        } else {
            // The message comes straight from the presenter and may be empty or null; ToastUtil
            // receives it unchanged.
            ToastUtil.showToast(errorMeg);
        }
    }

    /**
     * Does nothing for a null detail. The follow count shown is the sum of account and shop
     * follows, so 3 followed accounts and 2 followed shops display "5"; video and live titles
     * embed their counts, for example "视频(4)".
     */
    private void updateUserInfo(MineHomeBean.AccountDetailBean basicRes) {
        if (basicRes != null) {
            //头像
            if (!TextUtils.isEmpty(basicRes.avatar)) {
                avatarPath = basicRes.avatar;
                GlideUtils.setCircleImageView(getContext(), basicRes.avatar, ivHead);
            }
            //名称
            if (!TextUtils.isEmpty(basicRes.nickname)) {
                // An empty nickname keeps the previous header name, which the settings screen then
                // also receives.
                tvName.setText(basicRes.nickname);
            }
            //会员等级
            if (!TextUtils.isEmpty(basicRes.memberLevel)) {
                // 普通用户 COMMON
                // 普通会员 PRIVILEGE
                // VIP VIP
                // 黄金VIP GOLD_VIP
                switch (basicRes.memberLevel) {
                    // Only these four level strings change the background; any other value leaves
                    // the current image unchanged, since the switch has no default.
                    case "COMMON":
                        ivMineVipBg.setImageResource(R.mipmap.mine_common_member);
                        break;
                    case "PRIVILEGE":
                        ivMineVipBg.setImageResource(R.mipmap.mine_member);
                        break;
                    case "VIP":
                        ivMineVipBg.setImageResource(R.mipmap.mine_bg_vip);
                        break;
                    case "GOLD_VIP":
                        ivMineVipBg.setImageResource(R.mipmap.mine_bg_gold_vip);
                        break;
                }
            }
            //粉丝数
            tvFansNumber.setText(String.valueOf(basicRes.fansNum));
            //关注数
            tvUserFollowNumber.setText(String.valueOf(basicRes.followAccountNum + basicRes.followShopNum));
            //优惠券
            tvCouponNumber.setText(String.valueOf(basicRes.couponCount));
            //喜欢
            tvLikedNumber.setText(String.valueOf(basicRes.likeNum));
            //视频数量
            tvVideoTitle.setText("视频" + "(" + basicRes.personalVideoNum + ")");
            //直播数量
            tvLivingTitle.setText("直播" + "(" + basicRes.personalLiveNum + ")");
        }
    }

    /**
     * Builds a fresh popup on each call; its listener reports the tapped option by index.
     */
    private void showShareView() {
        PopShareView shareView = new PopShareView(getContext());
        shareView.setListener((index) -> {
            // Index 0 shares to the WEIXIN target and 1 to WEIXIN_CIRCLE with the same page,
            // title, text and logo; any other index is ignored.
            if (index == 0) {
                ShareUtils.shareWeb(getActivity(), "http://www.sina.com.cn", "真国色-发现更多精彩", "描述111", "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (index == 1) {
                ShareUtils.shareWeb(getActivity(), "http://www.sina.com.cn", "真国色-发现更多精彩", "描述111", "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        // The popup is shown over a dimmed shadow background and is built from the current context
        // each time.
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(shareView)
                .show();
    }
}
