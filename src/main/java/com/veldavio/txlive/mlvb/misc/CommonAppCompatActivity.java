/*
 * Base activity for live pages. At creation it checks camera, audio recording and external storage
 * permissions and reports the outcome through two abstract hooks. Only permissions not yet granted
 * are requested. When all three are already held, onPermissionGranted runs directly inside
 * onCreate.
 */
package com.veldavio.txlive.mlvb.misc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页面基类：进入时申请摄像头、录音与存储权限，结果交给子类
 */
public abstract class CommonAppCompatActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted();
        } else {
            // The answer arrives later in onRequestPermissionsResult, tagged with
            // PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of requests made with any other code are left to the superclass alone.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // A single denial is enough for onPermissionDisable. An empty results array skips the loop
        // and leads to onPermissionGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionDisable();
                return;
            }
        }
        onPermissionGranted();
    }

    public abstract void onPermissionGranted();

    public abstract void onPermissionDisable();
}
