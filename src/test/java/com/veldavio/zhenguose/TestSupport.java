package com.veldavio.zhenguose;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldavio.zhenguose.server.StandInServer;

import java.util.function.BooleanSupplier;

/** Points the app at the backend stand-in and waits for Rx work that ends on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once per JVM and sets the base-URL setting before RetrofitManager is built. */
    public static StandInServer server() {
        StandInServer server = StandInServer.shared();
        System.setProperty("zhenguose.api.baseUrl", server.url());
        return server;
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
