/*
 * Collects one or more courier and tracking-number pairs for a return application and submits
 * them. Each row in list is an ExpressInfoBean, and typing in a row's code field writes straight
 * back into that bean. Tapping a row's courier name opens ExpressCompanyActivity, and its 4321
 * result fills the name and id into the row remembered in mPosition. Commit checks every row,
 * builds packages from them and hands the request to the presenter. onResult then returns 4321 to
 * the caller and finishes.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.ExpressInfoBean;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReturnReq;
import com.veldavio.zhenguose.div.DividerItemTwelve;
import com.veldavio.zhenguose.module.order.presenter.ExpressCodePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.ExpressCodeView;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 退货物流信息
 */
public class ExpressCodeActivity extends BaseActivity<ExpressCodePresenter> implements ExpressCodeView {

    private BaseQuickAdapter<ExpressInfoBean, BaseViewHolder> adapter;

    private List<ExpressInfoBean> list = new ArrayList<>();
    private String applicationId;
    /**
     * Index of the row whose courier is being picked; it stays -1 until a courier name is tapped.
     */
    private int mPosition = -1;

    /**
     * Rebuilt from list on every commit.
     */
    private List<OrderAfterApplyReturnReq.PackagesBean> packages = new ArrayList<>();

    @Override
    public ExpressCodePresenter createPresenter() {
        return new ExpressCodePresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        // Read as a string extra, matching the string that ApplyReturnDetailActivity puts under
        // this key.
        applicationId = getIntent().getStringExtra("applicationId");
        (adapter = new BaseQuickAdapter<ExpressInfoBean, BaseViewHolder>(R.layout.item_express_code, list) {
            @Override
            protected void convert(BaseViewHolder holder, ExpressInfoBean item) {
                holder.setText(R.id.tvText1, item.expressName)
                        .setText(R.id.tvText3, item.expressCode);
                ((EditText) (holder.getView(R.id.tvText3)))
                        .addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stores the typed text in the bean at the holder's current
                                // position, so commit reads what was typed and a rebind shows it
                                // again.
                                list.get(holder.getLayoutPosition()).setExpressCode(s.toString());
                            }
                        });
            }
        }).addChildClickViewIds(R.id.tvText1);

        setAdapter(R.id.rvView, adapter
                , new LinearLayoutManager(this), new DividerItemTwelve(this));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.startActivityForResult(new Intent(this, ExpressCompanyActivity.class), 1234);
            // The row index is stored right after the launch; the result arrives later, so
            // onActivityResult sees the index of the tapped row.
            mPosition = position;
        });
        setOnClick(R.id.tvAdd, view -> {
            // The new row's fields start empty, so commit rejects it until a courier and code are
            // filled in.
            list.add(list.size(), new ExpressInfoBean());
            adapter.notifyDataSetChanged();
        });
        setOnClick(R.id.tvCommit, view -> {
            // Cleared first so repeated commit taps do not pile up packages.
            packages.clear();
            for (ExpressInfoBean bean : list) {
                // Any row missing a code, courier name or courier id aborts the whole commit with
                // a toast, so no partial set of packages is sent.
                if (TextUtils.isEmpty(bean.expressCode) || TextUtils.isEmpty(bean.expressName) || TextUtils.isEmpty(bean.expressId)) {
                    ToastUtil.toast("请填写完整快递单号");
                    return;
                } else {
                    packages.add(new OrderAfterApplyReturnReq.PackagesBean(bean.expressId, bean.expressCode));
                }
            }
            // The loop adds nothing when list is empty, so this check covers the case of no rows
            // at all.
            if (packages.isEmpty()) {
                ToastUtil.toast("请填写快递单号");
                return;
            }
            presenter.orderAfterApplyReturn(applicationId, new OrderAfterApplyReturnReq(packages));
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_express_code;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onResult() {
        ToastUtil.toast("填写成功");
        // 4321 tells ApplyReturnDetailActivity to reload the application.
        setResult(4321);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4321) {
            // Reads the keys that ExpressCompanyActivity puts, "trackingName" and "expressId",
            // into the row stored in mPosition.
            list.get(mPosition).setExpressName(data.getStringExtra("trackingName"));
            list.get(mPosition).setExpressId(data.getStringExtra("expressId"));
            adapter.notifyDataSetChanged();
        }
    }
}
