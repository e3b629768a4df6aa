/*
 * Hosts a shop's storefront as three fragments (home, goods, series) stacked in one container,
 * with one shown at a time from a bottom tab row. start carries the shop id and the starting tab
 * in the intent. initView first checks for a stored login with an access token; if there is none,
 * it opens the login screen and leaves page setup to onResume once the user returns logged in.
 * Page setup creates or recovers the fragments, then SwitchTo hides all three and shows the chosen
 * one, moving the selected state between tab icons. The contact tab reads the shop's chat details
 * from data the home fragment has loaded.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 店铺首页
 */
public class ShopHomeActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back by initFragment and initPage.
     */
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    private static final String DEFAULT_PAGE = "DEFAULT_PAGE";//0 首页  1 商品 2 系列
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;

    /**
     * Filled by initFragment; SwitchTo dereferences all three, so it must not run before
     * initFragment. The home fragment keeps its concrete type because click reads its mBean and
     * SwitchTo calls its updateShow.
     */
    ShopHomeHomeFragment shopHomeHomeFragment;
    Fragment shopHomeGoodsFragment;
    Fragment shopHomeSeriesFragment;
    @BindView(R.id.shop_home)
    TextView shopHome;
    @BindView(R.id.shop_goods)
    TextView shopGoods;
    @BindView(R.id.shop_series)
    TextView shopSeries;
    @BindView(R.id.shop_contact)
    TextView shopContact;
    @BindView(R.id.icon_home)
    ImageView iconHome;
    @BindView(R.id.icon_goods)
    ImageView iconGoods;
    @BindView(R.id.icon_series)
    ImageView iconSeries;
    @BindView(R.id.icon_contact)
    ImageView iconContact;
    @BindView(R.id.search_head)
    View searchHead;

    @BindView(R.id.m_back)
    ImageView mBack;
    @BindView(R.id.search_view)
    CustomSearchView searchView;

    /**
     * Icon currently marked selected, so updateBtn can clear it before selecting the next one;
     * null until the first call.
     */
    ImageView oldIv;
    TextView oldTv;

    /**
     * Moves the selected state from the previous icon to the given one; going from home to goods,
     * for example, deselects iconHome and selects iconGoods.
     */
    private void updateBtn(TextView textView, ImageView imageView) {
        if (oldIv != null) {
            oldIv.setSelected(false);
        }
        imageView.setSelected(true);
        oldIv = imageView;
    }

    @OnClick({R.id.shop_home, R.id.shop_goods, R.id.shop_series, R.id.shop_contact, R.id.m_back, R.id.share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.shop_home:
                SwitchTo(0);
                break;
            case R.id.shop_goods:
                SwitchTo(1);
                break;
            case R.id.shop_series:
                SwitchTo(2);
                break;
            case R.id.shop_contact:
                // The chat id and shop name exist only after the home fragment's data request has
                // returned, so a tap before that does nothing.
                if (shopHomeHomeFragment == null || shopHomeHomeFragment.mBean == null || shopHomeHomeFragment.mBean.shopDetail == null) {
                    return;
                }
                ChatFragment.start(this, shopHomeHomeFragment.mBean.shopDetail.imId, shopHomeHomeFragment.mBean.shopDetail.shopName);
                break;
            case R.id.m_back:
                finish();
                break;
            case R.id.share:
                showShareView();
                break;
        }
    }

    /**
     * Shows a share popup over a shaded background. Choice 0 shares to WeChat chat, 1 to WeChat
     * moments, and any other index does nothing. The title and description here are fixed text,
     * not the shop's data.
     */
    private void showShareView() {
        PopShareView view = new PopShareView(this);
        view.setListener(i -> {
            if (i == 0) {
                ShareUtils.shareWeb(this, "http://www.sina.com.cn", "标题11", "描述111", "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (i == 1) {
                ShareUtils.shareWeb(this, "http://www.sina.com.cn", "标题11", "描述111", "", R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(view)
                .show();
    }

    /**
     * Opens the shop on its home tab, page 0.
     */
    public static void start(Context context, String shopId) {
        start(context, shopId, 0);
    }

    /**
     * defPage picks the first visible tab: 0 home, 1 goods, 2 series. Any other value leaves all
     * three fragments hidden, because SwitchTo has no matching case.
     */
    public static void start(Context context, String shopId, int defPage) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra(SHOP_ID_KEY, shopId);
        intent.putExtra(DEFAULT_PAGE, defPage);
        context.startActivity(intent);
    }

    /**
     * haveResume lets onResume skip its first call, which follows creation directly. fromLogin
     * records that initView sent the user to log in and that page setup is still pending.
     */
    boolean haveResume = false;
    boolean fromLogin = false;

    @Override
    public void initView() {
        // Without a stored access token the page is not built; the login screen opens, and
        // onResume finishes setup when the user comes back.
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        if (loginResBean == null || TextUtils.isEmpty(loginResBean.accessToken)) {
            fromLogin = true;
            LoginActivity.start(this);
            return;
        }

        initPage();
    }

    /**
     * The search box acts as a button that opens the search screen. The home icon is selected
     * first so the tab state starts consistent, then the page requested in the intent is shown.
     */
    private void initPage() {
        searchView.setNotClick(true, view -> {
            SearchFragment.start(this);
        });
        updateBtn(shopHome, iconHome);
        initFragment();
        SwitchTo(getIntent().getIntExtra(DEFAULT_PAGE, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume comes straight after creation, so there is nothing to recheck yet.
        if (!haveResume) {
            haveResume = true;
            return;
        }

        // On any later resume a missing token closes the shop page. Otherwise, if setup was
        // deferred by initView, it runs here once and the flag is cleared.
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        if (haveResume && (loginResBean == null || TextUtils.isEmpty(loginResBean.accessToken))) {
            finish();
            return;
        }

        if (fromLogin) {
            initPage();
            fromLogin = false;
        }
    }

    /**
     * After the activity is recreated, the fragment manager already holds the fragments under
     * these tags. They are looked up instead of added again, because adding them again would stack
     * duplicates in the container. The home tag alone decides which branch runs.
     */
    private void initFragment() {
        String shopId = getIntent().getStringExtra(SHOP_ID_KEY);

        Fragment restored = getSupportFragmentManager().findFragmentByTag("shopHomeHomeFragment");
        if (restored instanceof ShopHomeHomeFragment) {
            shopHomeHomeFragment = (ShopHomeHomeFragment) restored;
            shopHomeGoodsFragment = getSupportFragmentManager().findFragmentByTag("shopHomeGoodsFragment");
            shopHomeSeriesFragment = getSupportFragmentManager().findFragmentByTag("shopHomeSeriesFragment");
            return;
        }

        // All three are added at once and kept alive; switching only hides and shows them, so each
        // keeps its state across tab changes.
        shopHomeHomeFragment = ShopHomeHomeFragment.newInstance(shopId);
        shopHomeGoodsFragment = SHHGoodsFragment.newInstance(shopId);
        shopHomeSeriesFragment = ShopHomeSeriesFragment.newInstance(shopId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_layout, shopHomeHomeFragment, "shopHomeHomeFragment");
        transaction.add(R.id.fragment_layout, shopHomeGoodsFragment, "shopHomeGoodsFragment");
        transaction.add(R.id.fragment_layout, shopHomeSeriesFragment, "shopHomeSeriesFragment");
        transaction.commit();
    }

    /**
     * Hides all three fragments first so that only the chosen one ends up visible. The home
     * fragment is told it is hidden and is told it is shown again only for position 0; it passes
     * this on to its selected child tab. The search header appears only on the goods and series
     * tabs, since the home fragment has its own search box.
     */
    public void SwitchTo(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.hide(shopHomeHomeFragment);
        transaction.hide(shopHomeGoodsFragment);
        transaction.hide(shopHomeSeriesFragment);

        shopHomeHomeFragment.updateShow(false);
        switch (position) {
            case 0:
                updateBtn(shopHome, iconHome);
                transaction.show(shopHomeHomeFragment);
                shopHomeHomeFragment.updateShow(true);
                searchHead.setVisibility(View.GONE);
                break;
            case 1:
                updateBtn(shopGoods, iconGoods);
                transaction.show(shopHomeGoodsFragment);
                searchHead.setVisibility(View.VISIBLE);
                break;
            case 2:
                updateBtn(shopSeries, iconSeries);
                transaction.show(shopHomeSeriesFragment);
                searchHead.setVisibility(View.VISIBLE);
                break;
        }
        // Allowing state loss lets a switch commit even after state has been saved, for example
        // when initPage runs from onResume; the cost is that such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * No presenter; the activity loads no data of its own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_home;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }
}
