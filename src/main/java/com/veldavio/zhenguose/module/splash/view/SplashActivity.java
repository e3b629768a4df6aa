/*
 * Gates app start on five runtime permissions (storage, location, contacts) through
 * EasyPermissions, then runs a short Handler countdown and opens MainActivity. initView requests
 * the permissions. When all of them are granted, the countdown starts. A denial shows a dialog
 * that asks again, or, when a permission is permanently denied, a dialog that opens the app's
 * system settings page. onResume rechecks after a return from settings without requesting again.
 * The downTime counter and the handler are shared by gotoMainActivity and handleMessage, and
 * onDestroy drops pending messages.
 */
package com.veldavio.zhenguose.module.splash.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private final static int SDCARD_REQUEST_CODE = 1;

    // 需求的权限列表
    private final static String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS};

    /**
     * Set when the user is sent to system settings; onResume then calls checkPermissions(false),
     * so a permission still missing reopens the settings dialog instead of the system prompt.
     */
    private boolean isWaitingGrantPermission = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        checkPermissions(true);
    }

    @Override
    protected void processLogic() {

    }


    /**
     * With bRequestPer true a missing permission triggers the system request; with false it goes
     * straight to the settings dialog. If everything is already granted, the countdown starts in
     * either case.
     */
    private void checkPermissions(boolean bRequestPer) {
        if (!EasyPermissions.hasPermissions(this, REQUIRED_PERMISSION_LIST)) {
            if (bRequestPer) {
                EasyPermissions.requestPermissions(this, "为确保程序正常允许，需要允许特定权限", SDCARD_REQUEST_CODE, REQUIRED_PERMISSION_LIST);
            } else {
                showSystemSettingGrantDialog();
            }
        } else {
            gotoMainActivity(downTime);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls back onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("TAG", "requestCode:" + requestCode);
        StringBuilder stringBuilder = new StringBuilder();
        for (String per : perms) {
            stringBuilder.append(per).append(",");
        }

        // Proceeds only if the granted list holds every required permission. With a partial grant
        // nothing happens here, and the denied ones are handled in onPermissionsDenied.
        boolean pass = true;
        for (String per : REQUIRED_PERMISSION_LIST) {
            pass &= perms.contains(per);
        }
        if (pass) {
            gotoMainActivity(downTime);
        }
        Log.e("TAG", "permission grant:" + stringBuilder.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String per : perms) {
            stringBuilder.append(per).append(",");
        }

        Log.e("TAG", "permission Denied:" + stringBuilder.toString());

        // A permanently denied permission can no longer be requested at runtime, so only the
        // system settings route is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(SplashActivity.this, perms)) {
            Log.e("TAG", "permission denied forever.");
            showSystemSettingGrantDialog();
        } else {
            // Only the request code used in checkPermissions gets the ask-again dialog, and it
            // can't be dismissed without a choice.
            if (requestCode == SDCARD_REQUEST_CODE) {
                new AlertDialog.Builder(this)
                        .setMessage("为了确保程序功能正常运行，程序需要使用读取设备信息、SD卡权限，请重新授权。")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissions(true);
                            }
                        })
                        .setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }

    }

    private void showSystemSettingGrantDialog() {
        new AlertDialog.Builder(this)
                .setMessage("为了确保程序功能正常运行，程序需要使用读取设备信息、SD卡权限，请在系统设置中授权程序使用权限。")
                .setPositiveButton("打开系统设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isWaitingGrantPermission = true;
                        // 进入应用信息页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds the "package:<this app>" Uri so the settings screen opens on this
                        // app's details page.
                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setCancelable(false)
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isWaitingGrantPermission) {
            checkPermissions(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued countdown messages so openMain can't run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 停留一段时间
     */
    private void gotoMainActivity(long waitMills) {
        // Starts the countdown with one message after 1000 ms. With downTime 1, the first message
        // brings it to 0 and opens main after about one second. A larger start value posts again
        // every second until the counter reaches 0.
        handler.sendEmptyMessageDelayed(0,1000);
    }
    /**
     * Countdown ticks left; decremented once per handled message and checked against 0.
     */
    int downTime = 1;
    Handler handler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downTime--;
            if(downTime ==0){
                LoginResBean user = Hawk.get("hawk_login_res");
                openMain();
            }else {
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };
    /**
     * finish removes the splash from the back stack, so back from main does not return here.
     */
    private void openMain(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
    private void openLogin(){
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

}
