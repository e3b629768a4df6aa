/*
 * Shows one activity's detail page inside the shared CommonActivity host. start packs the activity
 * id into the fragment arguments. onActivityCreated reads the id back and asks the presenter for
 * data. The presenter, built by createPresenter, answers through onResult, which fills in the host
 * title, two images and a list of dynamic components inside the scroll container. The empty
 * lifecycle hooks add nothing to this flow.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.ActiveDetailBean;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemDynamicView;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.ActiveDetailPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

public class ActiveDetailFragment extends BaseFragment<ActiveDetailPresenter> implements MallCenterView<ActiveDetailBean> {
    /**
     * Argument key shared by start and onActivityCreated. Both must use this same constant, or the
     * id reads back as null.
     */
    private static final String ACTIVE_KEY = "ACTIVE_KEY";
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.top_img)
    ImageView topImg;
    String activeId;

    public static void start(Context context, String activeId) {
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVE_KEY, activeId);
        // Opens the host with a fixed title. onResult overwrites that title with activityName once
        // detail data arrives with a non-null activityDetail.
        CommonActivity.start(context, "活动详情", true, bundle, ActiveDetailFragment.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read after the host activity is created, and the request goes out from
        // here. start supplies the bundle that getArguments returns.
        activeId = getArguments().getString(ACTIVE_KEY);
        mPresenter.getShopHomeData(activeId);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_active_detail;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public ActiveDetailPresenter createPresenter() {
        return new ActiveDetailPresenter();
    }

    @Override
    public void onResult(ActiveDetailBean resultBody) {
        // Drops the result if the fragment is no longer attached, since the title cast and the
        // Glide calls both need the host activity and context.
        if (getActivity() == null)
            return;
        // The header data is optional. When activityDetail is null, the title and images stay
        // unchanged, but the dynamic components below are still rendered.
        if (resultBody.activityDetail != null) {
            ((CommonActivity) getActivity()).mTitle.setText(resultBody.activityDetail.activityName);
            Glide.with(getContext())
                    .load(resultBody.activityDetail.backgroundPicture)
                    .into(img);
            Glide.with(getContext())
                    .load(resultBody.activityDetail.topPicture)
                    .into(topImg);
        }
        // Builds the component views into scrollerLayout from dynamicComponents on every result,
        // whichever way the header branch went.
        new ShopItemDynamicView().produceView(getContext(), scrollerLayout).showData(resultBody.dynamicComponents);
    }

}
