// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is its in-memory data, seeded here.
package com.veldavio.zhenguose.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the stand-in, seeded on construction. The server runs every handler while holding
 * this object's monitor, and the public methods are synchronized, so tests may read it at any time.
 */
public class Store {

    /** Seeded account 1: phone/password login works with these. */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";
    /** Seeded account 2, also bound to WeChat with {@link #SECOND_WX_OPENID}. */
    public static final String SECOND_PHONE = "13900139000";
    public static final String SECOND_PASSWORD = "654321";
    public static final String SECOND_WX_OPENID = "wx-openid-13900139000";

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> accountIdByPhone = new HashMap<>();
    /** "WX:openid" -> accountId. */
    private final Map<String, Long> accountIdByThird = new HashMap<>();
    private final Map<String, Long> accountIdByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Profile sent by a third-party login that has no account yet, used when it binds a phone. */
    private final Map<String, Map<String, String>> pendingThirdProfiles = new HashMap<>();
    private long nextAccountId = 10001;
    /** protocolType -> {protocolId, protocolType, protocolName, protocolContent, createTime, updateTime}. */
    private final Map<String, Map<String, Object>> protocols = new LinkedHashMap<>();
    /** The mall catalogue (categories, goods, shops, topics, activities, banners), seeded on construction. */
    private final MallData mall = new MallData();

    public Store() {
        seed();
    }

    protected void seed() {
        createAccount(DEMO_PHONE, md5Hex(DEMO_PASSWORD));
        Account second = createAccount(SECOND_PHONE, md5Hex(SECOND_PASSWORD));
        bindThird(second, "WX", SECOND_WX_OPENID);
        addProtocol("ACCOUNT_REGISTER", "用户注册协议", "<h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的各项规则。</p>");
        addProtocol("PRIVACY_PROTECTION", "隐私保护指引", "<h3>隐私保护指引</h3><p>我们仅在提供服务所必需的范围内收集和使用您的信息。</p>");
        addProtocol("ACCOUNT_RECHARGE", "充值协议", "<h3>充值协议</h3><p>充值的金豆仅限在本平台内使用。</p>");
        addProtocol("MEMBER", "会员服务协议", "<h3>会员服务协议</h3><p>会员权益在有效期内享有。</p>");
        addProtocol("INVITE_ACCOUNT", "邀请规则", "<h3>邀请规则</h3><p>好友通过您的邀请注册后成为您的团队成员。</p>");
        addProtocol("OPEN_SHOP", "开店协议", "<h3>开店协议</h3><p>店铺须如实提交资质并遵守平台经营规范。</p>");
        addProtocol("APPLY_AGENT", "代理协议", "<h3>代理协议</h3><p>代理须按约定区域和价格经营。</p>");
    }

    // ---------------------------------------------------------------- mall

    /** The mall's categories, goods, shops, series, topics, activities, banners and search words. */
    public MallData mall() {
        return mall;
    }

    // ---------------------------------------------------------------- protocols

    public synchronized void addProtocol(String type, String name, String content) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("protocolId", protocols.size() + 1);
        p.put("protocolType", type);
        p.put("protocolName", name);
        p.put("protocolContent", content);
        p.put("createTime", "2020-01-01 00:00:00");
        p.put("updateTime", "2020-01-01 00:00:00");
        protocols.put(type, p);
    }

    public synchronized Map<String, Object> protocol(String type) {
        return protocols.get(type);
    }

    // ---------------------------------------------------------------- accounts

    public synchronized Account createAccount(String phoneNumber, String passwordMd5) {
        if (phoneNumber != null && accountIdByPhone.containsKey(phoneNumber)) {
            throw new IllegalStateException("phone already registered: " + phoneNumber);
        }
        Account a = new Account(nextAccountId++, phoneNumber);
        a.passwordMd5 = passwordMd5 == null ? null : passwordMd5.toLowerCase(Locale.ROOT);
        accounts.put(a.accountId, a);
        if (phoneNumber != null) {
            accountIdByPhone.put(phoneNumber, a.accountId);
        }
        return a;
    }

    public synchronized Account accountById(long accountId) {
        return accounts.get(accountId);
    }

    public synchronized Account accountByPhone(String phoneNumber) {
        Long id = phoneNumber == null ? null : accountIdByPhone.get(phoneNumber);
        return id == null ? null : accounts.get(id);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized void setPassword(Account account, String passwordMd5) {
        account.passwordMd5 = passwordMd5.toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- third-party bindings

    public synchronized Account accountByThird(String type, String thirdId) {
        Long id = accountIdByThird.get(type + ":" + thirdId);
        return id == null ? null : accounts.get(id);
    }

    public synchronized void bindThird(Account account, String type, String thirdId) {
        String old = account.thirdIds.put(type, thirdId);
        if (old != null) {
            accountIdByThird.remove(type + ":" + old);
        }
        accountIdByThird.put(type + ":" + thirdId, account.accountId);
        Map<String, String> profile = pendingThirdProfiles.remove(type + ":" + thirdId);
        if (profile != null) {
            if (profile.get("nickname") != null) account.nickname = profile.get("nickname");
            if (profile.get("avatar") != null) account.avatar = profile.get("avatar");
        }
    }

    public synchronized void unbindThird(Account account, String type) {
        String old = account.thirdIds.remove(type);
        if (old != null) {
            accountIdByThird.remove(type + ":" + old);
        }
    }

    synchronized void rememberThirdProfile(String type, String thirdId, String nickname, String avatar) {
        Map<String, String> p = new HashMap<>();
        p.put("nickname", nickname);
        p.put("avatar", avatar);
        pendingThirdProfiles.put(type + ":" + thirdId, p);
    }

    // ---------------------------------------------------------------- tokens

    /** A new random token for the account (an account may hold several). */
    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        accountIdByToken.put(token, account.accountId);
        return token;
    }

    /** The account of a token; null for null/unknown tokens. */
    public synchronized Account accountByToken(String token) {
        Long id = token == null ? null : accountIdByToken.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized boolean isTokenValid(String token) {
        return accountByToken(token) != null;
    }

    /** Forgets the token; true if it was known. */
    public synchronized boolean dropToken(String token) {
        return token != null && accountIdByToken.remove(token) != null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a new random 6-digit code for the phone (replacing any earlier one) and returns it. */
    public synchronized String sendSmsCode(String phoneNumber) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phoneNumber, code);
        return code;
    }

    /** The phone's current code (what the SMS would say), or null if none is pending. */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }

    /** True if the code is the phone's current one; a matching code is used up. */
    public synchronized boolean useSmsCode(String phoneNumber, String code) {
        String current = phoneNumber == null ? null : smsCodes.get(phoneNumber);
        if (current == null || code == null || !current.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phoneNumber);
        return true;
    }

    // ---------------------------------------------------------------- helpers

    /** Lower-case MD5 hex, as the app's EncryptionUtil.getMD5 sends passwords. */
    public static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random hex, for signatures the app passes to SDKs (IM sig, live sig). */
    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
