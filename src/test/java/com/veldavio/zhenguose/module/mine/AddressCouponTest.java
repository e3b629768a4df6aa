/*
 * Exercises shipping addresses and coupons through their screens while seeding and checking data
 * directly in the Store, so each test starts from known rows and can confirm what was saved.
 * Address tests open AddressManagementActivity through an ActivityController, because the list
 * reloads on resume and backTo drives that pause and resume. Coupon tests receive coupons at
 * chosen times so the order shown is known. Geocoder is shadowed by ReverseGeocoder for the whole
 * class, and setUp clears LocationUtils' static instance by reflection before each test.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.message.view.MainMessageFragment;
import com.veldavio.zhenguose.module.mine.view.activity.AddShippingAddressActivity;
import com.veldavio.zhenguose.module.mine.view.activity.AddressManagementActivity;
import com.veldavio.zhenguose.module.mine.view.activity.CouponActivity;
import com.veldavio.zhenguose.module.mine.view.activity.EditShippingAddressActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ExpiredCouponActivity;
import com.veldavio.zhenguose.module.mine.view.fragment.CouponFragment;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.GoodsData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.util.LocationUtils;
import com.veldavio.zhenguose.widget.tips.UnbindTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shipping addresses (add with the region picker or location, edit and make default, set default and
 * delete in the list) and the account's coupons (unused / used, expired, "use" back to the mall tab). Choosing an
 * address for an order is CartTest.checkoutWithAnAddressAndACouponCreatesTheOrderAndOpensPayment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressCouponTest.ReverseGeocoder.class)
public class AddressCouponTest {

    /**
     * Seeds addresses and coupons and is read back to check what the screens saved.
     */
    private Store store;
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        StandInServer server = TestSupport.server();
        store = server.store();
        // LocationUtils keeps its LocationManager for the process; each test has a new application
        Field instance = LocationUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next use build a new one for this test's
        // application.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * The reverse geocoding service (a Google service) as a small stand-in: one known place, 杭州 西溪, answered in
     * the locale asked for; anywhere else has no address, as a real geocoder answers for open sea.
     */
    @Implements(Geocoder.class)
    public static class ReverseGeocoder {
        /**
         * The known place's latitude; the location test simulates exactly this point.
         */
        static final double LAT = 30.2741;
        /**
         * The known place's longitude.
         */
        static final double LNG = 120.1551;
        /**
         * Set by the shadowed constructor and given to each Address built.
         */
        private Locale locale;

        @Implementation
        protected void __constructor__(Context context, Locale locale) {
            this.locale = locale;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> out = new ArrayList<>();
            // Both axes must be within 0.05 degrees: 30.30, 120.18 matches (0.0259 and 0.0249
            // off), while 30.33 is 0.0559 off and gets nothing; a maxResults of 0 or less also
            // gives nothing.
            if (Math.abs(latitude - LAT) < 0.05 && Math.abs(longitude - LNG) < 0.05 && maxResults > 0) {
                Address a = new Address(locale);
                a.setCountryName("中国");
                a.setAdminArea("浙江省");
                a.setLocality("杭州市");
                a.setSubLocality("西湖区");
                a.setFeatureName("西溪路");
                a.setLatitude(latitude);
                a.setLongitude(longitude);
                out.add(a);
            }
            // Returns an empty list, not null, when there is no address.
            return out;
        }
    }

    // ------------------------------------------------------------------ helpers

    private ShoppingData.Address address(Account account, String name, String detail, boolean isDefault) {
        // Seeds an address directly in the store with a fixed phone and region, so only the name,
        // detail and default flag differ.
        return store.shopping().saveAddress(account, 0, name, "13912345678", "浙江省", "杭州市", "西湖区", detail, isDefault);
    }

    /** Address management opened as its start() opens it (checkout opens it to choose), once it listed {@code rows} addresses. */
    private ActivityController<AddressManagementActivity> addresses(int rows) {
        // A controller, not a plain open, so backTo can pause and resume the screen; the intent
        // matches the one start() builds.
        ActivityController<AddressManagementActivity> screen = screens.controller(AddressManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManagementActivity.class));
        BaseQuickAdapter<?, ?> list = adapter(content(screen.get()), R.id.rv_address);
        // The wait ends only at exactly rows addresses, so 0 also waits for an empty list to load.
        TestSupport.waitUntil(() -> list.getData().size() == rows);
        return screen;
    }

    /** Back on the address list (it lists again on resume), once it shows these names in this order. */
    private static void backTo(ActivityController<AddressManagementActivity> screen, List<String> names) {
        // Pausing then resuming makes the list load again, as coming back from another screen
        // does.
        screen.pause().resume();
        // The reload finishes later, so the names are polled until they match in order.
        TestSupport.waitUntil(() -> names.equals(names(screen.get())));
    }

    /** The list row (recycle_item_address_area_manager) whose name is {@code name}. */
    private static View row(Activity screen, String name) {
        // Rows are found by their cl_address_content view and matched on tv_name; the parent is
        // returned because the tests look up the row's edit, set-default, delete and choose views
        // from it.
        for (View r : find(screen.findViewById(R.id.rv_address), v -> v.getId() == R.id.cl_address_content)) {
            if (name.equals(text(r.findViewById(R.id.tv_name)))) return (View) r.getParent();
        }
        // With no matching name the test fails here and names the missing row.
        throw new AssertionError("no address row for " + name);
    }

    /** Picks {@code item} in the shown list dialog (AreaUtils' province, city and district pickers). */
    private static void pick(String title, String item) {
        // The latest dialog must be showing and carry the expected title before anything is
        // picked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf compares items of any type by their text.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Clicks with the item's own view, position and id, as a touch on the list would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                // After the looper runs, the pick must have closed the dialog, leaving room for
                // the next picker.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError(item + " not offered in " + title);
    }

    /** The coupon list of CouponActivity's tab ("未使用" / "已使用"). */
    private static CouponFragment tab(CouponActivity coupons, String title) {
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Both tabs are CouponFragment, told apart by their "title" argument.
            if (f instanceof CouponFragment && title.equals(f.getArguments().getString("title"))) return (CouponFragment) f;
        }
        throw new AssertionError("no tab " + title);
    }

    /** The coupon titles a list shows (tv_coupon_title), in order. */
    private static List<String> couponTitles(View list) {
        List<String> out = new ArrayList<>();
        // Titles come in view-tree order, which is the list's order on screen.
        for (View v : find(list, v -> v.getId() == R.id.tv_coupon_title)) out.add(text(v));
        return out;
    }

    /** The list's row (recycle_item_coupon) showing the coupon title. */
    private static View couponRow(View list, String title) {
        // Only rows laid out as children are searched, so the coupon must be on screen.
        android.view.ViewGroup rows = (android.view.ViewGroup) find(list, v -> v instanceof RecyclerView).get(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View t = rows.getChildAt(i).findViewById(R.id.tv_coupon_title);
            if (t != null && title.equals(text(t))) return rows.getChildAt(i);
        }
        throw new AssertionError("no coupon " + title + " in " + couponTitles(list));
    }

    /** CouponActivity as MineFragment's 优惠券 opens it, once its unused tab listed {@code rows} rows. */
    private CouponActivity coupons(Context from, int rows) {
        CouponActivity coupons = screens.open(CouponActivity.class, new Intent(from, CouponActivity.class));
        TestSupport.waitUntil(() -> {
            View list = tab(coupons, "未使用").getView();
            // The check counts adapter items and laid-out children, so couponRow can find the
            // rows; shop headers count, e.g. two unused coupons from two shops make 4 rows.
            return list != null && adapter(list, R.id.rv_coupon).getData().size() == rows
                    && ((android.view.ViewGroup) list.findViewById(R.id.rv_coupon)).getChildCount() == rows;
        });
        return coupons;
    }

    private GoodsData.ReceivedCoupon receive(Account account, int couponId, LocalDateTime when) {
        // Receives the catalogue coupon for the account at the given time, which sets the order
        // the lists show.
        return store.receiveCoupon(account, store.goodsData().coupon(couponId), when);
    }

    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The shown tab is the fragment in fl_main_content that is not hidden; a second one
            // fails the test, and none returns null.
            if (f.getId() == R.id.fl_main_content && !f.isHidden()) {
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void anAddressAddedWithTheRegionPickerIsListed() {
        Account account = TestSupport.logIn();
        // A new account has no addresses, so the list opens empty.
        ActivityController<AddressManagementActivity> list = addresses(0);
        TestSupport.click(list.get(), R.id.btn_shipping_address);
        AddShippingAddressActivity add = screens.open(AddShippingAddressActivity.class,
                next(list.get(), AddShippingAddressActivity.class));
        type(add, R.id.et_receiver, "王小明");
        type(add, R.id.et_phone, "13712345678");

        // 定位: where the phone is, reverse geocoded
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted first so the location tap can read a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(ReverseGeocoder.LAT);
        here.setLongitude(ReverseGeocoder.LNG);
        here.setTime(System.currentTimeMillis());
        // Puts the phone at the known place, so the geocoder returns its address.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TestSupport.click(add, R.id.rl_location);
        // The location tap fills the region from the address's province, city and district, joined
        // with no spaces.
        assertEquals("浙江省杭州市西湖区", text(add.findViewById(R.id.tvCity)));

        // the region picker: province, city, district
        TestSupport.click(add, R.id.tvCity);
        // The pickers open in turn: picking a province opens the city list, and picking a city
        // opens the district list.
        pick("选择省份", "广东省");
        pick("选择城市", "深圳市");
        pick("选择区县", "南山区");
        assertEquals("广东省深圳市南山区", text(add.findViewById(R.id.tvCity)));
        type(add, R.id.et_address_detail, "科技园 8 栋");
        TestSupport.click(add, R.id.btn_save_add_shipping_address);
        // Saving finishes the screen once the server has answered.
        TestSupport.waitUntil(add::isFinishing);

        List<ShoppingData.Address> saved = store.shopping().addresses(account);
        assertEquals(1, saved.size());
        ShoppingData.Address a = saved.get(0);
        assertEquals(List.of("王小明", "13712345678", "广东省", "深圳市", "南山区", "科技园 8 栋"),
                List.of(a.contactName, a.contactPhone, a.province, a.city, a.district, a.detailAddress));
        assertTrue(a.defaultStatus); // the account's first
        backTo(list, List.of("王小明"));
        // The new row shows the phone and the region joined with the detail.
        View row = row(list.get(), "王小明");
        assertEquals("13712345678", text(row.findViewById(R.id.tv_phone)));
        assertEquals("广东省深圳市南山区科技园 8 栋", text(row.findViewById(R.id.tv_address)));
        // iv_choose is the default mark, shown because the account's first address became its
        // default.
        assertTrue(row.findViewById(R.id.iv_choose).isShown());
    }

    @Test
    public void anEditedAddressIsSavedAndMadeTheDefault() {
        Account account = TestSupport.logIn();
        ShoppingData.Address home = address(account, "张三", "文三路 1 号", true);
        ShoppingData.Address office = address(account, "李四", "文一西路 969 号", false);
        ActivityController<AddressManagementActivity> list = addresses(2);
        // Both seeded addresses are listed, the default one first.
        assertEquals(List.of("张三", "李四"), names(list.get()));
        // The second address was seeded as not default, so its mark is hidden.
        assertFalse(row(list.get(), "李四").findViewById(R.id.iv_choose).isShown());

        // The row's edit icon starts EditShippingAddressActivity for that address.
        tap(row(list.get(), "李四").findViewById(R.id.iv_mine_set_address_edit));
        EditShippingAddressActivity edit = screens.open(EditShippingAddressActivity.class,
                next(list.get(), EditShippingAddressActivity.class));
        assertEquals("李四", text(edit.findViewById(R.id.et_receiver)));
        assertEquals("13912345678", text(edit.findViewById(R.id.et_phone)));
        // The edit screen joins province, city and district in et_area.
        assertEquals("浙江省杭州市西湖区", text(edit.findViewById(R.id.et_area)));
        assertEquals("文一西路 969 号", text(edit.findViewById(R.id.et_address_detail)));
        assertFalse(((android.widget.Switch) edit.findViewById(R.id.switch_default_button)).isChecked());

        type(edit, R.id.et_address_detail, "文一西路 969 号 5 号楼");
        edit.findViewById(R.id.switch_default_button).performClick(); // sets the default at once
        shadowOf(Looper.getMainLooper()).idle();
        // The switch saves at once, so both the server and the screen's defaultStatus field are
        // polled.
        TestSupport.waitUntil(() -> store.shopping().address(account, office.addressId).defaultStatus && edit.defaultStatus);
        // Making one address the default clears the one before, leaving one default per account.
        assertFalse(store.shopping().address(account, home.addressId).defaultStatus);
        TestSupport.click(edit, R.id.btn_save_edit_shipping_address);
        TestSupport.waitUntil(edit::isFinishing);
        ShoppingData.Address saved = store.shopping().address(account, office.addressId);
        assertEquals("文一西路 969 号 5 号楼", saved.detailAddress);
        assertTrue(saved.defaultStatus);
        // Editing changes the address in place and adds none.
        assertEquals(2, store.shopping().addresses(account).size());

        // After the reload the new default comes first.
        backTo(list, List.of("李四", "张三"));
        assertTrue(row(list.get(), "李四").findViewById(R.id.iv_choose).isShown());
        assertFalse(row(list.get(), "张三").findViewById(R.id.iv_choose).isShown());
        assertEquals("浙江省杭州市西湖区文一西路 969 号 5 号楼", text(row(list.get(), "李四").findViewById(R.id.tv_address)));
    }

    @Test
    public void theListSetsTheDefaultAndDeletesAnAddress() {
        Account account = TestSupport.logIn();
        ShoppingData.Address home = address(account, "张三", "文三路 1 号", true);
        ShoppingData.Address office = address(account, "李四", "文一西路 969 号", false);
        ActivityController<AddressManagementActivity> screen = addresses(2);
        AddressManagementActivity list = screen.get();
        BaseQuickAdapter<?, ?> rows = adapter(content(list), R.id.rv_address);

        // Setting the default from the list moves that row to the top without leaving the screen.
        tap(row(list, "李四").findViewById(R.id.tv_set_default));
        TestSupport.waitUntil(() -> List.of("李四", "张三").equals(names(list)));
        assertTrue(store.shopping().address(account, office.addressId).defaultStatus);
        assertFalse(store.shopping().address(account, home.addressId).defaultStatus);
        assertTrue(row(list, "李四").findViewById(R.id.iv_choose).isShown());
        assertFalse(row(list, "张三").findViewById(R.id.iv_choose).isShown());

        tap(row(list, "李四").findViewById(R.id.tv_delete));
        // Both the data and the laid-out children must shrink to one before rows are read.
        TestSupport.waitUntil(() -> rows.getData().size() == 1 && rows.getRecyclerView().getChildCount() == 1);
        assertEquals(List.of("张三"), names(list));
        assertEquals(1, store.shopping().addresses(account).size());
        // The store returns null for the deleted address.
        assertEquals(null, store.shopping().address(account, office.addressId));
        // the deleted default passed to the one left
        assertTrue(store.shopping().address(account, home.addressId).defaultStatus);
        assertTrue(row(list, "张三").findViewById(R.id.iv_choose).isShown());
    }

    @Test
    public void theCouponListsShowUnusedAndUsedCouponsTheirInstructionsAndShop() {
        Account account = TestSupport.logIn();
        LocalDateTime now = LocalDateTime.now();
        // Received three, two and one hours ago, so their order on screen is known.
        GoodsData.ReceivedCoupon shopLimit = receive(account, GoodsData.COUPON_SELF_LIMIT, now.minusHours(3));
        receive(account, GoodsData.COUPON_TEA_LIMIT, now.minusHours(2));
        // Marked used directly on the stored record, so it belongs in the used tab.
        receive(account, GoodsData.COUPON_SELF_REBATE, now.minusHours(1)).used = true;
        // Four rows in the unused tab: two shop headers and their two coupons.
        CouponActivity coupons = coupons(RuntimeEnvironment.getApplication(), 4);
        View unused = tab(coupons, "未使用").getView();
        // shops, each with its coupons, most recently received first
        List<String> shown = texts(unused.findViewById(R.id.rv_coupon));
        String selfShop = store.mall().shop(3001).shopName;
        String teaShop = store.mall().shop(3002).shopName;
        // The tea shop's coupon was received later, so that shop and its coupon come first, each
        // coupon under its own shop.
        assertTrue(shown.toString(), shown.indexOf(teaShop) < shown.indexOf("满减券-茗香满减券")
                && shown.indexOf("满减券-茗香满减券") < shown.indexOf(selfShop)
                && shown.indexOf(selfShop) < shown.indexOf("满减券-店铺满减券"));
        assertEquals(List.of("满减券-茗香满减券", "满减券-店铺满减券"), couponTitles(unused));
        View self = couponRow(unused, "满减券-店铺满减券");
        assertEquals("10.00", text(self.findViewById(R.id.tv_coupon_money)));
        assertEquals("满99.00立减", text(self.findViewById(R.id.tv_couponLimit)));
        // The validity line shows the received coupon's endDate after a fixed prefix.
        assertEquals("有效期至：" + shopLimit.endDate, text(self.findViewById(R.id.tv_coupon_valid_period)));

        // 使用说明
        tap(self.findViewById(R.id.tv_coupon_instruction));
        // The instructions appear as the one UnbindTip in the window, holding the coupon's
        // instruction text.
        List<View> tips = find(coupons.getWindow().getDecorView(), UnbindTip.class::isInstance);
        assertEquals(1, tips.size());
        assertEquals(store.goodsData().coupon(GoodsData.COUPON_SELF_LIMIT).instruction, text(tips.get(0).findViewById(R.id.tv_tip_content)));
        // Cancel closes the tip before the tab is changed.
        tap(tips.get(0).findViewById(R.id.tv_tip_cancel));

        // 已使用
        tap(content(coupons), "已使用");
        View used = tab(coupons, "已使用").getView();
        // The used tab loads when first shown, so the test waits for it to be visible with one
        // coupon.
        TestSupport.waitUntil(() -> used.isShown() && couponTitles(used).size() == 1);
        assertEquals(List.of("代金券新人立减券"), couponTitles(used));
        assertTrue(texts(used).contains(selfShop));

        // the coupon's shop
        tap(used, selfShop);
        // Tapping the shop's name starts that shop's home with its id as a string.
        Intent shop = next(coupons, ShopHomeActivity.class);
        assertEquals("3001", shop.getStringExtra("SHOP_ID_KEY"));
    }

    @Test
    public void usingACouponLandsOnTheMallTab() {
        Account account = TestSupport.logIn();
        receive(account, GoodsData.COUPON_SELF_LIMIT, LocalDateTime.now());
        MainActivity main = screens.open(MainActivity.class, null);
        // Starts on the messages tab so the switch to the mall tab can be seen.
        main.findViewById(R.id.rb_main_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof MainMessageFragment);

        // Two rows: the shop header and its one coupon.
        CouponActivity coupons = coupons(main, 2);
        // Tapping an unused coupon finishes the coupon screen and brings main back to the mall
        // tab.
        tap(couponRow(tab(coupons, "未使用").getView(), "满减券-店铺满减券"));
        assertTrue(coupons.isFinishing());
        assertTrue(shownTab(main) instanceof MainShopFragment);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_main_mall)).isChecked());
        assertFalse(store.receivedCoupon(account, GoodsData.COUPON_SELF_LIMIT).used); // used only by an order
    }

    @Test
    public void theExpiredCouponsAreListedApart() {
        Account account = TestSupport.logIn();
        LocalDateTime now = LocalDateTime.now();
        GoodsData.Coupon expired = store.goodsData().coupon(GoodsData.COUPON_SELF_EXPIRED);
        // Received at 10:00 on its end date, so by now it has expired.
        receive(account, GoodsData.COUPON_SELF_EXPIRED, expired.endDate.atTime(10, 0));
        receive(account, GoodsData.COUPON_TEA_LIMIT, now);
        CouponActivity coupons = coupons(RuntimeEnvironment.getApplication(), 2);
        View unused = tab(coupons, "未使用").getView();
        // The expired coupon is left out of the unused tab.
        assertEquals(List.of("满减券-茗香满减券"), couponTitles(unused));

        // tv_coupon_expired starts the separate expired list.
        tap(unused.findViewById(R.id.tv_coupon_expired));
        ExpiredCouponActivity list = screens.open(ExpiredCouponActivity.class, next(coupons, ExpiredCouponActivity.class));
        View rows = list.findViewById(R.id.rv_expired_coupon);
        // Two rows: the shop header and the one expired coupon.
        TestSupport.waitUntil(() -> ((android.view.ViewGroup) rows).getChildCount() == 2);
        // The shop's name comes first, above its coupon.
        assertEquals(List.of(store.mall().shop(3001).shopName), texts(rows).subList(0, 1));
        assertEquals(List.of("满减券年中满减券"), couponTitles(rows));
        View row = couponRow(content(list), "满减券年中满减券");
        assertEquals("20.00", text(row.findViewById(R.id.tv_coupon_money)));
        assertEquals("满199.00立减", text(row.findViewById(R.id.tv_couponLimit)));
        assertEquals("有效期至：" + expired.endDate, text(row.findViewById(R.id.tv_coupon_valid_period)));
        // Expired rows show the instruction text in the row itself.
        assertEquals(expired.instruction, text(row.findViewById(R.id.tv_coupon_instruction)));
    }

    private static List<String> names(Activity list) {
        List<String> out = new ArrayList<>();
        // Names come in view-tree order, which the tests compare as the list's order.
        for (View v : find(list.findViewById(R.id.rv_address), v -> v.getId() == R.id.tv_name)) out.add(text(v));
        return out;
    }
}
