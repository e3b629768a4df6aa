/*
 * Shows one order's details, loaded by the id in the intent. initData hides the views that only
 * some statuses show, then asks the presenter for the order. onOrderDetailResult fills the
 * group-buy avatar strip, the goods list, the prices and the address. From the order status
 * string, it also picks which action buttons appear and what they do. Delete, cancel and
 * confirm-receipt go through confirm dialogs to the presenter. Delete and cancel close the screen
 * with result 4321, while confirm-receipt reloads it through initData. For orders waiting to be
 * received, the first package's newest trace fills the logistics row, which opens
 * LogisticsActivity with the whole order.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.div.DividerItemOrderImage;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.order.presenter.OrderDetailPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.OrderDetailView;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TimeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    /**
     * Avatar URLs for the horizontal group strip; an empty string marks an open slot that shows
     * the default image.
     */
    private List<String> listGroup = new ArrayList<>();
    private List<OrderInfoBean.CommoditiesBean> listGoods = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapterGroup;
    private BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder> adapterGoods;

    /**
     * Id from the "orderId" extra, used for the detail request and for the delete, cancel and
     * confirm calls.
     */
    private String orderId;
    private TimeTextView tvCountTimeText;
    /**
     * Set by onOrderDetailResult; the click handlers that read it rely on the detail having loaded
     * first.
     */
    private OrderInfoBean orderInfo;
    private ArrayList<String> packageId = new ArrayList<>();
    private ArrayList<String> packageName = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter( );
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData() {
        // Hides every status-dependent view so that a reload, such as after confirming receipt,
        // starts from a neutral state before the result shows the right ones. listGoods is cleared
        // because the result appends to it.
        setGone(R.id.clViewLogistics);
        setGone(R.id.vLine);
        setGone(R.id.tvJudge);
        setGone(R.id.tvLeft);
        setGone(R.id.tvRight);
        listGoods.clear();
        presenter.orderDetail(orderId);
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.clarity).init();
        orderId = getIntent().getStringExtra("orderId");
        tvCountTimeText = findViewById(R.id.tvCountTimeText);
        adapterGroup = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_tuan, listGroup) {

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                // Empty entries come from the padding added in onOrderDetailResult and get the
                // placeholder image.
                if (TextUtils.isEmpty(s)) {
                    holder.setImageResource(R.id.ivHead, R.mipmap.join_a_group_default);
                } else {
                    setImageUrl(holder.getView(R.id.ivHead), s);
                }
                // Only the first avatar shows the tag; the other rows hide it.
                if (holder.getLayoutPosition() == 0) {
                    holder.setVisible(R.id.tvTag, true);
                } else {
                    holder.setGone(R.id.tvTag, true);
                }
            }
        };
        adapterGoods = new BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder>(R.layout.item_order_goods, listGoods) {

            @Override
            protected void convert(BaseViewHolder holder, OrderInfoBean.CommoditiesBean bean) {
                setImageUrl(holder.getView(R.id.ivImage), bean.commodityPicture);
                holder.setText(R.id.tvContent, bean.commodityName)
                        .setText(R.id.tvDesc, toDesc(bean.attributes, bean.attributesCombination))
                        .setText(R.id.tvPrice, toYuan(bean.commodityPrice))
                        .setText(R.id.tvNumber, "x" + bean.commodityQty);
            }
        };
        setAdapter(R.id.rvTuan, adapterGroup, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), new DividerItemOrderImage(this));
        setAdapter(R.id.rvView, adapterGoods, new LinearLayoutManager(this), null);
        // Opens the product page with the tapped item's id and type.
        adapterGoods.setOnItemClickListener((adapter, view, position) -> {
            OrderInfoBean.CommoditiesBean item = (OrderInfoBean.CommoditiesBean) adapter.getItem(position);
            GoodsDetailFragment.start(this, item.commodityId, item.commodityType);
        });
        setOnClick(R.id.clViewLogistics, view -> {
            // Passes the whole order as a serializable extra; LogisticsActivity reads its packages
            // from it.
            startActivity(new Intent(this, LogisticsActivity.class).putExtra("orderInfo", orderInfo));
        });
        // These are the default handlers for tvRight and tvLeft; onOrderDetailResult replaces them
        // for the statuses that use these buttons.
        setOnClick(R.id.tvRight, view -> {
            startActivity(new Intent(this, ApplyChangeDetailActivity.class));
        });
        setOnClick(R.id.tvLeft, view -> {
            startActivity(new Intent(this, ApplyReturnDetailActivity.class));
        });
        setOnClick(R.id.tvInvite, view -> {
            ToastUtil.toast("转发拼团");
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onOrderSureResult() {
        // After receipt is confirmed, the views are reset and the detail is requested again, so
        // the new status decides the buttons.
        initData();
    }


    @Override
    public void onOrderDetailResult(OrderInfoBean data) {
        orderInfo = data;
        if (orderInfo.packages != null) {
            for (OrderInfoBean.PackagesBean packagesBean : orderInfo.packages) {
                packageId.add(packagesBean.packageId);
                packageName.add(packagesBean.expressName);
            }
        }
        listGroup.clear();
        if (orderInfo.waitGroup != null) {
            // groupMembers is split on commas and empty pieces are dropped, so "a,,b" gives two
            // avatars.
            String[] split = orderInfo.waitGroup.groupMembers.split(",");
            for (String s : split) {
                if (!s.isEmpty()) {
                    listGroup.add(s);
                }

            }
            // Adds at most one open slot: one member becomes [member, ""], and no members (for
            // example "") becomes a single empty entry.
            if (listGroup.size() < 2) {
                listGroup.add("");
            }
            // The strip is refreshed only when the order has a waitGroup.
            adapterGroup.notifyDataSetChanged();
        }
        String flag = "";
        // The status string sets the label and the buttons. An unknown status leaves the label
        // empty and the buttons as initData hid them. A null status throws NullPointerException,
        // as any switch on a String does.
        switch (orderInfo.orderDetail.orderStatus) {
            case "CANCELED"://已取消
                flag = "已取消";
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setText(R.id.tvLeft, "删除订单");
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认删除订单吗", "确认", () -> presenter.orderDelete(orderId))).show();
                });
                break;
            case "WAIT_GROUP"://待成团
                flag = "待成团";
                setGone(R.id.tvPay);
                setVisible(R.id.tvCountTime);
                // Counts down to expiredTime, the same deadline that NOT_PAY orders pass on to the
                // payment screen.
                tvCountTimeText.startCountTime(orderInfo.orderDetail.expiredTime);
                setVisible(R.id.clTuan);
                break;
            case "RETURN"://退货
                flag = "退货";
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setText(R.id.tvLeft, "查看售后");
                setOnClick(R.id.tvLeft, view -> {
                    startActivity(new Intent(this, AfterSaleActivity.class));
                });
                break;
            case "NOT_PAY"://待付款
                flag = "待付款";
                setVisible(R.id.tvPay);
                setVisible(R.id.clView3);
                setVisible(R.id.tvCountTime);
                tvCountTimeText.startCountTime(orderInfo.orderDetail.expiredTime);
                setVisible(R.id.tvJudge);
                setText(R.id.tvJudge, "取消订单");
                setVisible(R.id.tvRight);
                setText(R.id.tvRight, "去支付");
                setOnClick(R.id.tvJudge, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认取消订单吗", "确认", () -> presenter.orderCancel(orderId))).show();
                });
                setOnClick(R.id.tvRight, view -> {
                    // tvRight and tvPay both open payment with the order number, the total amount
                    // and the deadline.
                    startActivity(new Intent(this, PayMoneyActivity.class).putExtra("orderNo", orderInfo.orderDetail.orderNo).putExtra("price", orderInfo.orderDetail.totalAmount).putExtra("expiredTime",orderInfo.orderDetail.expiredTime));
                });
                setOnClick(R.id.tvPay, v -> {
                    startActivity(new Intent(this, PayMoneyActivity.class).putExtra("orderNo", orderInfo.orderDetail.orderNo).putExtra("price", orderInfo.orderDetail.totalAmount).putExtra("expiredTime",orderInfo.orderDetail.expiredTime));
                });
                break;
            case "WAIT_SHIPPING"://待发货
                flag = "待发货";
                setVisible(R.id.tvLeft);
                setText(R.id.tvLeft, "取消订单");
                setVisible(R.id.clView3);
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认取消订单吗", "确认", () -> presenter.orderCancel(orderId))).show();
                });
                break;
            case "WAIT_TAKE"://待收货
                flag = "待收货";
                setVisible(R.id.clViewLogistics);
                setVisible(R.id.vLine);
                setVisible(R.id.clView3);
                setVisible(R.id.tvRight);
                setText(R.id.tvRight, "确认收货");
                setOnClick(R.id.tvRight, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认收货吗？", "确认", () -> presenter.orderSure(orderId))).show();
                });
                // Only orders waiting to be received fetch logistics, and only for the first
                // package; the reply fills the logistics row in onLogisticsInfoBeanResult.
                if (orderInfo.packages != null) {
                    if (orderInfo.packages.size() > 0) {
                        presenter.logisticsInfo(orderInfo.packages.get(0).packageId);
                    }
                }
                break;
            case "WAIT_COMMENT"://待评价
                flag = "待评价";
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setText(R.id.tvLeft, "去评价");
                setOnClick(R.id.tvLeft, view -> {
                    startActivity(new Intent(this, JudgeAfterListActivity.class));
                });
                break;
            case "FINISHED"://交易完成
                flag = "交易完成";
                setVisible(R.id.clView3);
                setGone(R.id.tvJudge);
                setText(R.id.tvJudge, "申请售后");
                setOnClick(R.id.tvJudge, view -> {
                    startActivity(new Intent(this, ApplyAfterListActivity.class));
                });
                setGone(R.id.tvLeft);
                setText(R.id.tvLeft, "评价");
                setOnClick(R.id.tvLeft, view -> {
                    startActivity(new Intent(this, JudgeAfterListActivity.class));
                });
                break;
            case "REFUND"://退款
                flag = "退款";
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setText(R.id.tvLeft, "查看售后");
                setOnClick(R.id.tvLeft, view -> {
                    startActivity(new Intent(this, AfterSaleActivity.class));
                });
                break;
        }
        // These fields are filled for every status and read orderDetail and orderAddress directly,
        // so both must be present in the result.
        setText(R.id.tvState, flag);
        setText(R.id.tvOrderSn, "订单编号: " + orderInfo.orderDetail.orderNo);
        setText(R.id.tvOrderTime, "下单时间: " + orderInfo.orderDetail.createTime);
        setText(R.id.tvTotalPrice, "¥" + toYuan(orderInfo.orderDetail.commodityAmount));
        setText(R.id.tvFreight, "¥" + toYuan(orderInfo.orderDetail.postage));
        setText(R.id.tvDiscount, "¥" + toYuan(orderInfo.orderDetail.coinDeductAmount));
        setText(R.id.tvPayMoney, toYuan(orderInfo.orderDetail.totalAmount));
        setText(R.id.tvName, orderInfo.orderAddress.contactName + " " + orderInfo.orderAddress.contactPhone);
        setText(R.id.tvAddress, "地址:" + orderInfo.orderAddress.province + orderInfo.orderAddress.city + orderInfo.orderAddress.district + orderInfo.orderAddress.detailAddress);
        // Appends to the list that initData cleared before the request.
        listGoods.addAll(orderInfo.commodities);
        adapterGoods.notifyDataSetChanged();
    }

    @Override
    public void onOrderDelResult() {
        ToastUtil.toast("删除成功");
        // Delete and cancel both return result code 4321 and close the screen.
        setResult(4321);
        finish();
    }

    @Override
    public void onOrderCancelResult() {
        ToastUtil.toast("取消成功");
        setResult(4321);
        finish();
    }

    @Override
    public void onLogisticsInfoBeanResult(LogisticsInfoBean data) {
        // Shows only the newest trace. When there is more than one trace, the time text also gets
        // a parcel count taken from orderInfo.packages; for example, 2 packages adds "您有2个快递". The
        // packages list is non-null here, because the request is only made when it is.
        if (data.traces != null && data.traces.size() > 0) {
            setText(R.id.tvNameLogistics, data.traces.get(0).acceptStation);
            setText(R.id.tvAddressLogistics, data.traces.get(0).acceptTime + (data.traces.size() > 1 ? "     您有" + orderInfo.packages.size() + "个快递" : ""));
        }
    }
}
