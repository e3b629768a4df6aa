/*
 * Lists shops waiting for shipment, page by page, and returns the one the user picks. initData
 * loads page 1, and the load-more listener raises pageNo and requests the next page. onResult
 * replaces the list for page 1 and appends for later pages. Item taps keep a single selection in
 * selectedBean and the isSelected flags. The toolbar's right button returns that pick as
 * "selectShipmentObjectBean" with RESULT_OK, or finishes without a result if nothing was picked.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.SelectShipmentObjectBeanAdapter;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.SelectShipmentObjectPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

/**
 * description: 选择出货对象（待出货店铺），确定后把所选店铺交回 AddShippmentGoodsRecordActivity
 */
public class SelectShipmentObjectActivity extends BaseActivity<SelectShipmentObjectPresenter> implements MineView<List<SelectShipmentObjectBean>> {

    @BindView(R.id.select_shipment_object_toolbar)
    TitleToolBar selectShipmentObjectToolbar;
    @BindView(R.id.rv_shipment_object)
    RecyclerView rvShipmentObject;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    private SelectShipmentObjectBeanAdapter selectShipmentObjectBeanAdapter;
    /**
     * The tapped shop; null until an item is tapped.
     */
    private SelectShipmentObjectBean selectedBean;
    /**
     * Page being requested, starting at 1; onResult uses it to tell a first load from a load-more.
     */
    int pageNo = 1;
    /**
     * Size of a full page; a shorter page turns load-more off.
     */
    int pageSize = 10;

    @Override
    public SelectShipmentObjectPresenter createPresenter() {
        return new SelectShipmentObjectPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_shipment_object;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // Pull-down refresh is off; only load-more fetches more rows.
        smRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        presenter.waitShipmentShop(pageNo);
    }

    @Override
    protected void processLogic() {
        rvShipmentObject.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, and onResult supplies the rows. initListener sets the click listener on
        // this adapter, so it has to exist before initListener runs.
        selectShipmentObjectBeanAdapter = new SelectShipmentObjectBeanAdapter(null);
        rvShipmentObject.setAdapter(selectShipmentObjectBeanAdapter);
    }

    @Override
    public void initListener() {
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is raised before the request, so onResult sees a value above 1 and appends.
            pageNo++;
            presenter.waitShipmentShop(pageNo);
        });
        // 单选
        selectShipmentObjectBeanAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (SelectShipmentObjectBean bean : selectShipmentObjectBeanAdapter.getData()) {
                bean.isSelected = false;
            }
            selectedBean = selectShipmentObjectBeanAdapter.getItem(position);
            // The tapped bean is flagged after all flags are cleared, so at most one row is
            // marked. notifyDataSetChanged then redraws every row.
            selectedBean.isSelected = true;
            selectShipmentObjectBeanAdapter.notifyDataSetChanged();
        });
        selectShipmentObjectToolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick, the activity finishes and the result stays at its default,
                // canceled.
                if (selectedBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectShipmentObjectBean", selectedBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onResult(List<SelectShipmentObjectBean> list) {
        if (pageNo == 1) {
            // Page 1 replaces the list; later pages are appended and end the load-more animation.
            selectShipmentObjectBeanAdapter.setNewInstance(list);
        } else {
            selectShipmentObjectBeanAdapter.addData(list);
            smRefreshLayout.finishLoadMore();
        }
        // Load-more stays on only after a full page. A page of 10 keeps it on; a page of 7 turns
        // it off.
        smRefreshLayout.setEnableLoadMore(list.size() >= pageSize);
    }
}
