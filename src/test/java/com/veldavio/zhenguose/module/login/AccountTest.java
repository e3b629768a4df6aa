/*
 * Drives the login, code-login, third-party sign-in, password-reset, agreement, logout and
 * WeChat-entry screens under Robolectric, then checks the outcome both on screen and in the
 * server's Store. setUp fetches the server from TestSupport before each test. Each test opens its
 * screens through the shared Screens instance, which tearDown closes. The app saves a successful
 * login as a LoginResBean in Hawk under "hawk_login_res", and assertLoggedInAs maps that bean's
 * token back to an account. next(...) yields the intent a screen started for the given class, and
 * the test opens that intent itself to go on to the following screen.
 */
package com.veldavio.zhenguose.module.login;

import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldavio.txlive.TCLive;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.FillValidateCodeActivity;
import com.veldavio.zhenguose.module.login.view.FindPasswordActivity;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.login.view.SetNewPasswordActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mine.view.activity.BindTelephoneActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ProtocolActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SetActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Assigned in setUp before every test; store() is where tests seed accounts and read back
     * tokens, SMS codes and bindings.
     */
    private StandInServer server;

    /**
     * Created with each test instance and closed in tearDown, so the screens one test opens are
     * not reused by another.
     */
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.close();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * The login screen opens in the phone-only mode that codeLoginThroughTheCodeScreen uses, so
     * one click on the mode switch comes before the password field is typed. The screen is
     * returned so callers can check what it started or whether it stayed open.
     */
    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = screens.open(LoginActivity.class, null);
        TestSupport.click(login, R.id.tv_switch_login_mode);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        TestSupport.click(login, R.id.btn_login);
        return login;
    }

    private void assertLoggedInAs(String phone) {
        // The login is saved after an asynchronous reply, so the check waits for it first.
        // Comparing the account found by the saved token with the account found by phone proves
        // the token belongs to that phone's user.
        TestSupport.waitUntil(() -> Hawk.get("hawk_login_res") != null);
        LoginResBean saved = Hawk.get("hawk_login_res");
        assertEquals(server.store().accountByToken(saved.accessToken), server.store().accountByPhone(phone));
    }

    @Test
    public void passwordLoginOpensMainWithTheStoredLogin() {
        LoginActivity login = passwordLogin(Store.DEMO_PHONE, Store.DEMO_PASSWORD);
        assertLoggedInAs(Store.DEMO_PHONE);
        next(login, MainActivity.class);
        // The live SDK must hold the same user signature as the saved login, so the login result
        // is handed on to TCLive.
        assertEquals(((LoginResBean) Hawk.get("hawk_login_res")).liveUserSig, TCLive.getLoginInfo().userSig);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = passwordLogin(Store.DEMO_PHONE, "wrong1");
        // The toast carries the server's own message for a bad password; it is awaited because the
        // reply is asynchronous.
        TestSupport.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login saves nothing, keeps the screen open and starts no other screen.
        assertNull(Hawk.get("hawk_login_res"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeLoginThroughTheCodeScreen() {
        String phone = "13700137001";
        LoginActivity login = screens.open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        TestSupport.click(login, R.id.btn_login);
        // Without the mode switch, the login button with only a phone number leads to the code
        // screen rather than to main.
        Intent next = next(login, FillValidateCodeActivity.class);

        FillValidateCodeActivity fill = screens.open(FillValidateCodeActivity.class, next);
        ViewGroup codeView = fill.findViewById(R.id.verify_code_view);
        // verify_code_view holds code boxes among other children; only the EditText children are
        // filled, and each one gets the full code the store issued for this phone.
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(server.store().smsCode(phone));
            }
        }
        TestSupport.click(fill, R.id.btn_login);
        assertLoggedInAs(phone);
        next(fill, MainActivity.class);
    }

    @Test
    public void firstThirdPartyLoginBindsAPhoneAndLogsIn() {
        // The map is the answer the next WeChat sign-in returns; this openid is bound to no
        // account, so the app asks for a phone.
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-openid-new-1");
        wx.put("name", "微信用户");
        UMShareAPI.signInNextAs(SHARE_MEDIA.WEIXIN, wx);
        LoginActivity login = screens.open(LoginActivity.class, null);
        TestSupport.click(login, R.id.riv_we_chat);
        // An unbound third-party login goes to the bind screen instead of main.
        Intent next = next(login, BindTelephoneActivity.class);

        String phone = "13700137002";
        BindTelephoneActivity bind = screens.open(BindTelephoneActivity.class, next);
        type(bind, R.id.et_telephone, phone);
        TestSupport.click(bind, R.id.tv_get_verification_code);
        // The code is sent asynchronously after the tap; smsCode stays null until the store has
        // issued one.
        TestSupport.waitUntil(() -> server.store().smsCode(phone) != null);
        type(bind, R.id.et_verification_code, server.store().smsCode(phone));
        TestSupport.click(bind, R.id.btn_next);
        next(bind, MainActivity.class);
        assertLoggedInAs(phone);
        // Binding links the WX openid to the same account the phone now logs in as.
        assertEquals(server.store().accountByThird("WX", "wx-openid-new-1"), server.store().accountByPhone(phone));
    }

    @Test
    public void boundThirdPartyUserLogsStraightIn() {
        // The account is bound to the QQ uid in advance, so signing in with that uid skips the
        // bind screen.
        Account account = server.store().createAccount(TestSupport.newPhone(), null);
        server.store().bindThird(account, "QQ", "qq-uid-bound-1");
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-uid-bound-1");
        UMShareAPI.signInNextAs(SHARE_MEDIA.QQ, qq);
        LoginActivity login = screens.open(LoginActivity.class, null);
        TestSupport.click(login, R.id.riv_qq);
        next(login, MainActivity.class);
        assertLoggedInAs(account.phoneNumber);
    }

    @Test
    public void forgottenPasswordSetsANewOneThatLogsIn() {
        String phone = "13600136001";
        // Passwords are held as md5Hex of the plain text, and passwordMatches further down is
        // given the same form.
        server.store().createAccount(phone, Store.md5Hex("oldpass1"));
        LoginActivity login = screens.open(LoginActivity.class, null);
        TestSupport.click(login, R.id.tv_switch_login_mode);
        // The forget link is reached only after switching to password mode.
        TestSupport.click(login, R.id.tv_forget);
        FindPasswordActivity find = screens.open(FindPasswordActivity.class, next(login, FindPasswordActivity.class));
        type(find, R.id.etAccount, phone);
        TestSupport.click(find, R.id.tv_get_verification_code);
        TestSupport.waitUntil(() -> server.store().smsCode(phone) != null);
        type(find, R.id.et_verification_code, server.store().smsCode(phone));
        TestSupport.click(find, R.id.btn_next);

        SetNewPasswordActivity set = screens.open(SetNewPasswordActivity.class, next(find, SetNewPasswordActivity.class));
        type(set, R.id.et_pwd, "newpass1");
        TestSupport.click(set, R.id.btn_complete);
        Account account = server.store().accountByPhone(phone);
        // Both waits run before the new login: first the server holds the new hash, then the set
        // screen has closed.
        TestSupport.waitUntil(() -> account.passwordMatches(Store.md5Hex("newpass1")));
        TestSupport.waitUntil(set::isFinishing);

        // A fresh LoginActivity proves the new password works end to end.
        passwordLogin(phone, "newpass1");
        assertLoggedInAs(phone);
    }

    @Test
    public void theRegisterAgreementShows() {
        LoginActivity login = screens.open(LoginActivity.class, null);
        TestSupport.click(login, R.id.tv_use_privacy_part_2);
        ProtocolActivity protocol = screens.open(ProtocolActivity.class, next(login, ProtocolActivity.class));
        WebView web = protocol.findViewById(R.id.web);
        // The agreement arrives through loadDataWithBaseURL once it has loaded, so the test waits
        // before reading the data.
        TestSupport.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意"));
    }

    @Test
    public void logOutClearsTheStoredLogin() {
        // The login is seeded straight into Hawk with a real token for the second demo account,
        // without going through the login screen.
        Account account = server.store().accountByPhone(Store.SECOND_PHONE);
        LoginResBean login = new LoginResBean();
        login.accessToken = server.store().issueToken(account);
        login.accountType = "GENERAL";
        Hawk.put("hawk_login_res", login);

        SetActivity set = screens.open(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        TestSupport.click(set, R.id.btn_logout);
        TestSupport.waitUntil(() -> Hawk.get("hawk_login_res") == null);
        // Logging out also revokes the token on the server, besides clearing Hawk and closing the
        // screen.
        assertFalse(server.store().isTokenValid(login.accessToken));
        assertTrue(set.isFinishing());
    }

    /** WeChat starts WXEntryActivity with its answer to a sign-in: the WeChat SDK reads it and the screen closes. */
    @Test
    public void weChatsAnswerClosesItsEntryScreen() {
        // Builds the sign-in response the WeChat SDK would send back, carrying an auth code.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        // send reports success; the activity it started is read back from the application shadow.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat marks its intents
        // The check is only that the entry screen has finished by the time opening returns.
        assertTrue(screens.open(WXEntryActivity.class, fromWeChat).isFinishing());
    }
}
