/*
 * Keeps the Application in a static field from onCreate onwards; getApplication returns null
 * before that.
 */
package com.veldavio.zhenguose.base;

import android.app.Application;

/**
 * Application基类：保存进程内唯一的Application，供工具类取Context
 */
public class BaseApplication extends Application {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
