/*
 * A fragment whose content comes from the fragment_main_message layout id it returns to
 * BaseFragment, created through newInstance so that every instance carries an arguments Bundle.
 */
package com.veldavio.zhenguose.module.message.view;

import android.os.Bundle;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.base.mvp.BasePresenter;

public class MainMessageFragment extends BaseFragment {

    public static MainMessageFragment newInstance() {
        // The Bundle is empty but still attached, so getArguments() returns a non-null Bundle for
        // fragments made through this factory.
        Bundle args = new Bundle();
        MainMessageFragment fragment = new MainMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_message;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }
}
