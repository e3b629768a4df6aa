/*
 * Shows the user's orders as a paged, pull-to-refresh list and turns each order's status into a
 * label, an optional countdown and an action button. initData maps the tab State to a status
 * filter for the presenter's orderList call. onOrderListResult then either replaces the list or
 * appends to it, and turns load-more on only when a full page of five came back. pageNo is shared
 * by the refresh, load-more, resume and activity-result paths, and the reply handler reads it when
 * the reply arrives, not when the request was sent. Confirming receipt calls the presenter's
 * orderSure, whose reply opens the order detail; coming back from that detail reloads page 1.
 */
package com.veldavio.zhenguose.module.order.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.OrderListBean;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.div.DividerItemListTen;
import com.veldavio.zhenguose.div.DividerItemOrderImage;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.order.presenter.OrderPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.OrderView;
import com.veldavio.zhenguose.module.order.ui.OrderDetailActivity;
import com.veldavio.zhenguose.module.order.ui.JudgeAfterListActivity;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.TimeTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderView {

    /**
     * Chooses which status filter initData sends to the presenter. When the system makes the page
     * again through the no-argument constructor, it comes back from the saved state.
     */
    private State state;
    /**
     * Outer list of orders; its item-click and child-click listeners are attached after it is
     * built and set on the RecyclerView.
     */
    private BaseQuickAdapter<OrderListBean, BaseViewHolder> adapter;
    private SmartRefreshLayout sfView;
    /**
     * Set only by pull-to-refresh, so the next page-1 reply knows it must end the refresh
     * animation; page-1 loads from onResume or activity results leave it false.
     */
    private boolean isRefresh;
    /**
     * Row index of the order last confirmed as received, stored when the confirm dialog is
     * accepted.
     */
    private int mPosition = 0;
    /**
     * 1-based page number: a reply while it is 1 replaces the list, a reply while it is higher is
     * appended.
     */
    private int pageNo = 1;
    /**
     * A reply with at least this many orders counts as a full page and keeps load-more on; the
     * value is not sent with the request.
     */
    int pageSize = 5;

    /**
     * One decoration instance shared by every row's picture strip.
     */
    private DividerItemOrderImage dividerItemOrderImage;

    /**
     * Used when the system recreates the fragment; state stays null unless the saved bundle
     * supplies one in onViewCreated, and with a null state initData sends no request.
     */
    public OrderFragment() {
    }

    /**
     * The filter is kept only in the field and not in fragment arguments, so onSaveInstanceState
     * is what carries it across recreation.
     */
    public OrderFragment(State state) {
        this.state = state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is an enum and so is Serializable, which lets it go into the bundle as is.
        outState.putSerializable("state", state);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks are needed: the bundle may lack the key, and restoring must not overwrite a
        // constructor-given state with null.
        if (savedInstanceState != null && savedInstanceState.getSerializable("state") != null) {
            state = (State) savedInstanceState.getSerializable("state");
        }

        sfView = mContentView.findViewById(R.id.sfView);
        dividerItemOrderImage = new DividerItemOrderImage(getContext());
        (adapter = new BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.item_order, null) {
            // Binds one order row in two steps: the status switch sets the label, the button text,
            // colour and visibility, and the countdown; then the totals and a nested goods list
            // are filled in. For a status that no case matches, the label stays empty, and the
            // countdown and button keep whatever this holder's previous binding left.
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OrderListBean bean) {
                // A recycled row may still hold the direct listener of an unpaid or to-review
                // order, so the adapter's click dispatch is bound again first.
                bindViewClickListener(holder, holder.getItemViewType());
                // tvRight is shown first because an earlier binding of this recycled holder may
                // have hidden it; statuses without an action hide it again.
                holder.setVisible(R.id.tvRight, true);
                String stateString = "";
                switch (bean.orderStatus) {
                    case "NOT_PAY":
                        stateString = "未支付";
                        holder.setText(R.id.tvRight, "去支付");
                        holder.getView(R.id.tvRight).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_s_stk));
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F2840E"));

                        // The countdown runs towards expiredTime; the direct listener set below
                        // sends the tap straight to payment with the same extras as type 0 in the
                        // child-click handler.
                        holder.setVisible(R.id.tvCountTime, true);
                        ((TimeTextView) holder.getView(R.id.tvCountTimeText)).startCountTime(bean.expiredTime);
                        holder.getView(R.id.tvRight).setOnClickListener(v -> {
                            startActivity(new Intent(getContext(), PayMoneyActivity.class).putExtra("orderNo", bean.orderNo).putExtra("price", bean.totalAmount).putExtra("expiredTime", bean.expiredTime));
                        });
                        break;
                    // No direct listener is set here, so the tap goes through the adapter's
                    // child-click handler, which opens the share popup.
                    case "WAIT_GROUP":
                        stateString = "待成团";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setText(R.id.tvRight, "去分享");
                        holder.getView(R.id.tvRight).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_s_stk));
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F2840E"));
                        break;
                    case "WAIT_SHIPPING":
                        stateString = "待发货";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setGone(R.id.tvRight, true);
                        break;
                    // The tap goes through the child-click handler, which asks for confirmation
                    // before calling orderSure.
                    case "WAIT_TAKE":
                        stateString = "待收货";
                        holder.setText(R.id.tvRight, "确认收货");
                        holder.getView(R.id.tvRight).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_s_stk));
                        holder.setGone(R.id.tvCountTime, true);
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F2840E"));
                        break;
                    case "WAIT_COMMENT":
                        stateString = "待评价";
                        holder.setText(R.id.tvRight, "去评价");
                        holder.getView(R.id.tvRight).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_s_stk));
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F2840E"));
                        holder.setGone(R.id.tvCountTime, true);
                        // This overrides the adapter's child-click handler for this row until the
                        // row is bound again.
                        holder.getView(R.id.tvRight).setOnClickListener(v -> {
                            startActivity(new Intent(OrderFragment.this.activity, JudgeAfterListActivity.class).putExtra("orderId", bean.orderId + ""));
                        });
                        break;
                    case "FINISHED":
                        stateString = "交易完成";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setGone(R.id.tvRight, true);
                        break;
                    case "CANCELED":
                        stateString = "已取消";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setGone(R.id.tvRight, true);
                        break;
                    case "REFUND":
                        stateString = "转入退款";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setGone(R.id.tvRight, true);
                        break;
                    case "RETURN":
                        stateString = "转入退货";
                        holder.setGone(R.id.tvCountTime, true);
                        holder.setGone(R.id.tvRight, true);
                        break;
                }

                // bean.commodities is dereferenced for its size, so every order reply must carry a
                // non-null list; tvDesc ends with the amount-due label, and tvPrice and
                // tvItemPrice both show totalAmount.
                holder.setText(R.id.tvOrderSn, "订单号: " + bean.orderNo)
                        .setText(R.id.tvState, stateString)
                        .setText(R.id.tvDesc, "总价 ¥" + toYuan(bean.orderAmount) + "  优惠 ¥" + toYuan(bean.discountAmount) + "  需付款 ¥")
                        .setText(R.id.tvPrice, toYuan(bean.totalAmount))
                        .setText(R.id.tvItemNumber, "共" + bean.commodities.size() + "件")
                        .setText(R.id.tvItemPrice, toYuan(bean.totalAmount));

                RecyclerView view = holder.getView(R.id.rvView);
                // More than four goods switch to a horizontal strip of pictures with clView shown;
                // four or fewer show full rows with name, attributes, price and quantity. For
                // example, 5 goods give the strip and 4 give four rows.
                if (bean.commodities.size() > 4) {
                    holder.setVisible(R.id.clView, true);
                    // The shared decoration is removed before this RecyclerView is set up with it
                    // again, so a recycled strip does not keep an earlier copy.
                    view.removeItemDecoration(dividerItemOrderImage);
                    BaseQuickAdapter<OrderListBean.CommoditiesBean, BaseViewHolder> adapter2 =
                            new BaseQuickAdapter<OrderListBean.CommoditiesBean, BaseViewHolder>(R.layout.item_image, bean.commodities) {
                                @Override
                                protected void convert(@NonNull BaseViewHolder holder2, OrderListBean.CommoditiesBean bean2) {
                                    Glide.with(activity).load(bean2.commodityPicture).into(((ImageView) holder2.itemView));
                                }
                            };
                    setAdapter(view, adapter2, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false), dividerItemOrderImage);
                } else {
                    holder.setGone(R.id.clView, true);
                    BaseQuickAdapter<OrderListBean.CommoditiesBean, BaseViewHolder> adapter2 =
                            new BaseQuickAdapter<OrderListBean.CommoditiesBean, BaseViewHolder>(R.layout.item_order_goods, bean.commodities) {
                                @Override
                                protected void convert(@NonNull BaseViewHolder holder2, OrderListBean.CommoditiesBean bean2) {
                                    Glide.with(activity).load(bean2.commodityPicture).into(((ImageView) holder2.getView(R.id.ivImage)));
                                    holder2.setText(R.id.tvContent, bean2.commodityName)
                                            .setText(R.id.tvDesc, toDesc(bean2.attributes, bean2.attributesCombination))
                                            .setText(R.id.tvPrice, toYuan(bean2.commodityPrice))
                                            .setText(R.id.tvNumber, "x" + bean2.commodityQty);
                                }
                            };
                    setAdapter(view, adapter2, new LinearLayoutManager(getContext()), null);
                }
                // 点击商品列表时触发整个订单条目的点击
                view.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                });
            }
        }).setEmptyView(getEmptyView());
        // setEmptyView above has already run on the new adapter before it is attached here.
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(getContext()), new DividerItemListTen(getContext()));
        // Registering tvRight routes its taps to the child-click listener below, except on rows
        // where convert set a direct listener.
        adapter.addChildClickViewIds(R.id.tvRight);
        // Opens the detail with request code 1234; onActivityResult reloads after that only if the
        // detail returns result code 4321.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            OrderListBean item = (OrderListBean) adapter.getItem(position);
            startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", item.orderId + ""), 1234);
        });
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderListBean item = (OrderListBean) adapter.getItem(position);
            // Maps the status to a number in the same order as the convert switch; an unknown
            // status stays -1, matches no case, and the tap does nothing.
            int type = -1;
            switch (item.orderStatus) {
                case "NOT_PAY":
                    type = 0;
                    break;
                case "WAIT_GROUP":
                    type = 1;
                    break;
                case "WAIT_SHIPPING":
                    type = 2;
                    break;
                case "WAIT_TAKE":
                    type = 3;
                    break;
                case "WAIT_COMMENT":
                    type = 4;
                    break;
                case "FINISHED":
                    type = 5;
                    break;
                case "CANCELED":
                    type = 6;
                    break;
                case "REFUND":
                    type = 7;
                    break;
                case "RETURN":
                    type = 8;
                    break;
            }
            switch (type) {
                case 0: //未支付
                    startActivity(new Intent(getContext(), PayMoneyActivity.class).putExtra("orderNo", item.orderNo).putExtra("price", item.totalAmount).putExtra("expiredTime", item.expiredTime));
                    break;
                case 1: //待成团
                    // Shares the first commodity; get(0) needs the order to have at least one.
                    showShareView(item.commodities.get(0));
                    break;
                case 2://待发货
                    break;
                case 3://待收货
                    // orderSure is sent only after the dialog is confirmed, and its reply arrives
                    // in onOrderSureResult.
                    new XPopup.Builder(getContext()).asCustom(new ConfirmDialog(getContext(), "确认确认收货吗", "确认", () -> {
                        mPresenter.orderSure(item.orderId + "");
                        mPosition = position;
                    })).show();
                    break;
                case 4://待评价
                    startActivity(new Intent(activity, JudgeAfterListActivity.class).putExtra("orderId", item.orderId + ""));
                    break;
                case 5://已完成
                    break;
                case 6://已取消
                    break;
                case 7://已退款
                    break;
                case 8://已退货
                    break;
            }
        });

        // Clears the no-more-data flag, goes back to page 1 and marks isRefresh, so the reply ends
        // the refresh animation.
        sfView.setOnRefreshListener(refreshLayout -> {
            sfView.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            initData();
        });
        // pageNo is advanced before the request, so the reply sees a page above 1 and appends.
        sfView.setOnLoadMoreListener(refreshLayout -> {
            pageNo += 1;
            initData();
        });
    }

    /**
     * Maps the tab State to the status string the presenter filters on; ALL passes null for no
     * filter, and a null state sends nothing.
     */
    private void initData() {
        if (state != null) {
            switch (state) {
                case PAY:
                    mPresenter.orderList(pageNo, "NOT_PAY");
                    break;
                case SEND:
                    mPresenter.orderList(pageNo, "WAIT_SHIPPING");
                    break;
                case RECEIVE:
                    mPresenter.orderList(pageNo, "WAIT_TAKE");
                    break;
                case JUDGE:
                    mPresenter.orderList(pageNo, "WAIT_COMMENT");
                    break;
                case ALL:
                    mPresenter.orderList(pageNo, null);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1 and replaces the list, dropping any further
        // pages already loaded.
        pageNo = 1;
        initData();
    }

    @Override
    public void onOrderSureResult(String s) {
        // s is passed on as the order id; request code 1233 makes onActivityResult reload page 1
        // whatever result code comes back.
        startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", s), 1233);
    }

    @Override
    public void onOrderListResult(List<OrderListBean> orderListBeans) {
        // Page 1 replaces the data and ends a pull-to-refresh if one is running; a later page ends
        // load-more and appends.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                sfView.finishRefresh();
            }
            adapter.setNewInstance(orderListBeans);
        } else {
            sfView.finishLoadMore();
            adapter.addData(orderListBeans);
        }

        // Example: with pageSize 5, a reply of 5 orders keeps load-more on, while a reply of 3
        // turns it off.
        if (orderListBeans.size() >= pageSize) {
            sfView.setEnableLoadMore(true);
        } else {
            sfView.setEnableLoadMore(false);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two conditions are checked separately, so a return carrying request code 1233 and
        // result code 4321 triggers two reloads.
        if (resultCode == 4321) {
            //刷新页面
            adapter.notifyDataSetChanged();
            pageNo = 1;
            initData();
        }
        if (requestCode == 1233) {
            adapter.notifyDataSetChanged();
            pageNo = 1;
            initData();
        }
    }

    /**
     * Tab filters; initData maps each one to a single status string, or to no filter for ALL.
     */
    public enum State {
        PAY, SEND, RECEIVE, JUDGE, ALL
    }


    /**
     * Opens a share popup for an order that is waiting for its group; the shared link is built
     * from the commodity id, a type taken from commodityType, the attribute combination and, when
     * one is stored, the user's invitation code.
     */
    private void showShareView(OrderListBean.CommoditiesBean bean) {
        String type = "";
        // A commodityType other than FLASH_SALE or GROUP_BUYING leaves type empty, so the link
        // carries an empty type parameter.
        switch (bean.commodityType) {
            case "FLASH_SALE": //限时购
                type = "flashsale";
                break;
            case "GROUP_BUYING": //拼团购
                type = "groupbuy";
                break;
        }
        String finalType1 = type;
        // Read once when the popup is built, so the listener uses this value for every share from
        // this popup.
        MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");

        PopShareView view1 = new PopShareView(getContext(), "邀请");
        view1.setListener(type1 -> {
            String temp = "";
            if (userInfo != null && !TextUtils.isEmpty(userInfo.invitationCode)) {
                temp = "http://h5.mall.example/commodity_detail" + "?commodityId=" + bean.commodityId + "&type=" + finalType1 + "&combineAttribute=" + bean.attributesCombination + "&invitationCode=" + userInfo.invitationCode;
            } else {
                temp = "http://h5.mall.example/commodity_detail" + "?commodityId=" + bean.commodityId + "&type=" + finalType1 + "&combineAttribute=" + bean.attributesCombination;
            }
            // Choice 0 shares to SHARE_MEDIA.WEIXIN and 1 to WEIXIN_CIRCLE; any other value shares
            // nothing.
            if (type1 == 0) {
                ShareUtils.shareWeb(getActivity(), temp, bean.commodityName, "还差1人成团，快来加入我的团", bean.commodityPicture, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (type1 == 1) {
                ShareUtils.shareWeb(getActivity(), temp, bean.commodityName, "还差1人成团，快来加入我的团", bean.commodityPicture, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(view1)
                .show();
    }
}
