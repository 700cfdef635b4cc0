package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aries.icefire.GameSdk;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.widget.FendaRaFloatManager;
import com.fendara.server.SdkServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part for a run: the server stand-in, the app launched through Robolectric, and
 * waiting while the main thread works. Static state outlives a test in one sandbox, so a launch
 * starts from what a fresh process has.
 */
public class Host {
    public static SdkServer server;

    public static ActivityController<AppActivity> launch() throws Exception {
        // Records and ads are cleared so that nothing from an earlier test reaches this one.
        server = SdkServer.start();
        server.records.clear();
        server.removeAds();
        FendaRaPlatform.setInit(false);
        FendaRaPlatform.setLogin(false);
        FendaRaPlatform.setLoginGame(false);
        FendaRaPlatform.showIndexAd = false;
        // Stale float views are dropped, because their windows belonged to an earlier activity.
        FendaRaFloatManager.btn_floatView = FendaRaFloatManager.floatViewL = FendaRaFloatManager.floatViewR = null;
        AccessToken.setCurrentAccessToken(null);
        LoginManager.signIn(null, null);
        Cocos2dxLuaJavaBridge.received.clear();
        return relaunch();
    }

    /** A later launch: what is saved stays. */
    public static ActivityController<AppActivity> relaunch() {
        // setup runs create, start and resume, so the SDK is set going just as on a device.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs what the launch posted to the main thread.
        idle();
        return app;
    }

    /** Runs the main thread until condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Running posted main-thread work lets answers from background threads arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background work time to progress between idles.
            Thread.sleep(10);
        }
        // A last idle runs work posted alongside the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for what Lua gets at handler. */
    public static String lua(int handler) throws InterruptedException {
        waitFor(() -> Cocos2dxLuaJavaBridge.received.containsKey(handler));
        // Removing the answer makes a later call on the same handler wait for a fresh one.
        return Cocos2dxLuaJavaBridge.received.remove(handler);
    }

    /** The first record of this type that the server took, or null. */
    public static JSONObject record(String type) {
        return server.records.stream().filter(r -> type.equals(r.optString("type"))).findFirst().orElse(null);
    }

    /** Logs in through GameSdk, as Lua does, and answers what Lua gets. */
    public static String login() throws InterruptedException {
        GameSdk.registerCallBack("login", 1);
        GameSdk.login();
        return lua(1);
    }
}
