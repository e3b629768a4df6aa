/*
 * Shows the tracking history of an order's parcels. The order arrives as a serialized intent
 * extra, and the header shows the first package's waybill number and courier. initView must run
 * before initData, because initData reads the orderInfo that initView loads. The presenter is
 * asked for that package's traces, and onLogisticsInfoBeanResult appends them to the list adapter.
 * Tapping the waybill number opens a dialog of all packages; choosing one empties the list,
 * updates the header and requests that package's traces.
 */
package com.veldavio.zhenguose.module.order.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.dialog.LogisticsDialog;
import com.veldavio.zhenguose.module.order.presenter.LogisticsPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.LogisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息页面
 */
public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsView {

    /**
     * Order taken from the "orderInfo" extra; its packages list drives both the header text and
     * which package's traces are requested.
     */
    private OrderInfoBean orderInfo;
    /**
     * Backing list shared with the adapter and changed in place, so each clear or append must be
     * followed by notifyDataSetChanged.
     */
    private List<LogisticsInfoBean.TracesBean> list = new ArrayList<>();
    private BaseQuickAdapter<LogisticsInfoBean.TracesBean, BaseViewHolder> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    public LogisticsPresenter createPresenter() {
        return new LogisticsPresenter( );
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Only the first package is requested at start; with a null or empty package list no
        // request is made and the list stays empty.
        if (orderInfo.packages != null) {
            if (orderInfo.packages.size() > 0) {
                presenter.logisticsInfo(orderInfo.packages.get(0).packageId);
            }
            // With 3 packages, for example, the hint says there are 3 parcels and that tapping
            // switches waybills; ivDel hides the hint again.
            if (orderInfo.packages.size() > 1) {
                setVisible(R.id.tvCode);
                setText(R.id.tvCode, "有" + orderInfo.packages.size() + "个快递，点击切换其他运单号");
                setVisible(R.id.ivDel);
            }
        }
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("orderInfo");
        if (orderInfo.packages != null && orderInfo.packages.size() > 0) {
            setText(R.id.tvOrderSn, "运单号:" + orderInfo.packages.get(0).trackingNo);
            setText(R.id.tvCompany, "快递公司:" + orderInfo.packages.get(0).expressName);
        }
        setAdapter(R.id.rvView, adapter = new BaseQuickAdapter<LogisticsInfoBean.TracesBean, BaseViewHolder>(R.layout.item_logistics_item, list) {
            @Override
            protected void convert(BaseViewHolder holder, LogisticsInfoBean.TracesBean bean) {
                holder.setText(R.id.tvText2, bean.acceptStation).setText(R.id.tvTime, bean.acceptTime);
                // The first row hides its upper connector and the last row its lower one, so the
                // timeline line runs only between entries; the last-row check uses the list size
                // at bind time.
                if (holder.getLayoutPosition() == 0) {
                    holder.setGone(R.id.vLineTop, true);
                }
                if (holder.getLayoutPosition() == (list.size() - 1)) {
                    holder.setGone(R.id.vLineBtn, true);
                }
            }
        }, new LinearLayoutManager(this), null);

        // The dialog is built once with the order's package list. Its callback clears the list
        // before requesting, so the new package's traces are not appended to the previous one's.
        BasePopupView view = new XPopup.Builder(this).asCustom(new LogisticsDialog(this, orderInfo.packages, bean -> {
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.logisticsInfo(bean.packageId);
            setText(R.id.tvOrderSn, "运单号:" + bean.trackingNo);
            setText(R.id.tvCompany, "快递公司:" + bean.expressName);
        }));
        setOnClick(R.id.tvOrderSn, view1 -> view.show());
        setOnClick(R.id.ivDel, view1 -> {
            setGone(R.id.tvCode);
            setGone(R.id.ivDel);
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onLogisticsInfoBeanResult(LogisticsInfoBean bean) {
        // Appends rather than replaces; clearing is done by the package-switch callback before
        // each new request.
        list.addAll(bean.traces);
        adapter.notifyDataSetChanged();
    }
}
