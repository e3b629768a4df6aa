/*
 * Wraps the Qiyu SDK's service message screen so that it gets an immersive status bar. start
 * builds the launch intent from a title and a consult source. onCreate configures ImmersionBar and
 * only then hands off to the SDK's own onCreate.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.veldavio.zhenguose.R;

public class MyQiyuServiceMessageActivity extends ServiceMessageActivity {

    protected ImmersionBar immersionBar;
    private boolean isImmersionBar = true;//是否启用沉浸式 默认启用
    private boolean isKeyboardEnable = true;//软键盘模式 默认开启

    public static void start(Context context, String title, ConsultSource source) {
        Intent intent = new Intent();
        intent.putExtra("source", source);
        intent.putExtra("title", title);
        intent.setClass(context, MyQiyuServiceMessageActivity.class);

        // Clear-top is added unless the source explicitly forbids it, and a null source counts as
        // allowing it. With the flag, an existing instance in the task is brought forward and the
        // activities above it are closed.
        if (source == null || !source.forbidUseCleanTopStart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // A non-activity context, such as the application, has no task to start into, so the
        // new-task flag is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化沉浸式状态栏框架
        if (isImmersionBar) {
            immersionBar = ImmersionBar.with(this);
            immersionBar
                    .keyboardEnable(isKeyboardEnable)  //软键盘模式
                    .statusBarDarkFont(isDarkFont())//状态栏字体颜色
                    .init();
        }
        // A second pass overrides the first: the bar turns white, a dark font is forced regardless
        // of isDarkFont, and content is drawn under the bar. This pass relies on immersionBar
        // having been created just above.
        immersionBar.statusBarColor(R.color.colorWhite)//状态栏设置颜色
                .statusBarDarkFont(true)//状态栏字体颜色
                .fitsSystemWindows(false)
                .init();
        // Status bar styling is applied before the superclass sets up its UI.
        super.onCreate(savedInstanceState);
    }
    /**
     * 默认为true，深色字体
     *
     * @return true深色 false浅色
     */
    protected boolean isDarkFont() {
        return true;
    }
}
