/*
 * Shows a bottom sheet of coupons in one of two modes, fixed when the popup is built: goods
 * coupons (GoodsQuanBean via QuanAdapter) or usable order coupons (via WriteOrderQuanAdapter).
 * Callers pass lists through setData or setOrderCouponData, before or after onCreate. onCreate
 * builds the adapter for the active mode and pushes the stored list. Tapping a row records
 * clickPosition and forwards that row's bean to the QuanClickListener. Tapping a row's show_role
 * child opens a ConfirmDialog with the coupon's instruction text.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.module.mall.adapter.QuanAdapter;
import com.veldavio.zhenguose.module.mall.adapter.WriteOrderQuanAdapter;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class PopSelectQuanView extends BottomPopupView {

    /**
     * Set only by the two-argument constructor; onCreate reads it to pick the adapter, list and
     * listener method, and the other mode's list is never displayed.
     */
    private boolean mIsOrder = false;

    private RecyclerView recyclerView;
    private QuanAdapter adapter;

    //订单界面使用
    private WriteOrderQuanAdapter writeOrderQuanAdapter;

    List<GoodsQuanBean> mQuanDatas;

    List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> mUsableCouponsBeans;
    QuanClickListener clickListener;
    /**
     * Index of the last tapped row in the active list, or -1 until a tap; nothing here resets it
     * when a new list arrives.
     */
    int clickPosition = -1;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_quan_view;
    }

    public PopSelectQuanView(Context context) {
        super(context);
    }

    public PopSelectQuanView(Context context,boolean isOrder) {
        super(context);
        mIsOrder = isOrder;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at three quarters of the window, e.g. a 2000 px window gives at most 1500
        // px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view);


        if (mIsOrder){
            // The null check wires listeners, the divider and the adapter only once per instance;
            // without it a repeated onCreate would stack another 20-high divider each time.
            if (writeOrderQuanAdapter == null){
                writeOrderQuanAdapter = new WriteOrderQuanAdapter(mUsableCouponsBeans);
                writeOrderQuanAdapter.addChildClickViewIds(R.id.show_role);
                writeOrderQuanAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                    // Reads the field at tap time, so the row index must match the list last
                    // passed to setOrderCouponData.
                    OrderCalculateBean.ShopsDTO.UsableCouponsDTO quanBean = mUsableCouponsBeans.get(position);

                    if (view.getId() == R.id.show_role){
                        new XPopup
                                .Builder(getContext())
                                .asCustom(new ConfirmDialog(getContext(), quanBean.instruction + "", "确认", () -> {

                                }))
                                .show();
                    }
                });
                writeOrderQuanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    clickPosition = position;
                    if (clickListener != null){
                        clickListener.clickOrderQuan(mUsableCouponsBeans.get(position));
                    }
                });

                recyclerView.addItemDecoration(Divider.builder().height(20).build());
                recyclerView.setAdapter(writeOrderQuanAdapter);
            }

            // Runs on every onCreate, so a reused popup shows the list stored most recently.
            writeOrderQuanAdapter.setList(mUsableCouponsBeans);
        }else{
            if (adapter == null){
                adapter = new QuanAdapter(mQuanDatas);
                adapter.addChildClickViewIds(R.id.show_role);
                adapter.setOnItemChildClickListener((adapter, view, position) -> {

                    // Reads mQuanDatas at tap time, which is why updateAdapter replaces the field
                    // together with the adapter's list.
                    GoodsQuanBean quanBean = mQuanDatas.get(position);

                    if (view.getId() == R.id.show_role){
                        new XPopup
                                .Builder(getContext())
                                .asCustom(new ConfirmDialog(getContext(), quanBean.instruction + "", "确认", () -> {

                                }))
                                .show();
                    }
                });
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    clickPosition = position;
                    if (clickListener != null){
                        clickListener.clickQuan(mQuanDatas.get(position));
                    }
                });

                recyclerView.addItemDecoration(Divider.builder().height(20).build());
                recyclerView.setAdapter(adapter);
            }

            // Runs on every onCreate, so a list given through setData before showing appears here.
            adapter.setList(mQuanDatas);
        }
        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Before onCreate the list is only stored and picked up there; afterwards it is also pushed to
     * the live adapter. Unlike updateAdapter, it stores the field even when no adapter exists yet.
     */
    public void setData(List<GoodsQuanBean> data){
        this.mQuanDatas = data;

        if (adapter != null){
            adapter.setList(mQuanDatas);
        }
    }

    /**
     * Same store-then-push pattern as setData, but for the order mode's list and adapter.
     */
    public void setOrderCouponData(List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> data){
        this.mUsableCouponsBeans = data;
        if (writeOrderQuanAdapter != null){
            writeOrderQuanAdapter.setList(mUsableCouponsBeans);
        }
    }

    /**
     * Changes the adapter and mQuanDatas together, so later row taps read the new list;
     * does nothing before onCreate.
     */
    public void updateAdapter(List<GoodsQuanBean> data){
        if (adapter == null){
            return;
        }
        this.mQuanDatas = data;
        adapter.setList(data);
    }

    public void setClickListener(QuanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Per instance only one method fires: clickOrderQuan when built in order mode, clickQuan
     * otherwise.
     */
    public interface QuanClickListener{
        void clickQuan(GoodsQuanBean bean);

        void clickOrderQuan(OrderCalculateBean.ShopsDTO.UsableCouponsDTO bean);
    }
}
