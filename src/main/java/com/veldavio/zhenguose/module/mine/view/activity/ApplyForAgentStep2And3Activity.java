/*
 * Shows steps two and three of the agent application. The screen has a three-step header with the
 * current step enlarged, a progress text built from purchase totals, and a paged two-column
 * commodity list loaded through presenter.agentMy. The step number comes from the Intent extra set
 * in start and is read once in initView. Results arrive in onResult, which updates the header text
 * and then replaces or appends list data depending on pageNo. Pull-to-refresh resets pageNo to 1
 * and sets isRefresh, while load-more increments pageNo.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mine.adapter.ApplyForAgentAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyForAgentStep2And3Presenter;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ApplyForAgentStep2And3Activity extends BaseActivity<ApplyForAgentStep2And3Presenter> implements MineView {

    @BindView(R.id.tv_apply_progress)
    TextView tvApplyProgress;
    @BindView(R.id.rv_apply_commodity)
    RecyclerView rvApplyCommodity;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_three)
    TextView ivThree;
    @BindView(R.id.tv_first_des)
    TextView tvFirstDes;
    @BindView(R.id.tv_second_des)
    TextView tvSecondDes;
    @BindView(R.id.tv_three_des)
    TextView tvThreeDes;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    @BindView(R.id.ttb_apply_for_agent_title)
    TitleToolBar ttbApplyForAgentTitle;

    private ApplyForAgentAdapter applyForAgentAdapter;

    /**
     * Set by pull-to-refresh and cleared in updateCommodityList after finishRefresh. Because of
     * this, the first page-one load does not finish a refresh that never started.
     */
    private boolean isRefresh;
    /**
     * Overwritten in initView from the stepNo extra, which defaults to 2 when absent. Only 2 and 3
     * highlight a step; any other value leaves all three indicators in their default look.
     */
    private int step = 2;

    /**
     * Launches this screen. The extra is stored under the stepNo key that initView reads back, so
     * the two keys must stay in sync.
     */
    public static void start(Context context, int stepNo) {
        Intent intent = new Intent(context, ApplyForAgentStep2And3Activity.class);
        intent.putExtra("stepNo", stepNo);
        context.startActivity(intent);
    }

    @Override
    public ApplyForAgentStep2And3Presenter createPresenter() {
        return new ApplyForAgentStep2And3Presenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_for_agent_step_2_3;
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void initView() {
        immersionBar
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
        step = getIntent().getIntExtra("stepNo", 2);

        // All indicators are reset to the 21dp default before one is enlarged, so for step 2 or 3
        // exactly one step appears selected.
        setDefaultStepView();

        if (step == 2) {
            showStep2View();
            // The title's right icon opens the share popup wired in initListener. false is passed
            // for step 2 and true for step 3.
            ttbApplyForAgentTitle.setIvRightGone(false);
        }
        if (step == 3) {
            showStep3View();
            ttbApplyForAgentTitle.setIvRightGone(true);
        }
    }

    private void showStep3View() {
        // The third indicator is a TextView, so it gets a background drawable and a text label
        // instead of an image resource.
        ivThree.setBackgroundResource(R.mipmap.three_selected);
        setIvSelectStepView(ivThree);
        // parseColor reads #AARRGGBB. This fully opaque colour replaces the colour with alpha 0x4D
        // (about 30%) that setDefaultStepView applied.
        tvThreeDes.setTextColor(Color.parseColor("#FF0C1020"));
        ivThree.setText("3");
    }

    private void showStep2View() {
        ivSecond.setImageResource(R.mipmap.two_selected);
        setIvSelectStepView(ivSecond);
        tvSecondDes.setTextColor(Color.parseColor("#FF0C1020"));
    }

    private void setIvSelectStepView(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Converts 29dp to pixels, rounding to the nearest pixel. At density 2.75: 29 × 2.75 =
        // 79.75, plus 0.5 gives 80.25, truncated to 80 px.
        layoutParams.height = (int) (29 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams.width = (int) (29 * getResources().getDisplayMetrics().density + 0.5);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Resets all three indicators to 21dp (at density 2.75: 57.75 + 0.5 → 58 px), to their
     * unselected images, and to translucent description text. The show methods then override
     * exactly one of them.
     */
    private void setDefaultStepView(){
        ViewGroup.LayoutParams layoutParams = ivFirst.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = ivSecond.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = ivThree.getLayoutParams();
        layoutParams.height = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams.width = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams1.height = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams1.width = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams2.height = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams2.width = (int) (21 * getResources().getDisplayMetrics().density + 0.5);
        ivFirst.setLayoutParams(layoutParams);
        ivFirst.setImageResource(R.mipmap.one);
        tvFirstDes.setTextColor(Color.parseColor("#4D3E2A08"));
        ivSecond.setLayoutParams(layoutParams1);
        ivSecond.setImageResource(R.mipmap.second);
        tvSecondDes.setTextColor(Color.parseColor("#4D3E2A08"));
        ivThree.setLayoutParams(layoutParams2);
        ivThree.setBackgroundResource(R.mipmap.three);
        ivThree.setText("3");
        tvThreeDes.setTextColor(Color.parseColor("#4D3E2A08"));
    }

    @Override
    public void initListener() {
        // Refresh re-enables load-more and restarts from page one. isRefresh tells
        // updateCommodityList to finish the refresh animation when that page arrives.
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smRefreshLayout.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            presenter.agentMy(pageNo);
        });

        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is advanced before the request, so updateCommodityList sees a value above 1
            // and appends instead of replacing.
            pageNo++;
            presenter.agentMy(pageNo);
        });

        tvApplyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentInStockActivity.start(ApplyForAgentStep2And3Activity.this,"代理商");
            }
        });

        ttbApplyForAgentTitle.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareView();
            }
        });
    }

    private void showShareView() {
        // Reads the stored account under the key userInfo. Its invitationCode and nickname are
        // used inside the callback, so the entry must exist when a share option is picked.
        MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");
        PopShareView shareView = new PopShareView(ApplyForAgentStep2And3Activity.this, "邀请");
        // Type 0 shares to SHARE_MEDIA.WEIXIN and type 1 to WEIXIN_CIRCLE, both with the same
        // link, title and text. Any other type does nothing.
        shareView.setListener(type -> {
            if (type == 0) {//微信
                ShareUtils.shareWeb(ApplyForAgentStep2And3Activity.this,"http://h5.shop.example/?type=AGENT&invitationCode="+userInfo.invitationCode,
                        "好物集-发现更多精彩",
                        userInfo.nickname + "邀请您成为代理商",
                        "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (type == 1) {//朋友圈
                ShareUtils.shareWeb(ApplyForAgentStep2And3Activity.this, "http://h5.shop.example/?type=AGENT&invitationCode="+userInfo.invitationCode,
                        "好物集-发现更多精彩",
                        userInfo.nickname + "邀请您成为代理商",
                        "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        });
        new XPopup.Builder(ApplyForAgentStep2And3Activity.this)
                .hasShadowBg(true)
                .asCustom(shareView)
                .show();
    }

    @Override
    public void initData() {
        // Requests the first page, since pageNo starts at 1. The response is handled in onResult.
        presenter.agentMy(pageNo);

        rvApplyCommodity.setLayoutManager(new LinearLayoutManager(this));

        // This two-column vertical staggered grid replaces the linear manager set just above, so
        // the grid is the layout in effect.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvApplyCommodity.setLayoutManager(layoutManager);
        // The adapter starts with no data. onResult fills it through setNewInstance or addData.
        applyForAgentAdapter = new ApplyForAgentAdapter(this,null);
        rvApplyCommodity.setAdapter(applyForAgentAdapter);
        applyForAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked item is cast to CommoditiesBean and opened in GoodsDetailFragment by
                // its commodityId, with the AGENT type.
                AgentMyBean.CommoditiesBean commoditiesBean = (AgentMyBean.CommoditiesBean) adapter.getItem(position);
                GoodsDetailFragment.start(ApplyForAgentStep2And3Activity.this, commoditiesBean.commodityId,"AGENT");
            }
        });
    }

    /**
     * pageSize is not sent with the request. It is only the threshold that decides whether
     * load-more stays enabled.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    public void onResult(Object object) {
        // Only AgentMyBean results are handled; any other result type is ignored.
        if (object instanceof AgentMyBean) {
            AgentMyBean agentMyBean = (AgentMyBean) object;
            if (agentMyBean != null) {

                //头部描述显示
                updateDes(agentMyBean);
                //更新商品列表
                updateCommodityList(agentMyBean);

            }
        }
    }

    private void updateDes(AgentMyBean agentMyBean) {
        // Each amount is passed to PriceUtil.changeF2Y as a string. totalBuyAmount is the value
        // shown in the progress text below.
        String targetBuyAmount = PriceUtil.changeF2Y(agentMyBean.agentInfo.targetBuyAmount+"");
        String totalBuyAmount = PriceUtil.changeF2Y(agentMyBean.agentInfo.totalBuyAmount+"");
        String lackingBuyAmount = PriceUtil.changeF2Y((agentMyBean.agentInfo.targetBuyAmount - agentMyBean.agentInfo.totalBuyAmount )+"");
        String agencyFee = PriceUtil.changeF2Y(agentMyBean.agentInfo.agencyFee+"");

        // SpanUtils colours the purchased amount and the trailing history-link text. Tapping
        // anywhere on the TextView opens AgentInStockActivity, through the listener set in
        // initListener.
        SpanUtils.with(tvApplyProgress)
                .append("您的代理商申请资料已提交。进货以下商品抵消代理费成为代理;当前已购买")
                .append(totalBuyAmount).setForegroundColor(Color.parseColor("#FFFA6400"))
                .append("元，")
                .append(" 查看进货历史").setForegroundColor(Color.parseColor("#FFFA6400"))
                .create();
    }

    private void updateCommodityList(AgentMyBean agentMyBean) {
        // Page one replaces the list and ends the refresh animation only if a pull-to-refresh
        // started it. Later pages end the load-more animation and append their data when it is not
        // null.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            applyForAgentAdapter.setNewInstance(agentMyBean.commodities);
        } else {
            smRefreshLayout.finishLoadMore();
            if (agentMyBean.commodities != null) {
                applyForAgentAdapter.addData(agentMyBean.commodities);
            }
        }
        // Load-more stays enabled only when the page was full. With pageSize 10, a page of 10
        // items enables it, while a page of 7 or a null list disables it.
        if (agentMyBean.commodities != null) {
            if (agentMyBean.commodities.size() >= pageSize) {
                smRefreshLayout.setEnableLoadMore(true);
            } else {
                smRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }


}
