/*
 * Shows the detail of one return application and lets the user act on it according to its status.
 * initView reads the application id from the launching intent and sets up two lists, one for the
 * returned goods and one for proof images. initData asks the presenter for the detail, and
 * onAfterApplyDetailResult fills the text fields and refills both lists. It then switches on
 * applicationStatus to choose the step shown in the step view, which sections and bottom buttons
 * are visible, and what those buttons do. Cancelling ends the screen with result 4321, while a
 * confirmed refund or a 4321 result from the tracking-number screen reloads the detail through
 * initData.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;

import androidx.annotation.Nullable;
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
import com.veldavio.zhenguose.module.order.presenter.ApplyAfterSaleReturnPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleReturnView;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.ApplyStepView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 退货申请详情
 */
public class ApplyReturnDetailActivity extends BaseActivity<ApplyAfterSaleReturnPresenter> implements ApplyAfterSaleReturnView {
    /**
     * Backing list handed to the goods adapter; it is cleared and refilled in place on every
     * detail result, so the adapter, which holds this same list, only needs a notify to redraw.
     */
    private List<AfterApplyDetailBean.ReturnCommoditiesBean> list = new ArrayList<>();
    /**
     * Proof image URLs, rebuilt on each detail result from the comma-separated proofPictures
     * string.
     */
    private List<String> listImg = new ArrayList<>();
    private BaseQuickAdapter<AfterApplyDetailBean.ReturnCommoditiesBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private ApplyStepView asView;
    /**
     * Kept as a string because both presenter calls and the extra sent to ExpressCodeActivity use
     * the string form.
     */
    private String applicationId;

    @Override
    public ApplyAfterSaleReturnPresenter createPresenter() {
        return new ApplyAfterSaleReturnPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        // The id arrives as an int extra and is turned into a string; if the extra is absent,
        // getIntExtra falls back to 0, giving "0".
        applicationId = getIntent().getIntExtra("applicationId", 0) + "";
        asView = findViewById(R.id.asView);
        adapter = new BaseQuickAdapter<AfterApplyDetailBean.ReturnCommoditiesBean, BaseViewHolder>(R.layout.item_order_change, list) {
            @Override
            protected void convert(BaseViewHolder holder, AfterApplyDetailBean.ReturnCommoditiesBean item) {
                setImageUrl(holder.getView(R.id.ivImage), item.commodityPicture);
                // Each goods row shows the price through toYuan and the returned quantity prefixed
                // with "x", so a returnQty of 2 reads "x2".
                holder.setText(R.id.tvContent, item.commodityName)
                        .setText(R.id.tvDesc, toDesc(item.attributes, item.attributesCombination))
                        .setText(R.id.tvPrice, toYuan(item.commodityPrice))
                        .setText(R.id.tvNumber, "x" + item.returnQty);
            }
        };
        // Returned goods are shown as a vertical list.
        setAdapter(R.id.rvView, adapter
                , new LinearLayoutManager(this), new DividerItemAfter(this));

        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_match, listImg) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                setImageUrl(holder.getView(R.id.ivImage), item);
            }
        };
        // Proof images are laid out three per row.
        setAdapter(R.id.rvImage, imageAdapter
                , new GridLayoutManager(this, 3), new DividerItemImage(this));
        // The right button opens the tracking-number screen and passes applicationId as a string
        // under "applicationId". onActivityResult checks only the result code, not the request
        // code 1234.
        setOnClick(R.id.tvRight, view -> startActivityForResult(new Intent(this, ExpressCodeActivity.class)
                .putExtra("applicationId", applicationId), 1234));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_return_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Re-run after a refund confirmation and after the tracking screen returns, so every
        // reload overwrites all fields and both lists.
        presenter.orderAfterApplyDetail(applicationId);
    }

    @Override
    public void onAfterApplyDetailResult(AfterApplyDetailBean bean) {
        //基础信息
        setText(R.id.tvOrderSn, bean.applicationDetail.applicationNo);
        setText(R.id.tvTime, bean.applicationDetail.createTime);
        setText(R.id.tvReason, bean.applicationDetail.applicationDesc);
        setText(R.id.tvPrice, "¥" + toYuan(bean.applicationDetail.refundAmount));
        //填写回寄信息
        setText(R.id.tvTime1, bean.applicationDetail.returnTime);
        // Contact name and phone are joined with a single space.
        setText(R.id.tvName, bean.platformAddress.contactName + " " + bean.platformAddress.contactPhone);
        // Province, city, district and detail address are concatenated with no separators after
        // the label prefix.
        setText(R.id.tvAddress, "地址:" + bean.platformAddress.province +
                bean.platformAddress.city +
                bean.platformAddress.district +
                bean.platformAddress.detailAddress);
        // Tracking numbers are joined with a comma after each one, so packages "A1" and "B2" build
        // "A1,B2,", and the trailing comma is cut before display. With no packages the string
        // stays empty and tvOrderSn1 keeps whatever it showed before.
        String codes = "";
        for (AfterApplyDetailBean.ReturnPackagesBean returnPackagesBean : bean.returnPackages) {
            codes += returnPackagesBean.trackingNo + ",";
        }
        if (codes.endsWith(",")) {
            setText(R.id.tvOrderSn1, codes.substring(0, codes.length() - 1));
        }
        //物品信息
        list.clear();
        // The list is cleared first, so a reload does not duplicate rows.
        list.addAll(bean.returnCommodities);
        adapter.notifyDataSetChanged();
        //上传凭证
        listImg.clear();
        // Splitting on commas gives one grid cell per URL, so "a.jpg,b.jpg" gives two cells and a
        // value with no comma gives one.
        String[] imgs = bean.applicationDetail.proofPictures.split(",");
        for (String img : imgs) {
            listImg.add(img);
        }
        imageAdapter.notifyDataSetChanged();
        // Each case sets only the views it names, so any view a case leaves out keeps its layout
        // default or the state from an earlier result. A status not listed changes none of these
        // views.
        switch (bean.applicationDetail.applicationStatus) {
            case "CANCELED":
                setText(R.id.tvState, "取消");
                setGone(R.id.tvRight);
                setGone(R.id.tvLeft);
                break;
            case "WAIT_CHECK":
                setText(R.id.tvState, "待审核");
                asView.setStep(1);
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                setGone(R.id.tvRight);
                // In WAIT_CHECK and WAIT_RETURN the left button asks for confirmation before the
                // presenter cancels; a successful cancel is reported through
                // onAfterApplyCancelResult.
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this)
                            .asCustom(new ConfirmDialog(this, "确认取消售后订单吗", "确认", () -> {
                                presenter.orderAfterCancel(applicationId);
                            })).show();
                });
                break;
            case "WAIT_RETURN":
                setText(R.id.tvState, "待退货");
                asView.setStep(2);
                setVisible(R.id.clView3);
                setVisible(R.id.tvLeft);
                // In WAIT_RETURN the right button keeps the listener from initView, which opens
                // the tracking-number screen.
                setVisible(R.id.tvRight);
                setVisible(R.id.clView4);
                setOnClick(R.id.tvLeft, view -> {
                    new XPopup.Builder(this)
                            .asCustom(new ConfirmDialog(this, "确认取消售后订单吗", "确认", () -> {
                                presenter.orderAfterCancel(applicationId);
                            })).show();
                });
                break;
            case "WAIT_TAKE":
                setText(R.id.tvState, "待平台收货");
                asView.setStep(2);
                setVisible(R.id.clView4);
                setGone(R.id.tvRight);
                setGone(R.id.tvLeft);
                setVisible(R.id.clView5);
                break;
            case "WAIT_REFUND":
                setText(R.id.tvState, "待退款");
                asView.setStep(3);
                setGone(R.id.tvRight);
                setGone(R.id.tvLeft);
                setVisible(R.id.clView4);
                setVisible(R.id.clView5);
                break;
            case "WAIT_REFUND_CONFIRM":
                setText(R.id.tvState, "待用户退款确认");
                asView.setStep(4);
                setVisible(R.id.clView4);
                setVisible(R.id.clView5);
                setVisible(R.id.clView3);
                setVisible(R.id.tvRight);
                // In WAIT_REFUND_CONFIRM the right button is relabelled and its listener replaced,
                // so a tap now confirms the refund instead of opening the tracking screen. Success
                // is reported through onAfterApplySureResult.
                setText(R.id.tvRight, "确认退款");
                setOnClick(R.id.tvRight, view -> {
                    new XPopup.Builder(this)
                            .asCustom(new ConfirmDialog(this, "确认退款吗", "确认", () -> {
                                presenter.orderAfterApplySure(applicationId);
                            })).show();
                });
                break;
            case "FINISHED":
                setText(R.id.tvState, "退换货完成");
                setVisible(R.id.clView4);
                setGone(R.id.clView3);
                setVisible(R.id.clView5);
                asView.setStep(5);
                break;
            case "WAIT_SHIPPING":
                setText(R.id.tvState, "待换货发货");
                asView.setStep(4);
                setVisible(R.id.clView4);
                setGone(R.id.clView3);
                setVisible(R.id.clView5);
                break;
            case "WAIT_EXCHANGE_CONFIRM":
                setVisible(R.id.clView4);
                asView.setStep(4);
                setGone(R.id.tvRight);
                setGone(R.id.tvLeft);
                setVisible(R.id.clView5);
                setText(R.id.tvState, "待换货确认");
                break;
        }
    }

    @Override
    public void onAfterApplyCancelResult() {
        // 4321 serves as the "changed" result code between the screens in this package; it is set
        // before finish so the caller receives it.
        setResult(4321);
        finish();
    }

    @Override
    public void onAfterApplySureResult() {
        ToastUtil.toast("确认退款");
        // Reloading lets the status switch move the screen to the state that follows the
        // confirmation.
        initData();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ExpressCodeActivity returns 4321 after tracking numbers are submitted, which triggers a
        // reload here so the new status and tracking numbers appear.
        if (resultCode == 4321) {
            initData();
        }
    }
}
