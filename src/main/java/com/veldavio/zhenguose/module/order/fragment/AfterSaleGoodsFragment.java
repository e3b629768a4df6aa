/*
 * Lists goods that can be put into an after-sale application, loading them page by page through
 * the presenter's orderAfterList. Results come back in onAfterApplyResult, and pull-to-refresh,
 * load-more and onResume follow the same paging pattern. A tap on a row's tvRight stores that
 * row's position and shows one reusable popup with two options. The chosen option opens either the
 * return form or the exchange form, passing the stored row as a Serializable extra.
 */
package com.veldavio.zhenguose.module.order.fragment;

import android.content.Intent;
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
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.dialog.SingleDialog;
import com.veldavio.zhenguose.div.DividerItemListTen;
import com.veldavio.zhenguose.module.order.presenter.AfterApplyPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.AfterApplyView;
import com.veldavio.zhenguose.module.order.ui.ApplyAfterSaleChangeActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyAfterSaleReturnActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AfterSaleGoodsFragment extends BaseFragment<AfterApplyPresenter>  implements AfterApplyView
 {

    private SmartRefreshLayout sfView;

    private List<AfterApplyBean> list = new ArrayList<>();
     private BaseQuickAdapter<AfterApplyBean, BaseViewHolder> adapter;
    /**
     * The page number starts at 1. A reply for page 1 replaces the data and a reply for any later
     * page is appended.
     */
    private int pageNo = 1;
    /**
     * Only pull-to-refresh sets this, so finishRefresh is called only while a refresh is showing.
     */
    private boolean isRefresh;
    /**
     * This is the threshold for enabling load-more: a reply of at least 5 items suggests another
     * page may follow.
     */
    int pageSize = 5;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onAfterApplyListResult(List<AfterApplyListBean> list) {

    }

    @Override
    public void onAfterApplyResult(List<AfterApplyBean> list) {
        // For example, if page 1 returns 5 items they replace the list and load-more stays on. If
        // page 2 then returns 2 items, they are appended and load-more turns off.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                sfView.finishRefresh();
            }
            adapter.setNewInstance(list);
        } else {
            sfView.finishLoadMore();
            adapter.addData(list);
        }
        if (list.size() >= pageSize) {
            sfView.setEnableLoadMore(true);
        } else {
            sfView.setEnableLoadMore(false);
        }
    }


    @Override
     public int getContentViewId() {
         return R.layout.fragment_recyclerview;
     }

     @Override
     public void initImmersionBar() {

     }

     @Override
     public AfterApplyPresenter createPresenter() {
         return new AfterApplyPresenter();
     }

     /**
      * This holds the row whose tvRight was tapped last. It stays -1 until the first tap, and the
      * popup callback reads it.
      */
     private int mPosition = -1;

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         sfView = mContentView.findViewById(R.id.sfView);
         (adapter = new BaseQuickAdapter<AfterApplyBean,BaseViewHolder>(R.layout.item_after_apply,list) {
             @Override
             protected void convert(BaseViewHolder holder, AfterApplyBean afterApplyBean) {
                 // This binds a single product row. The quantity is shown with an "x" prefix, and
                 // the price goes through toYuan.
                 setImageUrl((ImageView) holder.getView(R.id.ivImage),afterApplyBean.commodityPicture);
                 holder.setText(R.id.tvContent,afterApplyBean.commodityName)
                         .setText(R.id.tvDesc,toDesc(afterApplyBean.attributes,afterApplyBean.attributesCombination))
                         .setText(R.id.tvPrice,toYuan(afterApplyBean.commodityPrice))
                         .setText(R.id.tvNumber,"x"+afterApplyBean.commodityQty);
             }
         }).addChildClickViewIds(R.id.tvRight);
         adapter.setEmptyView(getEmptyView());
         // This reuses the layout's shared refresh and list IDs, so it must run after sfView has
         // been looked up from mContentView.
         setAdapter(R.id.rvView,adapter,new LinearLayoutManager(getContext()),new DividerItemListTen(getContext()));

         // The callback compares the selected text with these same literals, so labels and checks
         // must change together. The first option opens the return form and the second opens the
         // exchange form.
         List<String> options = new ArrayList<>();
         options.add("退货");
         options.add("换货");
         // The popup is built once per view creation and shown again for every tapped row. The row
         // data is read only when an option is picked, not when the popup is built.
         BasePopupView basePopupView = new XPopup.Builder(getContext()).asCustom(new SingleDialog(getContext(), options, s -> {
             if (s.equals("退货")) {
                 startActivity(new Intent(getContext(), ApplyAfterSaleReturnActivity.class).putExtra("afterApplyBean", (Serializable) adapter.getData().get(mPosition)));
             }
             if (s.equals("换货")) {
                 startActivity(new Intent(getContext(), ApplyAfterSaleChangeActivity.class).putExtra("afterApplyBean", (Serializable) adapter.getData().get(mPosition)));
             }
         }));

         // This fires only for tvRight, the single child ID registered on the adapter above.
         adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
             mPosition = position;
             basePopupView.show();
         });

         // A refresh resets to page 1 and clears the no-more-data flag before requesting again.
         sfView.setOnRefreshListener(refreshLayout -> {
             pageNo = 1;
             sfView.setNoMoreData(false);
             isRefresh = true;
             mPresenter.orderAfterList(pageNo);
         });
         sfView.setOnLoadMoreListener(refreshLayout -> {
             // The page number is incremented first, so the reply is treated as a later page and
             // appended.
             pageNo++;
             mPresenter.orderAfterList(pageNo);
         });
     }

     @Override
     public void onResume() {
         super.onResume();
         // Every resume reloads page 1 and replaces the list, so the goods are refreshed after
         // returning from either application form.
         pageNo = 1;
         mPresenter.orderAfterList(pageNo);
     }
 }
