/*
 * A bottom popup that lists districts in a RecyclerView and records which one the user taps.
 * Tapping an item stores it as the selection, which getComment returns. If the item's level is
 * PROVINCE or CITY, its name is written into the matching header text. Any other level closes the
 * popup. Either way the registered ItemClickListener is called afterwards. The adapter is created
 * on demand by both onCreate and setAddress, so setAddress may run before or after the popup is
 * built.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.adapter.AddressSelectedTipAdapter;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;

import java.util.List;

public class AddressSelectedTip extends BottomPopupView {

    Context mContext;
    RecyclerView rvContent;

    /**
     * Has to be set before the user can tap an item, because the click handler calls it with no
     * null check.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public AddressSelectedTip(Context context) {
        super(context);
        this.mContext = context;
    }

    public interface ItemClickListener {
        void setOnItemClickListener();
    }

    TextView tvProvince;
    TextView tvCity;
    TextView tvArea;

    @Override
    protected void onCreate() {
        super.onCreate();

        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);


        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // setAddress may already have created the adapter and filled it, so reusing it here keeps
        // that list.
        if (addressSelectedTipAdapter == null) {
            addressSelectedTipAdapter = new AddressSelectedTipAdapter(null);
        }
        rvContent.setAdapter(addressSelectedTipAdapter);
    }

    private AddressSelectedBean mAddressSelectedBean;

    /**
     * Holds the most recently tapped item; it is null until the first tap.
     */
    public AddressSelectedBean getComment() {
        return mAddressSelectedBean;
    }

    private AddressSelectedTipAdapter addressSelectedTipAdapter;

    public void setAddress(List<AddressSelectedBean> addressSelectedBeans) {
        if (addressSelectedTipAdapter == null) {
            addressSelectedTipAdapter = new AddressSelectedTipAdapter(null);
        }
        addressSelectedTipAdapter.setList(addressSelectedBeans);
        // Each call to setAddress registers a new listener, which replaces the one set before.
        addressSelectedTipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAddressSelectedBean = (AddressSelectedBean) adapter.getItem(position);

                switch (mAddressSelectedBean.districtLevel) {
                    case "PROVINCE":
                        tvProvince.setText(mAddressSelectedBean.districtName);
                        break;
                    case "CITY":
                        tvCity.setText(mAddressSelectedBean.districtName);
                        break;
                    // Any level other than PROVINCE or CITY counts as the final choice and closes
                    // the popup.
                    default:
                        dismiss();
                }

                // Runs after the switch for every level, including after dismiss, so the caller
                // can read getComment at this point.
                mItemClickListener.setOnItemClickListener();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Limits the popup to 85% of the window height; for example, a 2000 px window gives at
        // most 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_address_selected;
    }
}
