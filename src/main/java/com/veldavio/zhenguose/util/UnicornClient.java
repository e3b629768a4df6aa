/*
 * Starts the Qiyu customer-service SDK (Unicorn) with a fixed app key, a Glide-backed image loader
 * and options built by getOptions. getOptions fills in status-bar notifications, a title bar whose
 * right-hand text is "进店", and an input panel with its action panel enabled. It also stores the
 * options in the static MyApp.ysfOptions, so other code reads the same instance that Unicorn was
 * given.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.graphics.Color;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.input.ActionPanelOptions;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.veldavio.zhenguose.app.MyApp;

import java.util.ArrayList;

public class UnicornClient {

    public static void init(Context context) {
        String appKey = "UNICORN_APP_KEY_PLACEHOLDER";   //顾客appkey
        YSFOptions options = getOptions(context);
        Unicorn.init(context, appKey, options, new GlideImageLoader(context));
    }

    private static YSFOptions getOptions(Context context) {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.titleBarConfig = new TitleBarConfig();
        options.titleBarConfig.titleBarRightText = "进店";
        UICustomization customization = new UICustomization();
        InputPanelOptions inputPanelOptions = new InputPanelOptions();
        inputPanelOptions.showActionPanel = true;
        inputPanelOptions.actionPanelOptions = new ActionPanelOptions();
        inputPanelOptions.actionPanelOptions.backgroundColor = Color.parseColor("#F0F0F0");
        // The provider builds a new empty list on each request, so the action panel has no entries
        // of its own.
        inputPanelOptions.actionPanelOptions.actionListProvider = () -> new ArrayList<>();
        options.inputPanelOptions = inputPanelOptions;
        options.uiCustomization = customization;
        // Each call to init replaces whatever MyApp.ysfOptions held before.
        MyApp.ysfOptions = options;
        return options;
    }
}
