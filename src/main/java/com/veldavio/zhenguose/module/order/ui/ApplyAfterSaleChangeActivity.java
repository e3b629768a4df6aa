/*
 * Exchange request screen for the single commodity passed in as the "afterApplyBean" extra.
 * initData turns that bean into the one row of a tickable goods list; the user ticks it, writes a
 * remark and may attach pictures. On apply, ticked rows become ReturnCommodities, any pictures are
 * uploaded first through HunOssUtil with their URLs joined by ";", and
 * ApplyAfterSaleChangePresenter submits an "EXCHANGE" OrderAfterApplyReq for the order. On success
 * the screen opens AfterSaleActivity on its second page and closes.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.veldavio.zhenguose.module.order.presenter.ApplyAfterSaleChangePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleChangeView;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.XPopHelp;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleChangeActivity extends BaseActivity<ApplyAfterSaleChangePresenter> implements ApplyAfterSaleChangeView {
    /**
     * Same object as this, set in initView and handed to HunOssUtil.uploadFile.
     */
    private Activity mActivity;
    private ChoseImageAdapter adapterImg;
    private BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder> adapterGoods;
    private TextView tvText;
    /**
     * Pictures chosen so far; adapterImg displays this list and onImageResult appends to it.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Backing list of adapterGoods, filled in initData.
     */
    private List<OrderInfoBean.CommoditiesBean> listGoods = new ArrayList<>();
    /**
     * Rebuilt from the ticked rows on each apply tap, cleared first so repeated taps do not pile
     * up entries.
     */
    List<OrderAfterApplyReq.ReturnCommodities> returnCommodities = new ArrayList<>();
    AfterApplyBean afterApplyBean;

    @Override
    public ApplyAfterSaleChangePresenter createPresenter() {
        return new ApplyAfterSaleChangePresenter();
    }

    @Override
    public void initView() {

        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        // Precondition: the caller supplies this extra, since initData and the submit path read
        // its fields without a null check.
        afterApplyBean = (AfterApplyBean)getIntent().getSerializableExtra("afterApplyBean");

        mActivity = this;
        tvText = findViewById(R.id.tvText);

        tvText.setOnClickListener(v -> {

            // Static help text shown in a popup, explaining how a coupon discount is spread over
            // commodities, with worked refund figures.
            XPopHelp.showCommonTip(this,"1、支持部分退货和全部退货 \\n\\n2、订单若使用了优惠券，只退回订单商品金额部 分，优惠券将平均分摊到订单中的各个商品，例如 订单xxxxx购买了A商品2件，B商品3件，A商品单 价为50元，B商品为60元。此时订单商品总价为 280元，使用了满减优惠券优惠了20元，则分摊到 每件A商品上的优惠金额为（50*2）/280*20/2= 3.57，分摊到B商品上的优惠金额为 （60*3）/280*20/3=4.29，以上运算保留小数点 后两位，四舍五入。退货中，若全退A商品，则将 收到退款100-3.57*2=92.86；A商品只退1件，则 将收到退款50-3.57=46.43；若A、B商品都全 退，则收到退款280-20=260。");
        });

        setAdapter(R.id.rvView,adapterGoods = new BaseQuickAdapter<OrderInfoBean.CommoditiesBean, BaseViewHolder>(R.layout.item_order_apply, listGoods) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfoBean.CommoditiesBean item) {
                setImageUrl((ImageView) holder.getView(R.id.ivImage),item.commodityPicture);
                // ivCheck's selected state mirrors isCheck, which an item click toggles.
                holder.getView(R.id.ivCheck).setSelected(item.isCheck);

                holder.setText(R.id.tvContent,item.commodityName).setText(R.id.tvDesc, toDesc(item.attributes, item.attributesCombination)).setText(R.id.tvNumber,""+item.commodityQty);
            }
        }, new LinearLayoutManager(this),null);

        // Toggles the tapped row's tick; only ticked rows are sent on apply.
        adapterGoods.setOnItemClickListener((adapter1, view, position) -> {
            listGoods.get(position).isCheck = !listGoods.get(position).isCheck;
            adapterGoods.notifyDataSetChanged();
        });

        adapterImg = new ChoseImageAdapter(localMedias, 3, this);
        // Passes 3 minus the pictures already chosen, e.g. 2 after one pick, to chosePicture.
        adapterImg.setOnItemClickListener(position -> chosePicture(3-localMedias.size()));
        setAdapter(R.id.rvImage,adapterImg,new GridLayoutManager(this,3),null);

        setOnClick(R.id.tvApply,v->{
            // Checks run in order, remark then ticked goods; each failure shows a toast and
            // returns before any upload starts.
            if(getEdText(R.id.edContent).isEmpty()){
                ToastUtil.toast("请填写备注(不少于五个字)");
                return;
            }
            returnCommodities.clear();
            for(OrderInfoBean.CommoditiesBean bean:listGoods){
                if(bean.isCheck){
                    returnCommodities.add(new OrderAfterApplyReq.ReturnCommodities(bean.orderDetailId,bean.commodityQty));
                }
            }
            if(returnCommodities.isEmpty()){
                ToastUtil.toast("请选择售后的商品");
                return;
            }

            // Each picked LocalMedia becomes an upload entry of file name and path.
            List<HunOssUtil.UploadFile> list = new ArrayList<>();
            for(LocalMedia bean:localMedias){
                list.add(new HunOssUtil.UploadFile(bean.getFileName(),bean.getPath()));
            }

            // No pictures: submit at once with an empty images string.
            if(list.isEmpty()){
                presenter.orderAfterApply(""+afterApplyBean.orderId,new OrderAfterApplyReq("EXCHANGE",getEdText(R.id.edContent),"",returnCommodities));
            }else{
                // Shown before the upload starts; uploadFail hides it again.
                showLoading("正在上传图片...");
                HunOssUtil.uploadFile(mActivity, list, new HunOssUtil.UploadFileCallback() {
                    @Override
                    public void uploadSuccess(List<String> list) {
                        // Two URLs a and b build "a;b;", and the step below trims the last
                        // separator to give "a;b".
                        StringBuilder builder = new StringBuilder();
                        for(String url:list){
                            builder.append(url).append(";");
                        }
                        String images = builder.toString();
                        // drop the trailing separator
                        if (TextUtils.equals(";",images.substring(images.length()-1))){
                            images = images.substring(0,images.length()-1);
                        }
                        // Same request as the no-picture branch except for the joined image URLs.
                        presenter.orderAfterApply(""+afterApplyBean.orderId,new OrderAfterApplyReq("EXCHANGE",getEdText(R.id.edContent),images,returnCommodities));
                    }
                    @Override
                    public void uploadFail(String currentFile) {
                        // Hides loading and toasts the string the callback supplies.
                        hideLoading();
                        showToast(currentFile);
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

        // Copies the display fields plus orderDetailId and commodityQty, which the apply step
        // sends, from the passed bean.
        OrderInfoBean.CommoditiesBean bean = new OrderInfoBean.CommoditiesBean();
        bean.orderDetailId = afterApplyBean.orderDetailId;
        bean.commodityId = afterApplyBean.commodityId;
        bean.commodityName = afterApplyBean.commodityName;
        bean.commodityPicture = afterApplyBean.commodityPicture;
        bean.attributes = afterApplyBean.attributes;
        bean.commodityPrice = afterApplyBean.commodityPrice;
        bean.commodityQty = afterApplyBean.commodityQty;
        bean.attributesCombination = afterApplyBean.attributesCombination;
        // Starts unticked, so the user must tick it before apply gets past the goods check.
        bean.isCheck = false;
        listGoods.add(bean);
        adapterGoods.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_after_sale_change;
    }

    @Override
    public void onAfterApplyResult() {
        // Count 1 selects AfterSaleActivity's HANDLE page; finish removes this filled form from
        // the back stack.
        startActivity(new Intent(this,AfterSaleActivity.class).putExtra("count",1));
        finish();
    }

    /**
     * This screen ignores order detail results.
     */
    @Override
    public void onOrderDetailResult(OrderInfoBean data) {

    }

    @Override
    protected void onImageResult(List<LocalMedia> list) {
        // Appends the new picks to the pictures already shown and refreshes the grid.
        localMedias.addAll(list);
        adapterImg.notifyDataSetChanged();

    }
}
