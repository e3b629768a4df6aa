/*
 * Robolectric tests that drive the mall's goods detail and shop home screens against the server
 * from TestSupport, checking both what the screens show and what the server's store records. Each
 * test logs in, starts a screen through the same static start method the app uses, takes the
 * started Intent with next, checks its arguments with hosted, and opens it through the shared
 * Screens, which tearDown closes. Screens load their data asynchronously, so every check of loaded
 * content first goes through TestSupport.waitUntil. Expected values are read from MallData and
 * GoodsData rather than written as literals, so the assertions follow the data the server holds.
 */
package com.veldavio.zhenguose.module.mall;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.popup;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.bean.ShopSeriesBean;
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.view.CommentListFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.ImageListActivity;
import com.veldavio.zhenguose.module.mall.view.SearchFragment;
import com.veldavio.zhenguose.module.mall.view.ShopDetailActivity;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mall.view.ThematicListFragment;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.mall.widget.PopSelectQuanView;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.DashboardData;
import com.veldavio.zhenguose.server.GoodsData;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.MallRoutes;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A product's topics, goods detail, its coupons, reviews and share, the shop home. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShopTest {

    /**
     * Set in setUp before each test; its store is read for expected values and checked after
     * actions such as collecting or claiming.
     */
    private StandInServer server;
    private MallData mall;
    /**
     * Owns every activity the test opens, so closing it once in tearDown ends them all.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        server = TestSupport.server();
        mall = server.store().mall();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so screens opened by a failed test are still
        // closed.
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main;

    /** The main screen, that the goods and shop pages are opened from. */
    private MainActivity main() {
        // Opened lazily and then reused; JUnit makes a new instance for each test, so each test
        // gets its own main screen.
        if (main == null) main = screens.open(MainActivity.class, null);
        return main;
    }

    /** The goods detail as the app opens it (GoodsDetailFragment.start), once its sections are built. */
    public static CommonActivity goodsDetail(Screens screens, Activity from, int commodityId, String type) {
        // Under Robolectric the started activity is only recorded, not launched, so openedDetail
        // picks up the Intent and opens it itself.
        GoodsDetailFragment.start(from, commodityId, type);
        return openedDetail(screens, from, commodityId, type);
    }

    /** The goods detail the screen started, checked to show the goods, once its sections are built. */
    public static CommonActivity openedDetail(Screens screens, Activity from, int commodityId, String type) {
        Intent intent = next(from, CommonActivity.class);
        Bundle args = hosted(intent, GoodsDetailFragment.class);
        // The argument keys must match what GoodsDetailFragment.start writes; a mismatch fails
        // here, before any screen is built.
        assertEquals(commodityId, args.getInt("COMMODITY_ID_KEY"));
        assertEquals(type, args.getString("COMMODITY_TYPE_KEY"));
        CommonActivity detail = screens.open(CommonActivity.class, intent);
        // The wait is on goods_title existing rather than on its text; the callers assert the text
        // afterwards.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.goods_title) != null);
        return detail;
    }

    private CommonActivity goodsDetail(int commodityId, String type) {
        return goodsDetail(screens, main(), commodityId, type);
    }

    private ShopHomeActivity shopHome(int shopId) {
        // The shop id is passed as a String, so 12 becomes "12".
        ShopHomeActivity.start(main(), "" + shopId);
        ShopHomeActivity shop = screens.open(ShopHomeActivity.class, next(main(), ShopHomeActivity.class));
        // Waiting for shop_name to equal the server's shopName ensures the shop info has loaded
        // before the test reads the page.
        TestSupport.waitUntil(() -> mall.shop(shopId).shopName.equals(text(shop.findViewById(R.id.shop_name))));
        return shop;
    }

    private static int drawableRes(ImageView v) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons can be
        // compared with R.mipmap ids instead of pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void eachTypeOfGoodsDetailShowsItsPriceAndItsSkus() {
        TestSupport.logIn();
        MallData.Goods common = mall.goods(1015);
        MallData.Goods flash = mall.goods(1005);
        MallData.Goods group = mall.goods(1004);
        // Each lambda checks the price block for its goods type and returns the first SKU's price
        // in that type's pricing, which the SKU popup must then show.
        assertSkus(common, "COMMON", root -> {
            int min = common.minSkuPrice(k -> k.salePrice);
            int max = common.maxSkuPrice(k -> k.salePrice);
            // A common goods shows a range built from salePrice: yuan(min), then "-￥", then
            // yuan(max), with no currency sign before the first number.
            assertEquals(yuan(min) + "-￥" + yuan(max), text(root.findViewById(R.id.price_tv)));
            return common.skus.get(0).salePrice;
        });
        assertSkus(flash, "FLASH_SALE", root -> {
            assertEquals(yuan(flash.minSkuPrice(k -> k.flashSalePrice)), text(root.findViewById(R.id.price_tv)));
            // A flash sale shows the lowest flash price in price_tv and the lowest regular
            // salePrice, with a "￥" prefix, in price.
            assertEquals("￥" + yuan(flash.minSkuPrice(k -> k.salePrice)), text(root.findViewById(R.id.price)));
            return flash.skus.get(0).flashSalePrice;
        });
        assertSkus(group, "GROUP_BUYING", root -> {
            assertEquals(yuan(group.minSkuPrice(k -> k.groupBuyingPrice)), text(root.findViewById(R.id.price_tv)));
            // Group buying also shows how many buyers the group needs: bulkNo followed by "人成团".
            assertEquals(group.bulkNo + "人成团", text(root.findViewById(R.id.pt_num)));
            return group.skus.get(0).groupBuyingPrice;
        });
    }

    /** Opens the detail, checks its price block (which gives the first SKU's price), then the SKU popup. */
    private void assertSkus(MallData.Goods g, String type, Function<View, Integer> priceBlock) {
        View root = content(goodsDetail(g.commodityId, type));
        assertEquals(g.commodityName, text(root.findViewById(R.id.goods_title)));
        int firstSkuPrice = priceBlock.apply(root);

        // The SKU row is found by its text, the first SKU's combination followed by ",1件", so the
        // detail has to start with that SKU selected.
        tap(root, g.skus.get(0).combination() + ",1件");
        PopSelectGoodsSkuView skus = popup(root, PopSelectGoodsSkuView.class);
        List<String> shown = texts(skus);
        for (MallData.Attribute a : g.attributes) {
            // Each attribute name must be on the popup, with its values directly after it in
            // order; a name at index 3 with two values needs indexes 4 and 5 to match, and subList
            // throws if fewer texts follow.
            int at = shown.indexOf(a.attributeName);
            assertTrue(type + " " + shown, at >= 0);
            assertEquals(a.values, shown.subList(at + 1, at + 1 + a.values.size()));
        }
        // The popup price must equal the value the price lambda returned for the first SKU.
        assertEquals(yuan(firstSkuPrice), text(skus.findViewById(R.id.goods_price)));
    }

    @Test
    public void collectingTogglesTheButtonAndTheAccountsCollect() {
        Account account = TestSupport.logIn();
        MallData.Goods g = mall.goods(1020);
        // The count is read before opening the detail so both taps can be checked against it.
        int collects = g.collectNum;
        View root = content(goodsDetail(g.commodityId, "COMMON"));
        ImageView love = root.findViewById(R.id.love_img);
        assertEquals(R.mipmap.commodity_details_love, drawableRes(love));

        tap(love);
        // The collect request is asynchronous, so the test waits for the count to rise by one,
        // e.g. collectNum 7 gives "喜欢(8)", before checking the store and the icon.
        TestSupport.waitUntil(() -> ("喜欢(" + (collects + 1) + ")").equals(text(root.findViewById(R.id.love_tv))));
        assertTrue(server.store().isCollected(account, g.commodityId));
        assertEquals(R.mipmap.commodity_details_loved, drawableRes(love));

        // A second tap undoes the collect: the count returns to its starting value, the store
        // drops the collect and the icon reverts.
        tap(love);
        TestSupport.waitUntil(() -> ("喜欢(" + collects + ")").equals(text(root.findViewById(R.id.love_tv))));
        assertFalse(server.store().isCollected(account, g.commodityId));
        assertEquals(R.mipmap.commodity_details_love, drawableRes(love));
    }

    @Test
    public void claimingACouponMovesItToTheAccountsCoupons() {
        Account account = TestSupport.logIn();
        View root = content(goodsDetail(1020, "COMMON"));
        // This coupon is expected as the first row of the popup and is the one claimed below.
        GoodsData.Coupon first = server.store().goodsData().coupon(GoodsData.COUPON_SELF_LIMIT);
        // find returns every matching view; only the first coupon summary is checked, and waiting
        // on it ensures the coupons have loaded before the popup is opened.
        TestSupport.waitUntil(() -> "满减券-满99.00减10.00".equals(text(find(root, v -> v.getId() == R.id.s1_tv).get(0))));

        tap(root, "优惠");
        PopSelectQuanView coupons = popup(root, PopSelectQuanView.class);
        BaseQuickAdapter<?, ?> rows = adapter(coupons, R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // The titles are read from the adapter's data, in the order the popup lists them.
        for (Object c : rows.getData()) titles.add(((GoodsQuanBean) c).getQuanTitle());
        assertEquals(List.of("满减券-店铺满减券", "立减券-新人立减券", "满减券-坚果礼盒专享券"), titles);
        // The remaining count is read before claiming so the drop by one can be checked.
        int remain = first.remain();
        View firstRow = ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getChildAt(0);
        // An unclaimed row has the quan_no_get background; the same row is checked for
        // quan_have_get after claiming.
        assertEquals(R.mipmap.quan_no_get, shadowOf(firstRow.findViewById(R.id.root_view).getBackground()).getCreatedFromResId());

        // The row is tapped by its title, "满减券-" plus the coupon name.
        tap(coupons, "满减券-" + first.couponName);
        // receiveStatus on the first bean turns true only after the claim request has returned.
        TestSupport.waitUntil(() -> ((GoodsQuanBean) rows.getData().get(0)).receiveStatus);
        // Comparing the whole list also checks that the account holds no other coupons.
        assertEquals(List.of(GoodsData.COUPON_SELF_LIMIT), receivedIds(account));
        // Both the server's count and the row's remain text drop by one, e.g. 50 becomes 49 and
        // "49".
        assertEquals(remain - 1, first.remain());
        assertEquals("" + (remain - 1), ((GoodsQuanBean) rows.getData().get(0)).remain);
        // The first row is looked up again after the claim instead of reusing firstRow.
        View claimed = ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals(R.mipmap.quan_have_get, shadowOf(claimed.findViewById(R.id.root_view).getBackground()).getCreatedFromResId());
        // The validity line uses GoodsData.DATE to format the coupon's endDate.
        assertTrue(texts(claimed).contains("有效期至：" + GoodsData.DATE.format(first.endDate)));
    }

    private List<Integer> receivedIds(Account account) {
        List<Integer> out = new ArrayList<>();
        // Collects the coupon ids of every coupon the store has given the account, in the store's
        // order.
        for (GoodsData.ReceivedCoupon r : server.store().receivedCoupons(account)) out.add(r.coupon.couponId);
        return out;
    }

    @Test
    public void reviewsListAllAndWithPicturesAndAPictureOpensTheViewer() {
        TestSupport.logIn();
        int id = GoodsData.GOODS_MANY_COMMENTS;
        // Expected counts come from the goods' full comment list, filtered below to those with
        // pictures.
        List<GoodsData.Comment> all = server.store().goodsData().comments(id);
        List<GoodsData.Comment> withPictures = new ArrayList<>();
        for (GoodsData.Comment c : all) if (c.hasPictures()) withPictures.add(c);
        CommonActivity detail = goodsDetail(id, "COMMON");
        assertEquals("" + all.size(), text(detail.findViewById(R.id.com_num)));

        tap(content(detail), "商品评价");
        Intent intent = next(detail, CommonActivity.class);
        // The comment list receives the goods id as a string argument.
        assertEquals("" + id, hosted(intent, CommentListFragment.class).getString(""));
        CommonActivity list = screens.open(CommonActivity.class, intent);
        BaseQuickAdapter<?, ?> comments = adapter(list.findViewById(R.id.fragment_common), R.id.recycler_view);
        // The list loads one page at a time, so the wait needs the goods to have at least
        // PAGE_SIZE comments.
        TestSupport.waitUntil(() -> comments.getItemCount() == MallData.PAGE_SIZE);
        assertEquals("全部(" + all.size() + ")", text(list.findViewById(R.id.all_com)));
        assertEquals("有图(" + withPictures.size() + ")", text(list.findViewById(R.id.img_com)));
        assertEquals(all.get(0).commentContent, text(list.findViewById(R.id.content_tv)));

        TestSupport.click(list, R.id.img_com);
        // After switching to the picture filter, every comment with pictures is listed, so the
        // count equals withPictures.size().
        TestSupport.waitUntil(() -> comments.getItemCount() == withPictures.size());
        RecyclerView rows = list.findViewById(R.id.fragment_common).findViewById(R.id.recycler_view);
        View firstRow = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(withPictures.get(0).commentContent, text(firstRow.findViewById(R.id.content_tv)));
        RecyclerView pictures = firstRow.findViewById(R.id.recycler_view);
        List<String> urls = new ArrayList<>();
        // Each picture path is turned into the full URL the screen uses, via MallRoutes.media, so
        // the viewer's extras can be compared.
        for (String p : withPictures.get(0).pictures) urls.add(MallRoutes.media(server, p));
        assertEquals(urls.size(), pictures.getAdapter().getItemCount());

        // Tapping the last picture opens the viewer on the comment's whole list at that position,
        // so with 3 pictures the index reads "3/3".
        pictures.getLayoutManager().findViewByPosition(urls.size() - 1).performClick();
        Intent viewer = next(list, ImageListActivity.class);
        assertEquals(urls, viewer.getStringArrayListExtra("extra_urls"));
        ImageListActivity images = screens.open(ImageListActivity.class, viewer);
        assertEquals(urls.size() + "/" + urls.size(), text(images.findViewById(R.id.tv_image_index)));
    }

    @Test
    public void sharingToWeChatLinksTheGoodsWithTheInvitationCode() {
        Account account = TestSupport.logIn();
        // The invitation code is stored in the cached profile before the detail opens, since the
        // shared link ends with it.
        TestSupport.cacheProfile(account, me -> me.invitationCode = DashboardData.invitationCode(account));
        View root = content(goodsDetail(1005, "FLASH_SALE"));

        // The top-right icon opens the share panel, and "微信好友" picks the WeChat friends target.
        tap(root.findViewById(R.id.m_right_img1));
        tap(root, "微信好友");
        // lastShared returns the most recent ShareAction, which lets the test read the platform
        // and link without sharing anything.
        ShareAction shared = ShareAction.lastShared();
        assertNotNull(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        String url = ((UMWeb) shared.getMedia()).toUrl();
        // The link carries the goods id and the type as "flashsale", in lower case and without the
        // underscore used in the start argument.
        assertTrue(url, url.contains("commodityId=1005&type=flashsale&"));
        assertTrue(url, url.endsWith("&invitationCode=" + DashboardData.invitationCode(account)));
    }

    @Test
    public void theShopHomeShowsItsHomeGoodsAndSeriesTabs() {
        TestSupport.logIn();
        int shopId = MallData.SHOP_SELF;
        ShopHomeActivity shop = shopHome(shopId);
        // The expected order for the home and goods tabs is the shop's goods sorted by SALE_NUM,
        // descending.
        List<MallData.Goods> bySales = MallData.sortGoods(mall.goodsOfShop(shopId), "SALE_NUM", "DESC");

        // The tab fragments are looked up by their tags.
        View home = shop.getSupportFragmentManager().findFragmentByTag("shopHomeHomeFragment").getView();
        assertEquals(List.of("精选", "商品", "活动", "买家秀", "上新"), texts(home.findViewById(R.id.magic_indicator)));
        TestSupport.waitUntil(() -> texts(home).contains(bySales.get(0).commodityName));
        // Entries 0, 1 and 5 of the sales order must show, so the shop needs at least six goods.
        assertTrue(texts(home).containsAll(List.of(bySales.get(1).commodityName, bySales.get(5).commodityName)));

        TestSupport.click(shop, R.id.shop_goods);
        View goods = shop.getSupportFragmentManager().findFragmentByTag("shopHomeGoodsFragment").getView();
        // isShown is true only while the fragment's view and its parents are visible, so it
        // confirms the tab switch.
        assertTrue(goods.isShown());
        BaseQuickAdapter<?, ?> cards = adapter(goods, R.id.other_rv);
        TestSupport.waitUntil(() -> cards.getItemCount() > 0);
        List<Integer> shown = new ArrayList<>();
        for (Object c : cards.getData()) shown.add(((MallGoodsBean) c).commodityId);
        List<Integer> expected = new ArrayList<>();
        // The first page of the goods tab must match page 1 of the sales order exactly, in the
        // same order.
        for (MallData.Goods g : MallData.page(bySales, 1, MallData.PAGE_SIZE)) expected.add(g.commodityId);
        assertEquals(expected, shown);

        TestSupport.click(shop, R.id.shop_series);
        View series = shop.getSupportFragmentManager().findFragmentByTag("shopHomeSeriesFragment").getView();
        assertTrue(series.isShown());
        BaseQuickAdapter<?, ?> rows = adapter(series, R.id.recycler_view);
        List<MallData.Series> expectedSeries = mall.seriesOfShop(shopId);
        TestSupport.waitUntil(() -> rows.getItemCount() == expectedSeries.size());
        List<String> names = new ArrayList<>();
        for (Object row : rows.getData()) names.add(((ShopSeriesBean) row).seriesName);
        List<String> expectedNames = new ArrayList<>();
        for (MallData.Series s : expectedSeries) expectedNames.add(s.seriesName);
        assertEquals(expectedNames, names);
        MallData.Series first = expectedSeries.get(0); // the rows on screen: the first one, with its sub-series
        // The first series row shows its name, its description, its goods count in the format "共
        // %d 个商品", and then the names of its sub-series.
        List<String> firstRow = new ArrayList<>(List.of(first.seriesName, first.seriesDesc,
                String.format("共 %d 个商品", mall.seriesGoods(first.seriesId).size())));
        for (MallData.Series sub : mall.subSeries(first.seriesId)) firstRow.add(sub.seriesName);
        assertTrue(texts(series).containsAll(firstRow));
    }

    @Test
    public void followingAShopShowsInItsProfile() {
        Account account = TestSupport.logIn();
        int shopId = MallData.SHOP_TEA;
        ShopHomeActivity shop = shopHome(shopId);
        // The test starts with the account not following this shop.
        assertEquals("+关注", text(shop.findViewById(R.id.follow_tv)));

        TestSupport.click(shop, R.id.follow_tv);
        TestSupport.waitUntil(() -> "已关注".equals(text(shop.findViewById(R.id.follow_tv))));
        assertTrue(server.store().isFollowingShop(account, shopId));

        // Tapping the logo opens the shop profile, which must reflect the follow made on the home
        // page.
        TestSupport.click(shop, R.id.logo_lin);
        ShopDetailActivity profile = screens.open(ShopDetailActivity.class, next(shop, ShopDetailActivity.class));
        TestSupport.waitUntil(() -> mall.shop(shopId).shopName.equals(text(profile.findViewById(R.id.shop_name))));
        assertEquals("已关注", text(profile.findViewById(R.id.follow_tv)));
        // startsWith is used because more text can follow the fans count and "人喜欢".
        assertTrue(text(profile.findViewById(R.id.shop_num)).startsWith(mall.shop(shopId).fansNum + "人喜欢"));

        TestSupport.click(profile, R.id.follow_tv);
        TestSupport.waitUntil(() -> "+关注".equals(text(profile.findViewById(R.id.follow_tv))));
        assertFalse(server.store().isFollowingShop(account, shopId));

        // a certificate picture opens the picture viewer on that picture
        ViewGroup certificates = profile.findViewById(R.id.img_lin);
        assertEquals(mall.shop(shopId).certificatePictures.size(), certificates.getChildCount());
        // The second certificate is tapped, so the viewer gets position 1, and URL 1 must end with
        // that picture's path.
        tap(certificates.getChildAt(1));
        Intent viewer = next(profile, ImageListActivity.class);
        assertEquals(1, viewer.getIntExtra("extra_position", -1));
        assertTrue(viewer.getStringArrayListExtra("extra_urls").get(1).endsWith(mall.shop(shopId).certificatePictures.get(1)));
    }

    @Test
    public void moreTopicsListsTheTopicsThatContainTheGoods() {
        TestSupport.logIn();
        int id = 1015;
        CommonActivity detail = goodsDetail(id, "COMMON");
        List<MallData.Topic> topics = mall.topicsWithGoods(id);
        // The detail shows at least the first two topics that contain the goods.
        assertTrue(texts(content(detail)).containsAll(List.of(topics.get(0).topicName, topics.get(1).topicName)));

        tap(content(detail), "查看更多 >");
        Intent intent = next(detail, CommonActivity.class);
        // The topic list receives the goods id as a string under COMMODITYIDKEY.
        assertEquals("" + id, hosted(intent, ThematicListFragment.class).getString("COMMODITYIDKEY"));
        CommonActivity list = screens.open(CommonActivity.class, intent);
        assertEquals("专题", text(list.mTitle));
        BaseQuickAdapter<?, ?> rows = adapter(list.findViewById(R.id.fragment_common), R.id.recycler_view);
        TestSupport.waitUntil(() -> rows.getItemCount() == topics.size());
        List<String> names = new ArrayList<>();
        for (Object t : rows.getData()) names.add(((TopicBean) t).topicName);
        List<String> expected = new ArrayList<>();
        for (MallData.Topic t : topics) expected.add(t.topicName);
        assertEquals(expected, names);
        assertTrue(texts(content(list)).contains(expected.get(0))); // the first row fills the screen
    }

    @Test
    public void theShopHomeSearchesAndSharesTheShop() {
        TestSupport.logIn();
        ShopHomeActivity shop = shopHome(MallData.SHOP_TEA);
        tap(shop.findViewById(R.id.search_view));
        // The search tap is only checked to start a CommonActivity hosting SearchFragment; that
        // screen is not opened.
        hosted(next(shop, CommonActivity.class), SearchFragment.class);

        TestSupport.click(shop, R.id.share);
        // The share panel is searched for in the activity's content, and "朋友圈" maps to
        // WEIXIN_CIRCLE.
        tap(shop.findViewById(android.R.id.content), "朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared().getPlatform());
    }
}
