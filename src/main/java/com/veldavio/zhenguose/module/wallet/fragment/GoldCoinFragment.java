/*
 * Shows a paged list of wallet income records that can be narrowed to one income type.
 * onViewCreated builds the adapter and wires pull-to-refresh, load-more and the type-filter popup
 * in initView, then initData asks WalletPresenter for the first page. Every request carries the
 * shared pageNo and incomeType, and each answer arrives in onWalletInfoResult, which appends to
 * the shared list behind the adapter. Refresh and filter changes reset pageNo to 1 and clear the
 * list before asking again, while load-more only advances pageNo.
 */
package com.veldavio.zhenguose.module.wallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.dialog.WalletProfitDialog;
import com.veldavio.zhenguose.div.DividerItemWalletRecord;
import com.veldavio.zhenguose.module.wallet.presenter.WalletPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.WalletView;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinFragment extends BaseFragment<WalletPresenter> implements WalletView {


    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because onWalletInfoResult uses sfView and adapter,
        // which only initView assigns.
        initView();
        initData();
    }

    /**
     * The adapter is built over this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how the shown rows change.
     */
    private List<WalletBean.IncomeDetailsBean> list = new ArrayList<>();
    private BaseQuickAdapter<WalletBean.IncomeDetailsBean, BaseViewHolder> adapter;

    /**
     * A one-based page index: it is reset to 1 by refresh and by each filter choice, and increased
     * by one for each load-more.
     */
    private int pageNo = 1;
    /**
     * The type code sent with every request; null means no filter, which is what the "全部" option
     * (index 0) sets.
     */
    private String incomeType;

    private void initView() {
        sfView = mContentView.findViewById(R.id.sfView);
        // Binds one record per row: avatar, nickname, time, the income with a leading "+", the
        // running total, an arrival state and a type label.
        adapter = new BaseQuickAdapter<WalletBean.IncomeDetailsBean, BaseViewHolder>(R.layout.item_wallet_record_profit, list) {
            @Override
            protected void convert(BaseViewHolder holder, WalletBean.IncomeDetailsBean item) {
                setImageUrl((ImageView) holder.getView(R.id.ivImage), item.avatar);
                holder.setText(R.id.tvType, item.nickname)
                        .setText(R.id.tvTime, item.createTime)
                        .setText(R.id.tvDetail, "+" + toYuan(item.income))
                        .setText(R.id.tvAccount, toYuan(item.totalAmount))
                        .setText(R.id.tvTime, item.createTime);

                // Only the codes WAIT and REACHED are mapped to a state text and colour; any other
                // status sets nothing on tvState.
                if (item.reachStatus.equals("WAIT")) {
                    holder.setText(R.id.tvState, "待到账");
                    holder.setTextColorRes(R.id.tvState, R.color.orange);
                }
                if (item.reachStatus.equals("REACHED")) {
                    holder.setText(R.id.tvState, "已到账");
                    holder.setTextColorRes(R.id.tvState, R.color.gray_99);
                }
                // Turns the record's type code into the same Chinese labels the filter popup
                // writes into tvScreen; a code not listed here sets no tvDesc text.
                switch (item.incomeType) {


                    case "COMMISSION_FIRST":
                        holder.setText(R.id.tvDesc, "一级分销佣金");
                        break;
                    case "COMMISSION_SECOND":
                        holder.setText(R.id.tvDesc, "二级分销佣金");
                        break;
                    case "RECOMMEND_SHOP":
                        holder.setText(R.id.tvDesc, "推荐商家佣金");
                        break;
                    case "RECOMMEND_VIDEO_MERCHANT":
                        holder.setText(R.id.tvDesc, "推荐视商佣金");
                        break;
                    case "VIDEO_MERCHNAT_SELL_GOOD":
                        holder.setText(R.id.tvDesc, "视商带货佣金");
                        break;
                    case "SERVICE_FEE":
                        holder.setText(R.id.tvDesc, "平台服务费");
                        break;
                    case "RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION":
                        holder.setText(R.id.tvDesc, "推荐代理商区域内商家订单");
                        break;
                    case "RECOMMEND_AGENT_ORDER_COMMISSION":
                        holder.setText(R.id.tvDesc, "推荐代理商业绩提成");
                        break;
                    case "SUB_RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION":
                        holder.setText(R.id.tvDesc, "下级招商经理推荐代理商区域内商家订单");
                        break;
                    case "SUB_RECOMMEND_AGENT_ORDER_COMMISSION":
                        holder.setText(R.id.tvDesc, "下级招商经理推荐代理商业绩提成");
                        break;
                    case "REGIONAL_SHOP_ORDER_COMMISSION":
                        holder.setText(R.id.tvDesc, "区域内商家订单");
                        break;
                    case "REGIONAL_SHOP_AD_COMMISSION":
                        holder.setText(R.id.tvDesc, "区域内商家投放广告");
                        break;
                    case "REGIONAL_ACCOUNT_ORDER_COMMISSION":
                        holder.setText(R.id.tvDesc, "区域内用户购买自营商品");
                        break;
                    case "OPERATION_TEAM_DIRECT_OPERATION_COMMISSION":
                        holder.setText(R.id.tvDesc, "运营团队成员购买自营商品");
                        break;
                    case "OPERATION_TEAM_INDIRECT_OPERATION_COMMISSION":
                        holder.setText(R.id.tvDesc, "运营团队成员购买非自营商品");
                        break;
                    case "RECOMMEND_SUBCONTRACTOR":
                        holder.setText(R.id.tvDesc, "推荐分包商奖励");
                        break;
                    case "OPERATION_TEAM_RECOMMEND_SHOP_AD_COMMISSION":
                        holder.setText(R.id.tvDesc, "运营团队成员推荐商家投放广告");
                        break;
                    case "ORDER_SALE":
                        holder.setText(R.id.tvDesc, "订单销售");
                        break;
                    case "LIVE_SELL_GOODS":
                        holder.setText(R.id.tvDesc, "直播带货");
                        break;

                }
            }
        };
        // Shown by the adapter whenever the list holds no records, for example after a filter that
        // returns nothing.
        adapter.setEmptyView(getEmptyView());
        // Attaches the adapter to rvView as a vertical list with the wallet-record divider between
        // rows.
        setAdapter(R.id.rvView,
                adapter,
                new LinearLayoutManager(getContext()),
                new DividerItemWalletRecord(getContext()));
        // Pull-to-refresh keeps the chosen filter, since initData requests the selected type, so
        // the list matches the label in tvScreen.
        sfView.setOnRefreshListener(refreshLayout -> {

            // Resetting the page and clearing the list first matters because onWalletInfoResult
            // only appends; without the clear, page 1 would be added after the old rows.
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();

            initData();

        });
        // Load-more pages through the same query as the current filter, because initData passes
        // the selected type; scrolling to the next page appends records of that type only.
        sfView.setOnLoadMoreListener(refreshLayout -> {

            // Only the page number changes, so the next answer is appended below the rows already
            // shown, keeping the same incomeType.
            pageNo++;
            initData();

        });
        // The popup is built once here and reused on every tap of tvScreen; its callback gets the
        // chosen option's index i.
        BasePopupView view = new XPopup.Builder(getContext()).asCustom(new WalletProfitDialog(getContext(), i -> {
            // A new filter starts over at page 1 with an empty list so records of the old type
            // never mix with the new ones.
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            // Each index sets both the tvScreen label and incomeType; an index outside 0 to 19
            // only clears the list and requests nothing.
            switch (i) {
                case 0:
                    setText(R.id.tvScreen, "全部");
                    // The assignment inside the argument both stores and sends the type. Example:
                    // choosing index 1 shows "一级分销佣金", stores COMMISSION_FIRST and requests page
                    // 1; a later load-more then requests page 2 with COMMISSION_FIRST.
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = null);
                    break;
                case 1:
                    setText(R.id.tvScreen, "一级分销佣金");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "COMMISSION_FIRST");
                    break;
                case 2:
                    setText(R.id.tvScreen, "二级分销佣金");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "COMMISSION_SECOND");
                    break;
                case 3:
                    setText(R.id.tvScreen, "推荐商家佣金");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "RECOMMEND_SHOP");
                    break;
                case 4:
                    setText(R.id.tvScreen, "推荐视商佣金");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "RECOMMEND_VIDEO_MERCHANT");
                    break;
                case 5:
                    setText(R.id.tvScreen, "视商带货佣金");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "VIDEO_MERCHNAT_SELL_GOOD");
                    break;
                case 6:
                    setText(R.id.tvScreen, "平台服务费");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "SERVICE_FEE");
                    break;
                case 7:
                    setText(R.id.tvScreen, "推荐代理商区域内商家订单");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION");
                    break;
                case 8:
                    setText(R.id.tvScreen, "推荐代理商业绩提成");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "RECOMMEND_AGENT_ORDER_COMMISSION");
                    break;
                case 9:
                    setText(R.id.tvScreen, "下级招商经理推荐代理商区域内商家订单");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "SUB_RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION");
                    break;
                case 10:
                    setText(R.id.tvScreen, "下级招商经理推荐代理商业绩提成");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "SUB_RECOMMEND_AGENT_ORDER_COMMISSION");
                    break;
                case 11:
                    setText(R.id.tvScreen, "区域内商家订单");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "REGIONAL_SHOP_ORDER_COMMISSION");
                    break;
                case 12:
                    setText(R.id.tvScreen, "区域内商家投放广告");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "REGIONAL_SHOP_AD_COMMISSION");
                    break;
                case 13:
                    setText(R.id.tvScreen, "区域内用户购买自营商品");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "REGIONAL_ACCOUNT_ORDER_COMMISSION");
                    break;
                case 14:
                    setText(R.id.tvScreen, "运营团队成员购买自营商品");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "OPERATION_TEAM_DIRECT_OPERATION_COMMISSION");
                    break;
                case 15:
                    setText(R.id.tvScreen, "运营团队成员购买非自营商品");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "OPERATION_TEAM_INDIRECT_OPERATION_COMMISSION");
                    break;
                case 16:
                    setText(R.id.tvScreen, "推荐分包商奖励");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "RECOMMEND_SUBCONTRACTOR");
                    break;
                case 17:
                    setText(R.id.tvScreen, "运营团队成员推荐商家投放广告");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "OPERATION_TEAM_RECOMMEND_SHOP_AD_COMMISSION");
                    break;
                case 18:
                    setText(R.id.tvScreen, "订单销售");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "ORDER_SALE");
                    break;
                case 19:
                    setText(R.id.tvScreen, "直播带货");
                    mPresenter.walletInfo(pageNo, null, null, null, incomeType = "LIVE_SELL_GOODS");
                    break;
            }
        }));
        // Opens the filter popup built above; a choice in it triggers its own request.
        setOnClick(R.id.tvScreen, view1 -> view.show());
    }

    /**
     * Left empty; the first request is made from onViewCreated instead.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Left empty; the refresh, load-more and filter listeners are set in initView.
     */
    @Override
    protected void setListener() {

    }

    @Override
    public int getContentViewId() {
        // This layout must provide the sfView, rvView and tvScreen ids that initView looks up.
        return R.layout.fragment_recyclerview_profit;
    }

    /**
     * Left empty, so this fragment makes no immersion-bar changes of its own.
     */
    @Override
    public void initImmersionBar() {

    }

    /**
     * Assigned in initView and used again in onWalletInfoResult to end the refresh or load-more
     * spinner.
     */
    private SmartRefreshLayout sfView;

    /**
     * Queries pageNo with the currently selected type filter; used for the first load, refresh and
     * load-more alike.
     */
    private void initData() {
        mPresenter.walletInfo(pageNo, null, null, null, incomeType);
    }

    @Override
    public void onWalletInfoResult(WalletBean walletBean) {
        // Both indicators are stopped on every answer, so the code does not need to track whether
        // a refresh or a load-more started the request.
        sfView.finishLoadMore();
        sfView.finishRefresh();
        // Appends rather than replaces. Page 1 after a refresh or filter lands in a list cleared
        // just before, and later pages extend it. An empty page adds nothing but still stops the
        // spinners.
        list.addAll(walletBean.incomeDetails);
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; data loading is driven by onViewCreated and the listeners instead.
     */
    @Override
    public void fetchData() {

    }
}
