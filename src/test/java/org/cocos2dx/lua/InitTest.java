/*
 * Tests launch and init, records sent to the server, doInit's refusals, language change, crash
 * reporting and the GameSdk and AppMgr helpers. launch resets static state and starts the app
 * against the server that Host holds. relaunch starts it again while keeping saved values. record
 * finds the first server record of a type. Several tests check through toasts, the Lua bridge or
 * server lists instead of return values.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.aries.icefire.AppMgr;
import com.aries.icefire.GameSdk;
import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void launchInitsAndSendsTheInstallRecordOnce() throws Exception {
        AppActivity activity = launch().get();
        assertTrue(FendaRaPlatform.isInit());
        // Init has finished its install step once the install record is in and a uuid is saved.
        waitFor(() -> record("install") != null && !FendaRaGeneraryUsing.getUuid(activity).isEmpty());
        JSONObject install = record("install");
        assertEquals("32000031", install.getString("gameId"));
        assertEquals("510002", install.getString("channelId"));
        // A fresh install reports the source "Organic".
        assertEquals("Organic", install.getString("appsFlyerSource"));
        // The saved uuid and the one the API uses are the same value.
        assertEquals(FendaRaGeneraryUsing.getUuid(activity), FendaRaApi.uUid);

        // Clearing the init flag lets relaunch init again, as a later process would.
        FendaRaPlatform.setInit(false);
        relaunch();
        assertTrue(FendaRaPlatform.isInit());
        GameSdk.logout();
        // Logout sends an offLine record, so the install count below has been flushed up to that
        // point.
        waitFor(() -> record("offLine") != null);
        // The install record is sent only on the first launch.
        assertEquals(1, server.records.stream().filter(r -> "install".equals(r.optString("type"))).count());
    }

    @Test
    public void aRecordTheServerHasNotTakenGoesWithTheNext() throws Exception {
        AppActivity activity = launch().get();
        // Pending records wait as files in this directory until the server takes them.
        File kept = new File(activity.getFilesDir(), "fendara_actionlog");
        kept.mkdirs();
        Files.write(new File(kept, "1").toPath(), "{\"type\":\"kept\"}".getBytes());
        GameSdk.logout();
        // The next send carries the leftover record, then the directory is emptied.
        waitFor(() -> record("kept") != null && record("offLine") != null && kept.list().length == 0);
    }

    @Test
    public void doInitRefusesWithAToast() throws Exception {
        AppActivity activity = launch().get();
        FendaRaInitInfo info = new FendaRaInitInfo();
        info.setChannelId("510002");
        // No app id is set, so doInit refuses and never calls back.
        FendaRaPlatform.getInstance().doInit(activity, info, result -> fail());
        assertEquals("Init Appid Error", ShadowToast.getTextOfLatestToast());
        info.setAppId("32000031");
        info.setChannelId("");
        FendaRaPlatform.getInstance().doInit(activity, info, result -> fail());
        assertEquals("Init Channel ID Error", ShadowToast.getTextOfLatestToast());
        info.setChannelId("510002");
        // With no active network, isNetworkAvailable answers false and init is refused.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FendaRaPlatform.getInstance().doInit(activity, info, result -> fail());
        assertEquals(activity.getString(com.fendara.sdk.R.string.Networkconnectionfailure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anActivityResultBeforeInitDoesNotCrash() throws Exception {
        // Clearing the platform singleton by reflection and turning the network off make this
        // launch end uninitialized.
        Field platform = FendaRaPlatform.class.getDeclaredField("platform");
        platform.setAccessible(true);
        platform.set(null, null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppActivity activity = launch().get();
        assertFalse(FendaRaPlatform.isInit());
        // The test passes if an activity result that arrives before init does not throw.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void changeSdkLanSetsTheLocaleAtTheNextInit() throws Exception {
        AppActivity activity = launch().get();
        // The chosen language takes effect at the next init, which relaunch runs.
        FendaRaPlatform.getInstance().changeSdkLan(activity, "de");
        assertEquals("de", relaunch().get().getResources().getConfiguration().locale.getLanguage());
        FendaRaPlatform.getInstance().changeSdkLan(activity, "");
        // An empty language falls back to English.
        assertEquals("en", relaunch().get().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void anUncaughtExceptionReachesTheCrashLog() throws Exception {
        launch();
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash report test");
        });
        thread.start();
        thread.join();
        // The uncaught exception's message must show up in the server's error logs.
        waitFor(() -> server.errorLogs.stream().anyMatch(log -> log.contains("crash report test")));
    }

    @Test
    public void registerCallBackSetsTheHandlerOfEachEvent() {
        // "other" matches no event, so only the four fields checked below change.
        GameSdk.registerCallBack("login", 11);
        GameSdk.registerCallBack("init", 12);
        GameSdk.registerCallBack("logout", 13);
        GameSdk.registerCallBack("pay", 14);
        GameSdk.registerCallBack("other", 15);
        assertArrayEquals(new int[] {11, 12, 13, 14}, new int[] {GameSdk.loginFunc, GameSdk.initFunc, GameSdk.logoutFunc, GameSdk.payFunc});
    }

    @Test
    public void getStepByLevelFollowsTheLoginAndUpgradeRules() {
        // Not upgrading: level 0 gives "1", 10 gives "4" and 99 gives "9".
        assertEquals("1", GameSdk.getStepByLevel(0, false));
        assertEquals("4", GameSdk.getStepByLevel(10, false));
        assertEquals("9", GameSdk.getStepByLevel(99, false));
        // Upgrading: level 22 gives "7" and level 23 gives "1".
        assertEquals("7", GameSdk.getStepByLevel(22, true));
        assertEquals("1", GameSdk.getStepByLevel(23, true));
    }

    @Test
    public void appMgrListsProcessesAndUserAppsToLua() throws Exception {
        AppActivity activity = launch().get();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.chess", 42, new String[] {"com.example.chess"});
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        AppMgr.getRunningAppProcesses(21);
        // Lua gets a JSON array of processes with pid as a string.
        assertEquals("[{\"pid\":\"42\",\"processName\":\"com.example.chess\",\"pkgList\":[\"com.example.chess\"]}]", lua(21));

        install(activity, "com.example.chess", "Chess", 0);
        install(activity, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        AppMgr.getInstalledApps(22);
        JSONArray apps = new JSONArray(lua(22));
        String listed = apps.toString();
        assertTrue(listed.contains("{\"packageName\":\"com.example.chess\",\"appName\":\"Chess\"}"));
        // Apps flagged FLAG_SYSTEM are left out of the installed list.
        assertFalse(listed.contains("com.example.system"));
    }

    /**
     * Registers a package with the test package manager; nonLocalizedLabel is what shows up as
     * appName.
     */
    private static void install(Context context, String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
