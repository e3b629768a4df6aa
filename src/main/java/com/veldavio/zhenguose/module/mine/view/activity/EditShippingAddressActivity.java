/*
 * Lets the user create or edit a shipping address. An AddressBean passed through the intent
 * prefills the form, and a null bean means a new address. The fields province, city and district
 * hold the region chosen so far, filled from the bean or from the location callback. The Save
 * button sends that region, together with the typed name, phone and detail, to the presenter. The
 * default switch behaves differently in the two cases: for a saved address it calls the server at
 * once and defaultStatus flips in onAddressSetDefaultResult, while for a new address it only sets
 * defaultStatus for the save request.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.protocal.SaveAddressReq;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.module.mine.model.EditShippingAddressView;
import com.veldavio.zhenguose.module.mine.presenter.EditShippingAddressPresenter;
import com.veldavio.zhenguose.util.LocationUtils;
import com.veldavio.zhenguose.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 编辑收货地址
 */
public class EditShippingAddressActivity extends BaseActivity<EditShippingAddressPresenter>
    implements EditShippingAddressView {

  public String contactPhone;
  public String contactName;
  public String detailAddress;

  /**
   * Local record of whether the address is the default; its value goes into the save request.
   */
  public boolean defaultStatus = false;
  private AddressBean addressBean;

  /**
   * The region parts are kept apart from etArea's text, which shows them joined, and the save
   * checks only province among them.
   */
  public String province;

  public String city;

  public String district;
  @BindView(R.id.rl_iv_receiver)
  RelativeLayout rlIvReceiver;
  @BindView(R.id.et_receiver)
  EditText etReceiver;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_area)
  EditText etArea;
  @BindView(R.id.rl_location)
  RelativeLayout rlLocation;
  @BindView(R.id.iv_location)
  ImageView ivLocation;
  @BindView(R.id.iv_address)
  ImageView ivAddress;
  @BindView(R.id.et_address_detail)
  EditText etAddressDetail;
  @BindView(R.id.switch_default_button)
  Switch switchDefaultButton;
  @BindView(R.id.btn_save_edit_shipping_address)
  Button btnSaveEditShippingAddress;

  /**
   * The bean travels as a Serializable extra under the key that initData reads back.
   */
  public static void start(Context context, AddressBean addressBean) {
    Intent intent = new Intent(context, EditShippingAddressActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("addressBean", addressBean);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_edit_shipping_address;
  }

  @Override
  public EditShippingAddressPresenter createPresenter() {
    return new EditShippingAddressPresenter();
  }

  @Override
  public void initView() {
    immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
  }

  @Override
  public void initData() {
    // start always sets an extras bundle, so getExtras is non-null when the screen is launched
    // through it; the bean itself may still be null.
    addressBean = (AddressBean) getIntent().getExtras().get("addressBean");
    if (addressBean != null) {
      if (!TextUtils.isEmpty(addressBean.contactName)) {
        etReceiver.setText(addressBean.contactName);
      }
      if (!TextUtils.isEmpty(addressBean.contactPhone)) {
        etPhone.setText(addressBean.contactPhone);
      }
      // The area text joins the present parts without separators, so province A, city B and
      // district C give "ABC"; an empty part is skipped and leaves its field unchanged.
      String area = "";
      if (!TextUtils.isEmpty(addressBean.province)) {
        province = addressBean.province;
        area += addressBean.province;
      }
      if (!TextUtils.isEmpty(addressBean.city)) {
        city = addressBean.city;
        area += addressBean.city;
      }
      if (!TextUtils.isEmpty(addressBean.district)) {
        district = addressBean.district;
        area += addressBean.district;
      }
      etArea.setText(area);
      if (!TextUtils.isEmpty(addressBean.detailAddress)) {
        etAddressDetail.setText(addressBean.detailAddress);
      }
      defaultStatus = addressBean.defaultStatus;
      // The checked state is set before the listener is attached below, so prefilling does not
      // trigger a server call.
      switchDefaultButton.setChecked(addressBean.defaultStatus);
    } else {
      switchDefaultButton.setChecked(false);
    }
    switchDefaultButton.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          // For a saved address the toggle calls the server at once using the stored addressId,
          // independent of the Save button. A new address keeps it for the save.
          if (addressBean == null) {
            defaultStatus = isChecked;
            return;
          }
          presenter.addressSetDefault(addressBean.addressId);
        });
  }

  @Override
  public void initListener() {}

  @Override
  protected void processLogic() {}

  @OnClick({R.id.rl_iv_receiver, R.id.rl_location, R.id.btn_save_edit_shipping_address})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_save_edit_shipping_address:
        // Texts are read by view id. Checks run in the order name, phone, province, detail, and
        // the first failure shows a toast and stops.
        contactPhone = getEdText(R.id.et_phone);
        contactName = getEdText(R.id.et_receiver);
        detailAddress = getEdText(R.id.et_address_detail);
        if (contactName.isEmpty()) {
          ToastUtil.toast("请输入收货人");
          return;
        } else if (contactPhone.isEmpty()) {
          ToastUtil.toast("请输入联系电话");
          return;
        } else if (TextUtils.isEmpty(province)) {
          ToastUtil.toast("请选择省市区");
          return;
        } else if (detailAddress.isEmpty()) {
          ToastUtil.toast("请输入详细地址");
          return;
        }
        // Saving reuses the addressId of the bean that was passed in, or 0 for a new address;
        // the screen closes in onSaveAddressResult.
        presenter.saveAddress(
            addressBean == null ? 0 : addressBean.addressId,
            new SaveAddressReq(
                contactPhone, contactName, province, city, district, detailAddress, defaultStatus));
        break;
      // Tapping the location row registers a callback that fills the region fields when an address
      // comes back.
      case R.id.rl_location:
        initLocation();
        break;
      default:
        break;
    }
  }

  @Override
  public void onSaveAddressResult() {
    // The screen closes only when the presenter reports the save result.
    finish();
  }

  @Override
  public void onAddressSetDefaultResult() {
    // Flips the local value after the server confirms, so a later save of this address sends the
    // new default state.
    defaultStatus = !defaultStatus;
  }

  /** 定位地址 */
  private void initLocation() {
    // Only registers a callback on the shared LocationUtils instance; the region fields change
    // when onGetAddress is called.
    LocationUtils locationUtils = LocationUtils.getInstance(this);
    locationUtils.setAddressCallback(
        new LocationUtils.AddressCallback() {
          @Override
          public void onGetAddress(Address address) {
            String countryName = address.getCountryName();
            String adminArea = address.getAdminArea();
            String locality = address.getLocality();
            String subLocality = address.getSubLocality();
            String featureName = address.getFeatureName();
            LogUtils.eTag("定位地址", countryName, adminArea, locality, subLocality, featureName);
            // Admin area, locality and sub-locality replace province, city and district, and the
            // area text is set to their concatenation.
            province = adminArea;
            city = locality;
            district = subLocality;
            etArea.setText(adminArea + locality + subLocality);
          }

          @Override
          public void onGetLocation(double lat, double lng) {
            // Coordinates are only logged; they are neither stored nor sent.
            LogUtils.eTag("定位经纬度", lat, lng);
          }
        });
  }

  private String getAddress(Location location) {
    String addressStr = "";
    List<Address> addList = new ArrayList<>();
    if (location != null) {
      Geocoder ge = new Geocoder(this, Locale.getDefault());
      try {
        addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (!addList.isEmpty()) {
          province = addList.get(0).getAdminArea();
          city = addList.get(0).getLocality();
          district = addList.get(0).getSubLocality();
          addressStr =
              addList.get(0).getAdminArea()
                  + addList.get(0).getLocality()
                  + addList.get(0).getSubLocality();
          return addressStr;
        }
      } catch (IOException e) {
        e.printStackTrace();
        addressStr = addList.get(0).getAddressLine(0);
        return addressStr;
      }
    }
    return addressStr;
  }
}
