/*
 * Lets the user pick a region and hands it back to the caller as the "set_area_data" string extra
 * with result code 2. initView posts MSG_LOAD_DATA to mHandler. That parses the bundled
 * province.json once on a worker thread into "province city" strings in mCityList, then
 * MSG_LOAD_SUCCESS on the main thread gives the list to the adapter. Alongside this, initLocation
 * reverse-geocodes the network provider's last known fix off the main thread and shows "adminArea
 * locality" in tvCurCity. Tapping a list row, the current-position row or the not-set label
 * finishes the screen with that row's text, tvCurCity's text or an empty string.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.AllAreaCityAdapter;
import com.veldavio.zhenguose.module.mine.bean.JsonBean;
import com.veldavio.zhenguose.module.mine.model.AreaView;
import com.veldavio.zhenguose.module.mine.presenter.AreaPresenter;
import com.veldavio.zhenguose.util.GetJsonDataUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class AreaActivity extends BaseActivity<AreaPresenter> implements AreaView{

    @BindView(R.id.tv_not_set)
    TextView tvNotSet;
    @BindView(R.id.tv_cur_city)
    TextView tvCurCity;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    private AllAreaCityAdapter allAreaCityAdapter;
    @BindView(R.id.rl_set_cur_position)
    RelativeLayout rlSetCurPosition;
    @BindView(R.id.ll_cur_position)
    LinearLayout llCurPosition;

    @Override
    public AreaPresenter createPresenter() {
        return new AreaPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // Posting before the adapter exists works because initView itself runs on the main thread,
        // so the handler only sees this message after initView returns and allAreaCityAdapter is
        // set.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        rvArea.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive when MSG_LOAD_SUCCESS hands over mCityList.
        allAreaCityAdapter = new AllAreaCityAdapter(null);
        rvArea.setAdapter(allAreaCityAdapter);
        initLocation();
    }

    private void initLocation() {
        // A Geocoder lookup can block on network I/O, so it runs on a plain thread and only the
        // setText hops back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取到的提供器中获取最后的位置信息
                String address = getAddress(lastKnownLocation());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCurCity.setText(address);
                    }
                });
            }
        }).start();
    }
    /**
     * The network provider's last known location, or null without one or without the location
     * permission.
     */
    private Location lastKnownLocation() {
        // 获取地理位置管理器
        LocationManager locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
        try {
            // Reads a cached fix only; no fresh location is requested, so a device with no recent
            // network fix yields null and an empty label.
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds "adminArea locality" from the first Geocoder match, e.g. admin area Guangdong and
     * locality Shenzhen give "Guangdong Shenzhen", and stores province, city and district as a
     * side effect. A null location or no match gives "". If getFromLocation throws IOException,
     * result is still the initial empty list, so that path also returns "".
     */
    private String getAddress(Location location) {
        List<Address> result = new ArrayList<>();
        if (null == location) return "";
        try{
            Geocoder gc = new Geocoder(this, Locale.getDefault());
            // Asks for at most one match, which is the only one used.
            result = gc.getFromLocation(location.getLatitude(), location.getLongitude(),1);
            if (result != null && !result.isEmpty()) {
                province=result.get(0).getAdminArea();
                city=result.get(0).getLocality();
                district=result.get(0).getSubLocality();
                return  result.get(0).getAdminArea()+" "+result.get(0).getLocality();
            }
        }catch(IOException ex){
            ex.printStackTrace();
            return  result.isEmpty() ? "" : result.get(0).getAddressLine(0);
        }
        return "";
    }

    /**
     * Components of the latest successful reverse-geocode, written by getAddress from whichever
     * thread calls it; empty until one succeeds.
     */
    private String province="";
    private String city="";
    private String district="";



    @Override
    public int getContentViewId() {
        return R.layout.activity_area;
    }

    @Override
    public void initData() {

    }
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    /**
     * Filled on the worker thread by initJsonData and read by the adapter only after
     * MSG_LOAD_SUCCESS, which the worker sends once filling is done.
     */
    private List<String> mCityList = new ArrayList<>();
    @Override
    public void initListener() {
        allAreaCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are the plain "province city" strings built by initJsonData, so the cast to
                // String holds and the row text becomes the result.
                String item = (String)adapter.getItem(position);
                finishActivity(item);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * that is why MSG_LOAD_SUCCESS may touch the adapter directly.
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
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                            }
                        });
                        thread.start();
                    }

                    break;

                case MSG_LOAD_SUCCESS:
                    allAreaCityAdapter.setNewInstance(mCityList);
                    break;
            }
        }
    };
    /**
     * Makes one "province city" entry per city in file order, e.g. a province A with cities B and
     * C yields "A B" then "A C". Clearing first means a repeat call rebuilds the list instead of
     * appending to it.
     */
    public void initJsonData() {//解析数据
        mCityList.clear();
        HashMap<String, List<String>> cityMap = new HashMap<>();
        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(getApplicationContext(),"province.json");

        // parseData returns an empty list when the text cannot be parsed, so the loop then adds
        // nothing.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<String>> Province_AreaList = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                if (!CityList.contains(CityName)) {
                    CityList.add(jsonBean.get(i).getName() + " " + CityName);
                }
            }
            /**
             * 添加城市数据
             */
            mCityList.addAll(CityList);
        }
    }
    /**
     * Parses a JSON array one element at a time with Gson. Any exception is printed and ends
     * parsing, and the entries read so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null, and the resulting
                // NullPointerException ends the loop through the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
    @Override
    protected void processLogic() {

    }

    /**
     * The cast requires an Activity context. Request code 2 pairs with result code 2 from
     * finishActivity, and the caller reads the area from the "set_area_data" extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AreaActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }


    @OnClick({R.id.tv_not_set,R.id.rl_set_cur_position,R.id.ll_cur_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_set:
                finishActivity("");
                break;
            case R.id.rl_set_cur_position:
                // Re-reads the cached location and geocodes it on the calling thread, unlike
                // initLocation, which uses a worker.
                String address = getAddress(lastKnownLocation());
                tvCurCity.setText(address);
                break;
            case R.id.ll_cur_position:
                // Returns whatever tvCurCity currently shows, which is "" when geocoding found
                // nothing.
                finishActivity(tvCurCity.getText().toString());
                break;
        }
    }

    /**
     * Every outcome uses result code 2, including the not-set choice that sends "". setResult
     * precedes finish() so the result reaches the caller.
     */
    private void finishActivity(String item) {
        Intent data=new Intent();
        data.putExtra("set_area_data",item);
        setResult(2,data);
        finish();
    }
}
