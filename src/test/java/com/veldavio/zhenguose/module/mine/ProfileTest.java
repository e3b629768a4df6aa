/*
 * Exercises the profile and account security screens opened from SetActivity, checking both the
 * text on screen and the Account in the store. fromSettings builds SetActivity from a plain
 * intent, clicks one of its rows and opens the next started screen. openForResult does the same
 * for screens started for a result, and Screens.returnResult passes a child's result back to its
 * parent. A phone change takes two codes, one to the current phone in ModifyTelephoneActivity and
 * one to the new phone in BindTelephoneActivity. The tests read both codes back from
 * store.smsCode.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.returnResult;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.type;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.login.view.SetNewPasswordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.AboutUsActivity;
import com.veldavio.zhenguose.module.mine.view.activity.AccountSecurityActivity;
import com.veldavio.zhenguose.module.mine.view.activity.AreaActivity;
import com.veldavio.zhenguose.module.mine.view.activity.BindTelephoneActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineInfoActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ModifyNicknameActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ModifyTelephoneActivity;
import com.veldavio.zhenguose.module.mine.view.activity.NotificationManagerActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SetActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SetPasswordActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.widget.tips.BottomTwoSelectionTips;
import com.veldavio.zhenguose.widget.tips.UnbindTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The profile (avatar, nickname, gender, birthday, area), the account security state, changing
 * the phone, setting a password, binding and unbinding third-party accounts, notifications and about; each opened
 * from the settings screen the way the mine tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Store store;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        store = TestSupport.server().store();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * A null passwordMd5 gives an account without a password, which account security shows as 未设置.
     */
    private Account logIn(String passwordMd5) {
        return TestSupport.logIn(store.createAccount(TestSupport.newPhone(), passwordMd5));
    }

    /** The settings screen as the mine tab's gear opens it, then the screen behind one of its rows. */
    private <T extends Activity> T fromSettings(int row, Class<T> type) {
        // A fresh SetActivity is opened on each call, so one test can reach several rows.
        SetActivity set = screens.open(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        TestSupport.click(set, row);
        return screens.open(type, next(set, type));
    }

    private <T extends Activity> T openForResult(Activity from, Class<T> type) {
        // Needs the last start from the screen to be for a result; the class is asserted before
        // the screen is built from that intent.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screens.open(type, intent);
    }

    @Test
    public void editingTheProfileSavesAndShows() throws Exception {
        Account account = logIn(Store.md5Hex("pass1234"));
        MineInfoActivity info = fromSettings(R.id.ll_set_profile, MineInfoActivity.class);
        // The nickname showing is the sign that the profile has loaded.
        TestSupport.waitUntil(() -> account.nickname.equals(text(info, R.id.tv_user_nick_value)));

        // nickname: under 4 characters comes back empty and is not saved; 4-20 is saved
        TestSupport.click(info, R.id.rl_nick_name);
        ModifyNicknameActivity nick = openForResult(info, ModifyNicknameActivity.class);
        // 小明 has two characters, so the result carries an empty nickname.
        type(nick, R.id.et_modify_nickname, "小明");
        nick.onBackPressed();
        assertEquals("", shadowOf(nick).getResultIntent().getStringExtra("nickname"));
        returnResult(info, nick.getIntent(), nick);
        TestSupport.click(info, R.id.rl_nick_name);
        nick = openForResult(info, ModifyNicknameActivity.class);
        // Six characters, within the 4 to 20 that is saved.
        type(nick, R.id.et_modify_nickname, "果园小明同学");
        nick.onBackPressed();
        returnResult(info, nick.getIntent(), nick);
        TestSupport.waitUntil(() -> "果园小明同学".equals(text(info, R.id.tv_user_nick_value)));
        assertEquals("果园小明同学", account.nickname);

        // gender from the two-option popup
        TestSupport.click(info, R.id.rl_user_sex);
        // The gender popup is a view inside the window's decor view, not a dialog, so it is found
        // by type.
        View sexTip = find(info.getWindow().getDecorView(), BottomTwoSelectionTips.class::isInstance).get(0);
        // The second option is 女, saved on the account as FEMALE.
        tap(sexTip.findViewById(R.id.tv_second_option));
        TestSupport.waitUntil(() -> "女".equals(text(info, R.id.tv_user_sex_value)));
        assertEquals("FEMALE", account.gender);

        // birthday from the date picker
        TestSupport.click(info, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 4 is May, giving 1990-05-20.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "1990-05-20".equals(text(info, R.id.tv_user_birthday_value)));
        assertEquals("1990-05-20", account.birthDate);

        // area from the bundled city list
        TestSupport.click(info, R.id.rl_area);
        AreaActivity area = openForResult(info, AreaActivity.class);
        TestSupport.waitUntil(() -> !adapter(area.findViewById(android.R.id.content), R.id.rv_area).getData().isEmpty());
        RecyclerView cities = area.findViewById(R.id.rv_area);
        // The first city in the adapter's data is taken, and the first child row is tapped to
        // choose it.
        String city = (String) adapter(area.findViewById(android.R.id.content), R.id.rv_area).getItem(0);
        tap(cities.getChildAt(0));
        returnResult(info, area.getIntent(), area);
        TestSupport.waitUntil(() -> city.equals(text(info, R.id.tv_user_area_value)));
        assertEquals(city, account.region);

        // avatar: the picked photo goes to the object storage and its URL is saved
        TestSupport.waitForPicker();
        TestSupport.click(info, R.id.iv_head);
        TestSupport.pickPhoto(TestSupport.PHOTO);
        TestSupport.waitUntil(() -> account.avatar != null);
        try (java.io.InputStream in = new java.net.URL(account.avatar).openStream()) {
            assertArrayEquals(TestSupport.PHOTO, in.readAllBytes());
        }
        // the other fields stayed as saved
        assertEquals(List.of("果园小明同学", "FEMALE", "1990-05-20", city),
                List.of(account.nickname, account.gender, account.birthDate, account.region));
    }

    @Test
    public void accountSecurityShowsTheState() {
        Account account = logIn(null);
        // Binding QQ in the store, with no password and no WeChat, gives the expected 未设置, 未认证,
        // 未绑定 and 已绑定.
        store.bindThird(account, "QQ", "qq-uid-" + account.accountId);
        AccountSecurityActivity security = fromSettings(R.id.tv_set_account_security, AccountSecurityActivity.class);
        String phone = account.phoneNumber;
        // substring(7) is the tail from index 7, which for an 11-digit number is the last four
        // digits; these must show, while the four digits at index 3 to 6 must not.
        TestSupport.waitUntil(() -> text(security, R.id.tv_tel).endsWith(phone.substring(7)));
        assertFalse(text(security, R.id.tv_tel).contains(phone.substring(3, 7)));
        assertEquals(List.of("未设置", "未认证", "未绑定", "已绑定"), List.of(text(security, R.id.tv_login_pwd_set_status),
                text(security, R.id.tv_verified_value), text(security, R.id.tv_wx_account_value), text(security, R.id.tv_qq_account_value)));
    }

    /** Opens the phone change from account security and sends the code to the current phone. */
    private ModifyTelephoneActivity phoneChange(Account account) {
        AccountSecurityActivity security = fromSettings(R.id.tv_set_account_security, AccountSecurityActivity.class);
        // Waits until the phone has loaded in place of 未绑定, so rl_tel opens the change with a
        // number.
        TestSupport.waitUntil(() -> !text(security, R.id.tv_tel).equals("未绑定"));
        TestSupport.click(security, R.id.rl_tel);
        ModifyTelephoneActivity modify = screens.open(ModifyTelephoneActivity.class, next(security, ModifyTelephoneActivity.class));
        // The change screen comes prefilled with the current phone.
        assertEquals(account.phoneNumber, text(modify, R.id.et_telephone));
        TestSupport.click(modify, R.id.tv_get_verification_code);
        TestSupport.waitUntil(() -> store.smsCode(account.phoneNumber) != null);
        return modify;
    }

    private BindTelephoneActivity newPhone(ModifyTelephoneActivity modify, String oldCode, String phone) {
        type(modify, R.id.et_verification_code, oldCode);
        TestSupport.click(modify, R.id.btn_next);
        BindTelephoneActivity bind = screens.open(BindTelephoneActivity.class, next(modify, BindTelephoneActivity.class));
        // The second step is titled 绑定新手机 and asks for the new number and its own code.
        assertEquals("绑定新手机", text(bind, R.id.tv_modify_phone));
        type(bind, R.id.et_telephone, phone);
        TestSupport.click(bind, R.id.tv_get_verification_code);
        TestSupport.waitUntil(() -> store.smsCode(phone) != null);
        type(bind, R.id.et_verification_code, store.smsCode(phone));
        TestSupport.click(bind, R.id.btn_next);
        return bind;
    }

    @Test
    public void changingThePhoneThroughBothCodes() {
        Account account = logIn(Store.md5Hex("pass1234"));
        String oldPhone = account.phoneNumber;
        String newPhone = TestSupport.newPhone();
        ModifyTelephoneActivity modify = phoneChange(account);
        // The real code sent to the old phone goes into the first step.
        BindTelephoneActivity bind = newPhone(modify, store.smsCode(oldPhone), newPhone);
        AccountSecurityActivity security = screens.open(AccountSecurityActivity.class, next(bind, AccountSecurityActivity.class));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The new phone now finds the same account, and the old phone finds none.
        assertEquals(account, store.accountByPhone(newPhone));
        assertNull(store.accountByPhone(oldPhone));
        assertEquals(newPhone, ((LoginResBean) Hawk.get("hawk_login_res")).phoneNumber); // where a password's code goes
        TestSupport.waitUntil(() -> text(security, R.id.tv_tel).endsWith(newPhone.substring(7)));
    }

    @Test
    public void aWrongCodeForTheOldPhoneKeepsTheNumber() {
        Account account = logIn(Store.md5Hex("pass1234"));
        String oldPhone = account.phoneNumber;
        String newPhone = TestSupport.newPhone();
        ModifyTelephoneActivity modify = phoneChange(account);
        // Picks a code that surely differs from the one really sent.
        String wrong = store.smsCode(oldPhone).equals("000000") ? "111111" : "000000";
        newPhone(modify, wrong, newPhone);
        // The test still reaches the bind step with the wrong first code, and this toast is
        // awaited after that step is submitted.
        TestSupport.waitUntil(() -> "原手机验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The account keeps its old number, and the new number is not mapped.
        assertEquals(oldPhone, account.phoneNumber);
        assertNull(store.accountByPhone(newPhone));
    }

    @Test
    public void settingAPasswordThatThenLogsIn() {
        // Without a password, the login password row leads to setting one through an SMS code.
        Account account = logIn(null);
        AccountSecurityActivity security = fromSettings(R.id.tv_set_account_security, AccountSecurityActivity.class);
        TestSupport.click(security, R.id.rl_login_pwd);
        SetPasswordActivity setPwd = screens.open(SetPasswordActivity.class, next(security, SetPasswordActivity.class));
        TestSupport.click(setPwd, R.id.tv_get_verification_code);
        TestSupport.waitUntil(() -> store.smsCode(account.phoneNumber) != null);
        type(setPwd, R.id.et_verification_code, store.smsCode(account.phoneNumber));
        TestSupport.click(setPwd, R.id.btn_next);
        SetNewPasswordActivity newPwd = screens.open(SetNewPasswordActivity.class, next(setPwd, SetNewPasswordActivity.class));
        type(newPwd, R.id.et_pwd, "mypass88");
        TestSupport.click(newPwd, R.id.btn_complete);
        // Waits until the account stores the md5 of the new password.
        TestSupport.waitUntil(() -> account.passwordMatches(Store.md5Hex("mypass88")));
        next(newPwd, AccountSecurityActivity.class);

        // Deleting the saved login lets LoginActivity start logged out.
        Hawk.delete("hawk_login_res");
        LoginActivity login = screens.open(LoginActivity.class, null);
        // Switches to password login, so the phone and password fields are used.
        TestSupport.click(login, R.id.tv_switch_login_mode);
        type(login, R.id.et_phone, account.phoneNumber);
        type(login, R.id.et_psw, "mypass88");
        TestSupport.click(login, R.id.btn_login);
        TestSupport.waitUntil(login::isFinishing);
        LoginResBean saved = Hawk.get("hawk_login_res");
        // The token saved by the new login must resolve to the same account.
        assertEquals(account, store.accountByToken(saved.accessToken));
    }

    @Test
    public void bindingQqAndUnbindingWeChat() {
        Account account = logIn(Store.md5Hex("pass1234"));
        // WeChat is bound in the store first, so the row starts at 已绑定.
        store.bindThird(account, "WX", "wx-openid-" + account.accountId);
        AccountSecurityActivity security = fromSettings(R.id.tv_set_account_security, AccountSecurityActivity.class);
        TestSupport.waitUntil(() -> "已绑定".equals(text(security, R.id.tv_wx_account_value)));

        TestSupport.click(security, R.id.rl_wx_account);
        View tip = find(security.getWindow().getDecorView(), UnbindTip.class::isInstance).get(0);
        assertTrue(texts(tip).contains("确定要解绑当前微信账号？"));
        // Confirming the tip unbinds, which clears the account's entry and the store lookup.
        tap(tip.findViewById(R.id.tv_tip_confirm));
        TestSupport.waitUntil(() -> "未绑定".equals(text(security, R.id.tv_wx_account_value)));
        assertFalse(account.thirdIds.containsKey("WX"));
        assertNull(store.accountByThird("WX", "wx-openid-" + account.accountId));

        // binding QQ goes through the QQ sign-in
        UMShareAPI.signInNextAs(SHARE_MEDIA.QQ, Map.of("uid", "qq-uid-" + account.accountId, "name", "QQ用户"));
        TestSupport.click(security, R.id.rl_qq_account);
        // Only tips that are shown are kept, and the last is taken, so the tip already used for
        // WeChat is skipped.
        List<View> tips = find(security.getWindow().getDecorView(), v -> v instanceof UnbindTip && v.isShown());
        tap(tips.get(tips.size() - 1).findViewById(R.id.tv_tip_confirm));
        TestSupport.waitUntil(() -> "已绑定".equals(text(security, R.id.tv_qq_account_value)));
        assertEquals(account, store.accountByThird("QQ", "qq-uid-" + account.accountId));
    }

    @Test
    public void notificationsAndAboutOpen() {
        logIn(Store.md5Hex("pass1234"));
        NotificationManagerActivity notifications = fromSettings(R.id.tv_set_notification, NotificationManagerActivity.class);
        // Each screen is checked only by a text it shows: the notification switch label and the
        // app name.
        assertTrue(texts(notifications.findViewById(android.R.id.content)).contains("接收消息通知"));
        AboutUsActivity about = fromSettings(R.id.tv_set_about, AboutUsActivity.class);
        assertTrue(texts(about.findViewById(android.R.id.content)).contains(about.getString(R.string.app_name)));
    }
}
