/*
 * Builds a return request for the single purchased item passed in the "afterApplyBean" intent
 * extra. initData wraps that item in one selectable row, and the user toggles it, adjusts its
 * quantity, picks a reason through the radio group and adds up to three proof images. Tapping
 * apply collects the checked rows into returnCommodities. With no images the request goes straight
 * to the presenter; otherwise the images are uploaded through HunOssUtil first and the returned
 * URLs ride in the request. initData relies on adapterGoods and afterApplyBean set in initView, so
 * it has to run after it.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.adapter.ChoseImageAdapter;
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReq;
import com.veldavio.zhenguose.module.order.presenter.ApplyAfterSaleReturnPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleReturnView;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.XPopHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class ApplyAfterSaleReturnActivity extends BaseActivity<ApplyAfterSaleReturnPresenter> implements ApplyAfterSaleReturnView {

    /**
     * Bound to listGoods; each row shows the item's check state and the quantity that will be
     * returned.
     */
    private BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder> adapterGoods;
    private ChoseImageAdapter adapterImg;
    /**
     * Images chosen so far, shared with adapterImg; onImageResult appends to it and the apply
     * handler uploads its contents.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();

    private Activity mActivity;
    private TextView tvText;
    private RadioGroup rgGroup;
    private List<OrderInfoBean.CommoditiesBean> listGoods = new ArrayList<>();
    /**
     * Starts with the same text the rbOne branch sets, so a request sent before any radio change
     * still carries a reason.
     */
    String applicationDesc = "质量问题";
    private String proofPictures = "https://assets.example/image/timg.jpg";
    /**
     * Reused between apply taps and cleared at the start of each one.
     */
    List<OrderAfterApplyReq.ReturnCommodities> returnCommodities = new ArrayList<>();
    AfterApplyBean afterApplyBean;

    @Override
    public ApplyAfterSaleReturnPresenter createPresenter() {
        return new ApplyAfterSaleReturnPresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_after_sale_return;
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle)
                .statusBarColor(R.color.white)
                .init();
        // Source of the row data in initData, the upper quantity limit and the orderId sent with
        // the request.
        afterApplyBean = (AfterApplyBean) getIntent().getSerializableExtra("afterApplyBean");
        mActivity = this;
        rgGroup = findViewById(R.id.rgGroup);
        tvText = findViewById(R.id.tvText);
        tvText.setOnClickListener(view -> {
            // Tapping tvText shows a fixed tip on partial versus full returns and how a coupon
            // discount is split across items.
            XPopHelp.showCommonTip(this, "1、支持部分退货和全部退货 \\n\\n" +
                    "2、订单若使用了优惠券，只退回订单商品金额部 分，优惠券将平均分摊到订单中的各个商品，例如 订单xxxxx购买了A商品2件，B商品3件，A商品单 价为50元，B商品为60元。此时订单商品总价为 280元，使用了满减优惠券优惠了20元，则分摊到 每件A商品上的优惠金额为（50*2）/280*20/2= 3.57，分摊到B商品上的优惠金额为 （60*3）/280*20/3=4.29，以上运算保留小数点 后两位，四舍五入。退货中，若全退A商品，则将 收到退款100-3.57*2=92.86；A商品只退1件，则 将收到退款50-3.57=46.43；若A、B商品都全 退，则收到退款280-20=260。");
        });
        (adapterGoods = new BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder>(R.layout.item_order_apply, listGoods) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, OrderInfoBean.CommoditiesBean item) {
                setImageUrl(holder.getView(R.id.ivImage), item.commodityPicture);
                holder.getView(R.id.ivCheck).setSelected(item.isCheck);
                holder.setText(R.id.tvContent, item.commodityName)
                        .setText(R.id.tvDesc, toDesc(item.attributes, item.attributesCombination))
                        .setText(R.id.tvNumber, item.commodityQty + "");
            }
        }).addChildClickViewIds(R.id.ivReduce, R.id.ivAdd);
        setAdapter(R.id.rvView, adapterGoods, new LinearLayoutManager(this), null);
        // Quantity changes stay between one and the bought quantity passed in afterApplyBean.
        adapterGoods.setOnItemChildClickListener((adapter, view, position) -> {
            // The quantity starts at the bought quantity (initData copies it), so ivAdd does
            // nothing until ivReduce is used. For a bought quantity of 3, reduce goes 3→2→1 and
            // then stops.
            if (view.getId() == R.id.ivReduce && listGoods.get(position).commodityQty > 1) {
                listGoods.get(position).commodityQty--;
            }
            if (view.getId() == R.id.ivAdd && listGoods.get(position).commodityQty < afterApplyBean.commodityQty) {
                listGoods.get(position).commodityQty++;
            }
            adapter.notifyDataSetChanged();
        });
        // Tapping a row flips isCheck; only checked rows go into the request.
        adapterGoods.setOnItemClickListener((adapter, view, position) -> {
            listGoods.get(position).isCheck = !listGoods.get(position).isCheck;
            adapter.notifyDataSetChanged();
        });
        // The image grid is capped at 3, and tapping it asks the chooser for the remaining slots,
        // e.g. 3 - 1 = 2 after one image.
        adapterImg = new ChoseImageAdapter(localMedias, 3, this);
        adapterImg.setOnItemClickListener(position -> {
            chosePicture(3 - localMedias.size());
        });
        setAdapter(R.id.rvImage, adapterImg, new GridLayoutManager(this, 3), null);

        // Maps each radio id to the reason text sent as applicationDesc; any other id keeps the
        // previous reason.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbFour: {
                    applicationDesc = "卖家发错货";
                    break;
                }
                case R.id.rbOne: {
                    applicationDesc = "质量问题";
                    break;
                }
                case R.id.rbThree: {
                    applicationDesc = "误购";
                    break;
                }
                case R.id.rbTwo: {
                    applicationDesc = "商品与描述不符";
                    break;
                }
            }
        });

        setOnClick(R.id.tvApply, view -> {
            // Rebuilt from the current check state on every tap so repeated taps do not add
            // duplicates.
            returnCommodities.clear();
            for (OrderInfoBean.CommoditiesBean bean : listGoods) {
                if (bean.isCheck) {
                    returnCommodities.add(new OrderAfterApplyReq.ReturnCommodities(bean.orderDetailId, bean.commodityQty));
                }
            }
            // With nothing checked the user gets a toast and no upload or request is made.
            if (returnCommodities.isEmpty()) {
                ToastUtil.toast("请选择售后的商品");
                return;
            }
            List<HunOssUtil.UploadFile> uploadFileList = new ArrayList<>();
            for (LocalMedia localMedia : localMedias) {
                uploadFileList.add(new HunOssUtil.UploadFile(localMedia.getFileName(), localMedia.getPath()));
            }
            if (uploadFileList.isEmpty()) {
                // Without images the proof-picture field is sent as an empty string.
                presenter.orderAfterApply(afterApplyBean.orderId + "", new OrderAfterApplyReq("RETURN", applicationDesc, "", returnCommodities));
            } else {
                showLoading("正在上传图片...");
                HunOssUtil.uploadFile(mActivity, uploadFileList, new HunOssUtil.UploadFileCallback() {
                    @Override
                    public void uploadSuccess(List<String> result) {
                        // Joins the uploaded URLs with semicolons and drops the trailing one, e.g.
                        // ["a","b"] gives "a;b;" and then "a;b".
                        StringBuilder builder = new StringBuilder();
                        for (String url : result) {
                            builder.append(url).append(";");
                        }
                        String url = builder.toString();
                        if (TextUtils.equals(";", url.substring(url.length() - 1))) {
                            url = url.substring(0, url.length() - 1);
                        }
                        // The presenter has to be qualified with the outer class here because this
                        // code runs inside the anonymous callback.
                        ApplyAfterSaleReturnActivity.this.presenter.orderAfterApply(afterApplyBean.orderId + "", new OrderAfterApplyReq("RETURN", applicationDesc, url, returnCommodities));
                    }

                    @Override
                    public void uploadFail(String errorMessage) {
                        // On failure no request is sent; the selection and images stay in place,
                        // so the user can tap apply again.
                        hideLoading();
                        showToast(errorMessage);
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        OrderInfoBean.CommoditiesBean bean = new OrderInfoBean.CommoditiesBean();
        // Copies the passed item into a list row. isCheck starts false, so the user must select
        // the row before applying.
        bean.orderDetailId = afterApplyBean.orderDetailId;
        bean.commodityId = afterApplyBean.commodityId;
        bean.commodityName = afterApplyBean.commodityName;
        bean.commodityPicture = afterApplyBean.commodityPicture;
        bean.attributes = afterApplyBean.attributes;
        bean.commodityPrice = afterApplyBean.commodityPrice;
        bean.commodityQty = afterApplyBean.commodityQty;
        bean.attributesCombination = afterApplyBean.attributesCombination;
        bean.isCheck = false;
        listGoods.add(bean);
        adapterGoods.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onApplyResult() {
        // After a successful submit, opens AfterSaleActivity with a "count" extra of 1 and
        // finishes, so back does not return to the submitted form.
        startActivity(new Intent(this, AfterSaleActivity.class)
                .putExtra("count", 1)
        );
        finish();
    }

    @Override
    protected void onImageResult(List<LocalMedia> result) {
        // New picks are appended rather than replacing earlier ones; because the chooser is asked
        // only for 3 minus the current count, the grid stays within its cap.
        localMedias.addAll(result);
        adapterImg.notifyDataSetChanged();
    }

    @Override
    public void onOrderDetailResult(OrderInfoBean bean) {
    }
}
