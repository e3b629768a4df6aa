/*
 * Lists commodities eligible for after-sale service and lets the user start a return or exchange
 * request for one. initData asks AfterApplyPresenter for the first page, and onAfterApplyResult
 * appends the rows and refreshes the adapter. Tapping a row's tvRight stores its position and
 * shows a two-option popup; the chosen option starts ApplyAfterSaleReturnActivity or
 * ApplyAfterSaleChangeActivity with that row's AfterApplyBean as the "afterApplyBean" extra.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.dialog.SingleDialog;
import com.veldavio.zhenguose.div.DividerItemListTwelve;
import com.veldavio.zhenguose.module.order.presenter.AfterApplyPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.AfterApplyView;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterListActivity extends BaseActivity<AfterApplyPresenter> implements AfterApplyView {
    private BaseQuickAdapter<AfterApplyBean, BaseViewHolder> adapter;
    private List<AfterApplyBean> list = new ArrayList<>();
    /**
     * Page number passed to orderAfterList; 1 is the first page.
     */
    private int pageNo = 1;

    /**
     * Row whose tvRight was tapped last; the popup reads list.get(mPosition), and the popup is
     * only shown after this is set.
     */
    private int mPosition = -1;

    @Override
    public AfterApplyPresenter createPresenter() {
        return new AfterApplyPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();

        (adapter = new BaseQuickAdapter<AfterApplyBean, BaseViewHolder>(R.layout.item_after_apply, list) {
            @Override
            protected void convert(BaseViewHolder holder, AfterApplyBean item) {
                setImageUrl((ImageView) holder.getView(R.id.ivImage),item.commodityPicture);
                holder.setText(R.id.tvContent,item.commodityName)
                        .setText(R.id.tvDesc,toDesc(item.attributes,item.attributesCombination))
                        .setText(R.id.tvPrice,toYuan(item.commodityPrice))
                        .setText(R.id.tvNumber,"x"+item.commodityQty);
            }
        }).addChildClickViewIds(R.id.tvRight);
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(this), new DividerItemListTwelve(this));

        // These labels double as the match keys in the popup callback below, so a label and its
        // equals check must change together.
        List<String> listString = new ArrayList<>();
        listString.add("退货");
        listString.add("换货");
        // Built once and reused for every row; which row it acts on is decided by mPosition when
        // an option is picked.
        BasePopupView view = new XPopup.Builder(this)
                .asCustom(new SingleDialog(this,listString, item -> {

                    if(item.equals("退货")){
                        startActivity(new Intent(this, ApplyAfterSaleReturnActivity.class).putExtra("afterApplyBean",list.get(mPosition)));
                    }

                    if(item.equals("换货")){
                        startActivity(new Intent(this, ApplyAfterSaleChangeActivity.class).putExtra("afterApplyBean",list.get(mPosition)));
                    }
                }));

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {

            mPosition = position;
            view.show();
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        // Requests the first page; the rows arrive through onAfterApplyResult.
        presenter.orderAfterList(pageNo);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_after_list;
    }

    @Override
    public void onAfterApplyResult(List<AfterApplyBean> list) {
        // The parameter shadows the field, so this.list names the list the adapter was built on;
        // rows are appended, not replaced, so delivering the same page twice would show duplicate
        // rows.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * This screen does not use application list results.
     */
    @Override
    public void onAfterApplyListResult(List<AfterApplyListBean> list) {

    }
}
