/*
 * Home screen that keeps four tab fragments in one container and shows one at a time. initView
 * creates all four and opens the mall tab. Later switches come from the radio group or from
 * MainSwitchFragmentEvent over EventBus, and all go through switchTab. switchTab hides the current
 * page, shows or adds the target, tells the mall and video pages about their visibility, and keeps
 * the radio group's check in step. The publish button offers live streaming to anchors and short
 * video recording to everyone.
 */
package com.veldavio.zhenguose.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
import com.veldavio.txlive.TCLive;
import com.veldavio.ugcvideo.videorecord.TCVideoRecordActivity;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.event.MainSwitchFragmentEvent;
import com.veldavio.zhenguose.module.login.presenter.UserPresenter;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.message.view.MainMessageFragment;
import com.veldavio.zhenguose.module.mine.view.fragment.MineFragment;
import com.veldavio.zhenguose.module.videobroswer.view.VideoBrowserFragment;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.UserHelper;
import com.veldavio.zhenguose.util.XPopHelp;
import com.veldavio.zhenguose.widget.tips.PublishVideoTips;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部标签切换各主页面
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_VIDEO = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_MALL = 2;
    public static final int TAB_MINE = 3;

    /**
     * 按标签下标存放的页面；下标与MainSwitchFragmentEvent.index一致
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Radio button ids in the same order as the TAB constants, so the position of a checked id is
     * its tab index.
     */
    private final int[] tabIds = {R.id.rb_main_video, R.id.rb_main_message, R.id.rb_main_mall, R.id.rb_main_mine};
    /**
     * -1 means no page has been shown yet, so the first switch hides nothing.
     */
    private int currentIndex = -1;
    private RadioGroup rgTabs;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fragments[TAB_VIDEO] = new VideoBrowserFragment();
        fragments[TAB_MESSAGE] = MainMessageFragment.newInstance();
        fragments[TAB_MALL] = MainShopFragment.newInstance();
        fragments[TAB_MINE] = MineFragment.newInstance();
        rgTabs = findViewById(R.id.rg_main_tabs);
        findViewById(R.id.tv_main_publish).setOnClickListener(v -> showPublish());
        // The mall is the start page; this first switch also checks the mall radio button inside
        // switchTab.
        switchTab(TAB_MALL);
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy, so switch events reach only a live activity.
        EventBus.getDefault().register(this);
    }

    /**
     * 发布：直播(主播才能开播)或短视频
     */
    private void showPublish() {
        XPopHelp.showPublishVideoTip(this).setOnItemClickListener(new PublishVideoTips.ItemClickListener() {
            @Override
            public void setOnItemLiveClickListener() {
                // Non-anchors get a toast instead of the start-live page.
                if (UserHelper.isAnchor()) TCLive.openStartLivePage(MainActivity.this);
                else ToastUtil.showToast("成为主播后才能直播");
            }

            @Override
            public void setOnItemShortVideoClickListener() {
                TCVideoRecordActivity.start(MainActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已登录(登录后或启动时)：登录IM与直播，并在后台加载"我的"页，由它取得并缓存用户资料
        if (UserHelper.isLogin() && !fragments[TAB_MINE].isAdded()) {
            UserPresenter.imLogin(Hawk.get("hawk_login_res"));
            // Hiding right after adding keeps the mine page out of view while it loads. The
            // isAdded check on later resumes stops it from being added twice.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, fragments[TAB_MINE])
                    .hide(fragments[TAB_MINE]).commitAllowingStateLoss();
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked id to its tab index; an id not listed switches nothing.
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == checkedId) {
                    switchTab(i);
                }
            }
        });
    }

    /**
     * 显示下标为index的页面，隐藏当前页面
     */
    private void switchTab(int index) {
        // Ignores a repeat of the current tab and any slot without a fragment.
        if (index == currentIndex || fragments[index] == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            ft.hide(fragments[currentIndex]);
        }
        Fragment target = fragments[index];
        // The mine page may already be added by onResume, hidden; in that case switching to
        // TAB_MINE only shows it.
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(R.id.fl_main_content, target);
        }
        ft.commitAllowingStateLoss();
        // Visibility calls read currentIndex before it is updated. For example, going from mall
        // (2) to video (0) calls updateShow(false) on the mall and then videoResume on the video
        // page.
        if (currentIndex == TAB_MALL) {
            ((MainShopFragment) fragments[TAB_MALL]).updateShow(false);
        }
        if (index == TAB_MALL) {
            ((MainShopFragment) fragments[TAB_MALL]).updateShow(true);
        }
        // 短视频只在可见时播放
        if (currentIndex == TAB_VIDEO) {
            ((VideoBrowserFragment) fragments[TAB_VIDEO]).videoPause();
        }
        if (index == TAB_VIDEO) {
            ((VideoBrowserFragment) fragments[TAB_VIDEO]).videoResume();
        }
        // Updated before the radio check below, so the change listener that the check fires calls
        // switchTab with the same index and returns at the first guard.
        currentIndex = index;
        // Switches made from code update the button here; a tap has already checked it, so no
        // check is made.
        if (rgTabs.getCheckedRadioButtonId() != tabIds[index]) {
            rgTabs.check(tabIds[index]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragment(MainSwitchFragmentEvent event) {
        // event.index follows the TAB_ constants' numbering.
        switchTab(event.index);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
