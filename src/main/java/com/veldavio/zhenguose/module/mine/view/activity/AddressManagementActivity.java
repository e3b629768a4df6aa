/*
 * Lists the user's shipping addresses and lets each row be edited, set as default or deleted
 * through the presenter. The list is requested again on every onResume and after each default or
 * delete result, and a failed load only shows a toast. When opened with the boolean extra isChose,
 * tapping an address returns it to the caller and closes the screen; otherwise that tap does
 * nothing.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.AddressManagementAdapter;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.module.mine.model.AddressManagementView;
import com.veldavio.zhenguose.module.mine.presenter.AddressManagementPresenter;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

/**
 * description: 地址管理界面
 */
public class AddressManagementActivity extends BaseActivity<AddressManagementPresenter> implements AddressManagementView {
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_shipping_address)
    Button btnShippingAddress;
    private AddressManagementAdapter addressManagementAdapter;
    /**
     * True only when the caller asked to pick an address; read once in initView.
     */
    private boolean isChose = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public AddressManagementPresenter createPresenter() {
        return new AddressManagementPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        isChose = getIntent().getBooleanExtra("isChose", false);
    }

    @Override
    public void initData() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive in onGetAddressListResult.
        addressManagementAdapter = new AddressManagementAdapter(null);
        // Only these four child ids trigger the listener below; a new tappable view in the row
        // must be added here as well as handled in the switch.
        addressManagementAdapter.addChildClickViewIds(R.id.iv_mine_set_address_edit, R.id.tv_set_default, R.id.tv_delete,R.id.cl_address_content);
        addressManagementAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean item = (AddressBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_mine_set_address_edit:
                        EditShippingAddressActivity.start(AddressManagementActivity.this, item);
                        break;
                    case R.id.tv_set_default:
                        // Default and delete go through the presenter by addressId; the list is
                        // refreshed when onAddressModifyUpdateResult is called back.
                        presenter.addressSetDefault(item.addressId);
                        break;
                    case R.id.tv_delete:
                        presenter.addressDelete(item.addressId);
                        break;
                    case R.id.cl_address_content:
                        if (isChose){
                            Intent intent = new Intent();
                            intent.putExtra("address", item);
                            // A caller reading the chosen address must check for result code 4321
                            // and read the AddressBean from the extra named address.
                            setResult(4321,intent);
                            finish();
                        }
                        break;
                }
            }
        });
        rvAddress.setAdapter(addressManagementAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in initData, picks up addresses added or edited in the screens
        // started from this one once the user comes back.
        presenter.getAddressesList();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.btn_shipping_address)
    public void onViewClicked() {
        AddShippingAddressActivity.start(this);
    }

    @Override
    public void onGetAddressListResult(boolean result, List<AddressBean> beans, String msg) {
        if (result) {
            // Replaces the whole list, so rows no longer returned disappear.
            addressManagementAdapter.setNewInstance(beans);
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onAddressModifyUpdateResult() {
        presenter.getAddressesList();
    }
}
