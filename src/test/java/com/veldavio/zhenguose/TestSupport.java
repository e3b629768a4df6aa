package com.veldavio.zhenguose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.veldavio.zhenguose.server.StandInServer;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Points the app at the backend stand-in and waits for Rx work that ends on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once per JVM and sets the base-URL setting before RetrofitManager is built. */
    public static StandInServer server() {
        StandInServer server = StandInServer.shared();
        System.setProperty("zhenguose.api.baseUrl", server.url());
        // uploads go to the stand-in's object storage
        System.setProperty("zhenguose.oss.endpoint", server.objectStorage().endpoint());
        return server;
    }

    /** A tap, then the frame runs (ButterKnife ignores a second tap within the same frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // the main looper's clock follows real time, so delayed posts run as they would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
