/*
 * Drives the member, role-introduction, merchant-application, agent-application and video-merchant
 * screens under Robolectric for the account setUp logs in, then checks the RoleData and
 * ShoppingData records in the server Store. Screens the mine tab starts are opened through open(),
 * which runs the screen's static start helper against an application context and opens the intent
 * it produced. Screens started by another screen are taken from next(...). Address dialogs are
 * driven by pick and popups by popup and tap, while photo waits on the form's private path fields
 * until an upload lands. A payment changes state only when a test calls markPaid, so flows are
 * checked while unpaid and again after that call.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.popup;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.mine.view.activity.ApplyBusinessStep1Activity;
import com.veldavio.zhenguose.module.mine.view.activity.ApplyBusinessStep2Activity;
import com.veldavio.zhenguose.module.mine.view.activity.ApplyBusinessStep3Activity;
import com.veldavio.zhenguose.module.mine.view.activity.ApplyForAgentStep1Activity;
import com.veldavio.zhenguose.module.mine.view.activity.ApplyForAgentStep2And3Activity;
import com.veldavio.zhenguose.module.mine.view.activity.BecomeVideoQuotientActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MemberActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineRevenueRecordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.PayMoneyActivity;
import com.veldavio.zhenguose.module.mine.view.activity.RvImgsActivity;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.server.RoleData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.tips.AddressSelectedTip;
import com.veldavio.zhenguose.widget.tips.PaymentMethodTip;
import com.veldavio.zhenguose.widget.tips.UpgradeMemberTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Membership plans, quotes and orders; the role introductions, applying from them (investment,
 * subcontractor) and their "我的" link; the merchant's form, deposit and review; the agent's form and purchase
 * quota; the video merchant's fee.
 * Payments stay unpaid until the test's own {@link RoleData#markPaid}.
 */
@RunWith(RobolectricTestRunner.class)
public class RolesTest {

    /**
     * Assigned in setUp from the server TestSupport provides; also used for orders and shopping
     * addresses.
     */
    private Store store;
    /**
     * Holds each account's applications per role and its payments, and is where tests approve,
     * reject or pay.
     */
    private RoleData roles;
    /**
     * The logged-in account; memberLevel and videoMerchantStatus are read straight from it and
     * change as soon as markPaid runs.
     */
    private Account account;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        roles = store.roles();
        account = TestSupport.logIn();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /** The screen a start(...) helper opens, started the way the mine tab starts it (from a context). */
    private <T extends Activity> T open(Class<T> type, java.util.function.Consumer<android.content.Context> start) {
        // The wrapper adds FLAG_ACTIVITY_NEW_TASK because Android requires it when an activity is
        // started from a non-activity context.
        start.accept(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // The intent the helper started is read back from the application shadow, checked against
        // the expected class and then opened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screens.open(type, intent);
    }

    /**
     * Robolectric keeps the latest toast until ShadowToast.reset, so an unchanged message can come
     * from an earlier step.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the plan showing {@code months} under the level tab, then asks for the quote (开通). */
    private UpgradeMemberTip quote(MemberActivity member, int levelTab, String months) {
        // Needs the agreement box already ticked; otherwise btn_open shows a toast and no popup is
        // found.
        TestSupport.click(member, levelTab);
        tap(member.findViewById(R.id.rv_member_recharge), months);
        TestSupport.click(member, R.id.btn_open);
        return popup(content(member), UpgradeMemberTip.class);
    }

    private MemberActivity member() {
        MemberActivity member = open(MemberActivity.class, MemberActivity::start);
        // Two plans have loaded once the list holds two items; quote and tap rely on the rows
        // being present.
        TestSupport.waitUntil(() -> adapter(member.getWindow().getDecorView(), R.id.rv_member_recharge).getItemCount() == 2);
        return member;
    }

    // ------------------------------------------------------------------ membership

    @Test
    public void memberPlansShowAndAQuoteNeedsTheAgreementAndAPlan() {
        MemberActivity member = member();
        assertEquals("普通会员", text(member, R.id.tv_member_level));
        assertTrue(texts(member.findViewById(R.id.rv_member_recharge)).containsAll(List.of("1个月", "29", "12个月", "299")));

        // The order of checks matters: the agreement comes before the plan, so the first toast is
        // about the agreement and the second about the missing plan.
        TestSupport.click(member, R.id.btn_open);
        assertEquals("请先同意会员服务协议", toast());
        TestSupport.click(member, R.id.checkBox);
        TestSupport.click(member, R.id.btn_open);
        assertEquals("请选择您要使用的套餐", toast());

        // The worked case is the 12-month plan under the rbHandle tab, quoted as 990.00 to open
        // VIP.
        UpgradeMemberTip tip = quote(member, R.id.rbHandle, "12个月");
        assertEquals("开通成VIP会员", ((TextView) tip.findViewById(R.id.tv_tip_title)).getText().toString());
        assertEquals("开通VIP会员12个月，需支付990.00元", ((TextView) tip.findViewById(R.id.tv_tip_content)).getText().toString());
        // A quote alone records no payment.
        assertTrue(roles.payments(account).isEmpty());
    }

    @Test
    public void aPlanOrderStaysUnpaidUntilPaidThenAnUpgradeCountsTheDaysLeft() {
        MemberActivity member = member();
        TestSupport.click(member, R.id.checkBox);
        // Confirming the quote with 确定 opens the payment-method popup.
        tap(quote(member, R.id.rbApply, "1个月"), "确定");
        PaymentMethodTip pay = popup(content(member), PaymentMethodTip.class);
        tap(pay.findViewById(R.id.rl_payment_alipay));
        tap(pay.findViewById(R.id.btn_become_merchant));
        // Payments never complete on their own here, so the attempt ends on the failure toast.
        TestSupport.waitUntil(() -> "支付失败".equals(toast()));

        List<RoleData.Payment> payments = roles.payments(account);
        assertEquals(1, payments.size());
        assertEquals(RoleData.MEMBER, payments.get(0).kind);
        // The one-month plan under the rbApply tab is stored as amount 2990 and remains NOT_PAY.
        assertEquals(2990, payments.get(0).amount);
        assertEquals(RoleData.NOT_PAY, payments.get(0).status);
        assertEquals("COMMON", account.memberLevel);

        // Paying the order raises the account to PRIVILEGE at once, without a refresh.
        roles.markPaid(payments.get(0).tradeNo);
        assertEquals("PRIVILEGE", account.memberLevel); // the mine tab's badge (account/home)
        MemberActivity again = member();
        TestSupport.waitUntil(() -> "尊享会员".equals(text(again, R.id.tv_member_level)));
        // The expiry line has the form 到期时间：yyyy-MM-dd.
        assertTrue(text(again, R.id.tv_expire_date).matches("到期时间：\\d{4}-\\d{2}-\\d{2}"));
        TestSupport.click(again, R.id.checkBox);
        // Quoting VIP while PRIVILEGE is active uses the upgrade wording, which names the current
        // level and warns that it will lapse.
        UpgradeMemberTip up = quote(again, R.id.rbHandle, "1个月");
        assertEquals("正在升级成VIP会员", ((TextView) up.findViewById(R.id.tv_tip_title)).getText().toString());
        String content = ((TextView) up.findViewById(R.id.tv_tip_content)).getText().toString();
        assertTrue(content, content.startsWith("你当前尊享会员") && content.endsWith("升级后尊享会员将失效"));
    }

    // ------------------------------------------------------------------ introductions

    private RvImgsActivity intro(String title, String button) {
        // "我的" is passed as the toolbar's right text; the two images are awaited before the title,
        // link and button texts are checked.
        RvImgsActivity intro = open(RvImgsActivity.class, c -> RvImgsActivity.start(c, title, "我的", button));
        TestSupport.waitUntil(() -> adapter(intro.getWindow().getDecorView(), R.id.rv_imgs).getItemCount() == 2);
        assertTrue(texts(intro.getWindow().getDecorView()).containsAll(List.of(title, "我的", button)));
        return intro;
    }

    @Test
    public void eachIntroductionShowsItsPicturesAndItsButtonApplies() {
        RvImgsActivity investment = intro("招商中心", "马上去招商");
        // Picture items are URLs; the first investment picture ends with
        // /media/intro/investment-1.png.
        assertTrue(((String) adapter(investment.getWindow().getDecorView(), R.id.rv_imgs).getItem(0)).endsWith("/media/intro/investment-1.png"));
        TestSupport.click(investment, R.id.btn_apply);
        // Applying creates an INVESTMENT application in WAIT_CHECK; a second tap is refused with
        // the "already submitted" toast.
        TestSupport.waitUntil(() -> roles.application("INVESTMENT", account) != null);
        assertEquals(RoleData.WAIT_CHECK, roles.application("INVESTMENT", account).status);
        // a second application is refused and the screen says so
        TestSupport.click(investment, R.id.btn_apply);
        TestSupport.waitUntil(() -> "您已提交过申请".equals(toast()));

        TestSupport.click(intro("分包运营", "成为分包商"), R.id.btn_apply);
        TestSupport.waitUntil(() -> roles.application("SUBCONTRACTOR", account) != null);
        assertEquals(RoleData.WAIT_CHECK, roles.application("SUBCONTRACTOR", account).status);

        // "我的" leads to the role's dashboard, as the mine tab opens it
        RvImgsActivity agent = intro("申请代理", "申请代理商");
        // On the agent intro, "我的" opens MineRevenueRecordActivity with title 我的代理 and character
        // 代理商.
        tap(((TitleToolBar) agent.findViewById(R.id.ttb_rv_imgs_title)).getTvRight());
        Intent mine = next(agent, MineRevenueRecordActivity.class);
        assertEquals("我的代理/代理商", mine.getStringExtra("MINE_TITLE") + "/" + mine.getStringExtra("MINE_USER_CHARACTER"));
        RvImgsActivity video = intro("视频带货", "成为视商");
        TestSupport.click(video, R.id.btn_apply);
        next(video, BecomeVideoQuotientActivity.class);
        // not a video merchant yet: "我的" leads to becoming one
        tap(((TitleToolBar) video.findViewById(R.id.ttb_rv_imgs_title)).getTvRight());
        // That screen is started only after a reply, so the test waits for it before reading it
        // with next.
        TestSupport.waitUntil(() -> shadowOf(video).peekNextStartedActivity() != null);
        next(video, BecomeVideoQuotientActivity.class);
    }

    @Test
    public void openingAShopContinuesTheApplicationWhereItStands() {
        // The apply button follows the shop application's state: with none it opens step 1 without
        // the rejection flag; at WAIT_PAY it opens step 2; once paid and rejected it opens step 1
        // with isRejectionFrom true.
        RvImgsActivity shop = intro("商家入驻", "立即开店");
        TestSupport.click(shop, R.id.btn_apply);
        assertFalse(next(shop, ApplyBusinessStep1Activity.class).getBooleanExtra("isRejectionFrom", false));

        roles.apply("SHOP", account, RoleData.WAIT_PAY);
        TestSupport.click(shop, R.id.btn_apply);
        next(shop, ApplyBusinessStep2Activity.class);

        // The deposit is paid before audit rejects the application, following the order the real
        // flow takes.
        roles.markPaid(payDeposit());
        roles.audit("SHOP", account, false);
        TestSupport.click(shop, R.id.btn_apply);
        assertTrue(next(shop, ApplyBusinessStep1Activity.class).getBooleanExtra("isRejectionFrom", false));
    }

    /** The deposit asked for on step 2 (Alipay), which stays unpaid. */
    private String payDeposit() {
        ApplyBusinessStep2Activity step2 = open(ApplyBusinessStep2Activity.class, ApplyBusinessStep2Activity::start);
        // The deposit shows as ￥2000.0; waiting for it means the screen has loaded its data.
        TestSupport.waitUntil(() -> "￥2000.0".equals(text(step2, R.id.tv_money)));
        TestSupport.click(step2, R.id.rl_payment_alipay);
        TestSupport.click(step2, R.id.btn_become_merchant);
        TestSupport.waitUntil(() -> "支付失败".equals(toast()));
        // The last payment is taken because earlier ones may exist; it is the deposit just asked
        // for.
        List<RoleData.Payment> payments = roles.payments(account);
        assertEquals(RoleData.NOT_PAY, payments.get(payments.size() - 1).status);
        return payments.get(payments.size() - 1).tradeNo;
    }

    // ------------------------------------------------------------------ merchant

    private static final byte[][] PHOTOS = {{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9},
            {(byte) 0xFF, (byte) 0xD8, 2, (byte) 0xFF, (byte) 0xD9}, {(byte) 0xFF, (byte) 0xD8, 3, (byte) 0xFF, (byte) 0xD9}};

    /** Taps the grid's add tile, picks one photo, and waits until the screen holds its uploaded URL. */
    private static void photo(ApplyBusinessStep1Activity form, int grid, String pathField, int n) throws Exception {
        // Waits for the picker to be ready before the tap that opens it.
        TestSupport.waitForPicker();
        // Child 0 of an empty grid is the add tile.
        tap(((RecyclerView) form.findViewById(grid)).getChildAt(0));
        next(form, com.luck.picture.lib.PictureSelectorActivity.class);
        // Feeds the chosen byte array to the open picker as the selected photo.
        TestSupport.pickPhoto(PHOTOS[n]);
        // The form keeps each uploaded URL in a private String field, read here by reflection; it
        // is non-empty once the upload finishes.
        java.lang.reflect.Field path = ApplyBusinessStep1Activity.class.getDeclaredField(pathField);
        path.setAccessible(true);
        TestSupport.waitUntil(() -> {
            try {
                return !((String) path.get(form)).isEmpty();
            } catch (IllegalAccessException e) {
                // A reflection failure fails the test rather than the wait.
                throw new AssertionError(e);
            }
        });
    }

    private static void pick(String title, String item) {
        // Each pick expects the latest dialog to carry the given title, so the province, city and
        // district picks must come in that order.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // After the click, idling the main looper lets the next-level dialog appear before
                // the following pick; an item that is not listed ends in AssertionError.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void theMerchantFormWithItsPhotosIsSubmittedAndStep2AsksForTheDeposit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ApplyBusinessStep1Activity form = open(ApplyBusinessStep1Activity.class, ApplyBusinessStep1Activity::start);
        // A fresh application shows no rejection tip.
        assertFalse(form.findViewById(R.id.rl_distribution_rejection_tip).isShown());
        TestSupport.click(form, R.id.tv_area);
        pick("选择省份", "广东省");
        pick("选择城市", "深圳市");
        pick("选择区县", "南山区");
        // The three picks are joined with "-" on screen but stored as separate province, city and
        // district fields, checked below.
        assertEquals("广东省-深圳市-南山区", text(form, R.id.tv_area));
        // ids and values are parallel arrays of seven; entry i is typed into field i.
        int[] ids = {R.id.et_shop_name, R.id.et_address_detail, R.id.et_introduction, R.id.et_legal_person_name,
                R.id.et_id_card_no, R.id.et_contact_name, R.id.et_contact_phone};
        String[] values = {"果然鲜果铺", "科技园 8 栋 101", "当季水果产地直发", "张三", "440301199001011234", "李四", "13512345678"};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        // The rbHandle choice is stored as shopType ENTERPRISE.
        TestSupport.click(form, R.id.rbHandle);
        // The button is enabled, yet submit still checks the agreement and then the photos, each
        // with its own toast.
        assertTrue(form.findViewById(R.id.btn_submit_review).isEnabled());

        TestSupport.click(form, R.id.btn_submit_review);
        assertEquals("请先同意《开店协议》", toast());
        TestSupport.click(form, R.id.iv_agree_protocol);
        TestSupport.click(form, R.id.btn_submit_review);
        assertEquals("请上传完必要的图片", toast());

        photo(form, R.id.rv_shop_logos, "ivShopLogoPath", 0);
        // The same toast text shows again, so the reset makes sure the assertion reads the toast
        // from this click.
        ShadowToast.reset();
        TestSupport.click(form, R.id.btn_submit_review);
        assertEquals("请上传完必要的图片", toast());
        photo(form, R.id.rv_id_card, "idCardPicturesPath", 1);
        photo(form, R.id.rv_business_evidence_photos, "ivBusinessEvidencePhotosPath", 2);
        TestSupport.click(form, R.id.btn_submit_review);
        // A complete submission opens step 2 and closes the form.
        next(form, ApplyBusinessStep2Activity.class);
        assertTrue(form.isFinishing());

        RoleData.Application app = roles.application("SHOP", account);
        assertEquals(RoleData.WAIT_PAY, app.status);
        assertEquals("果然鲜果铺", app.form.get("shopName"));
        assertEquals("广东省/深圳市/南山区", app.form.get("province") + "/" + app.form.get("city") + "/" + app.form.get("district"));
        assertEquals("ENTERPRISE", app.form.get("shopType"));
        // Each picture field holds one URL with no ";" list; its last path segment is the storage
        // key, and the stored bytes equal PHOTOS[i].
        String[] pictures = {app.form.get("shopIcon"), app.form.get("idcardPictures"), app.form.get("certificatePictures")};
        for (int i = 0; i < 3; i++) {
            assertFalse(pictures[i].contains(";"));
            String key = android.net.Uri.parse(pictures[i]).getLastPathSegment();
            assertEquals(new String(PHOTOS[i]), new String(TestSupport.server().objectStorage().object(key)));
        }

        // step 2: the deposit, unpaid; paid (the test's own call), the next visit shows step 3
        String tradeNo = payDeposit();
        // An unpaid deposit leaves the application at WAIT_PAY.
        assertEquals(RoleData.WAIT_PAY, roles.application("SHOP", account).status);
        roles.markPaid(tradeNo);
        ApplyBusinessStep2Activity step2 = open(ApplyBusinessStep2Activity.class, ApplyBusinessStep2Activity::start);
        // Once paid, step 2 forwards to step 3 and closes itself.
        next(step2, ApplyBusinessStep3Activity.class);
        assertTrue(step2.isFinishing());
        ApplyBusinessStep3Activity step3 = open(ApplyBusinessStep3Activity.class, ApplyBusinessStep3Activity::start);
        assertTrue(texts(step3.getWindow().getDecorView()).contains("等待审核结果"));
    }

    // ------------------------------------------------------------------ agent

    @Test
    public void theAgentFormWithItsDistrictIsSubmittedAndSteps2And3ShowTheQuota() {
        RvImgsActivity intro = intro("申请代理", "申请代理商");
        TestSupport.click(intro, R.id.btn_apply);
        // With no agent application, the intro button opens the step 1 form.
        ApplyForAgentStep1Activity form = screens.open(ApplyForAgentStep1Activity.class, next(intro, ApplyForAgentStep1Activity.class));

        TestSupport.click(form, R.id.tv_area);
        pick("选择省份", "广东省");
        pick("选择城市", "深圳市");
        pick("选择区县", "南山区");
        ((EditText) form.findViewById(R.id.et_agent)).setText("鲜果代理");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("科技园 1 栋");
        ((EditText) form.findViewById(R.id.et_contact_person)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13600001111");
        // The expected district is chosen in AddressSelectedTip popups: for each level the test
        // waits until a shown tip lists the place and then taps it.
        TestSupport.click(form, R.id.tv_expected_agent_district);
        for (String place : new String[]{"广东省", "深圳市", "福田区"}) {
            TestSupport.waitUntil(() -> !find(form.getWindow().getDecorView(), v -> v instanceof AddressSelectedTip && v.isShown()).isEmpty()
                    && texts(find(form.getWindow().getDecorView(), v -> v instanceof AddressSelectedTip).get(0)).contains(place));
            tap(find(form.getWindow().getDecorView(), v -> v instanceof AddressSelectedTip).get(0), place);
        }
        assertEquals("广东省-深圳市-福田区", text(form, R.id.tv_expected_agent_district));
        assertTrue(form.findViewById(R.id.btn_submit_review).isEnabled());
        TestSupport.click(form, R.id.btn_submit_review);
        // Submit asks for the agent agreement before sending anything.
        assertEquals("请先同意《代理商协议》", toast());
        TestSupport.click(form, R.id.iv_agree_protocol);
        TestSupport.click(form, R.id.btn_submit_review);
        Intent step = next(form, ApplyForAgentStep2And3Activity.class);
        // A submitted form opens the combined screen at stepNo 2, and the application waits at
        // WAIT_BUY.
        assertEquals(2, step.getIntExtra("stepNo", 0));
        RoleData.Application app = roles.application("AGENT", account);
        assertEquals(RoleData.WAIT_BUY, app.status);
        // Expected district and home area are stored apart: agentCity 深圳市 and agentDistrict 福田区
        // from the expected district, fromProvince 广东省 and fromDistrict 南山区 from the area.
        assertEquals("深圳市/福田区/广东省/南山区", app.form.get("agentCity") + "/" + app.form.get("agentDistrict") + "/" + app.form.get("fromProvince") + "/" + app.form.get("fromDistrict"));

        ApplyForAgentStep2And3Activity steps = screens.open(ApplyForAgentStep2And3Activity.class, step);
        // Ten goods are listed and nothing has been bought yet, so progress reads 0.00.
        TestSupport.waitUntil(() -> adapter(steps.getWindow().getDecorView(), R.id.rv_apply_commodity).getItemCount() == 10);
        assertTrue(text(steps, R.id.tv_apply_progress).contains("当前已购买0.00元"));

        TestSupport.click(intro, R.id.btn_apply);
        // With the application at WAIT_BUY, the intro button goes straight to stepNo 2.
        assertEquals(2, next(intro, ApplyForAgentStep2And3Activity.class).getIntExtra("stepNo", 0));

        // buying a listed goods goes through its AGENT detail to an agent order (createAgentOrder)
        store.shopping().saveAddress(account, 0, "王五", "13600001111", "广东省", "深圳市", "福田区", "科技园 1 栋", true);
        RecyclerView goods = steps.findViewById(R.id.rv_apply_commodity);
        // The first row must be laid out before it can be tapped.
        TestSupport.waitUntil(() -> goods.getLayoutManager().findViewByPosition(0) != null);
        tap(goods.getLayoutManager().findViewByPosition(0));
        Intent detailIntent = next(steps, CommonActivity.class);
        // The goods detail is hosted in CommonActivity with COMMODITY_TYPE_KEY AGENT, which routes
        // the purchase to an agent order.
        assertEquals("AGENT", hosted(detailIntent, GoodsDetailFragment.class).getString("COMMODITY_TYPE_KEY"));
        CommonActivity detail = screens.open(CommonActivity.class, detailIntent);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.goods_title) != null);
        TestSupport.click(detail, R.id.to_buy);
        // Going on from the SKU popup opens the order screen in a second CommonActivity.
        tap(popup(content(detail), PopSelectGoodsSkuView.class).findViewById(R.id.to_next));
        CommonActivity order = screens.open(CommonActivity.class, next(detail, CommonActivity.class));
        TestSupport.waitUntil(() -> texts(order.findViewById(android.R.id.content)).contains("科技园 1 栋"));
        TestSupport.click(order, R.id.wx_pay);
        // This PayMoneyActivity belongs to the cart module, not the mine module's one used for
        // fees.
        next(order, com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity.class);
        // The placed order is of AGENT type and stays NOT_PAY.
        ShoppingData.Order placed = store.orders(account).get(0);
        assertEquals(ShoppingData.AGENT, placed.orderType);
        assertEquals(ShoppingData.NOT_PAY, placed.status);
    }

    // ------------------------------------------------------------------ video merchant, anchor

    @Test
    public void theVideoMerchantFeeOrderIsMadeAndOnlyATestPaysIt() {
        BecomeVideoQuotientActivity become = open(BecomeVideoQuotientActivity.class, BecomeVideoQuotientActivity::start);
        TestSupport.click(become, R.id.btn_next);
        PayMoneyActivity pay = screens.open(PayMoneyActivity.class, next(become, PayMoneyActivity.class));
        // The fee shows as ￥365.0 once loaded, with its description and button label.
        TestSupport.waitUntil(() -> "￥365.0".equals(text(pay, R.id.tv_money)));
        assertEquals("视商服务年费", text(pay, R.id.tv_money_des));
        assertEquals("立即支付成为视商", text(pay, R.id.btn_become_merchant));
        TestSupport.click(pay, R.id.rl_payment_wx);
        TestSupport.click(pay, R.id.btn_become_merchant);
        // The pay screen closes after the attempt even though the fee stays unpaid.
        TestSupport.waitUntil(pay::isFinishing);

        RoleData.Payment fee = roles.payments(account).get(0);
        assertEquals(RoleData.VIDEO_FEE, fee.kind);
        assertEquals(RoleData.NOT_PAY, fee.status);
        // The flag turns on only through markPaid.
        assertFalse(account.videoMerchantStatus);
        roles.markPaid(fee.tradeNo);
        assertTrue(account.videoMerchantStatus);

        PayMoneyActivity again = open(PayMoneyActivity.class, PayMoneyActivity::start);
        TestSupport.click(again, R.id.rl_payment_alipay);
        TestSupport.click(again, R.id.btn_become_merchant);
        // A video merchant paying again is refused with a toast and no new payment, so the count
        // stays at one.
        TestSupport.waitUntil(() -> "您已是视商".equals(toast()));
        assertEquals(1, roles.payments(account).size());
        // a video merchant's "我的" leads to its income
        RvImgsActivity intro = intro("视频带货", "成为视商");
        tap(((TitleToolBar) intro.findViewById(R.id.ttb_rv_imgs_title)).getTvRight());
        TestSupport.waitUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
        // For a video merchant, "我的" opens its revenue screen with character 视商.
        assertEquals("视商", next(intro, MineRevenueRecordActivity.class).getStringExtra("MINE_USER_CHARACTER"));
    }
}
