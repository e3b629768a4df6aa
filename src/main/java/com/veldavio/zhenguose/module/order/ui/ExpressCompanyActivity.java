/*
 * Lists courier companies loaded by the presenter and returns the chosen one to the caller.
 * initData requests the list, and onExpressResult wraps each entry as an ExpressBean and appends
 * it to list. Picking a row in the list or a result in the search dialog ends the screen with
 * result 4321 and the extras "trackingName" and "expressId", which ExpressCodeActivity reads.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.adapter.ExpressAdapter;
import com.veldavio.zhenguose.data.entity.ExpressBean;
import com.veldavio.zhenguose.data.entity.ExpressInfoBean;
import com.veldavio.zhenguose.dialog.SearchExpressDialog;
import com.veldavio.zhenguose.module.order.presenter.ExpressCompanyPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ExpressCompanyView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:快递公司
 */
public class ExpressCompanyActivity extends BaseActivity<ExpressCompanyPresenter> implements ExpressCompanyView {

    private ExpressAdapter adapter;
    /**
     * Shared by the adapter and the search dialog, so both work on the same loaded companies.
     */
    private List<ExpressBean> list = new ArrayList<>();

    @Override
    public ExpressCompanyPresenter createPresenter() {
        return new ExpressCompanyPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        adapter = new ExpressAdapter(list);
        setAdapter(R.id.rvView, adapter
                , new LinearLayoutManager(this), null);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows of view type 2 return a result; onExpressResult creates every row with
            // type 2.
            if (adapter.getItemViewType(position) == 2) {
                setResult(4321, new Intent().putExtra("trackingName", list.get(position).company)
                        .putExtra("expressId", list.get(position).expressId));
                finish();
            }
        });
        setOnClick(R.id.llSearch, view -> {
            new XPopup.Builder(this)
                    .asCustom(new SearchExpressDialog(this, list, data -> {
                        setResult(4321, new Intent().putExtra("trackingName", data.company)
                                .putExtra("expressId", data.expressId));
                        finish();

                    })).show();
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_express_company;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.expressList();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onExpressResult(List<ExpressInfoBean> data) {
        for (ExpressInfoBean bean : data) {
            // Each courier is wrapped with type 2 so the click handler accepts it, and its id and
            // name are carried into the bean.
            list.add(new ExpressBean(2, "A", bean.expressId, bean.expressName));
        }
        // Rows are appended to list, so a notify is enough for the shared adapter to show them.
        adapter.notifyDataSetChanged();
    }
}
