/*
 * Hosts two FlashSaleContentFragment tabs, index 0 and 1, in R.id.fragment_layout, together with
 * two header labels and their underline views. A label click calls updateBtn, which recolours the
 * labels, switches the underline and swaps the child fragment; the back button finishes the
 * activity. updateCurrentShowFragment adds each tab only once, under the tag "f" plus its index,
 * and afterwards only hides and shows it. Each tab therefore keeps its list, page number and
 * timers. processLogic shows tab 0 when the screen starts.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

public class FlashSaleFragment extends BaseFragment {
    @BindView(R.id.scleing)
    TextView scleing;
    @BindView(R.id.scle_right)
    TextView scleRight;
    @BindView(R.id.ing_in)
    View ingIn;
    @BindView(R.id.right_in)
    View rightIn;
    /**
     * Tab currently shown; updateCurrentShowFragment reads it and keeps it up to date.
     */
    FlashSaleContentFragment currentShowFragment;

    @Override
    protected void setListener() {

    }

    public static void start(Context context) {
        // Opens this fragment inside CommonActivity with an empty title and an empty Bundle.
        CommonActivity.start(context, "", false,new Bundle(), FlashSaleFragment.class);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        updateCurrentShowFragment(0);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    /**
     * type is 0 or 1. The chosen label turns dark and the other turns grey; the chosen underline
     * is VISIBLE and the other is GONE.
     */
    private void updateBtn(int type) {
        scleing.setTextColor(type == 0 ? Color.parseColor("#FF0C1020") : Color.parseColor("#666666"));
        scleRight.setTextColor(type == 1 ? Color.parseColor("#FF0C1020") : Color.parseColor("#666666"));
        ingIn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rightIn.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        updateCurrentShowFragment(type);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_flash_sale;
    }

    @OnClick({ R.id.m_back,  R.id.scleing, R.id.scle_right })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                getActivity().finish();
                break;
            case R.id.scleing: {
                updateBtn(0);
                break;
            }
            case R.id.scle_right: {
                updateBtn(1);
                break;
            }
        }
    }

    /**
     * Returns at once if the tab's fragment already exists and is the one shown. Otherwise it adds
     * the fragment on first use, then hides the shown tab. When no tab is recorded as shown, it
     * hides the fragment tagged for the other index: for position 1 that tag is "f0". It then
     * shows the target and records it.
     */
    private FlashSaleContentFragment updateCurrentShowFragment(int position) {

        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + position);
        if (fragment != null && fragment == currentShowFragment) {
            return currentShowFragment;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = FlashSaleContentFragment.newInstance(position);
            ft.add(R.id.fragment_layout, fragment, "f" + position);
        }

        Fragment other = currentShowFragment != null ? currentShowFragment
                : getChildFragmentManager().findFragmentByTag("f" + (1 - position));
        if (other != null) {
            ft.hide(other);
        }
        ft.show(fragment);
        // Lets the transaction commit even after the fragment state has been saved, where a plain
        // commit would throw.
        ft.commitAllowingStateLoss();
        // The cast holds because only FlashSaleContentFragment instances are added under these
        // tags.
        currentShowFragment = (FlashSaleContentFragment) fragment;
        return currentShowFragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
