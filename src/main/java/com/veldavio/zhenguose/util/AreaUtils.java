/*
 * Province, city and district picker made of three chained AlertDialogs. The provinces are parsed
 * with Gson from assets/province.json into a static list shared by every instance. Each choice
 * opens a dialog of the chosen item's children, and the last choice passes all three names to the
 * listener.
 */
package com.veldavio.zhenguose.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldavio.zhenguose.module.mine.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：initJsonData读取assets/province.json(可在子线程调用)，showPickerView依次选择省、市、区县
 */
public class AreaUtils {

    /**
     * Static, so data parsed once serves every instance.
     */
    private static List<JsonBean> provinces = new ArrayList<>();
    private final Activity activity;

    public interface onAreaListener {
        void onSelected(String province, String city, String district);
    }

    private AreaUtils(Activity activity) {
        this.activity = activity;
    }

    public static AreaUtils create(Activity activity) {
        return new AreaUtils(activity);
    }

    public void initJsonData() {
        String json = new GetJsonDataUtil().getJson(activity.getApplicationContext(), "province.json");
        List<JsonBean> parsed = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        // Gson returns null for empty input; the fallback keeps provinces non-null for the later
        // isEmpty and size calls.
        provinces = parsed == null ? new ArrayList<>() : parsed;
    }

    public void showPickerView(onAreaListener listener) {
        // Loads on demand when nothing was preloaded, in which case the file is read and parsed on
        // the calling thread.
        if (provinces.isEmpty()) {
            initJsonData();
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle("选择省份").setItems(names, (d, p) -> {
            JsonBean province = provinces.get(p);
            List<JsonBean.CityBean> cities = province.getCityList();
            String[] cityNames = new String[cities.size()];
            for (int i = 0; i < cityNames.length; i++) {
                cityNames[i] = cities.get(i).getName();
            }
            new AlertDialog.Builder(activity).setTitle("选择城市").setItems(cityNames, (d2, c) -> {
                JsonBean.CityBean city = cities.get(c);
                // District names are plain strings, copied into an array so the click index maps
                // straight back to a name.
                String[] areas = city.getArea().toArray(new String[0]);
                new AlertDialog.Builder(activity).setTitle("选择区县").setItems(areas,
                        (d3, a) -> listener.onSelected(province.getName(), city.getName(), areas[a])).show();
            }).show();
        }).show();
    }
}
