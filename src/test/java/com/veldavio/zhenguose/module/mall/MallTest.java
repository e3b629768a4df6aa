/*
 * Drives the mall screens under Robolectric against the server that TestSupport supplies, and
 * compares what the views show with what MallData computes for the same request. Each test opens
 * MainActivity or a screen it started, waits with TestSupport.waitUntil for loads to land, then
 * reads adapters and view texts. Taps are checked through the Intent they started; the target
 * screen is opened only when its own content is asserted. setUp reads the server and its mall data
 * before each test, and tearDown closes the Screens helper that opened the activities.
 */
package com.veldavio.zhenguose.module.mall;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.module.mall.view.ActiveDetailFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsCategoryFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.mall.view.MainShopListFragment;
import com.veldavio.zhenguose.module.mall.view.SHHGoodsFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mall.view.ShopListFragment;
import com.veldavio.zhenguose.module.mall.view.ThematicDetailActivity;
import com.veldavio.zhenguose.module.mine.view.activity.WebActivity;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.MallRoutes;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The mall tab, a category, search, a shop list, a topic, an activity and the banners. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Kept beside the mall data because the banner test needs it to build the expected web address
     * through MallRoutes.media.
     */
    private StandInServer server;
    /**
     * The expected side of every assertion: lists, names and ids are computed from this and
     * compared with what the screens show.
     */
    private MallData mall;

    @Before
    public void setUp() {
        server = TestSupport.server();
        mall = server.store().mall();
    }

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own helper,
     * which tearDown closes.
     */
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Delegates to the shared helper; the MainActivity tests pass a null intent straight
        // through.
        return screens.open(type, intent);
    }

    /**
     * Casts each item to MallGoodsBean and keeps display order, so an adapter holding another bean
     * type fails with ClassCastException, not with a mismatched list.
     */
    public static List<Integer> goodsIds(BaseQuickAdapter<?, ?> adapter) {
        List<Integer> out = new ArrayList<>();
        for (Object item : adapter.getData()) out.add(((MallGoodsBean) item).commodityId);
        return out;
    }

    /**
     * Lists ids in list order, so comparing with goodsIds checks both which goods are shown and
     * their order.
     */
    private static List<Integer> ids(List<MallData.Goods> goods) {
        List<Integer> out = new ArrayList<>();
        for (MallData.Goods g : goods) out.add(g.commodityId);
        return out;
    }

    /** A page of the mall tab, once shown: "0" is the synthetic 首页 tab, else the category id. */
    private static View page(MainActivity main, String tag) {
        // The mall tab is the fragment in fl_main_content, so the cast holds only while the mall
        // tab is shown, as it is right after MainActivity opens.
        MainShopFragment mallTab = (MainShopFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // The tab adds its child pages later, so the page is looked up again below after the wait;
        // the lambda's lookup is not kept.
        TestSupport.waitUntil(() -> mallTab.getChildFragmentManager().findFragmentByTag(tag) != null);
        // Returns the page's root view; callers then wait on inner views, which fill in later.
        return ((MainShopListFragment) mallTab.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The home page's guess-you-like grid (the goods grid that shows its filter tabs), once filled. */
    private static RecyclerView guessYouLike(View home) {
        // A page can hold more than one goods grid; the guess-you-like grid is the one whose
        // main_shop_indi filter tabs are visible.
        Predicate<View> tabs = v -> v.getId() == R.id.main_shop_indi && v.getVisibility() == View.VISIBLE;
        TestSupport.waitUntil(() -> !find(home, tabs).isEmpty());
        // The tabs and the grid share a parent, so the grid is found from that parent; searching
        // home for main_shop_rv could match another grid first.
        return ((View) find(home, tabs).get(0).getParent()).findViewById(R.id.main_shop_rv);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void theMallTabShowsTheHomeBlocksAndLoadsMoreGuessYouLike() {
        MainActivity main = open(MainActivity.class, null);
        View home = page(main, "0");
        RecyclerView like = guessYouLike(home);
        // The first page is complete at PAGE_SIZE items; the checks of 10 and then 20 ids below
        // pass only if PAGE_SIZE is 10.
        TestSupport.waitUntil(() -> like.getAdapter().getItemCount() == MallData.PAGE_SIZE);

        // The first indicator tab is the synthetic 首页 page; the category names follow in the order
        // the server lists them.
        assertEquals(List.of("首页", "服饰鞋包", "数码家电", "食品生鲜", "美妆个护"), texts(main.findViewById(R.id.indicator_home)));
        // getRealCount counts banner entries without the loop's extra copies, so it must equal the
        // number of banners served.
        assertEquals(mall.banners().size(), ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());
        List<String> shown = texts(home);
        // Each recommended category's name must appear somewhere on the home page; the name
        // doubles as the failure message.
        for (MallData.Category c : mall.recommendedCategories()) assertTrue(c.categoryName, shown.contains(c.categoryName));
        assertTrue(shown.toString(), shown.containsAll(List.of("热销商品", "正在秒杀", "折扣专区", "团购", "买送金币",
                mall.topics().get(0).topicName, "推荐", "热销", "促销", "新品")));
        int hotspots = mall.homeComponents().get(0).links.size(); // the dynamic picture row: one picture a link
        // The picture row is built after the components load; matching on its child count picks
        // the first component's row among the linlin views.
        TestSupport.waitUntil(() -> !find(home, v -> v.getId() == R.id.linlin && ((ViewGroup) v).getChildCount() == hotspots).isEmpty());
        // The expected RECOMMEND list, taken at the current time; the first page must be its first
        // 10 entries in the same order.
        List<MallData.Goods> recommend = mall.homeGoods("RECOMMEND", LocalDateTime.now());
        assertEquals(ids(recommend.subList(0, 10)), goodsIds((BaseQuickAdapter<?, ?>) like.getAdapter()));

        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Two pages of 10 make 20; load-more appends, so the first page's ids keep their places.
        TestSupport.waitUntil(() -> like.getAdapter().getItemCount() == 20);
        assertEquals(ids(recommend.subList(0, 20)), goodsIds((BaseQuickAdapter<?, ?>) like.getAdapter()));
    }

    @Test
    public void aCategoryTabShowsItsGoodsBySalesThenByPrice() {
        MainActivity main = open(MainActivity.class, null);
        page(main, "0");
        // Tapping the category's indicator tab shows its page, which is tagged with the category
        // id written as a string.
        tap(main.findViewById(R.id.indicator_home), mall.category(MallData.CATEGORY_FOOD).categoryName);
        View food = page(main, "" + MallData.CATEGORY_FOOD);
        // The page's other_rv may not be inflated yet, so the view is checked for null before its
        // adapter is read.
        TestSupport.waitUntil(() -> food.findViewById(R.id.other_rv) != null && adapter(food, R.id.other_rv).getItemCount() > 0);

        List<String> shown = texts(food);
        for (MallData.Category c : mall.subCategories(MallData.CATEGORY_FOOD)) assertTrue(c.categoryName, shown.contains(c.categoryName));
        // The page opens sorted by sales, highest first; sortGoods gives the expected order of the
        // same goods.
        List<MallData.Goods> bySales = MallData.sortGoods(mall.goodsOfCategory(MallData.CATEGORY_FOOD), "SALE_NUM", "DESC");
        assertEquals(ids(bySales.subList(0, 10)), goodsIds(adapter(food, R.id.other_rv)));
        // The best seller's name must be on the page, not only its id in the adapter.
        assertTrue(shown.contains(bySales.get(0).commodityName));

        // Tapping 价格 changes the sort and the list reloads, so the check below waits for the ids
        // instead of asserting at once.
        tap(food, "价格");
        List<MallData.Goods> byPrice = MallData.sortGoods(mall.goodsOfCategory(MallData.CATEGORY_FOOD), "PRICE", "DESC");
        // The first tap on 价格 is expected to sort by price, highest first; only the first page of
        // 10 is compared.
        TestSupport.waitUntil(() -> goodsIds(adapter(food, R.id.other_rv)).equals(ids(byPrice.subList(0, 10))));
    }

    @Test
    public void searchShowsMatchingGoodsAndKeepsTheHistory() {
        MainActivity main = open(MainActivity.class, null);
        // search_bg starts search in a CommonActivity; next reads the intent MainActivity started,
        // and open shows it.
        TestSupport.click(main, R.id.search_bg);
        CommonActivity search = open(CommonActivity.class, next(main, CommonActivity.class));
        ViewGroup hot = search.findViewById(R.id.hot_flex);
        TestSupport.waitUntil(() -> hot.getChildCount() > 0);
        // The hot-word chips must show the server's hot words for the HOT_WORDS route, in the same
        // order.
        assertEquals(mall.hotWords(MallRoutes.HOT_WORDS), texts(hot));
        // No search has been made yet, so the history row must be empty.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.his_flex)).getChildCount());

        // The server counts searches per keyword; reading the count first lets the check below see
        // exactly one more.
        int searchedBefore = mall.searchCount("茶");
        View box = search.findViewById(R.id.search_view);
        ((EditText) find(box, v -> v instanceof EditText).get(0)).setText("茶");
        tap(box, "搜索");
        // The results are the recycler_view of the fragment hosted in fragment_common.
        BaseQuickAdapter<?, ?> results = adapter(search.findViewById(R.id.fragment_common), R.id.recycler_view);
        TestSupport.waitUntil(() -> results.getItemCount() > 0);
        assertEquals(ids(mall.searchGoods("茶")), goodsIds(results));
        // The keyword is stored through Hawk under searchHistoryKey as a list holding just this
        // keyword.
        assertEquals(List.of("茶"), Hawk.get("searchHistoryKey"));
        // Exactly one search request must have reached the server.
        assertEquals(searchedBefore + 1, mall.searchCount("茶"));

        // A second search screen opened from main must show the stored keyword as history.
        TestSupport.click(main, R.id.search_bg);
        CommonActivity again = open(CommonActivity.class, next(main, CommonActivity.class));
        assertEquals(List.of("茶"), texts(again.findViewById(R.id.his_flex)));
    }

    @Test
    public void aCategorysShopListOpensAShopHome() {
        MainActivity main = open(MainActivity.class, null);
        page(main, "0");
        tap(main.findViewById(R.id.indicator_home), mall.category(MallData.CATEGORY_FOOD).categoryName);
        View food = page(main, "" + MallData.CATEGORY_FOOD);
        // tv_more appears only once the category page has loaded its shop block.
        TestSupport.waitUntil(() -> food.findViewById(R.id.tv_more) != null);
        food.findViewById(R.id.tv_more).performClick();
        Intent intent = next(main, CommonActivity.class);
        // The shop list is ShopListFragment hosted in a CommonActivity, given the category id as a
        // string.
        assertEquals("" + MallData.CATEGORY_FOOD, hosted(intent, ShopListFragment.class).getString("CATEGORY_ID_KEY"));

        CommonActivity list = open(CommonActivity.class, intent);
        // The list screen's title is the category's name.
        assertEquals(mall.category(MallData.CATEGORY_FOOD).categoryName, list.mTitle.getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<MallData.Shop> expected = mall.shopsOfCategory(MallData.CATEGORY_FOOD);
        // All of the category's shops must arrive; the wait ends only at the full count.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == expected.size());
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) names.add(((ShopListBean) row).shopName);
        List<String> expectedNames = new ArrayList<>();
        for (MallData.Shop s : expected) expectedNames.add(s.shopName);
        // Names are compared in order, so the list must keep the server's shop order.
        assertEquals(expectedNames, names);

        // Tapping the first row by its name must start ShopHomeActivity with that shop's id as a
        // string extra.
        tap(rows, expected.get(0).shopName);
        assertEquals("" + expected.get(0).shopId, next(list, ShopHomeActivity.class).getStringExtra("SHOP_ID_KEY"));
    }

    @Test
    public void aTopicAndAnActivityShowTheirGoods() {
        MainActivity main = open(MainActivity.class, null);
        View home = page(main, "0");
        // th_h_bottom exists only after the topics load.
        TestSupport.waitUntil(() -> home.findViewById(R.id.th_h_bottom) != null);
        ViewGroup otherTopics = home.findViewById(R.id.th_h_bottom);
        // th_h_bottom holds the topics after the first, so the child index is the topic's place in
        // mall.topics() minus one; a topic third in the list is child 1, and the first topic would
        // give -1 and no child.
        otherTopics.getChildAt(mall.topics().indexOf(mall.topic(MallData.TOPIC_NEW_YEAR)) - 1).performClick();
        ThematicDetailActivity topic = open(ThematicDetailActivity.class, next(main, ThematicDetailActivity.class));
        BaseQuickAdapter<?, ?> topicGoods = adapter(topic.findViewById(android.R.id.content), R.id.recycler_view);
        // The first page is full at PAGE_SIZE items before the second is asked for.
        TestSupport.waitUntil(() -> topicGoods.getItemCount() == MallData.PAGE_SIZE);
        MallData.Topic newYear = mall.topic(MallData.TOPIC_NEW_YEAR);
        assertEquals(newYear.topicName, ((TextView) topic.findViewById(R.id.th_title)).getText().toString());
        ((SmartRefreshLayout) topic.findViewById(R.id.refresh_layout)).autoLoadMore(); // its second page
        // After the second page every commodity of the topic is listed, so the topic must fit in
        // two pages.
        TestSupport.waitUntil(() -> topicGoods.getItemCount() == newYear.commodityIds.size());
        assertEquals(newYear.commodityIds, goodsIds(topicGoods));

        // The first lin row with children holds the activity posters; its first poster is expected
        // to be the new-year activity.
        ViewGroup posters = (ViewGroup) find(home, v -> v.getId() == R.id.lin && ((ViewGroup) v).getChildCount() > 0).get(0);
        posters.getChildAt(0).performClick();
        Intent intent = next(main, CommonActivity.class);
        // The activity screen is ActiveDetailFragment in a CommonActivity, given the activity id
        // as a string under ACTIVE_KEY.
        assertEquals("" + MallData.ACTIVITY_NEW_YEAR, hosted(intent, ActiveDetailFragment.class).getString("ACTIVE_KEY"));
        CommonActivity active = open(CommonActivity.class, intent);
        MallData.Activity activity = mall.activity(MallData.ACTIVITY_NEW_YEAR);
        // The title is set only after the activity loads, so the test waits for it.
        TestSupport.waitUntil(() -> activity.activityName.equals(active.mTitle.getText().toString()));
        // The activity's second component holds the goods that the grid must list.
        MallData.Component spu = activity.components.get(1);
        TestSupport.waitUntil(() -> active.findViewById(R.id.main_shop_rv) != null);
        // The grid's ids must equal the component's ids in the same order.
        assertEquals(spu.commodityIds, goodsIds(adapter(active.findViewById(R.id.fragment_common), R.id.main_shop_rv)));
    }

    @Test
    public void eachKindOfBannerAndDynamicLinkOpensItsScreen() {
        MainActivity main = open(MainActivity.class, null);
        View home = page(main, "0");
        TestSupport.waitUntil(() -> home.findViewById(R.id.banner) != null);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // Five banners, one for each kind of target checked below: goods, topic, shop, series and
        // web link.
        TestSupport.waitUntil(() -> banner.getRealCount() == 5);
        List<MallData.Banner> banners = mall.banners();

        // A goods banner hosts GoodsDetailFragment with bannerTypeId parsed to an int and the
        // COMMON type.
        Bundle goods = hosted(tapBanner(main, banner, 0), GoodsDetailFragment.class);
        assertEquals(Integer.parseInt(banners.get(0).bannerTypeId), goods.getInt("COMMODITY_ID_KEY"));
        assertEquals("COMMON", goods.getString("COMMODITY_TYPE_KEY"));

        // A topic banner starts ThematicDetailActivity directly, with the topic id kept as a
        // string.
        Intent topic = tapBanner(main, banner, 1);
        assertEquals(ThematicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(banners.get(1).bannerTypeId, topic.getStringExtra("TOPIC_ID_KEY"));

        // A shop banner starts ShopHomeActivity with the shop id as a string extra.
        Intent shop = tapBanner(main, banner, 2);
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(banners.get(2).bannerTypeId, shop.getStringExtra("SHOP_ID_KEY"));

        // A series banner hosts SHHGoodsFragment with the id as an int under SID_KEY and the
        // series name as its title.
        Intent series = tapBanner(main, banner, 3);
        assertEquals(Integer.parseInt(banners.get(3).bannerTypeId), hosted(series, SHHGoodsFragment.class).getInt("SID_KEY"));
        assertEquals(banners.get(3).seriesName, series.getStringExtra("TITLE_KEY"));

        // A link banner starts WebActivity, which is opened here so its WebView loads the page.
        Intent link = tapBanner(main, banner, 4);
        WebActivity web = open(WebActivity.class, link);
        WebView page = web.findViewById(R.id.web);
        // The loaded address is the banner's linkUrl resolved against the server by
        // MallRoutes.media.
        assertEquals(MallRoutes.media(server, banners.get(4).linkUrl), shadowOf(page).getLastLoadedUrl());

        // the dynamic block's picture row routes its own links (ACTIVITY, TOPIC, COMMODITY)
        List<MallData.Link> links = mall.homeComponents().get(0).links;
        // The row is matched by its id and by having one child for each link.
        Predicate<View> row = v -> v.getId() == R.id.linlin && ((ViewGroup) v).getChildCount() == links.size();
        TestSupport.waitUntil(() -> !find(home, row).isEmpty());
        ViewGroup pictures = (ViewGroup) find(home, row).get(0);
        // Children follow the link order: index 0 is the ACTIVITY link, whose id goes to
        // ActiveDetailFragment as a string.
        pictures.getChildAt(0).performClick();
        assertEquals("" + links.get(0).linkTypeId, hosted(next(main, CommonActivity.class), ActiveDetailFragment.class).getString("ACTIVE_KEY"));
        // The TOPIC link starts ThematicDetailActivity with the topic id as a string extra.
        pictures.getChildAt(1).performClick();
        assertEquals("" + links.get(1).linkTypeId, next(main, ThematicDetailActivity.class).getStringExtra("TOPIC_ID_KEY"));
        // The COMMODITY link hosts GoodsDetailFragment with the id as an int and the COMMON type,
        // as a goods banner does.
        pictures.getChildAt(2).performClick();
        Bundle dynamicGoods = hosted(next(main, CommonActivity.class), GoodsDetailFragment.class);
        assertEquals(links.get(2).linkTypeId, dynamicGoods.getInt("COMMODITY_ID_KEY"));
        assertEquals("COMMON", dynamicGoods.getString("COMMODITY_TYPE_KEY"));
    }

    /** Shows the banner's page for the index (the loop puts a copy of the last page first) and taps it. */
    private static Intent tapBanner(MainActivity main, Banner<?, ?> banner, int index) {
        // getStartPosition is the adapter position of the first real page, so adding the index
        // reaches that banner; false skips the scroll animation.
        banner.setCurrentItem(banner.getStartPosition() + index, false);
        // Running the main looper lets the page change and its layout happen before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its inner RecyclerView, from which the current page's view
        // is found by adapter position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()).performClick();
        // The start may follow posted work, so the test waits for it; peek leaves the intent
        // queued and get removes it, so the next call's wait sees only its own start.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void allCategoriesListsEachLevelAndOpensASubCategorysGoods() {
        MainActivity main = open(MainActivity.class, null);
        page(main, "0");
        // all_category starts a CommonActivity; hosted here only checks that it hosts
        // GoodsCategoryFragment.
        TestSupport.click(main, R.id.all_category);
        Intent intent = next(main, CommonActivity.class);
        hosted(intent, GoodsCategoryFragment.class);
        CommonActivity screen = open(CommonActivity.class, intent);
        View root = screen.findViewById(android.R.id.content);
        BaseQuickAdapter<?, ?> first = adapter(root, R.id.rv_category_first);
        // The first level must list every first-level category.
        TestSupport.waitUntil(() -> first.getItemCount() == mall.firstCategories().size());
        BaseQuickAdapter<?, ?> sub = adapter(root, R.id.rv_category_sub);
        // The third first-level category is used; tapping its name fills the second list with its
        // sub categories.
        MallData.Category food = mall.firstCategories().get(2);
        tap(root, food.categoryName);
        // Checked without waiting, so the sub list must update within the tap.
        assertEquals(mall.subCategories(food.categoryId).size(), sub.getItemCount());

        MallData.Category tea = mall.subCategories(food.categoryId).get(0);
        tap(root, tea.categoryName);
        // Tapping a sub category hosts SHHGoodsFragment with PAGE_TYPE "3" and the sub category id
        // as an int under SID_KEY.
        Bundle args = hosted(next(screen, CommonActivity.class), SHHGoodsFragment.class);
        assertEquals("3", args.getString("PAGE_TYPE"));
        assertEquals(tea.categoryId, args.getInt("SID_KEY"));
    }
}
