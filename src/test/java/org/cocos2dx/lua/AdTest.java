/*
 * Robolectric tests for ads shown through GameSdk. Popup and text ads appear only when the server
 * holds an ad of that kind. On a day after install, an index ad holds back both init's callback
 * and login's answer to Lua until its dialog closes. With no index ad, init answers at once.
 * laterDay and init set up the later-day launch and collect init's results.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.aries.icefire.GameSdk;
import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void popupAndTextAdsShowTheirKindOrNothing() throws Exception {
        launch();
        GameSdk.showPopupAd();
        GameSdk.showTextAd();
        // No event marks that nothing was shown, so the test sleeps and then runs the main thread
        // before checking.
        Thread.sleep(300);
        idle();
        // With no ads on the server, neither a dialog nor a toast may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        server.addAd("32000031", "popup", "Sale", "Gems at half price", "http://127.0.0.1/sale");
        server.addAd("32000031", "text", "News", "A new server opens today", "");
        GameSdk.showPopupAd();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The popup's title is the ad's title string.
        assertEquals("Sale", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        GameSdk.showTextAd();
        // A text ad shows its body as a toast.
        waitFor(() -> "A new server opens today".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLaterDaysIndexAdHoldsInitAndLoginUntilItCloses() throws Exception {
        AppActivity activity = laterDay();
        server.addAd("32000031", "index", "Welcome back", "Daily gift", "http://127.0.0.1/gift");
        List<String> init = init(activity);
        GameSdk.login();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Leaves time for init and login to finish if the ad were not holding them.
        Thread.sleep(300);
        idle();
        assertTrue(init.isEmpty());
        // Handler 1 is the login callback that laterDay registers; Lua has not been answered yet.
        assertFalse(Cocos2dxLuaJavaBridge.received.containsKey(1));
        // Closing the ad with its negative button releases the held steps.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Init's callback fires exactly once, after the ad closes.
        assertEquals("[init success]", init.toString());
        assertTrue(lua(1).contains("login_success"));
    }

    @Test
    public void aLaterDayWithNoIndexAdInitsAtOnce() throws Exception {
        AppActivity activity = laterDay();
        List<String> init = init(activity);
        waitFor(() -> !init.isEmpty());
        // The flag stays off when the server has no index ad.
        assertFalse(FendaRaPlatform.showIndexAd);
    }

    /** The app installed yesterday, launched again today. */
    private static AppActivity laterDay() throws Exception {
        AppActivity activity = launch().get();
        GameSdk.registerCallBack("login", 1);
        // Waits until the launch has sent its install record before moving the install time.
        waitFor(() -> record("install") != null);
        // Moves the install time one day back, so the next init counts as a later day.
        FendaRaGeneraryUsing.setInstallTime(activity, System.currentTimeMillis() - 86400000L);
        return activity;
    }

    private static List<String> init(AppActivity activity) {
        List<String> results = new ArrayList<>();
        FendaRaInitInfo info = new FendaRaInitInfo();
        info.setAppId("32000031");
        info.setChannelId("510002");
        // Each string init passes to its callback is added to the list in order.
        FendaRaPlatform.getInstance().doInit(activity, info, results::add);
        return results;
    }
}
