/*
 * Wraps one SharedPreferences file with string get and put. The no-argument getInstance lazily
 * builds and keeps a single wrapper over the app's private default file, while the three-argument
 * form creates a fresh wrapper on each call.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldavio.zhenguose.base.BaseApplication;

/**
 * SharedPreferences的简单封装
 */
public class SharedPreferencesManager {

    private static final String DEFAULT_FILE = "zhenguose_sp";
    private static SharedPreferencesManager defaultManager;
    private final SharedPreferences sp;

    private SharedPreferencesManager(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharedPreferencesManager getInstance(Context context, String fileName, int mode) {
        return new SharedPreferencesManager(context.getSharedPreferences(fileName, mode));
    }

    /**
     * 应用默认的存储文件
     */
    public static synchronized SharedPreferencesManager getInstance() {
        // The method is synchronized on the class, so concurrent first calls create just one
        // default wrapper.
        if (defaultManager == null) {
            defaultManager = getInstance(BaseApplication.getApplication(), DEFAULT_FILE, Context.MODE_PRIVATE);
        }
        return defaultManager;
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously without
        // reporting failure.
        sp.edit().putString(key, value).apply();
    }
}
