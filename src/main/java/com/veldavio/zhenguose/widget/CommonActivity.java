/*
 * Hosts one or more fragments in a shared screen with an optional title bar. The static start
 * overloads put either a list of fragment classes with matching argument bundles, or a single
 * Parcelable fragment instance, into the Intent. initView reads them back, creates the fragments
 * and adds them in one transaction. A single fragment goes into fragment_common; several go, in
 * list order, into fragment_list inside the scrolling container. Key presses are offered to the
 * hosted fragments first, and fragments created from classes can observe the activity's lifecycle.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommonActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the start overloads and initView.
     */
    private static String FRAGMENT_KEY = "FRAGMENT_KEY";
    private static String FRAGMENT_OBJ = "FRAGMENT_OBJ";
    private static String FRAGMENT_BUNDLE = "FRAGMENT_BUNDLE";
    private static String TITLE_KEY = "TITLE_KEY";
    private static String SHOW_TITLE_BAR = "SHOW_TITLE_BAR";


    /**
     * Fragments built in initView, in the order they were added; onKeyDown walks this list.
     */
    private List<Fragment> fragments;


    public static void start(Context context, String title, Class<? extends Fragment> clazz) {
        ArrayList<Class<? extends Fragment>> list = new ArrayList<>();
        list.add(clazz);
        // No bundles are passed, so the fragment is created without arguments and the title bar is
        // shown.
        start(context, title, true, null, list);
    }

    public static void start(Context context, String title, boolean showTitleBar, Bundle bundle, Class<? extends Fragment> clazz) {
        ArrayList<Class<? extends Fragment>> list = new ArrayList<>();
        ArrayList<Bundle> bundles = new ArrayList<>();
        list.add(clazz);
        // The bundle, even if null, is stored at index 0 so it lines up with the single class.
        bundles.add(bundle);
        start(context, title, showTitleBar, bundles, list);
    }

    public static void start(Context context, String title, boolean showTitleBar, ArrayList<Bundle> bundles, ArrayList<Class<? extends Fragment>> clazz) {
        Intent intent = new Intent(context, CommonActivity.class);
        // Both lists travel as Serializable extras. The bundle at index i is meant for the i-th
        // fragment that initView manages to create.
        intent.putExtra(FRAGMENT_BUNDLE, bundles);
        intent.putExtra(FRAGMENT_KEY, clazz);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SHOW_TITLE_BAR, showTitleBar);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, boolean showTitleBar, Fragment fragment) {
        // A fragment that does not implement Parcelable cannot be put into the Intent, so the call
        // returns without starting anything.
        if (!(fragment instanceof Parcelable)) {
            return;
        }
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(FRAGMENT_OBJ, (Parcelable) fragment);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SHOW_TITLE_BAR, showTitleBar);
        context.startActivity(intent);
    }


    @BindView(R.id.m_title)
    public TextView mTitle;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.fragment_common)
    View fragmentCommon;
    @BindView(R.id.fragment_scroll)
    View fragmentScroll;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Fragments are asked in list order. The first one that implements OnKeyDownListener and
        // returns true consumes the event, and later fragments are not asked. If none consumes it,
        // the default handling applies.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (fragment instanceof OnKeyDownListener) {
                    boolean consumed = ((OnKeyDownListener) fragment).onKeyDown(keyCode, event);
                    if (consumed) {
                        return consumed;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Implemented by hosted fragments that want key events before the activity handles them;
     * returning true consumes the event.
     */
    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }


    @OnClick({R.id.m_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(TITLE_KEY);
        mTitle.setText(title);
        // A missing extra defaults to showing the title bar.
        boolean showTitleBar = getIntent().getBooleanExtra(SHOW_TITLE_BAR, true);
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        fragments = new ArrayList<>();
        Fragment fragment;
        try {
            // The instance extra is tried first. If it is absent or reading it fails, the class
            // list is used instead.
            fragment = (Fragment) getIntent().getParcelableExtra(FRAGMENT_OBJ);
        } catch (Exception e) {
            fragment = null;
        }
        if (fragment == null) {
            List<Class<? extends Fragment>> clazz = (List<Class<? extends Fragment>>) getIntent().getSerializableExtra(FRAGMENT_KEY);
            List<Bundle> bundles = (List<Bundle>) getIntent().getSerializableExtra(FRAGMENT_BUNDLE);
            int count = 0;//cannot count bundles and clazz size because of the clazz may not be correctly instance;
            // Each class needs a public no-argument constructor for newInstance. A class that
            // fails to instantiate is logged and skipped without using up a bundle.
            for (Class<? extends Fragment> aClazz : clazz) {
                Fragment fragment1 = null;
                try {
                    fragment1 = aClazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fragment1 == null) {
                    continue;
                }
                // Only fragments created from classes are registered as lifecycle observers; an
                // instance passed through FRAGMENT_OBJ is not.
                if (fragment1 instanceof CommonActivityLifecycleObserver) {
                    getLifecycle().addObserver((CommonActivityLifecycleObserver) fragment1);
                }
                // count advances only for created fragments, so a non-null bundles list needs an
                // entry at every index reached. A null entry leaves that fragment without
                // arguments. Example: with classes A, B and C, where B fails to instantiate, A
                // gets bundle 0 and C gets bundle 1.
                if (bundles != null && bundles.get(count) != null) {
                    fragment1.setArguments(bundles.get(count));
                }
                count++;
                fragments.add(fragment1);
            }
        } else {
            fragments.add(fragment);
        }


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragments.size() == 0) {
            // Reached when the class list was empty or every class failed to instantiate; with
            // nothing to show, the activity throws.
            throw new RuntimeException("CommonActivity 中 fragment不能为空");
        } else if (fragments.size() == 1) { //显示一个 fragment要默认使用xml中的layout = @+id/fragment_common布局
            fragmentCommon.setVisibility(View.VISIBLE);
            fragmentScroll.setVisibility(View.GONE);
            fragmentTransaction.add(R.id.fragment_common, fragments.get(0));
        } else {
            fragmentScroll.setVisibility(View.VISIBLE);
            fragmentCommon.setVisibility(View.GONE);
            for (Fragment fragment1 : fragments) {
                // All fragments share the same container id, so they stack in list order.
                fragmentTransaction.add(R.id.fragment_list, fragment1);
            }
        }
        fragmentTransaction.commit();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void processLogic() {

    }


    /**
     * Once registered in initView, fragments implementing this get onResume, onPause and onDestory
     * calls with the activity as the LifecycleOwner.
     */
    public interface CommonActivityLifecycleObserver extends LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        void onDestory(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner lifecycleOwner);
    }
}
