/*
 * Checks shop chat, the messages tab and customer service against IM and service-desk servers that
 * keep what was sent, so a test can read stored messages and inject replies. logIn creates an
 * account and signs TUIKit in with its IM id. main() opens MainActivity once per test, on first
 * use. openedChat follows the intent a screen started, checks that it targets the shop, opens it
 * and returns its ChatLayout. Replies sent through StandInImServer show only after the main looper
 * runs, which idle() does.
 */
package com.veldavio.zhenguose.module.message;

import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qiyukf.unicorn.StandInServiceDesk;
import com.tencent.imsdk.v2.StandInImServer;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.GoodsShopTest;
import com.veldavio.zhenguose.module.mall.view.ChatFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.message.view.MainMessageFragment;
import com.veldavio.zhenguose.module.mine.view.activity.MyQiyuServiceMessageActivity;
import com.veldavio.zhenguose.module.mine.view.fragment.MineFragment;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Chat with a shop (goods detail's and the shop home's contact), the messages tab, customer service. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private MallData mall;
    private final Screens screens = new Screens();
    /**
     * Opened on first use by main() and cleared in setUp, so a test can log in before MainActivity
     * exists.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        mall = TestSupport.server().store().mall();
        main = null;
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /** A new account, logged in as the login screen leaves it: the token stored and TUIKit signed in. */
    private Account logIn() {
        Account account = TestSupport.logIn();
        // Signs TUIKit in with the account's IM id; both callbacks are empty, so a failed sign-in
        // shows only through later assertions.
        TUIKit.login(account.imId(), "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String desc) {
            }
        });
        return account;
    }

    private MainActivity main() {
        // Later calls return the same activity, so intents it started are read with next(main(),
        // ...).
        if (main == null) main = screens.open(MainActivity.class, null);
        return main;
    }

    /** The chat that the screen started (ChatFragment in CommonActivity), checked to be with the shop. */
    private ChatLayout openedChat(Activity from, MallData.Shop shop) {
        Intent intent = next(from, CommonActivity.class);
        // ChatFragment receives the peer's IM id under USER_ID_KEY, which must be the shop's.
        assertEquals(shop.imId, hosted(intent, ChatFragment.class).getString("USER_ID_KEY"));
        CommonActivity chat = screens.open(CommonActivity.class, intent);
        // The shop's name must be shown somewhere in the chat screen.
        assertTrue(texts(content(chat)).contains(shop.shopName));
        return (ChatLayout) find(content(chat), v -> v instanceof ChatLayout).get(0);
    }

    private static void send(View screen, String text) {
        ((EditText) find(screen, v -> v instanceof EditText).get(0)).setText(text);
        tap(screen, "发送");
    }

    /** The message texts of the chat, in order. */
    private static List<String> shown(ChatLayout chat) {
        // texts() includes the send button's label and empty views, which are dropped; a message
        // that read exactly 发送 would be dropped too.
        return texts(chat).stream().filter(t -> !t.equals("发送") && !t.isEmpty()).collect(Collectors.toList());
    }

    private static List<String> stored(Account account, String peer) {
        // Each stored message becomes "sender:text", so assertions check who sent it as well as
        // what was sent.
        return StandInImServer.messages(account.imId(), peer).stream().map(m -> m.from + ":" + m.text).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs posted main-thread work, so delivered messages reach the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageToTheShopFromGoodsDetailReachesTheShopAndItsReplyShowsAlsoFromTheShopHome() {
        Account account = logIn();
        // The expected peer is the shop that sells goods 1020.
        MallData.Shop shop = mall.shop(mall.goods(1020).shopId);
        CommonActivity detail = GoodsShopTest.goodsDetail(screens, main(), 1020, "COMMON");
        // Waiting for the title makes sure the detail has loaded before its contact button is
        // used.
        TestSupport.waitUntil(() -> !text(detail, R.id.goods_title).isEmpty());

        TestSupport.click(detail, R.id.de_service);
        ChatLayout chat = openedChat(detail, shop);
        send(chat, "请问什么时候发货？");
        // The server stores the message with the account's IM id as sender, addressed to the shop.
        assertEquals(List.of(account.imId() + ":请问什么时候发货？"), stored(account, shop.imId));
        assertEquals(List.of("请问什么时候发货？"), shown(chat));

        // the shop answers through the IM server
        StandInImServer.send(shop.imId, account.imId(), "今天下午就发", null);
        // Without this run of the looper the reply stays queued and the chat shows only one
        // message.
        idle();
        assertEquals(List.of("请问什么时候发货？", "今天下午就发"), shown(chat));

        // The shop home is started from main with the shop id as a string, then opened from the
        // recorded intent.
        ShopHomeActivity.start(main(), "" + shop.shopId);
        ShopHomeActivity home = screens.open(ShopHomeActivity.class, next(main(), ShopHomeActivity.class));
        TestSupport.waitUntil(() -> shop.shopName.equals(text(home, R.id.shop_name)));
        TestSupport.click(home, R.id.shop_contact);
        // A second chat screen for the same shop must show both earlier messages in order.
        assertEquals(List.of("请问什么时候发货？", "今天下午就发"), shown(openedChat(home, shop)));
    }

    @Test
    public void theMessagesTabListsTheAccountsConversationsLatestFirst() {
        Account account = logIn();
        MallData.Shop first = mall.shops().get(0);
        MallData.Shop second = mall.shops().get(1);
        ChatFragment.start(main(), first.imId, first.shopName);
        send(openedChat(main(), first), "在吗");
        ChatFragment.start(main(), second.imId, second.shopName);
        // Sent after the first, so this conversation holds the latest message.
        send(openedChat(main(), second), "有货吗");

        TestSupport.click(main(), R.id.rb_main_message);
        View tab = main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainMessageFragment).findFirst().get().getView();
        // Each conversation shows its peer's name and last message, and the one with the latest
        // message comes first.
        assertEquals(List.of(second.shopName, "有货吗", first.shopName, "在吗"), texts(tab));

        StandInImServer.send(first.imId, account.imId(), "在的", null);
        idle();
        // The shop's reply moves its conversation to the top, with the reply as its last message.
        assertEquals(List.of(first.shopName, "在的", second.shopName, "有货吗"), texts(tab));

        // another account has its own conversations
        logIn();
        // The second logIn signs in a new account; after the looper runs, the tab must show only
        // the empty-list placeholder.
        idle();
        assertEquals(List.of("暂无会话"), texts(tab));
    }

    @Test
    public void customerServiceOpensAsTheMineTabOpensItAndKeepsTheVisitorsMessages() {
        Account account = logIn();
        // MineFragment's 客服 row, once the tab has loaded (and keeps) the account's profile
        TestSupport.click(main(), R.id.rb_main_mine);
        View tab = main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // The name appears once the tab has loaded the profile, before the service row is used.
        TestSupport.waitUntil(() -> account.nickname.equals(text(tab, R.id.tv_name)));
        tap(tab.findViewById(R.id.rl_mine_service));
        MyQiyuServiceMessageActivity service = screens.open(MyQiyuServiceMessageActivity.class, next(main(), MyQiyuServiceMessageActivity.class));
        View root = content(service);
        // The service screen must show 客服.
        assertTrue(texts(root).contains("客服"));

        send(root, "订单一直没发货");
        // The service desk keeps the visitor's message under the account id written as a string.
        assertEquals(List.of("订单一直没发货"), StandInServiceDesk.messages("" + account.accountId));
        assertTrue(texts(root).contains("订单一直没发货"));
    }
}
