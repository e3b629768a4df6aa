/*
 * Collects a new shipping address (receiver, phone, province/city/district and detail text) and
 * submits it through the presenter, closing when onSaveAddressResult is called. The region fields
 * can be filled by the area picker or by device location through LocationUtils, and whichever runs
 * later overwrites the shared province, city and district fields. Receiver and phone can be filled
 * by picking a system contact, which returns through onActivityResult with request code 0. Area
 * data for the picker is loaded on background threads started from initData: one through the
 * handler and one directly.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.protocal.SaveAddressReq;
import com.veldavio.zhenguose.module.mine.model.AddShippingAddressView;
import com.veldavio.zhenguose.module.mine.presenter.AddShippingAddressPresenter;
import com.veldavio.zhenguose.util.AreaUtils;
import com.veldavio.zhenguose.util.LocationUtils;
import com.veldavio.zhenguose.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddShippingAddressActivity extends BaseActivity<AddShippingAddressPresenter> implements AddShippingAddressView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_iv_receiver)
    RelativeLayout rlIvReceiver;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.switch_default_button)
    Switch switchDefaultButton;
    @BindView(R.id.btn_save_add_shipping_address)
    Button btnSaveAddShippingAddress;

    /**
     * These fields hold the form state. Province, city and district are written by the picker, the
     * location callback and getAddress, while the other three are read from the edit texts at save
     * time.
     */
    public String contactName;
    public String contactPhone;
    public String province;
    public String city;
    public String district;
    public String detailAddress;
    /**
     * Starts false and changes only when the user toggles the switch, through the listener set in
     * initListener.
     */
    public boolean defaultStatus = false;

    /**
     * Guards the handler's loader thread, so repeated MSG_LOAD_DATA messages start it only once.
     */
    private Thread thread;
    public static final int MSG_LOAD_DATA = 1;
    public static final int MSG_LOAD_SUCCESS = 2;

    /**
     * Has the same value 2 as MSG_LOAD_SUCCESS, but one is an activity request code and the other
     * a handler message code, so they are never compared.
     */
    public static final int SET_AREA = 2;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddShippingAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Messages sent from the loader thread are therefore handled there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the area data off the main thread and then messages the
                                // handler; the MSG_LOAD_SUCCESS case takes no action.
                                AreaUtils.create(AddShippingAddressActivity.this).initJsonData();
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public AddShippingAddressPresenter createPresenter() {
        return new AddShippingAddressPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_shipping_address;
    }

    @Override
    public void initData() {
        // Loading is triggered twice: once through the handler's guarded thread, and once through
        // the separate thread started below.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AreaUtils.create(AddShippingAddressActivity.this).initJsonData();
            }
        }).start();
    }

    @Override
    public void initListener() {
        switchDefaultButton.setOnCheckedChangeListener((buttonView, isChecked) -> defaultStatus = isChecked);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onSaveAddressResult() {
        finish();
    }


    @OnClick({R.id.rl_iv_receiver, R.id.tvCity, R.id.rl_location, R.id.btn_save_add_shipping_address, 2131298209})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_iv_receiver:
                // Opens the system contact picker. The chosen contact comes back to
                // onActivityResult under request code 0.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            case R.id.tvCity:
                // The callback sets all three region fields and shows them joined with no
                // separator; for example, picks A, B and C display as ABC.
                AreaUtils.create(this).showPickerView(new AreaUtils.onAreaListener() {
                    @Override
                    public void onSelected(String onePickerView, String twoPickerView, String thirdPickerView) {
                        province = onePickerView;
                        city = twoPickerView;
                        district = thirdPickerView;
                        setText(R.id.tvCity, province + city + district);
                    }
                });
                break;
            case R.id.rl_location:
                initLocation();
                break;
            case R.id.btn_save_add_shipping_address:
                // The checks below run in the order receiver, phone, region, detail, and stop at
                // the first empty one with a toast.
                contactPhone = getEdText(R.id.et_phone);
                contactName = getEdText(R.id.et_receiver);
                detailAddress = getEdText(R.id.et_address_detail);

                if (contactName.isEmpty()) {
                    ToastUtil.toast("请输入收货人");
                } else if (contactPhone.isEmpty()) {
                    ToastUtil.toast("请输入联系电话");
                } else if (TextUtils.isEmpty(province)) {
                    ToastUtil.toast("请选择省市区");
                } else if (detailAddress.isEmpty()) {
                    ToastUtil.toast("请输入详细地址");
                } else {
                    SaveAddressReq req = new SaveAddressReq(contactPhone, contactName, province, city, district, detailAddress, defaultStatus);
                    // Sends a fixed first argument of 0 with the request. The screen closes only
                    // when the presenter calls back onSaveAddressResult.
                    presenter.saveAddress(0, req);
                }
                break;
        }

    }

    private void initLocation() {
        // Of the two callbacks registered with LocationUtils, onGetLocation only logs, and
        // onGetAddress is the one that writes the region fields.
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longiude) {
                LogUtils.eTag("定位经纬度", latitude, longiude);
            }

            @Override
            public void onGetAddress(Address address) {
                String countryName = address.getCountryName();// 国家名称
                String adminArea = address.getAdminArea();// 省份
                String locality = address.getLocality();// 城市
                String subLocality = address.getSubLocality();// 区县
                String featureName = address.getFeatureName();
                LogUtils.eTag("定位地址", countryName, adminArea, locality, subLocality, featureName);
                // Location can overwrite a region picked earlier; a missing part is left empty.
                province = adminArea == null ? "" : adminArea;
                city = locality == null ? "" : locality;
                district = subLocality == null ? "" : subLocality;
                setText(R.id.tvCity, province + city + district);
            }
        });
    }

    /**
     * Reverse-geocodes at most one result for the location, stores its admin area, locality and
     * sub-locality in the region fields, and returns them joined. It returns an empty string for a
     * null location or when there is no result.
     */
    private String getAddress(Location currentLocation) {
        String addressStr = "";
        List<Address> addresses = new ArrayList<>();
        if (currentLocation != null) {
            try {
                Geocoder geocoder = new Geocoder(AddShippingAddressActivity.this, Locale.getDefault());
                addresses = geocoder
                        .getFromLocation(currentLocation.getLatitude(),
                                currentLocation.getLongitude(), 1);
                if (!addresses.isEmpty()) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                    district = addresses.get(0).getSubLocality();
                    addressStr = addresses.get(0).getAdminArea()
                            + addresses.get(0).getLocality()
                            + addresses.get(0)
                            .getSubLocality();
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (addresses.size() > 0) {
                    addressStr = addresses.get(0).getAddressLine(0);
                }
            }
        }

        return addressStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Branches on requestCode only, not resultCode. A cancelled contact pick arrives with a
        // null intent and is dropped by the check below.
        switch (requestCode) {
            case 0:
                if (intent == null) {
                    return;
                }
                String[] strings = getPhoneContacts(intent.getData());
                if (strings != null && strings.length > 1) {
                    // Index 1 is the phone, which is null when the phone query found no row.
                    String phone = strings[1] == null ? "" : strings[1];
                    // A number containing + loses its first three characters, then all its spaces.
                    // For example, "+12 345 678" becomes " 345 678" and then "345678".
                    if (phone.contains("+")) {
                        phone = phone.substring(3, phone.length());
                    }
                    phone = phone.replace(" ", "");
                    // Each edit text is overwritten only when the picked value is non-empty, so
                    // existing input survives a contact that has no name or no number.
                    if (!TextUtils.isEmpty(strings[0])) {
                        etReceiver.setText(strings[0]);
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        etPhone.setText(phone);
                    }

                }
                break;

            case SET_AREA:
                // The returned area text, when present, is shown in the et_area view.
                String areaData = intent.getStringExtra("set_area_data");
                if (areaData != null) setText(R.id.et_area, areaData);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Returns {name, first phone}; the phone slot stays null if the phone query returns no cursor
     * or no rows, and the result is null when the contact cursor is null.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Reads only the first row of each cursor; the contact cursor's moveToFirst is not
            // checked.
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));//DISPLAY_NAME
            contact[0] = username;

            // Phone.DISPLAY_NAME and Phone._ID resolve to the same column names as on the contact
            // URI returned by the picker. That is why they can read the contact cursor, and its
            // _ID is then matched against CONTACT_ID below.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));//_ID

            //取得电话号码(可能存在多个号码)
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            // When the contact has several numbers, only the first matching phone row is used.
            if (phones != null && phones.moveToFirst()) {
                String strPhoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact[1] = strPhoneNumber;
            }
            phones.close();
            cursor.close();
            return contact;
        } else {
            return null;
        }
    }

}
