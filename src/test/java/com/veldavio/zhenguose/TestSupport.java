package com.veldavio.zhenguose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Points the app at the backend stand-in and waits for Rx work that ends on the main looper. */
public final class TestSupport {

    /**
     * Shared by all tests in the JVM; the first number handed out is 13000000001.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    private TestSupport() {
    }

    /** A phone number that no account has (the stand-in is shared by every test class in the JVM). */
    public static String newPhone() {
        String phone;
        do {
            // "130" plus eight digits, e.g. 7 gives "13000000007", eleven digits in all while the
            // counter stays below 100000000.
            phone = String.format("130%08d", PHONES.incrementAndGet());
        } while (server().store().accountByPhone(phone) != null);
        return phone;
    }

    /** A new account (password pass1234), logged in. */
    public static Account logIn() {
        // The store keeps the MD5 hex of the password, not the password itself.
        return logIn(server().store().createAccount(newPhone(), Store.md5Hex("pass1234")));
    }

    /** Stores the account's login as the login screen leaves it. */
    public static Account logIn(Account account) {
        LoginResBean login = new LoginResBean();
        login.accessToken = server().store().issueToken(account);
        login.accountType = account.accountType;
        login.accountId = "" + account.accountId;
        login.phoneNumber = account.phoneNumber;
        login.imId = account.imId();
        // The key the app reads its login from.
        Hawk.put("hawk_login_res", login);
        return account;
    }

    /** The profile the mine tab caches from account/home ("userInfo"), with the fields a test sets. */
    public static void cacheProfile(Account account, Consumer<MineHomeBean.AccountDetailBean> fields) {
        MineHomeBean.AccountDetailBean me = new MineHomeBean.AccountDetailBean();
        // Narrowed to int, as the bean holds it.
        me.accountId = (int) account.accountId;
        me.nickname = account.nickname;
        // Applied after the defaults, so a test can override the nickname too.
        fields.accept(me);
        Hawk.put("userInfo", me);
    }

    /** JPEG bytes of a photo on the phone. */
    public static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x10, 0x20, 0x30, (byte) 0xFF, (byte) 0xD9};

    /**
     * Waits until the picker opens on a tap: PictureSelector ignores an opening within 800 ms of the last one
     * (DoubleUtils, on the wall clock), which an earlier test or pick may have made.
     */
    public static void waitForPicker() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A static field, read with a null instance; the picker opens again 800 ms after it.
            long ready = last.getLong(null) + 800;
            waitUntil(() -> System.currentTimeMillis() >= ready);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The open picker hands back one photo with these bytes, the way PictureSelector does. */
    public static void pickPhoto(byte[] bytes) {
        try {
            File file = File.createTempFile("photo", ".jpg");
            Files.write(file.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setFileName(file.getName());
            media.setAndroidQToPath(file.getPath()); // the picker's copy on Android Q and later
            // Answers through the static result listener that the opened picker set, so a picker
            // must be open first.
            PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the stand-in once per JVM and sets the base-URL setting before RetrofitManager is built. */
    public static StandInServer server() {
        StandInServer server = StandInServer.shared();
        // Set on every call so the property is in place whenever RetrofitManager is first built.
        System.setProperty("zhenguose.api.baseUrl", server.url());
        // uploads go to the stand-in's object storage
        System.setProperty("zhenguose.oss.endpoint", server.objectStorage().endpoint());
        return server;
    }

    /** A tap, then the frame runs (ButterKnife ignores a second tap within the same frame). */
    public static void click(Activity activity, int id) {
        // The idle lets the frame finish, so the next click counts as a new tap.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier done) {
        // Ten seconds of wall time at most.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The last toast usually carries the server's error text.
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // the main looper's clock follows real time, so delayed posts run as they would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Sleeping as long as the looper advanced keeps its clock in step with real time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
