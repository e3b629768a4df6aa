/*
 * Screen with two buttons. One launches the system camera so the photo is written to test.jpg at
 * the root of external storage; the other has a click handler that does nothing. The base activity
 * drives the lifecycle, and this class supplies a UserPresenter, the activity_demo layout, the
 * view lookup and the listeners.
 */
package com.veldavio.zhenguose.demo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.presenter.UserPresenter;

import java.io.File;

public class DemoActivity extends BaseActivity<UserPresenter> {

    private Button btnShot;

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    @Override
    public void initView() {

        // btnShot is dereferenced in initListener, so initView must have run before it.
        btnShot = findViewById(R.id.btnShot);
    }

    @Override
    public void initListener() {
        btnShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shot();
            }
        });

        findViewById(R.id.btnNetwork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void shot() {

        // 图片名为 test.jpg
        String path = Environment.getExternalStorageDirectory().getPath();
        String filename = "test.jpg";
        File file = new File(path, filename);

        // 声明存放照片的路径的Uri对象
        Uri imgeUri;

        // Below API 24 a plain file URI is passed. From API 24 on, handing a file URI to another
        // app is rejected, so FileProvider builds a content URI instead, and its authority string
        // must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT < 24) {

            imgeUri = Uri.fromFile(file);
        } else {

            // Android 7.0 及以上需用 FileProvider 生成共享的Uri
            imgeUri = FileProvider.getUriForFile(
                    DemoActivity.this, "com.veldavio.zhenguose.fileProvider", file);
        }

        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgeUri);
        // The grant flags let the camera app write the photo through the content URI; the result
        // comes back under request code 100.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initData() {

    }

}
