/*
 * Application class whose onCreate only runs BaseApplication's startup.
 */
package com.veldavio.zhenguose.demo;

import com.veldavio.zhenguose.base.BaseApplication;

public class DemoApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
