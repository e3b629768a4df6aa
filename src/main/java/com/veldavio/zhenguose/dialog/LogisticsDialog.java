/*
 * Bottom popup for choosing one package of an order by its tracking number and courier name. Rows
 * follow a single-selection scheme using the isCheck flag on each package bean, and result keeps
 * the last clicked package. Confirm refuses to proceed until a package has been clicked, then
 * passes it to the listener and closes.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

public class LogisticsDialog extends BottomPopupView {
    private List<OrderInfoBean.PackagesBean> mData;
    private BaseQuickAdapter<OrderInfoBean.PackagesBean, BaseViewHolder> adapter;
    public OnSingleListener onSingleListener;
    private OrderInfoBean.PackagesBean result;

    public LogisticsDialog(Context context, List<OrderInfoBean.PackagesBean> mData, OnSingleListener onSingleListener) {
        super(context);
        this.mData = mData;
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rvView);

        adapter = new BaseQuickAdapter<OrderInfoBean.PackagesBean, BaseViewHolder>(R.layout.item_logistics_company, mData) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfoBean.PackagesBean packagesBean) {
                holder.setText(R.id.tvText1, "运单号: " + packagesBean.trackingNo).
                        setText(R.id.tvText2, "快递公司: " + packagesBean.expressName);
                holder.getView(R.id.ivIcon).setSelected(packagesBean.isCheck);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // An unchecked row becomes the only checked one, and a checked row stays checked, so
            // once a row is chosen clicks never leave every row unchecked.
            if (!mData.get(position).isCheck) {
                for (OrderInfoBean.PackagesBean packagesBean : mData) {
                    packagesBean.isCheck = false;
                }

                mData.get(position).isCheck = true;
            }

            // Stored even when the row was already checked, so confirm always reports the row
            // clicked last.
            result = mData.get(position);
            adapter.notifyDataSetChanged();
        });

        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());

        findViewById(R.id.tvSure).setOnClickListener(v -> {
            // result is only assigned by a row click, so a list whose flags are already set still
            // needs a click before confirming.
            if (result == null) {
                ToastUtil.toast("请选择快递单号");
                return;
            }

            onSingleListener.onSelectText(result);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_logistics;
    }

    public interface OnSingleListener {
        void onSelectText(OrderInfoBean.PackagesBean text);
    }
}
