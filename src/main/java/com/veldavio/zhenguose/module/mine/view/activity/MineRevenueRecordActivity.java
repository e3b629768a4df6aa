/*
 * Shows one role's revenue screen; the title string passed to start() picks the role. initView
 * reads the title and role from the Intent and calls sendData, which styles the header through
 * setUserInfoView and asks the presenter for page pageNo of that role's data. The presenter
 * answers through onResult, which tells the responses apart by bean class and, from each bean's
 * status, either shows review text in an empty view (updateReview) or fills the header, the record
 * list and the statistic rows. pageNo and isRefresh are shared by the refresh and load-more
 * listeners and the result handlers, so each response either replaces or extends the list. The
 * toolbar's right icon opens a popup that shares an invitation link.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mine.adapter.RevenueRecordAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.IncomeDetailsBean;
import com.veldavio.zhenguose.module.mine.bean.InvestmentMyBean;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.SubcontractorMyBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.MineInvestmentCenterPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.List;

public class MineRevenueRecordActivity extends BaseActivity<MineInvestmentCenterPresenter> implements MineView {
    /**
     * Status codes passed to updateReview; only 0, 1 and 3 make it hide the header, both statistic
     * panels and the record heading.
     */
    private static final int REVIEW_STATUS_UN_REVIEWED = 0;//未审核
    private static final int REVIEW_STATUS_REVIEWING = 1;
    private static final int REVIEW_STATUS_REVIEWED = 2;
    private static final int REVIEW_STATUS_REJECT = 3;
    private static final int REVIEW_STATUS_WAIT_BUY = 4;

    /**
     * Views bound from activity_mine_investment_center; each rl_ row opens a record screen through
     * onViewClicked, and each tv_..._number view shows "amount/count件" text.
     */
    @BindView(R.id.ttb_mine_invite_center_title)
    TitleToolBar ttbMineInviteCenterTitle;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.rl_merchant_in_stock)
    RelativeLayout rlMerchantInStock;
    @BindView(R.id.tv_merchant_in_stock_number)
    TextView tvMerchantInStockNumber;
    @BindView(R.id.rl_merchant_shipment)
    RelativeLayout rlMerchantShipment;
    @BindView(R.id.tv_merchant_shipment_number)
    TextView tvMerchantShipmentNumber;
    @BindView(R.id.rl_order_shipping)
    RelativeLayout rlOrderShipping;
    @BindView(R.id.tv_order_shipping_number)
    TextView tvOrderShippingNumber;
    @BindView(R.id.rl_cash_shipment)
    RelativeLayout rlCashShipment;
    @BindView(R.id.tv_cash_shipment_number)
    TextView tvCashShipmentNumber;
    @BindView(R.id.rl_agent_shop_shipping)
    RelativeLayout rlAgentShopShipping;
    @BindView(R.id.tv_agent_shop_shipping_number)
    TextView tvAgentShopShippingNumber;
    @BindView(R.id.rl_agent_in_stock)
    RelativeLayout rlAgentInStock;
    @BindView(R.id.tv_agent_in_stock_number)
    TextView tvAgentInStockNumber;
    /**
     * Containers for the shop and agent statistic rows; setUserInfoView decides which one is
     * visible for the current title.
     */
    @BindView(R.id.ll_merchant_shipment)
    LinearLayout llMerchantShipment;
    @BindView(R.id.ll_income_out_goods)
    LinearLayout llIncomeOutGoods;
    @BindView(R.id.rv_revenue_record)
    RecyclerView rvRevenueRecord;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    @BindView(R.id.tv_revenue_record)
    TextView tvRevenueRecord;
    @BindView(R.id.rl_user_info_bg)
    RelativeLayout rlUserInfoBg;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_character)
    TextView tvUserCharacter;
    @BindView(R.id.tv_invitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;

    /**
     * Created in processLogic with no data; updateIncomeDetails replaces or extends its list, and
     * both result paths put an empty view on it.
     */
    private RevenueRecordAdapter revenueRecordAdapter;
    /**
     * 分包商、视商、商家、代理商、招商经理
     */
    private String  userCharacter;
    /**
     * 1-based page sent to the presenter: reset to 1 on pull-to-refresh and raised by one on
     * load-more. updateIncomeDetails uses pageNo == 1 to choose between replacing and appending.
     * pageSize is not sent anywhere; it only decides whether load-more stays enabled.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Set by pull-to-refresh; whichever result handler runs next finishes the refresh animation
     * and clears it.
     */
    private boolean isRefresh;

    /**
     * The title must equal one of the cases in sendData or no data is requested; userCharacter is
     * the role used for the share link and passed on to the record screens.
     */
    public static void start(Context context, String title, String userCharacter) {
        Intent intent = new Intent(context, MineRevenueRecordActivity.class);
        intent.putExtra("MINE_TITLE", title);
        intent.putExtra("MINE_USER_CHARACTER", userCharacter);
        context.startActivity(intent);
    }

    @Override
    public MineInvestmentCenterPresenter createPresenter() {
        return new MineInvestmentCenterPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_investment_center;
    }

    @Override
    public void initView() {
        // Sets a white status bar with fitsSystemWindows so content lays out below it.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true)
                .init();
        String  title = getIntent().getStringExtra("MINE_TITLE");
        userCharacter = getIntent().getStringExtra("MINE_USER_CHARACTER");
        ttbMineInviteCenterTitle.setTitle(title);
        // Issues the first request, for page 1; results are handled in onResult using the adapter
        // that processLogic creates.
        sendData();
    }

    /**
     * bg is a drawable resource. userCharacterTextColor goes through Color.parseColor, so it must
     * be a valid hex colour such as "#E6FF5903" (alpha E6 before RGB). The last parameter is a
     * View visibility constant, not a date; it hides the field of the same name, hence "this.".
     */
    private void setUserInfoView(int bg, String userCharacter, String userCharacterTextColor, int tvExpireDate) {
        rlUserInfoBg.setBackgroundResource(bg);
        tvUserCharacter.setText(userCharacter);
        tvUserCharacter.setTextColor(Color.parseColor(userCharacterTextColor));
        this.tvExpireDate.setVisibility(tvExpireDate);
        // Only sendData calls this, after checking that the title is non-empty, so this switch on
        // a String is never given null.
        String title = getIntent().getStringExtra("MINE_TITLE");
        // Only the agent title shows the agent statistics panel and only the shop title shows the
        // shop shipment panel; every other title hides both.
        switch (title) {
            case "我的代理":
                llIncomeOutGoods.setVisibility(View.VISIBLE);
                llMerchantShipment.setVisibility(View.GONE);
                break;
            case "我的商家":
                llIncomeOutGoods.setVisibility(View.GONE);
                llMerchantShipment.setVisibility(View.VISIBLE);
                break;
            default:
                llIncomeOutGoods.setVisibility(View.GONE);
                llMerchantShipment.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initListener() {
        ttbMineInviteCenterTitle.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A role that matches no case keeps shareType empty and still opens the popup with
                // the role as it stands.
                String shareType = "";
                // "招商经理" invites agents: the share type is AGENT and the invitation names the
                // role "代理商" instead of the caller's own role.
                switch (userCharacter) {
                    case "招商经理":
                    case "代理商":
                        shareType = "AGENT";
                        break;
                    case "视商":
                        shareType = "VIDEO_MERCHNAT";
                        break;
                    case "分包商":
                        shareType = "SUBCONTRACTOR";
                        break;
                    case "商家":
                        shareType = "SHOP";
                        break;
                }
                if (TextUtils.equals(userCharacter, "招商经理")) {
                    showShareView(shareType, "代理商");
                    return;
                }
                showShareView(shareType, userCharacter);
            }
        });

        // Going back to page 1 makes updateIncomeDetails replace the list; the flag lets the
        // result handler end the refresh animation.
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            sendData();
        });

        // With pageNo above 1, updateIncomeDetails appends the rows and calls finishLoadMore.
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            sendData();
        });
    }

    /**
     * Every call reapplies the header style and requests pageNo for the role picked by the title;
     * an empty title or one without a case sends no request.
     */
    private void sendData() {
        String title = getIntent().getStringExtra("MINE_TITLE");
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "招商中心":
                    //招商中心
                    setUserInfoView(R.drawable.bg_investment_center_f1c, "招商经理", "#E6FF5903", View.GONE);
                    // Each presenter call answers through onResult with a bean class of its own,
                    // which is how the handler tells the five roles apart.
                    presenter.investmentMy(pageNo);
                    break;
                case "我的代理":
                    //我的代理
                    setUserInfoView(R.mipmap.agent_bg, "代理商", "#FFFFF700", View.GONE);
                    presenter.agentMy(pageNo);
                    break;
                case "我的商家":
                    //我的商家
                    setUserInfoView(R.mipmap.agent_bg, "商家", "#FFFFF700", View.GONE);
                    presenter.shopMy(pageNo);
                    break;
                case "我的分包商":
                    //我的分包商
                    setUserInfoView(R.drawable.bg_mine_distribution_info, "分包商", "#E6FB1313", View.GONE);
                    presenter.subcontractorMy(pageNo);
                    break;
                case "视频带货"://视频带货
                    //视商
                    setUserInfoView(R.drawable.bg_investment_center_fa7, "视商", "#E6FFF405", View.VISIBLE);
                    presenter.videomerchantMy(pageNo, "INCOME");
                    break;
            }
        }
    }

    @Override
    protected void processLogic() {
        // The adapter starts without data; setNewInstance in updateIncomeDetails supplies the
        // first list.
        rvRevenueRecord.setLayoutManager(new LinearLayoutManager(this));
        revenueRecordAdapter = new RevenueRecordAdapter(null);
        rvRevenueRecord.setAdapter(revenueRecordAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResult(Object data) {
        if (data instanceof VisualQuotientBean) {
            VisualQuotientBean visualQuotientBean = (VisualQuotientBean) data;
            if (visualQuotientBean.merchantInfo != null) {
                VisualQuotientBean.MerchantInfoBean merchantInfo = visualQuotientBean.merchantInfo;
                updateMerchantInfo(merchantInfo.avatar, merchantInfo.nickname, merchantInfo.endTime, null);
                List<IncomeDetailsBean> incomeDetails = visualQuotientBean.incomeDetails;
                updateIncomeDetails(incomeDetails);
            } else {
                //未审核
                updateReview(REVIEW_STATUS_UN_REVIEWED, "未审核", "您不是视商，快去申请");
            }

        }
        if (data instanceof SubcontractorMyBean) {
            SubcontractorMyBean subcontractorMyBean = (SubcontractorMyBean) data;
            if (subcontractorMyBean.subcontractorInfo != null) {

                // An empty applyStatus changes nothing on screen. A status outside the three cases
                // still updates the header below but leaves the list as it is; only PASS loads
                // records.
                if (!TextUtils.isEmpty(subcontractorMyBean.subcontractorInfo.applyStatus)) {
                    switch (subcontractorMyBean.subcontractorInfo.applyStatus) {
                        case "WAIT_CHECK":
                            updateReview(REVIEW_STATUS_REVIEWING, "审核中", "审核中，请耐心等待审核结果");
                            break;
                        case "REJECT":
                            updateReview(REVIEW_STATUS_REJECT, "审核拒绝", "您的申请已被拒绝");
                            break;
                        case "PASS":
                            List<IncomeDetailsBean> incomeDetails = subcontractorMyBean.incomeDetails;
                            updateIncomeDetails(incomeDetails);
                            break;
                    }
                    SubcontractorMyBean.SubcontractorInfoBean subcontractorInfo = subcontractorMyBean.subcontractorInfo;
                    updateMerchantInfo(subcontractorInfo.avatar, subcontractorInfo.nickname, null, null);
                }
            } else {
                //未审核
                updateReview(REVIEW_STATUS_UN_REVIEWED, "未审核", "您不是分包商，快去申请");
            }
        }

        // The jobTitle handed to updateMerchantInfo replaces the role label for known codes.
        if (data instanceof InvestmentMyBean) {
            InvestmentMyBean investmentMyBean = (InvestmentMyBean) data;
            if (investmentMyBean.investmentInfo != null) {
                InvestmentMyBean.InvestmentInfoBean investmentInfo = investmentMyBean.investmentInfo;
                updateMerchantInfo(investmentInfo.avatar, investmentInfo.nickname, null, investmentInfo.jobTitle);
                List<IncomeDetailsBean> incomeDetails = investmentMyBean.incomeDetails;
                updateIncomeDetails(incomeDetails);
            } else {
                //未审核
                updateReview(REVIEW_STATUS_UN_REVIEWED, "未审核", "您不是招商人员，快去申请");
            }
        }

        if (data instanceof AgentMyBean) {
            AgentMyBean agentMyBean = (AgentMyBean) data;
            if (agentMyBean.agentInfo != null) {
                AgentMyBean.AgentInfoBean agentInfo = agentMyBean.agentInfo;
                // An empty jobTitle keeps the role label set by setUserInfoView.
                updateMerchantInfo(agentInfo.avatar, agentInfo.nickname, null, "");
                if (!TextUtils.isEmpty(agentInfo.applyStatus)) {
                    //WAIT_CHECK:审核中 REJECT:拒绝 PASS:审核通过 WAIT_BUY:未购买
                    switch (agentInfo.applyStatus) {
                        case "WAIT_CHECK":
                            updateReview(REVIEW_STATUS_REVIEWING, "审核中", "审核中，请耐心等待审核结果");
                            break;
                        case "REJECT":
                            updateReview(REVIEW_STATUS_REJECT, "审核拒绝", "您的申请已被拒绝");
                            break;
                        case "PASS":
                            List<IncomeDetailsBean> incomeDetails = agentMyBean.incomeDetails;
                            updateIncomeDetails(incomeDetails);
                            break;
                        // WAIT_BUY reuses the reviewing code, so the header and panels are hidden
                        // just as for WAIT_CHECK.
                        case "WAIT_BUY":
                            updateReview(REVIEW_STATUS_REVIEWING, "未购买商品", "未购买商品，快去购买");
                            break;
                    }

                    //更新进代理商界面
                    AgentMyBean.AgentStatisticsBean agentStatistics = agentMyBean.agentStatistics;
                    // Runs for every non-empty status, so the statistic rows are filled even when
                    // updateReview has just hidden their panel.
                    updateIncomeAndOutGoods(agentStatistics);
                }
            } else {
                //未审核
                updateReview(REVIEW_STATUS_UN_REVIEWED, "未审核", "您不是代理商，快去申请");
            }
        }

        if (data instanceof ShopMyBean) {
            ShopMyBean shopMyBean = (ShopMyBean) data;
            if (shopMyBean.shopInfo != null) {
                ShopMyBean.ShopInfoBean shopInfo = shopMyBean.shopInfo;
                updateMerchantInfo(shopInfo.avatar, shopInfo.nickname, null, "");
                if (!TextUtils.isEmpty(shopInfo.shopStatus)) {
                    //WAIT_PAY:未缴纳保证金  WAIT_CHECK:审核中
                    switch (shopInfo.shopStatus) {
                        case "WAIT_PAY":
                            updateReview(REVIEW_STATUS_REVIEWING, "待缴纳保证金", "待缴纳保证金，快去缴纳保证金");
                            break;
                        case "WAIT_CHECK":
                            updateReview(REVIEW_STATUS_REVIEWING, "审核中", "审核中，请耐心等待审核结果");
                            break;
                        // Any status other than WAIT_PAY and WAIT_CHECK, unknown values included,
                        // is treated as an active shop: statistics and records are filled.
                        default:
                            updateShopMybeanIncomeAndOutGoods(shopMyBean.shopInfo);
                            List<IncomeDetailsBean> incomeDetails = shopMyBean.incomeDetails;
                            updateIncomeDetails(incomeDetails);

                            break;
                    }
                }
            } else {
                //未审核
                updateReview(REVIEW_STATUS_UN_REVIEWED, "未审核", "您不是商家，快去申请");
            }
        }
    }

    /**
     * Codes 0, 1 and 3 collapse the header, both panels and the record heading; other codes only
     * change the empty view. Load-more is always switched off, and a pending refresh is finished
     * so the spinner stops.
     */
    private void updateReview(int reviewStatusRejected, String status, String des) {
        if (reviewStatusRejected == REVIEW_STATUS_UN_REVIEWED ||
                reviewStatusRejected == REVIEW_STATUS_REVIEWING ||
                reviewStatusRejected == REVIEW_STATUS_REJECT) {
            rlUserInfoBg.setVisibility(View.GONE);
            llIncomeOutGoods.setVisibility(View.GONE);
            llMerchantShipment.setVisibility(View.GONE);
            tvRevenueRecord.setVisibility(View.GONE);
        }
        // setEmptyView inflates empty_view first, so the status and description views can be
        // looked up in the adapter's empty layout; it shows whenever the list has no items.
        revenueRecordAdapter.setEmptyView(R.layout.empty_view);
        TextView tvReviewStatus = revenueRecordAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
        TextView tvReviewDes = revenueRecordAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
        tvReviewStatus.setText(status);
        tvReviewDes.setText(des);
        smRefreshLayout.setEnableLoadMore(false);
        if (isRefresh) {
            isRefresh = false;
            smRefreshLayout.finishRefresh();
        }
    }

    private void updateShopMybeanIncomeAndOutGoods(ShopMyBean.ShopInfoBean shopInfoBean) {
        String merchantInStockMoney;
        String merchantShipmentMoney;

        // Amounts are divided by 100 before formatting, e.g. purchaseAmount 12345 becomes
        // "123.45", shown as "123.45/3件" when purchaseNum is 3. Zero is written as "0.00"
        // directly, because "#.00" would print zero as ".00".
        DecimalFormat df = new DecimalFormat("#.00");//格式化小数
        if (shopInfoBean.purchaseAmount != 0) {
            merchantInStockMoney = df.format((double) ((double) shopInfoBean.purchaseAmount / 100));
        } else {
            merchantInStockMoney = "0.00";
        }

        if (shopInfoBean.shipmentAmount != 0) {
            merchantShipmentMoney = df.format((double) ((double) shopInfoBean.shipmentAmount / 100));
        } else {
            merchantShipmentMoney = "0.00";
        }

        tvMerchantInStockNumber.setText(merchantInStockMoney + "/" + shopInfoBean.purchaseNum + "件");
        tvMerchantShipmentNumber.setText(merchantShipmentMoney + "/" + shopInfoBean.shipmentNum + "件");
    }

    /**
     * Each amount is turned into a String and run through PriceUtil.changeF2Y, and the result is
     * shown as "amount/count件". The cash row takes its count from caseShipmentNum. Null statistics
     * leave all four rows unchanged.
     */
    private void updateIncomeAndOutGoods(AgentMyBean.AgentStatisticsBean agentStatisticsBean) {
        if (agentStatisticsBean != null) {
            String agentInStockMoney = PriceUtil.changeF2Y(agentStatisticsBean.purchaseAmount + "");
            String agentCashShipmentMoney = PriceUtil.changeF2Y(agentStatisticsBean.cashShipmentAmount + "");
            String agentOrderShipmentMoney = PriceUtil.changeF2Y(agentStatisticsBean.orderShipmentAmount + "");
            String agentAgentShopShipmentMoney = PriceUtil.changeF2Y(agentStatisticsBean.distributionShipmentAmount + "");

            tvAgentInStockNumber.setText(agentInStockMoney + "/" + agentStatisticsBean.purchaseNum + "件");
            tvCashShipmentNumber.setText(agentCashShipmentMoney + "/" + agentStatisticsBean.caseShipmentNum + "件");
            tvOrderShippingNumber.setText(agentOrderShipmentMoney + "/" + agentStatisticsBean.orderShipmentNum + "件");
            tvAgentShopShippingNumber.setText(agentAgentShopShipmentMoney + "/" + agentStatisticsBean.distributionShipmentNum + "件");

        }
    }

    /**
     * Page 1 replaces the list and ends a pending refresh; any later page appends and ends
     * load-more. Load-more stays on only for a full page: with pageSize 10, a page of 10 rows
     * keeps it on and a page of 7 (or null) turns it off.
     */
    private void updateIncomeDetails(List<IncomeDetailsBean> incomeDetails) {

        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            revenueRecordAdapter.setNewInstance(incomeDetails);
        } else {
            revenueRecordAdapter.addData(incomeDetails);
            smRefreshLayout.finishLoadMore();
        }
        // Load-more stays enabled only while the last page brings pageSize rows.
        if (incomeDetails != null && incomeDetails.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
        // When the list is still empty after the update, the empty view hides the status line and
        // shows only the no-records text.
        if (revenueRecordAdapter.getData().isEmpty()) {
            revenueRecordAdapter.setEmptyView(R.layout.empty_view);
            TextView tvReviewStatus = revenueRecordAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            TextView tvReviewDes = revenueRecordAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvReviewStatus.setVisibility(View.GONE);
            tvReviewDes.setText("暂无记录");
        }
    }

    /**
     * A missing avatar leaves the previous image in place, while an empty nickname or end time
     * clears its text. An empty jobTitle keeps the current role label, the two known codes are
     * mapped to their labels and any other value is shown raw. The invitation code comes from the
     * account cached under "userInfo" and is set only when present.
     */
    private void updateMerchantInfo(String avatar, String nickname, String endTime, String jobTitle) {
        MineHomeBean.AccountDetailBean accountDetailBean = Hawk.get("userInfo");
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.setCircleImageView(this, avatar, ivUserHead);
        }
        if (!TextUtils.isEmpty(nickname)) {

            tvUserName.setText(nickname);
        } else {
            tvUserName.setText("");
        }
        if (!TextUtils.isEmpty(endTime)) {

            tvExpireDate.setText(endTime);
        } else {
            tvExpireDate.setText("");
        }

        if (!TextUtils.isEmpty(jobTitle)) {
            switch (jobTitle) {
                case "INVESTMENT_MANAGER":
                    tvUserCharacter.setText("招商经理");
                    break;
                case "INVESTMENT_DIRECTOR":
                    tvUserCharacter.setText("招商总监");
                    break;
                default:
                    tvUserCharacter.setText(jobTitle);
                    break;
            }
        }
        if (accountDetailBean != null && !TextUtils.isEmpty(accountDetailBean.invitationCode))
            tvInvitationCode.setText("邀请码:" + accountDetailBean.invitationCode);

    }


    /**
     * The shop in-stock row opens the shipment records with true; the four shipment rows open them
     * with false; the agent in-stock row opens AgentInStockActivity. Every target gets
     * userCharacter.
     */
    @OnClick({R.id.rl_merchant_in_stock, R.id.rl_cash_shipment, R.id.rl_merchant_shipment, R.id.rl_agent_in_stock, R.id.rl_order_shipping, R.id.rl_agent_shop_shipping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_merchant_in_stock://商家进货记录
                ShippmentRecordActivity.start(this, userCharacter, true);
                break;
            case R.id.rl_merchant_shipment://商家出货记录
            case R.id.rl_cash_shipment://代理现金出货记录
            case R.id.rl_order_shipping://代理订单出货记录
            case R.id.rl_agent_shop_shipping://代理商家出货记录
                ShippmentRecordActivity.start(this, userCharacter, false);
                break;
            case R.id.rl_agent_in_stock://代理进货记录
                AgentInStockActivity.start(this, userCharacter);
                break;
        }
    }
    /**
     * Does nothing without a cached account, because the link needs its invitation code and the
     * message needs its nickname. Positions 0 and 1 share the same link, with shareType and
     * invitationCode as query parameters, and the same title and text ("nickname invites you to
     * become role"); they differ only in the SHARE_MEDIA target.
     */
    private void showShareView(String shareType, String role) {
        MineHomeBean.AccountDetailBean accountDetailBean = Hawk.get("userInfo");
        if (accountDetailBean == null) {
            return;
        }
        PopShareView popShareView = new PopShareView(this, "邀请");
        popShareView.setListener(position -> {
            if (position == 0) {
                ShareUtils.shareWeb(this, "http://h5.share-app.example/?type=" + shareType + "&invitationCode=" + accountDetailBean.invitationCode, "示例应用-发现更多精彩", accountDetailBean.nickname + "邀请您成为" + role, "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (position == 1) {

                ShareUtils.shareWeb(this, "http://h5.share-app.example/?type=" + shareType + "&invitationCode=" + accountDetailBean.invitationCode, "示例应用-发现更多精彩", accountDetailBean.nickname + "邀请您成为" + role, "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        // Shows the popup over a dimmed background; sharing happens only when the listener above
        // gets position 0 or 1.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(popShareView).show();
    }

}
