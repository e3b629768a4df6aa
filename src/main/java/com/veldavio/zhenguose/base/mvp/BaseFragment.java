/*
 * Fragment base that keeps one inflated content view for its whole life and reuses it when the
 * view is recreated. It creates and attaches the presenter and gates fetchData behind visibility
 * and lazy-load flags. Loading and toasts are delegated to the host BaseActivity. The first
 * onCreateView inflates through setContentView, which also creates the presenter, then binds views
 * and calls processLogic and setListener. Later calls detach the cached view from its old parent,
 * recreate the presenter if onDestroyView cleared it, and rebind. Immersion-bar lifecycle events
 * are forwarded to SimpleImmersionProxy, and the hidden state is saved and restored across
 * recreation.
 */
package com.veldavio.zhenguose.base.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.util.SharedPreferencesManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView, SimpleImmersionOwner {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private static final String TAG = "BaseFragment";
    /**
     * Set in onActivityCreated by casting the host, so the host must be a BaseActivity. Until then
     * it is null, and every delegated loading or toast call is skipped.
     */
    protected BaseActivity activity;
    protected SharedPreferencesManager spManager;

    public abstract T createPresenter();

    public T mPresenter;
    /**
     * Becomes true after the first fetch; it only blocks refetching when isLazyLoad is true.
     */
    protected boolean isDataInitiated;
    protected boolean isViewInitiated;
    /**
     * Starts false and is changed only by setUserVisibleHint.
     */
    protected boolean isVisibleToUser;
    protected boolean isLazyLoad = false; // 懒加载

    /**
     * Kept through onDestroyView, so the same views and their state are reused when the fragment's
     * view is recreated.
     */
    protected View mContentView;

    public abstract int getContentViewId();

    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {

            setContentView(getContentViewId());
            // Binding has to follow inflation, because it searches mContentView.
            ButterKnife.bind(this, mContentView);
            processLogic(savedInstanceState);
            setListener();
        } else {
            // The cached view may still belong to the previous container. Returning it with a
            // parent would make the new container's addView throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mContentView.getParent();

            if (parent != null) {
                parent.removeView(mContentView);
            }
            // onDestroyView detaches and nulls the presenter, so it is rebuilt here for the reused
            // view.
            if (mPresenter == null) {
                mPresenter = createPresenter();
                if (mPresenter != null) {
                    mPresenter.attachView(this);
                }
            }
            // Rebinding refreshes the ButterKnife fields against the reused view.
            ButterKnife.bind(this, mContentView);
        }

        return mContentView;
    }

    protected void setContentView(int layouteId) {

        // The presenter is attached before inflation, so processLogic can already use it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // Inflated without a root, so the XML root's layout params are dropped until the container
        // adds the view.
        mContentView = LayoutInflater.from(getActivity()).inflate(layouteId, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, re-applies the hidden or shown state recorded in onSaveInstanceState,
        // so the restored fragment keeps its earlier visibility. The commit is queued rather than
        // run immediately.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());

    }

    public abstract void fetchData();

    public String getTitleChar() {
        return "";
    }

    /**
     * Called once, when the content view is first inflated, not when the cached view is reused.
     */
    protected abstract void processLogic(Bundle savedInstanceState);


    protected abstract void setListener();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "BaseFragment onActivityCreated...");
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        // The host is captured before prepareFetchData, so fetchData can already use the delegated
        // loading and toast calls.
        activity = (BaseActivity) getActivity();
        prepareFetchData();
    }

    /**
     * Fetches only when visible and initiated. With isLazyLoad false, it fetches every time those
     * hold. With it true, it fetches only the first time; for example, a second call returns false
     * once isDataInitiated is set.
     */
    public boolean prepareFetchData() {
        boolean isFetched = false;
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || !isLazyLoad)) {
            fetchData();
            isDataInitiated = true;
            isFetched = true;
        }
        return isFetched;
    }

    protected void initSharedPreference(String fileName) {
        initSharedPreference(fileName, Context.MODE_PRIVATE);
    }

    protected void initSharedPreference(String fileName, int mode) {
        // Uses the activity field, so call this only after onActivityCreated.
        spManager = SharedPreferencesManager.getInstance(activity, fileName, mode);
    }

    @Override
    public void showLoading(String msg) {
        if (isViewAttacted()) {
            // Delegates to the host's non-cancelable showLoading(String).
            activity.showLoading(msg);
        }
    }

    @Override
    public void showLoading(int msgResId) {
        if (isViewAttacted()) {
            String msg = getResources().getString(msgResId);
            activity.showLoading(msg, false);
        }
    }

    public void showLoading(String msg, boolean cancelable) {
        if (isViewAttacted()) {
            activity.showLoading(msg, cancelable);
        }
    }

    public void showLoading(int msgResId, boolean cancelable) {
        if (isViewAttacted()) {
            String msg = getResources().getString(msgResId);
            activity.showLoading(msg, cancelable);
        }
    }

    @Override
    public void hideLoading() {
        if (isViewAttacted()) {
            activity.hideLoading();
        }
    }

    public void showToast(int idResId) {
        showToast(getString(idResId));
    }


    public void showLongToast(int idResId) {
        showToast(getString(idResId), Toast.LENGTH_LONG);
    }

    @Override
    public void onTokenInvalid(String msg) {
        // Unlike the activity base, only the host activity is finished after the login screen is
        // started.
        Hawk.delete("hawk_login_res");
        showToast(msg);
        LoginActivity.start(getContext());
        getActivity().finish();
    }

    @Override
    public void onDataIsNull() {
        showToast("空数据");
    }

    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * All toast overloads funnel here and are dropped when the host is missing or finishing.
     */
    private void showToast(String msg, int length) {
        if (isViewAttacted()) {
            activity.showToast(msg, length);
        }
    }

    /**
     * Returns true only when the host is known and not finishing.
     */
    public boolean isViewAttacted() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records the flag. fetchData is not triggered here; prepareFetchData has to be
        // called for a later visibility change to fetch.
        this.isVisibleToUser = isVisibleToUser;
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 显示或隐藏fragment的时候会执行这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden); // hidden 为true标识隐藏
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is released, but mContentView is kept for reuse by the next onCreateView.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        mSimpleImmersionProxy.onDestroy();

    }

    /**
     * These helpers search mContentView, so they work only after the first onCreateView.
     */
    protected void setOnClick(int id, View.OnClickListener onClickListener) {
        mContentView.findViewById(id).setOnClickListener(onClickListener);
    }

    protected void setImageUrl(int id, String url) {
        ImageView mImageView = (ImageView) mContentView.findViewById(id);
        Glide.with(this)
                .load(url)
                .into(mImageView);
    }

    public void setImageUrl(ImageView mImageView, String url) {
        Glide.with(this)
                .load(url)
                .into(mImageView);
    }

    public void setText(int id, String text) {
        TextView tv = (TextView) mContentView.findViewById(id);
        tv.setText(text);
    }

    protected void setGone(int id) {
        mContentView.findViewById(id).setVisibility(View.GONE);
    }

    protected void setVisible(int id) {
        mContentView.findViewById(id).setVisibility(View.VISIBLE);
    }

    public void setSelect(int id, boolean isSelected) {
        mContentView.findViewById(id).setSelected(isSelected);
    }


    protected void setAdapter(int id, BaseQuickAdapter adapter, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(id);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public String toYuan(int incexs) {
        // Passes the int as a decimal string to PriceUtil.changeF2Y; the formatting is left to
        // that utility.
        return PriceUtil.changeF2Y(incexs + "");
    }

    protected View getEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        return emptyView;
    }

    protected View getEmptyView(String text) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tvText)).setText(text);
        return emptyView;
    }

    /**
     * Same index pairing as the activity version. For example, "a,b" and "1,2" give "a:1  b:2  ".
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

    @Override
    public boolean immersionBarEnabled() {
        // Enables the immersion bar that SimpleImmersionProxy manages for this fragment.
        return true;
    }
}
