/*
 * Base activity for the MVP screens. onCreate locks the screen to portrait, inflates
 * getContentViewId, binds ButterKnife views and sets up the immersion status bar. It then creates
 * the loading dialog, creates and attaches the presenter, and calls the subclass hooks initView,
 * initData, processLogic and initListener in that order. Loading and toast calls are posted with
 * runOnUiThread, so a presenter may trigger them from a background thread. onDestroy detaches the
 * presenter and drops the dialog and preferences manager. The remaining helpers work on views
 * found by id in this activity's layout.
 */
package com.veldavio.zhenguose.base.mvp;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.adapter.GlideEngine;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.veldavio.zhenguose.util.SharedPreferencesManager;
import com.veldavio.zhenguose.widget.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxFragmentActivity implements BaseView {

    /**
     * Static, so it holds the class name of whichever subclass instance ran onCreate most
     * recently, not necessarily this activity.
     */
    public static String TAG;
    public T presenter;
    private LoadingDialog loadingDialog;
    protected SharedPreferencesManager spManager;

    /**
     * Only read in onCreate and never changed here, so the status bar setup always runs.
     */
    private boolean isImmersionBar = true;

    /**
     * Read once when the immersion bar is built in onCreate; calling setKeyboardEnable after that
     * does not reconfigure the existing bar.
     */
    private boolean isKeyboardEnable = true;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getName();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(getContentViewId());
        ButterKnife.bind(this);

        if (isImmersionBar) {
            immersionBar = ImmersionBar.with(this);
            // keyboardEnable lets the bar resize for the soft keyboard; statusBarDarkFont uses the
            // subclass's isDarkFont answer.
            immersionBar
                    .keyboardEnable(isKeyboardEnable)            //解决软键盘与底部输入框冲突问题
                    .statusBarDarkFont(isDarkFont())
                    .init();
        }

        // Created before the presenter is attached, so a presenter that calls showLoading from
        // attachView already finds a dialog.
        loadingDialog = new LoadingDialog(this);

        // createPresenter may return null; every later use checks for that.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        // The hooks run after attachView, so subclasses can use the presenter in any of them.
        initView();
        initData();
        processLogic();
        initListener();
    }


    /**
     * spManager stays null until a subclass calls one of these overloads.
     */
    protected void initSharedPreference(String fileName) {
        initSharedPreference(fileName, MODE_PRIVATE);
    }

    protected void initSharedPreference(String fileName, int mode) {
        spManager = SharedPreferencesManager.getInstance(getApplicationContext(), fileName, mode);
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(int msgResId) {
        showLoading(getResources().getString(msgResId), false);
    }

    /**
     * If the dialog is already showing, the new message and cancelable flag are ignored rather
     * than replacing the current ones. After onDestroy the dialog is null, so a late call does
     * nothing.
     */
    public void showLoading(final String msg, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }
                Log.e("TAG","isFinishing:"+isFinishing() +", isShowing:"+loadingDialog.isShowing());
                if (!isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.setContent(msg);
                    loadingDialog.setCancelable(cancelable);
                    loadingDialog.setCancledOnTouchOutside(cancelable);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Resolves the string through the overridden getResources, so the width-adapted Resources are
     * used.
     */
    public void showLoading(int msgResId, final boolean cancelable) {
        showLoading(getResources().getString(msgResId), cancelable);
    }

    @Override
    public void hideLoading() {
        // Same null guard as showLoading, so a hide that arrives after onDestroy is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Exposes RxFragmentActivity's lifecycle transformer through BaseView, so presenters can
        // end their streams with this activity.
        return bindToLifecycle();
    }

    public void showToast(int idResId) {
        showToast(getString(idResId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showLongToast(int idResId) {
        showToast(getString(idResId), Toast.LENGTH_LONG);
    }

    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Removes the stored login response from Hawk and shows the message. It then finishes every
     * activity in the app, not only this one, before opening the login screen.
     */
    @Override
    public void onTokenInvalid(String msg) {
        Hawk.delete("hawk_login_res");
        showToast(msg);
        ActivityUtils.finishAllActivities();
        LoginActivity.start(this);
    }

    @Override
    public void onDataIsNull() {
        showToast("空数据");
    }

    /**
     * Every toast overload ends here. The isFinishing check skips toasts for an activity that is
     * closing.
     */
    public void showToast(final String msg, final int length) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    Toast.makeText(BaseActivity.this, msg, length).show();
                }
            }
        });
    }



    /**
     * Empty hook. Subclasses override it to receive the images chosen through chosePicture.
     */
    protected void onImageResult(List<LocalMedia> selectList) {

    }

    /*
     * 按宽度1080适配屏幕
     */
    @Override
    public Resources getResources() {
        // Every resource lookup through this activity is scaled so that a design width of 1080
        // units maps onto the real screen width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    /**
     * Layout resource inflated by onCreate.
     */
    public abstract int getContentViewId();

    /**
     * May return null if the screen needs no presenter.
     */
    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    protected abstract void processLogic();

    public abstract void initListener();

    /**
     * Read only in onCreate. Returning false gives light status bar text.
     */
    protected boolean isDarkFont() {
        return true;
    }

    public boolean isKeyboardEnable() {
        return isKeyboardEnable;
    }

    public void setKeyboardEnable(boolean keyboardEnable) {
        isKeyboardEnable = keyboardEnable;
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()");
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // loadingDialog is built in onCreate, so it is not null here unless onCreate failed before
        // that point.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        spManager = null;
    }


    /**
     * The view helpers cast findViewById results directly. An id missing from this layout, or of
     * another view type, throws at the call.
     */
    protected void setText(int id, String text) {
        TextView tv = (TextView) findViewById(id);
        tv.setText(text);
    }



    protected void setTextColor(int id, int color) {
        TextView tv = (TextView) findViewById(id);
        // color is a color resource id, not an ARGB value; it is resolved through ContextCompat.
        tv.setTextColor(ContextCompat.getColor(this, color));
    }

    public String getEdText(int id) {
        EditText tv = (EditText) findViewById(id);
        return tv.getText().toString();
    }

    protected void setImageUrl(int id, String url) {
        ImageView mImageView = (ImageView) findViewById(id);

        Glide.with(this).load(url).into(mImageView);
    }

    protected void setImageUrl(ImageView mImageView, String url) {
        Glide.with(this).load(url).into(mImageView);
    }

    protected void setSelect(int id, boolean select) {
        findViewById(id).setSelected(select);
    }

    protected void setOnClick(int id, View.OnClickListener onClickListener) {
        findViewById(id).setOnClickListener(onClickListener);
    }


    protected void setVisible(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
    }

    protected void setGone(int id) {
        findViewById(id).setVisibility(View.GONE);

    }

    /**
     * A decoration is added on every call, so calling this twice on the same list stacks two
     * decorations.
     */
    protected void setAdapter(int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected void setAdapter(int id, BaseQuickAdapter adapter, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected void setAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Divides the value in hundredths by 100.0 and concatenates the double. For example, 1250
     * gives "12.5" and 100 gives "1.0".
     */
    protected String toYuan(int paiQian) {
        return "" + paiQian / 100.0;
    }

    /**
     * Opens the image-only gallery with Glide as the loader and caps the selection at
     * maxSelectNum. The result is delivered to onImageResult; cancelling does nothing.
     */
    protected void chosePicture(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(maxSelectNum)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {

                            // When getAndroidQToPath is set, it replaces path, so onImageResult
                            // always reads the usable file path from getPath.
                            if (media.getAndroidQToPath() != null) {
                                media.setPath(media.getAndroidQToPath());
                            }
                        }
                        onImageResult(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    protected View getEmptyView() {
        // Inflated with no parent, so the root's XML layout params are dropped until a container
        // adds the view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        return emptyView;
    }

    protected View getEmptyView(String text) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tvText)).setText(text);
        return emptyView;
    }

    /**
     * Pairs the comma-separated names and values by index, each entry followed by two spaces. For
     * example, "color,size" and "red,L" give "color:red  size:L  ". Fewer values than names throws
     * ArrayIndexOutOfBoundsException.
     */
    protected String toDesc(String nameS, String valueS) {
        String[] nameArray = nameS.split(",");
        String[] valueArray = valueS.split(",");
        String newName = "";
        for (int i = 0; i < nameArray.length; i++) {
            newName += nameArray[i] + ":" + valueArray[i] + "  ";
        }
        return newName;
    }
}
