// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/LoginApi.java and the account
// part of net/api/MineApi.java.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Login, SMS code, password and session endpoints, plus account/securityinfo. */
public final class AccountRoutes {

    // Error codes of the stand-in's own choosing: the app only interprets 100002 and shows errorMessage.
    public static final String PHONE_INVALID = "100101";
    public static final String CODE_WRONG = "100102";
    public static final String NOT_REGISTERED = "100103";
    public static final String PASSWORD_WRONG = "100104";
    public static final String NO_PASSWORD = "100105";
    public static final String THIRD_TAKEN = "100106";

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private AccountRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();

        // LoginApi.validatecode: @Query phoneNumber -> BaseData. The code goes to the Store (tests read it there).
        server.route("GET", API + "common/validatecode", req -> {
            String phone = requirePhone(req.requireQuery("phoneNumber"));
            String code = store.sendSmsCode(phone);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return ok();
        });

        // LoginApi.login: body {phoneNumber, loginMethod: PASSWORD|VALIDATE_CODE, loginParam, invitationCode?}.
        server.route("POST", API + "account/login/common", req -> {
            String phone = requirePhone(req.requireBody("phoneNumber"));
            String method = req.requireBody("loginMethod");
            String param = req.requireBody("loginParam");
            Account account = store.accountByPhone(phone);
            switch (method) {
                case "PASSWORD":
                    if (account == null) {
                        return fail(NOT_REGISTERED, "该手机号未注册");
                    }
                    if (account.passwordMd5 == null) {
                        return fail(NO_PASSWORD, "未设置密码，请使用验证码登录");
                    }
                    if (!account.passwordMatches(param)) {
                        return fail(PASSWORD_WRONG, "密码错误");
                    }
                    return ok(loginResult(store, account, store.issueToken(account), false));
                case "VALIDATE_CODE":
                    if (!store.useSmsCode(phone, param)) {
                        return fail(CODE_WRONG, "验证码错误");
                    }
                    boolean created = account == null; // a code login registers an unknown phone
                    if (created) {
                        account = store.createAccount(phone, null);
                        DashboardData.of(store).invite(req.bodyString("invitationCode"), account);
                    }
                    return ok(loginResult(store, account, store.issueToken(account), created));
                default:
                    return fail(Request.BAD_PARAM, "不支持的登录方式 " + method);
            }
        });

        // LoginApi.loginThird: body {thirdId, accountType: WX|QQ|SINA, unionId?, nickname?, avatar?,
        // phoneNumber?, validateCode?, invitationCode?}.
        server.route("POST", API + "account/login/third", req -> {
            String thirdId = req.requireBody("thirdId");
            String type = req.requireBody("accountType");
            Account bound = store.accountByThird(type, thirdId);
            Account caller = req.account();
            if (caller != null) {
                // Logged in (AccountSecurityPresenter.sendBindThirdParty): bind to the caller, keep the session.
                if (bound != null && bound != caller) {
                    return fail(THIRD_TAKEN, "该第三方账号已绑定其他账号");
                }
                store.bindThird(caller, type, thirdId);
                return ok(loginResult(store, caller, req.token(), false));
            }
            if (bound != null) {
                return ok(loginResult(store, bound, store.issueToken(bound), false));
            }
            String phone = req.bodyString("phoneNumber");
            if (phone == null) {
                // Unknown third-party user: the app then asks for a phone to bind (newUser && accessToken == null).
                store.rememberThirdProfile(type, thirdId, req.bodyString("nickname"), req.bodyString("avatar"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("accessToken", null);
                r.put("newUser", true);
                r.put("accountType", "GENERAL");
                r.put("accountId", null);
                r.put("phoneNumber", null);
                r.put("sig", null);
                r.put("imId", null);
                r.put("liveUserSig", null);
                r.put("videoMerchantStatus", false);
                return ok(r);
            }
            // BindTelephonePresenter.loginThirdBindPhone: phone + SMS code bind the third account.
            requirePhone(phone);
            if (!store.useSmsCode(phone, req.bodyString("validateCode"))) {
                return fail(CODE_WRONG, "验证码错误");
            }
            Account account = store.accountByPhone(phone);
            boolean created = account == null;
            if (created) {
                account = store.createAccount(phone, null);
                DashboardData.of(store).invite(req.bodyString("invitationCode"), account);
            } else if (account.thirdIds.containsKey(type)) {
                return fail(THIRD_TAKEN, "该手机号已绑定其他" + type + "账号");
            }
            store.bindThird(account, type, thirdId);
            return ok(loginResult(store, account, store.issueToken(account), created));
        });

        // LoginApi.setPwd: body {phoneNumber, validateCode, newPassword (MD5 hex)} -> BaseData.
        server.route("POST", API + "account/password/forgot", req -> {
            String phone = requirePhone(req.requireBody("phoneNumber"));
            String code = req.requireBody("validateCode");
            String newPassword = req.requireBody("newPassword");
            Account account = store.accountByPhone(phone);
            if (account == null) {
                return fail(NOT_REGISTERED, "该手机号未注册");
            }
            if (!store.useSmsCode(phone, code)) {
                return fail(CODE_WRONG, "验证码错误");
            }
            store.setPassword(account, newPassword);
            return ok();
        });

        // LoginApi.accountPwd (no caller in the app; body keys unknown, so inferred): {newPassword, and
        // oldPassword or validateCode (to the account's phone)}; an account without a password needs neither.
        server.routeLoggedIn("PUT", API + "account/password", req -> {
            Account account = req.account();
            String newPassword = req.requireBody("newPassword");
            String oldPassword = req.bodyString("oldPassword");
            String code = req.bodyString("validateCode");
            if (oldPassword != null) {
                if (!account.passwordMatches(oldPassword)) {
                    return fail(PASSWORD_WRONG, "原密码错误");
                }
            } else if (code != null) {
                if (!store.useSmsCode(account.phoneNumber, code)) {
                    return fail(CODE_WRONG, "验证码错误");
                }
            } else if (account.passwordMd5 != null) {
                return fail(Request.BAD_PARAM, "缺少参数 oldPassword");
            }
            store.setPassword(account, newPassword);
            return ok(loginResult(store, account, req.token(), false));
        });

        // LoginApi.logout: no body; ends the session of the accessToken header. Answers ok even without a
        // known token (SetPresenter clears the login either way; a 100002 would bounce to LoginActivity).
        server.route("POST", API + "account/logout", req -> {
            store.dropToken(req.token());
            return ok();
        });

        // MineApi.securityInfo -> AccountSecurityBean {phoneNumber, certificateStatus, passwordStatus,
        // wxBindingStatus, qqBindingStatus}.
        // MineApi.protocol: @Query protocolType -> ProtocolBean. Agreements are readable without a login.
        server.route("GET", API + "account/protocol", req -> {
            Map<String, Object> protocol = store.protocol(req.requireQuery("protocolType"));
            return protocol == null ? fail("100001", "协议不存在") : ok(protocol);
        });

        server.routeLoggedIn("GET", API + "account/securityinfo", req -> {
            Account a = req.account();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("phoneNumber", a.phoneNumber);
            r.put("certificateStatus", a.certificateStatus);
            r.put("passwordStatus", a.passwordMd5 != null);
            r.put("wxBindingStatus", a.thirdIds.containsKey("WX"));
            r.put("qqBindingStatus", a.thirdIds.containsKey("QQ"));
            return ok(r);
        });
    }

    /** LoginResBean {accessToken, newUser, accountType, accountId, phoneNumber, sig, imId, liveUserSig, videoMerchantStatus}. */
    public static Map<String, Object> loginResult(Store store, Account a, String token, boolean newUser) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("accessToken", token);
        r.put("newUser", newUser);
        r.put("accountType", a.accountType);
        r.put("accountId", String.valueOf(a.accountId));
        r.put("phoneNumber", a.phoneNumber);
        r.put("sig", store.randomHex(16));
        r.put("imId", a.imId());
        r.put("liveUserSig", store.randomHex(16));
        r.put("videoMerchantStatus", a.videoMerchantStatus);
        return r;
    }

    private static String requirePhone(String phone) {
        String p = phone.trim();
        if (!PHONE.matcher(p).matches()) {
            throw new StandInServer.Failure(PHONE_INVALID, "手机号格式不正确");
        }
        return p;
    }
}
