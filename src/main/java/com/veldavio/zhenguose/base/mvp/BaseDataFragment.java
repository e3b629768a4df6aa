/*
 * Fragment base built on the platform RxFragment. It is retained across configuration changes, and
 * it creates its loading dialog and presenter once in onCreate. Loading is shown and hidden on the
 * host activity's UI thread. The toast, token and empty-data callbacks do nothing. onDestroyView
 * only clears the presenter's disposables and drops the dialog, so the presenter stays attached
 * across view recreation.
 */
package com.veldavio.zhenguose.base.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.veldavio.zhenguose.widget.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.RxFragment;

/**
 * Fragment基类
 *
 */
public abstract class BaseDataFragment<T extends BasePresenter> extends RxFragment implements BaseView {


    /**
     * May return null; the presenter is then simply not attached.
     */
    public abstract T createPresenter();

    public T mPresenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses removeDisposable rather than detachView, so the presenter keeps its view reference
        // for the retained fragment's next view.
        if (mPresenter != null) {
            mPresenter.removeDisposable();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // showLoading rebuilds the dialog from the current activity when this is null.
        loadingDialog = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance means onCreate, and so presenter creation, runs once even when
        // the activity is recreated.
        setRetainInstance(true);

        loadingDialog = new LoadingDialog(getContext());

        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * These BaseView callbacks are deliberately left empty, so presenters' messages are dropped
     * for this fragment type.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onTokenInvalid(String msg) {
    }

    @Override
    public void onDataIsNull() {

    }

    @Override
    public void showLoading(String msg) {
        // Defaults to a cancelable dialog, unlike the activity base, where it is not cancelable.
        showLoading(msg, true);
    }

    @Override
    public void showLoading(int msgResId) {
        showLoading(getResources().getString(msgResId));
    }

    public void showLoading(final String msg, final boolean cancelable) {
        // Without an activity, no UI thread is available and no window exists for the dialog, so
        // the call is dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (loadingDialog == null) {
                // Recreated against the current activity after onDestroyView cleared it.
                loadingDialog = new LoadingDialog(activity);
            }
            if (!activity.isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.setContent(msg);
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCancledOnTouchOutside(cancelable);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
