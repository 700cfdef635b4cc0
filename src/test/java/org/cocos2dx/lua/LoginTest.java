/*
 * Robolectric tests that launch AppActivity, log in through Lua's handler, and then check what the
 * SDK produced: AppsFlyer event names, toasts, Lua callback payloads, float button views and the
 * records the server receives. Each test starts with launch(), and some tests drive the returned
 * ActivityController through pause, resume and destroy. Login state, FendaRaFloatManager's views
 * and GooglepaymentApi.mHelper are static, so the assertions read them directly after each step.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.aries.icefire.GameSdk;
import com.fendara.sdk.bean.JFLoginResult;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.util.Constants;
import com.fendara.sdk.util.FendaRaGeneraryUsing;
import com.fendara.sdk.util.GooglepaymentApi;
import com.fendara.sdk.util.IabHelper;
import com.fendara.sdk.widget.FendaRaFloatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aSecondLoginIsTheSameAccount() throws Exception {
        launch();
        // login() answers a JSON string, and a second call must report the same userId, so logging
        // in again keeps the same account.
        JSONObject first = new JSONObject(login());
        assertEquals("login_success", first.getString("ret"));
        assertEquals(first.getString("userId"), new JSONObject(login()).getString("userId"));
        // trackEvent appends each name in order, so the latest two entries must be the quick-start
        // event followed by the login event.
        List<String> events = AppsFlyerLib.getInstance().events;
        assertEquals(Constants.EVENT_LOGIN, events.get(events.size() - 1));
        assertEquals(Constants.EVENT_QUICKSTART, events.get(events.size() - 2));
    }

    @Test
    public void aRefusedTokenShowsTheMessageAndCancels() throws Exception {
        AppActivity activity = launch().get();
        login();
        // Overwriting the stored token makes the next doLogin send a token that gets refused; the
        // callback must then see a cancel, and the refusal text is toasted.
        FendaRaGeneraryUsing.setLastLoginToken(activity, "wrong");
        List<String> answers = new ArrayList<>();
        FendaRaPlatform.doLogin(activity, new FendaRaPlatform.IAuthResult() {
            public void onLoginSuccess(JFLoginResult result) { answers.add("success"); }
            public void onLoginCancel() { answers.add("cancel"); }
            public void onLogOut() { }
        });
        // waitFor gives the callback time to answer before the list is read.
        waitFor(() -> !answers.isEmpty());
        assertEquals("[cancel]", answers.toString());
        assertEquals("The account or its token is wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionAndTellsLua() throws Exception {
        launch();
        login();
        // Registering id 2 for "logout" lets lua(2) read the JSON the SDK hands to Lua when the
        // session ends.
        GameSdk.registerCallBack("logout", 2);
        List<Integer> codes = new ArrayList<>();
        // logout must return 0 and also pass code 0 to its listener.
        assertEquals(0, FendaRaPlatform.getInstance().logout((code, message) -> codes.add(code)));
        assertEquals("[0]", codes.toString());
        assertEquals("{\"ret\":\"logout_success\"}", lua(2));
        assertFalse(FendaRaPlatform.isLogined());
        assertNull(FendaRaFloatManager.btn_floatView);
    }

    @Test
    public void theFloatButtonFollowsResumePauseAndHideSuspensionBtn() throws Exception {
        ActivityController<AppActivity> app = launch();
        login();
        assertTrue(FendaRaFloatManager.btn_floatView.isShown());
        // Pausing clears the static button reference, resuming shows the button again, and
        // hideSuspensionBtn with true clears the reference once more.
        app.pause();
        assertNull(FendaRaFloatManager.btn_floatView);
        app.resume();
        assertTrue(FendaRaFloatManager.btn_floatView.isShown());
        FendaRaPlatform.getInstance().hideSuspensionBtn(app.get(), true);
        assertNull(FendaRaFloatManager.btn_floatView);
    }

    @Test
    public void thePanelsWebsiteButtonOpensTheWebsite() throws Exception {
        AppActivity activity = launch().get();
        login();
        // Clicking the button swaps it for the three-child panel in floatViewL; child 1 starts an
        // ACTION_VIEW intent for FendaRaApi.WebSiteUrl, and child 0 closes the panel and brings
        // the button back.
        FendaRaFloatManager.btn_floatView.performClick();
        assertNull(FendaRaFloatManager.btn_floatView);
        ViewGroup panel = (ViewGroup) FendaRaFloatManager.floatViewL;
        assertEquals(3, panel.getChildCount());
        panel.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(FendaRaApi.WebSiteUrl, intent.getDataString());
        panel.getChildAt(0).performClick();
        assertNull(FendaRaFloatManager.floatViewL);
        assertTrue(FendaRaFloatManager.btn_floatView.isShown());
    }

    @Test
    public void theGamesRecordsReachTheServer() throws Exception {
        launch();
        login();
        GameSdk.onEnterGame("s1", "Server 1", "r1", "Hero", 10);
        GameSdk.onCreateRole("s1", "Server 1", "r1", "Hero");
        // Entering the game and creating a role must produce a character record with step "4" and
        // a levelup record with step "1".
        waitFor(() -> record("character") != null && record("levelup") != null);
        assertEquals("4", record("character").getString("step"));
        assertEquals("1", record("levelup").getString("step"));
        // Clearing the records means the next wait sees only what the upgrade and the logout send.
        server.records.clear();
        GameSdk.onUpgrade("s1", "r1", "Hero", 22);
        GameSdk.logout();
        waitFor(() -> record("levelup") != null && record("offLine") != null);
        assertEquals("7", record("levelup").getString("step"));
        assertEquals(22, record("levelup").getInt("level"));
        assertEquals("s1", record("offLine").getString("serverId"));
    }

    @Test
    public void onDestroyLogsOutRemovesTheFloatAndDisposesBilling() throws Exception {
        ActivityController<AppActivity> app = launch();
        login();
        // A billing helper is installed so that destroy has one to dispose; afterwards the
        // reference must be null.
        GooglepaymentApi.mHelper = new IabHelper(app.get(), "");
        app.pause().stop().destroy();
        assertFalse(FendaRaPlatform.isLogined());
        assertNull(FendaRaFloatManager.btn_floatView);
        assertNull(GooglepaymentApi.mHelper);
    }

    @Test
    public void loginGameAndRecordlevelRefuseWithAToast() throws Exception {
        AppActivity activity = launch().get();
        // The login check runs before the server id check: before login both calls toast "Please
        // login first.", and after login an empty server id toasts "ServerId Error.".
        FendaRaPlatform.getInstance().loginGame(activity, "1", 1, "s1", "Hero");
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        FendaRaPlatform.getInstance().recordlevel(activity, "1", 1, "s1", "Hero");
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        login();
        FendaRaPlatform.getInstance().loginGame(activity, "1", 1, "", "Hero");
        assertEquals("ServerId Error.", ShadowToast.getTextOfLatestToast());
        FendaRaPlatform.getInstance().recordlevel(activity, "1", 1, "", "Hero");
        assertEquals("ServerId Error.", ShadowToast.getTextOfLatestToast());
    }
}
