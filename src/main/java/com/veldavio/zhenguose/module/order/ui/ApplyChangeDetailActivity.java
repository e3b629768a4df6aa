/*
 * Shows the detail of one after-sale application, identified by the int "applicationId" extra.
 * initData asks the presenter for the detail, and onAfterApplyDetailResult fills in the header,
 * return address, tracking numbers, returned items and proof images. It then switches on
 * applicationStatus to set the step view, the state label and which action buttons appear.
 * Cancelling sets result 4321 and finishes. Confirming an exchange reloads the detail, and so does
 * a 4321 result from ExpressCodeActivity.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.div.DividerItemAfter;
import com.veldavio.zhenguose.div.DividerItemImage;
import com.veldavio.zhenguose.module.order.presenter.ApplyAfterSaleChangePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleChangeView;
import com.veldavio.zhenguose.widget.ApplyStepView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货/售后详情
 */
public class ApplyChangeDetailActivity extends BaseActivity<ApplyAfterSaleChangePresenter> implements ApplyAfterSaleChangeView {


    private ApplyStepView asView;
    private BaseQuickAdapter<AfterApplyDetailBean.ReturnCommoditiesBean, BaseViewHolder> adapter;
    private List<AfterApplyDetailBean.ReturnCommoditiesBean> list = new ArrayList<>();
    private String applicationId;
    private List<String> listImg = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;


    @Override
    public ApplyAfterSaleChangePresenter createPresenter() {
        return new ApplyAfterSaleChangePresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_change_detail;
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle)
                .statusBarColor(R.color.white)
                .init();
        // The int extra is turned into the string the presenter calls take; a missing extra
        // becomes "0".
        applicationId = getIntent().getIntExtra("applicationId", 0) + "";

        asView = findViewById(R.id.asView);
        // Relabels the step view's fourth step, which the WAIT_SHIPPING, WAIT_EXCHANGE_CONFIRM and
        // WAIT_REFUND_CONFIRM branches select.
        asView.setFourText("换货");
        adapter = new BaseQuickAdapter<AfterApplyDetailBean.ReturnCommoditiesBean, BaseViewHolder>(R.layout.item_order_change, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AfterApplyDetailBean.ReturnCommoditiesBean bean) {
                setImageUrl(holder.getView(R.id.ivImage), bean.commodityPicture);
                holder.setText(R.id.tvContent, bean.commodityName)
                        .setText(R.id.tvDesc, toDesc(bean.attributes, bean.attributesCombination))
                        .setText(R.id.tvPrice, toYuan(bean.commodityPrice))
                        .setText(R.id.tvNumber, "x" + bean.returnQty);
            }
        };
        // Each row shows the returned quantity, not the bought one, prefixed with "x".
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(this), new DividerItemAfter(this));
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_match, listImg) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, String bean) {
                setImageUrl(holder.getView(R.id.ivImage), bean);
            }
        };
        // Proof images appear in a three-column grid filled from listImg.
        setAdapter(R.id.rvImage, imageAdapter, new GridLayoutManager(this, 3), new DividerItemImage(this));

        // tvRight is made visible only in the WAIT_TAKE branch. It opens ExpressCodeActivity with
        // request code 1234, and the result comes back through onActivityResult.
        setOnClick(R.id.tvRight, view -> {
            startActivityForResult(new Intent(this, ExpressCodeActivity.class)
                    .putExtra("applicationId", applicationId), 1234);
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Called at start and again after an exchange confirmation or a 4321 result, so the result
        // handler clears and refills its lists each time.
        presenter.orderAfterApplyDetail(applicationId);
    }

    @Override
    protected void processLogic() {
    }


    @Override
    public void onAfterApplyDetailResult(AfterApplyDetailBean bean) {
        setText(R.id.tvOrderSn, bean.applicationDetail.applicationNo);
        setText(R.id.tvTime, bean.applicationDetail.createTime);
        setText(R.id.tvReason, bean.applicationDetail.applicationDesc);
        setText(R.id.tvTime1, bean.applicationDetail.returnTime);

        setText(R.id.tvName, bean.platformAddress.contactName + " " + bean.platformAddress.contactPhone);
        setText(R.id.tvAddress, "地址:" + bean.platformAddress.province + bean.platformAddress.city + bean.platformAddress.district + bean.platformAddress.detailAddress);
        StringBuilder builder = new StringBuilder();
        // Tracking numbers are joined with commas and the trailing comma dropped, e.g. "A,B,"
        // becomes "A,B". With no packages the builder stays empty and tvOrderSn1 is left
        // unchanged.
        for (AfterApplyDetailBean.ReturnPackagesBean packagesBean : bean.returnPackages) {
            builder.append(packagesBean.trackingNo).append(",");
        }
        if (builder.toString().endsWith(",")) {
            setText(R.id.tvOrderSn1, builder.toString().substring(0, builder.length() - 1));
        }

        // Cleared before refilling because reloads reuse the same backing lists.
        list.clear();
        list.addAll(bean.returnCommodities);
        adapter.notifyDataSetChanged();

        listImg.clear();
        // Each comma-separated piece becomes one grid image, e.g. "a,b" gives two cells.
        String[] split = bean.applicationDetail.proofPictures.split(",");
        for (String url : split) {
            listImg.add(url);
        }
        imageAdapter.notifyDataSetChanged();
        // Statuses not listed here leave the step view and buttons as they were. The click
        // handlers set here are set again on every reload.
        switch (bean.applicationDetail.applicationStatus) {
            case "WAIT_CHECK": {      //其中WAIT_CHECK 待审核、WAIT_TAKE 待用户退货、WAIT_RETURN 待平台收货、WAIT_REFUND 待退款、WAIT_REFUND_CONFIRM 待用户退款确认、FINISHED 已完成、CANCELED 已取消
                setText(R.id.tvState, "待审核");
                asView.setStep(1);
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setGone(R.id.tvRight);
                // Cancelling is possible only while waiting for review or for the user to send the
                // goods back. Confirming calls orderAfterCancel, which leads to
                // onAfterApplyCancelResult.
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认取消售后订单吗", "确认", () -> {
                        presenter.orderAfterCancel(applicationId);
                    })).show();
                });
                break;
            }
            case "WAIT_TAKE": {//其中WAIT_CHECK 待审核、WAIT_TAKE 待用户退货、WAIT_RETURN 待平台收货、WAIT_REFUND 待退款、WAIT_REFUND_CONFIRM 待用户退款确认、FINISHED 已完成、CANCELED 已取消
                setText(R.id.tvState, "待退货");
                asView.setStep(2);
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setVisible(R.id.tvRight);
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认取消售后订单吗", "确认", () -> {
                        presenter.orderAfterCancel(applicationId);
                    })).show();
                });
                break;
            }
            // Shares step 2 with WAIT_TAKE and removes both action buttons, because the user has
            // nothing left to do.
            case "WAIT_RETURN": {
                setText(R.id.tvState, "待平台收货");
                asView.setStep(2);
                setGone(R.id.tvLeft);
                setGone(R.id.tvRight);
                setVisible(R.id.clView5);
                break;
            }
            case "WAIT_REFUND": {
                setText(R.id.tvState, "待退款");
                setVisible(R.id.clView5);
                setGone(R.id.tvLeft);
                setGone(R.id.tvRight);
                asView.setStep(3);
                break;
            }
            case "WAIT_REFUND_CONFIRM": {
                setText(R.id.tvState, "待用户退款确认");
                asView.setStep(4);
                setGone(R.id.tvLeft);
                setGone(R.id.tvRight);
                break;
            }
            case "FINISHED": {
                setText(R.id.tvState, "退换货完成");
                setVisible(R.id.clView5);
                setGone(R.id.tvLeft);
                setGone(R.id.tvRight);
                asView.setStep(5);
                break;
            }
            // Both exchange statuses sit on step 4, the step labelled "换货" in initView.
            case "WAIT_SHIPPING": {
                setText(R.id.tvState, "待换货发货");
                asView.setStep(4);
                setVisible(R.id.clView5);
                setGone(R.id.tvLeft);
                setGone(R.id.tvRight);
                break;
            }
            case "WAIT_EXCHANGE_CONFIRM": {
                setText(R.id.tvState, "待换货确认");
                asView.setStep(4);
                setVisible(R.id.clView5);
                setVisible(R.id.clView3);
                setGone(R.id.tvRight);
                setVisible(R.id.tvLeft);
                // Reuses tvLeft as the exchange-receipt button with new text and a new handler.
                setText(R.id.tvLeft, "收到换货确认");
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认收货吗", "确认", () -> {
                        // A successful confirmation arrives in onAfterApplySureResult, which
                        // reloads the detail so the new status shows.
                        presenter.orderAfterApplySure(applicationId);
                    })).show();
                });
                break;
            }
            // Sets only the label and hides tvRight; the step view and tvLeft keep whatever state
            // they had before.
            case "CANCELED": {
                setGone(R.id.tvRight);
                setText(R.id.tvState, "取消");
                break;
            }
        }
    }

    @Override
    public void onAfterApplySureResult() {
        initData();
    }

    @Override
    public void onAfterApplyCancelResult() {
        // Result code 4321 tells the opening screen the application was cancelled; this screen
        // reacts to the same code from ExpressCodeActivity.
        setResult(4321);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the 1234 request code, so any child returning 4321
        // triggers a reload.
        if (resultCode == 4321) {
            initData();
        }
    }
}
