/*
 * Acts as the static facade a game calls to start the SDK, log in, pay, log progress and use
 * Facebook friend features. doInit checks the init data and stores it in static fields. On the
 * first run (the "firstLogin" preference still true) it calls FendaRaApi.getInitData. On later
 * runs it calls initByData, which reads the JFConfigUtil config into FendaRaApi,
 * FendaRaFloatManager and third-party SDKs and sets the static init flag last. Login, pay and
 * logging calls check the init and logined flags before handing off to FendaRaManager or
 * FendaRaApi. The host activity must forward onResume, onPause, onDestroy and onActivityResult to
 * keep these parts in step. Much state is static and shared between the main thread, helper
 * threads and Facebook callbacks, for example mContext, the callbacks and the flags.
 */
package com.fendara.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import bolts.AppLinks;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.fendara.sdk.R;
import com.fendara.sdk.activity.BindAccountActivity;
import com.fendara.sdk.activity.VerifyEmailActivity;
import com.fendara.sdk.bean.Friend;
import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.exception.CrashHandler;
import com.fendara.sdk.listener.FendaRaResultCallback;
import com.fendara.sdk.listener.OnAuthenListener;
import com.fendara.sdk.listener.OnPayResultListener;
import com.fendara.sdk.listener.OnRequestResultListener;
import com.fendara.sdk.log.Log;
import com.fendara.sdk.util.AppUtils;
import com.fendara.sdk.util.DateHelper;
import com.fendara.sdk.util.DensityUtils;
import com.fendara.sdk.util.DeviceUtil;
import com.fendara.sdk.util.GooglepaymentApi;
import com.fendara.sdk.util.IabHelper;
import com.fendara.sdk.util.JFConfigUtil;
import com.fendara.sdk.util.FendaRaGeneraryUsing;
import com.fendara.sdk.util.SharedPreferenceUtil;
import com.fendara.sdk.util.SimpleCrypto;
import com.fendara.sdk.widget.FendaRaFloatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. Some entry points are static and some need the instance,
 * but both kinds share the same static fields.
 */
public class FendaRaPlatform {
    /**
     * Public nested aliases of the listener interfaces, so callers can pass callbacks typed as
     * FendaRaPlatform.IAuthResult, IPayResult or IRequestResult.
     */
    public interface IAuthResult extends OnAuthenListener{

    }
    public interface IPayResult extends OnPayResultListener{

    }
    public interface IRequestResult extends OnRequestResultListener{

    }

    /**
     * The last context passed to doLogin, friends or a Facebook fallback. Both handlers and the
     * Facebook login callback read it later, so it must be set before those run.
     */
    static Context mContext;
    /**
     * Made in initByData. Until then it is null, and onActivityResult skips it.
     */
    private CallbackManager callbackManager;
    private static final String TAG = "FendaRaPlatform";
    private static final String SDKVERSION = "V2.0.0";
    private static FendaRaPlatform platform;
    /**
     * Gets "init success" from doInit unless the index ad is shown. It is stored before
     * validation, so it is kept even when doInit returns early on bad input.
     */
    public static IRequestResult initCallback;
    static IRequestResult fbcallback;
    private static FendaRaResultCallback mCallback;
    private IPayResult mPayCallback;
    static IRequestResult sendEmailCallback;
    private static IAuthResult mLoginCallback;
    private static Boolean debug = false;
    /**
     * Set to true only at the very end of initByData. doLogin, waitInit, onResume and
     * hideSuspensionBtn all check it.
     */
    private static Boolean init = false;
    private static Boolean showLogo = false;
    private static Boolean forceBindAccount = true;
    /**
     * Cleared by onDestroy. Pay, level logging and the floating button all require it to be true.
     */
    private static Boolean logined = false;
    private static Boolean loginGame = false;
    /**
     * When true, doLogin defers the login and sets waitLogin instead. doInit does not write this
     * field: it uses its own local variable of the same name.
     */
    public static Boolean showIndexAd = false;
    /**
     * Set by doLogin while showIndexAd is true. The adHandler clears it when it replays the login.
     */
    static Boolean waitLogin = false;
    public static String App_ID = "";
    public static String UUid = "";
    public static String gameName = "";
    private static String lang = "en";
    /**
     * Message 0 finishes a login that doLogin deferred while the index ad was showing. The
     * no-argument Handler binds to the Looper of the thread that first loads this class. Any
     * exception from the replay is swallowed.
     */
    public static Handler adHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        if (waitLogin) {
                            doLogin(mContext, mLoginCallback);
                            // Cleared after the call, so it ends up false whatever doLogin set it
                            // to.
                            waitLogin = false;
                        }
                        break;
                }

            } catch (Exception e) {
            }

        }
    };
    private LoginButton loginButtonfb;
    /**
     * Holds the token_for_business value read by the /me request in facebookCallback, and is sent
     * as the Facebook id in bindFBAccount.
     */
    private String fbUserId = "";
    /**
     * Filled only by the AccessTokenTracker created in facebookCallback.
     */
    private String fbToken = "";
    private String fbUserAppId = "";
    /**
     * Filled only by the ProfileTracker created in facebookCallback.
     */
    private String fbUserName = "";
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

    private FendaRaPlatform() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FendaRaPlatform getInstance() {
        synchronized (new Object()) {
            if (platform == null) {
                platform = new FendaRaPlatform();
            }
        }
        return platform;
    }

    /**
     * Replays Facebook friend queries after a temporary login. Message 0 reruns friends with
     * mContext and fbcallback. Message 5 reruns invitableFBFriends with tempCallback and is posted
     * by the login callback when the account is already bound. The handler is also passed to
     * FendaRaApi.BindVerification. Exceptions are swallowed.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        friends(mContext, fbcallback);
                        break;
                    case 5:
                        invitableFBFriends(mContext, tempCallback);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Callback saved by invitableFBFriends before it starts a temporary Facebook login, so that
     * message 5 can finish the query.
     */
    IRequestResult tempCallback;

    /**
     * Shows the floating button while the SDK is initialised and a user is logged in, creating it
     * when it is missing or hidden. In any other state it hides a visible button. Facebook app
     * activation is reported only after init and when Facebook events are enabled.
     */
    public void onResume(final Context context) {
        if (isInit() && isLogined()) {
            if (FendaRaFloatManager.btn_floatView == null
                    || !FendaRaFloatManager.btn_floatView.isShown()) {
                FendaRaFloatManager.creatFloatView(context);
            }
        } else {
            if (!(FendaRaFloatManager.btn_floatView == null)
                    && FendaRaFloatManager.btn_floatView.isShown()) {
                FendaRaFloatManager.hideFloat();
            }

        }
        if (isInit() && FendaRaApi.facebookEventEnable) {
            AppEventsLogger.activateApp(context);
        }
    }

    /**
     * Removes at most one floating view per call: the left panel first, otherwise the right panel,
     * otherwise the button. The two branches differ only in whether the WindowManager has to be
     * fetched first.
     */
    public void onPause(final Context context) {
        if (!(FendaRaFloatManager.wm == null)) {
            if (!(FendaRaFloatManager.floatViewL == null)
                    && FendaRaFloatManager.floatViewL.isShown()) {
                FendaRaFloatManager.removeWindowL(context);
            } else if (!(FendaRaFloatManager.floatViewR == null)
                    && FendaRaFloatManager.floatViewR.isShown()) {
                FendaRaFloatManager.removeWindowR(context);
            } else if (!(FendaRaFloatManager.btn_floatView == null)
                    && FendaRaFloatManager.btn_floatView.isShown()) {
                FendaRaFloatManager.hideFloat();
            }
        } else {
            // Gets the WindowManager before removing anything, so the remove calls have a window
            // manager to use.
            FendaRaFloatManager.wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (!(FendaRaFloatManager.floatViewL == null)
                    && FendaRaFloatManager.floatViewL.isShown()) {
                FendaRaFloatManager.removeWindowL(context);
            } else if (!(FendaRaFloatManager.floatViewR == null)
                    && FendaRaFloatManager.floatViewR.isShown()) {
                FendaRaFloatManager.removeWindowR(context);
            } else if (!(FendaRaFloatManager.btn_floatView == null)
                    && FendaRaFloatManager.btn_floatView.isShown()) {
                FendaRaFloatManager.hideFloat();

            }
        }
        if (isInit() && FendaRaApi.facebookEventEnable) {
            AppEventsLogger.deactivateApp(context);
        }
    }

    public void onDestroy(final Context context) {
        // Ends the game session first, then clears the logged-in flag. After that, pay and level
        // calls are refused until a new login sets it again.
        FendaRaManager.exitGame(context);
        logined = false;
        if (GooglepaymentApi.mHelper != null) {
            try {
                // A purchase flow that is still running makes dispose throw. The exception is
                // printed, and the helper reference is dropped anyway.
                GooglepaymentApi.mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        GooglepaymentApi.mHelper = null;
    }

    /**
     * The billing helper sees the result first; the Facebook callbackManager then always gets it
     * too. callbackManager exists only after initByData, so before init only the helper gets it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (GooglepaymentApi.mHelper != null) {
            // Pass on the activity result to the helper for handling
            if (GooglepaymentApi.mHelper.handleActivityResult(requestCode,
                    resultCode, data)) {
                Log.d("onActivityResult", "onActivityResult...");
            }
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes the callback to FendaRaManager.logout and returns its int result unchanged.
     */
    public int logout(FendaRaResultCallback callback) {
        return FendaRaManager.logout(callback);
    }

    /**
     * 初始化SDK
     */
    public void doInit(Context context, FendaRaInitInfo fendaRaInitData, IRequestResult callback) {
        try {
            // Stored before any check, so a call that fails validation leaves this callback in
            // place without ever calling it.
            initCallback = callback;
            CrashHandler crashHandler = CrashHandler.getInstance();
            // 注册crashHandler
            crashHandler.init(context.getApplicationContext());
            // When the init data or the context is null, only an error is logged and the callback
            // is not called.
            if (fendaRaInitData != null && context != null) {
                // The app id and channel id must be non-null and non-empty. If either is missing,
                // a toast is shown and the method returns without calling the callback.
                if (fendaRaInitData.getAppId() == null || "".equals(fendaRaInitData
                        .getAppId())) {
                    FendaRaGeneraryUsing.showToast(context, "Init Appid Error");
                    return;
                }

                if (fendaRaInitData.getChannelId() == null || "".equals(fendaRaInitData.getChannelId())) {
                    FendaRaGeneraryUsing.showToast(context,
                            "Init Channel ID Error");
                    return;
                }

                if (!FendaRaGeneraryUsing.isNetworkAvailable(context)) {
                    FendaRaGeneraryUsing.showToast(context, context.getString(R.string.Networkconnectionfailure));
                    return;
                }
                // Copies the debug flag, ids, device id and package name into static fields, where
                // initByData and FendaRaApi read them.
                debug = fendaRaInitData.isDebug();
                App_ID = fendaRaInitData.getAppId();
                FendaRaApi.channelId = fendaRaInitData.getChannelId();
                FendaRaApi.deviceid = FendaRaApi.getIMEI(context);
                FendaRaApi.packageName = AppUtils.getPackageName(context);
                // Local flag, separate from the static field of the same name. It decides whether
                // the index ad is shown and whether initCallback is called at the end of this
                // method.
                boolean showIndexAd = false;
                // On the first run, only the init data is fetched and the install time is saved.
                // initByData is not called on this path, so init stays false here.
                if (isFristLogin(context)) {
                    FendaRaApi.getInitData(context, App_ID,
                            debug);
                    FendaRaGeneraryUsing.setInstallTime(context,
                            System.currentTimeMillis());
                } else {
                    // The index ad is shown only when today is a different calendar day from the
                    // saved install time. For example, an app installed yesterday shows the ad,
                    // while one installed earlier today does not.
                    if (DateHelper
                            .isSameDay(System.currentTimeMillis(), FendaRaGeneraryUsing.getInstallTime(context))) {
                        showIndexAd = false;
                    } else {
                        showIndexAd = true;
                    }

                    if (showIndexAd) {
                        AdvManager.showIndexAdv(context);
                    }
                    initByData(context);
                }

                // An empty saved language makes initAppLanguage pick English.
                String lanAtr = SharedPreferenceUtil.getPrefString(context,
                        "language", "");
                initAppLanguage(context.getResources(), lanAtr);
                // When the index ad was shown, initCallback is not called on this path.
                if (!showIndexAd) {
                    initCallback.onSuccess("init success");
                }

            } else {
                Log.e(TAG, "Init Param null.");
            }

        } catch (Exception e) {
            // Failures are written with Log.ue to the app's files directory instead of being
            // passed to the callback.
            Log.ue("Init error.", context.getFilesDir()
                    .getAbsolutePath());
        }
    }

    /**
     * Applies the downloaded config. Every step depends on JFConfigUtil.getConfig() being
     * non-null. With no config, init stays false and any doLogin call goes on polling in waitInit.
     * The context must be an Activity, because its intent and application are read.
     */
    public void initByData(Context context) {
        JFConfigUtil.getInstance().init(context);
        if (JFConfigUtil.getConfig() != null) {
            FacebookSdk.setApplicationId(JFConfigUtil.getConfig().getFacebookAppID());
            // The Facebook app id must be set before sdkInitialize for the SDK to pick it up.
            FacebookSdk.sdkInitialize(context);

            callbackManager = CallbackManager.Factory.create();

            // The request_id and user_id extras from the launch intent are only logged and not
            // acted on.
            Bundle bundle = ((Activity)context).getIntent().getExtras();
            if (bundle != null) {
                String requestID = bundle.getString("request_id");
                String userID = bundle.getString("user_id");

                Log.i("Activity", "requestID: " + requestID);
                System.out.println("requestID: " + requestID);

                if (userID != null) {
                    System.out.println(" userid:" + userID);
                }
            } else {
                System.out.println("bundle: null");
            }

            // Both the App Link target from the launch intent and the deferred App Link data
            // fetched below are only logged.
            Uri targetUrl =
                    AppLinks.getTargetUrlFromInboundIntent(context, ((Activity) context).getIntent());
            if (targetUrl != null) {
                Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
                System.out.println("App Link Target URL: " + targetUrl.toString());
            } else {
                Log.i("Activity", "App Link Target URL: null");
                System.out.println("App Link Target URL: null ");
            }

            AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            if (appLinkData != null) {
                                Uri targetUrl = appLinkData.getTargetUri();
                                if (targetUrl != null) {
                                    Log.i(TAG, "Deferred App Link Target URL: " + targetUrl.toString());
                                    System.out.println("Deferred App Link Target URL: " + targetUrl.toString());
                                } else {
                                    Log.i(TAG, "Deferred App Link Target URL: null");
                                    System.out.println("Deferred App Link Target URL: null");
                                }

                                if (appLinkData.getRef() != null) {
                                    Log.i(TAG, "Deferred getRef: " + appLinkData.getRef());
                                    System.out.println("Deferred getRef: " + appLinkData.getRef());
                                } else {
                                    Log.i(TAG, "Deferred getRef: null");
                                    System.out.println("Deferred getRef:null ");
                                }
                            } else {
                                Log.i(TAG, "Deferred appLinkData: null");
                                System.out.println("Deferred appLinkData:null ");
                            }
                        }
                    }
            );
            // Runs before the URLs and keys below are set. It needs the AppsFlyer key from the
            // config and the Activity's application.
            startThirdTraceEvent(context);

            showLogo = JFConfigUtil.getConfig().isShowLogo();
            gameName = JFConfigUtil.getConfig().getGameName();
            forceBindAccount = JFConfigUtil.getConfig().isForceBindAcc();
            // The configured float position is in dp and is converted to pixels for this screen's
            // density.
            FendaRaFloatManager.initx = DensityUtils.dp2px(
                    context, JFConfigUtil.getConfig().getFloatInitX());
            FendaRaFloatManager.inity = DensityUtils.dp2px(
                    context, JFConfigUtil.getConfig().getFloatInitY());

            // In debug mode all four endpoints (account, pay, log and ads) come from the config's
            // test URLs. Otherwise they come from the production URLs.
            if (debug) {
                FendaRaApi.FENDARA_URL = JFConfigUtil.getConfig().getTestAccUrl();
            } else {
                FendaRaApi.FENDARA_URL = JFConfigUtil.getConfig().getFendaraAccUrl();
            }
            if (debug) {
                FendaRaApi.FENDARA_PayURL = JFConfigUtil.getConfig().getTestPayUrl();
            } else {
                FendaRaApi.FENDARA_PayURL = JFConfigUtil.getConfig().getFendaraPayUrl();
            }
            if (debug) {
                FendaRaApi.FENDARA_LogURL = JFConfigUtil.getConfig().getTestLogUrl();
            } else {
                FendaRaApi.FENDARA_LogURL = JFConfigUtil.getConfig().getFendaraLogUrl();
            }
            if (debug) {
                FendaRaApi.FENDARA_AdvURL = JFConfigUtil.getConfig().getTestAdvUrl();
            } else {
                FendaRaApi.FENDARA_AdvURL = JFConfigUtil.getConfig().getFendaraAdvUrl();
            }
            FendaRaApi.WebSiteUrl = JFConfigUtil.getConfig().getWebSiteUrl();
            FendaRaApi.ForumUrl = JFConfigUtil.getConfig().getForumUrl();

            FendaRaFloatManager.showWebSite = JFConfigUtil.getConfig().isShowwebsite();
            FendaRaFloatManager.showFornm = JFConfigUtil.getConfig().isShowforum();
            // The crypto seed and the Google billing key come from the config too, so SimpleCrypto
            // and GooglepaymentApi depend on initByData having run.
            SimpleCrypto.SEED_16_CHARACTER = JFConfigUtil.getConfig().getJoyfunseed();
            GooglepaymentApi.GOOGLE_Key = JFConfigUtil.getConfig().getGoogleKey();

            // The Android ID is saved only once. A value already stored is never overwritten.
            if ("".equals(SharedPreferenceUtil.getPrefString(context,
                    "androidid", ""))) {
                SharedPreferenceUtil.setPrefString(context, "androidid",
                        DeviceUtil.getAndroidID(context));
            }

            // A uuid already saved is reused; otherwise FendaRaApi.getUuid fetches a new one.
            if (!"".equals(FendaRaGeneraryUsing.getUuid(context))) {
                FendaRaApi.uUid = FendaRaGeneraryUsing.getUuid(context);
            } else {
                FendaRaApi.getUuid(context);
            }

            // The install log runs on its own thread. Init is set to true last, so that waitInit
            // and doLogin see the SDK as ready only after every field above is filled.
            sendInstallLog(context);
            setInit(true);
        }
    }

    /**
     * Static login entry. mContext is stored before the null check. Before init, the request is
     * handed to waitInit, which polls and then calls this method again from its own thread. After
     * init, the callback is stored and the login is either started now or deferred until adHandler
     * gets message 0 while the index ad is up.
     */
    public static void doLogin(Context context, IAuthResult callback) {
        mContext = context;
        if (callback == null || context == null) {
            Log.e(TAG, "DoLogin Param null.");
            return;
        }
        if (!isInit()) {
            waitInit(context, callback);
            return;
        }

        // Stored only once init is done, so a call that waitInit is still holding does not replace
        // the current callback until it is retried.
        mLoginCallback = callback;

        if (showIndexAd) {
            waitLogin = true;
        } else {
            waitLogin = false;
            FendaRaManager.login(context);
        }
    }

    /**
     * The checks run in this order: nulls, amount, goods id, goods name, CP order id, goods count,
     * then login. The first one that fails shows a toast and returns without calling the callback.
     * For example, an amount of 0 shows "Amount Error." even when the user is not logged in.
     */
    public void doPay(Context context, PayRequest payRequest, IPayResult callback) {
        if (callback == null || context == null || payRequest == null) {
            Log.e(TAG, "DoPay Param null.");
            return;
        }

        if (payRequest.getGoodsAmount() <= 0) {
            FendaRaGeneraryUsing.showToast(context, "Amount Error.");
            return;
        }

        if (payRequest.getGameGoodsId() == null
                || payRequest.getGameGoodsId().equals("")) {
            FendaRaGeneraryUsing.showToast(context, "GameGoodsId Error.");
            return;
        }

        if (payRequest.getGoodsName() == null
                || payRequest.getGoodsName().equals("")) {
            FendaRaGeneraryUsing.showToast(context, "GoodsName Error.");
            return;
        }

        if (payRequest.getCpOrderId() == null
                || payRequest.getCpOrderId().equals("")) {
            FendaRaGeneraryUsing.showToast(context, "CPOrder Error.");
            return;
        }

        if (payRequest.getGoodsNum() <= 0) {
            FendaRaGeneraryUsing.showToast(context, "GoodsNum Error.");
            return;
        }

        if (!isLogined()) {
            FendaRaGeneraryUsing.showToast(context, "Please login first.");
            return;
        }

        // The callback is kept in the instance field that getPayCallback returns, so
        // FendaRaManager's pay flow can reach it.
        mPayCallback = callback;
        FendaRaManager.pay(context, payRequest);
    }

    /**
     * 记录用户关卡日志
     *
     * @param context     上下文
     * @param step        关卡
     * @param level       玩家等级
     * @param serverId    服务器编号
     * @param charaterId  角色id
     */
    public void recordlevel(Context context, String step, int level,
                            String serverId, String charaterId) {
        if (step == null || step.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "Step Error.");
            return;
        }

        if (serverId == null || serverId.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "ServerId Error.");
            return;
        }
        if (charaterId == null || charaterId.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "Character Error.");
            return;
        }
        if (!isLogined()) {
            FendaRaGeneraryUsing.showToast(context, "Please login first.");
            return;
        }

        // The record type is "levelup". The JSON is handed to Log.u together with the app's files
        // directory.
        String jsonStr = FendaRaApi.prepareLevelBean(context, step, level,
                serverId, charaterId, "levelup");
        Log.u(jsonStr, context.getFilesDir()
                .getAbsolutePath());
        if (FendaRaApi.appsflyerEventEnable) {
            // The AppsFlyer event name is "LEVEL_" plus the step. For example, step "3" gives
            // "LEVEL_3". No event values are attached.
            AppsFlyerLib.getInstance().trackEvent(
                    context, "LEVEL_" + step, null);
        }
        if (FendaRaApi.facebookEventEnable) {
            // The Facebook achieved-level event is logged without the level or step.
            AppEventsLogger
                    .newLogger(context)
                    .logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL);
        }

    }

    /**
     * Checks the same inputs as recordlevel. On success it marks that the player has entered the
     * game and saves the server id before logging a "character" record. No third-party event is
     * sent.
     */
    public void loginGame(Context context, String step, int level,
                          String serverId, String charaterId) {
        if (step == null || step.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "Step Error.");
            return;
        }

        if (serverId == null || serverId.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "ServerId Error.");
            return;
        }
        if (charaterId == null || charaterId.equals("")) {
            FendaRaGeneraryUsing.showToast(context, "Character Error.");
            return;
        }
        if (!isLogined()) {
            FendaRaGeneraryUsing.showToast(context, "Please login first.");
            return;
        }

        setLoginGame(true);
        FendaRaGeneraryUsing.setServerId(context, serverId);
        String jsonStr = FendaRaApi.prepareLevelBean(context, step, level,
                serverId, charaterId, "character");
        Log.u(jsonStr, context.getFilesDir()
                .getAbsolutePath());

    }

    public void offLine(Context context) {
        // No init or login check is made here; an "offLine" record is always written through
        // Log.u.
        String jsonStr = FendaRaApi.prepareLogBean(context, "offLine");
        Log.u(jsonStr, context.getFilesDir()
                .getAbsolutePath());
    }

    /**
     * 修改SDK语言
     *
     * @param context
     * @param lan
     */
    public void changeSdkLan(Context context, String lan) {
        // Only saves the preference. initAppLanguage reads it during doInit, so a change shows up
        // after the next doInit.
        if (context != null && lan != null) {
            SharedPreferenceUtil.setPrefString(context, "language", lan);
        } else {
            FendaRaGeneraryUsing.showToast(context,
                    "changeSdkLan param error.");
            return;
        }
    }

    /**
     * Turns on AppsFlyer tracking and logs the Facebook app-activated event, each only when its
     * enable flag is set. The IMEI and Android ID are handed to AppsFlyer before startTracking is
     * called. The context must be an Activity, because its Application is passed to startTracking.
     */
    private void startThirdTraceEvent(final Context context) {
        if (FendaRaApi.appsflyerEventEnable) {
            AppsFlyerLib.getInstance().setImeiData(FendaRaApi.getIMEI(context));
            AppsFlyerLib.getInstance().setAndroidIdData(
                    DeviceUtil.getAndroidID(context));
            AppsFlyerLib.getInstance().startTracking(
                    ((Activity) context).getApplication(), JFConfigUtil.getConfig().getAppsFlyerKey());

            AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {

                // Conversion and attribution failures are ignored. In that case receiveAppsFlyer
                // can only time out.
                @Override
                public void onInstallConversionFailure(String errorMessage) {

                }

                @Override
                public void onAttributionFailure(String errorMessage) {

                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                    if (attributionData != null) {
                        Iterator ite = attributionData.entrySet().iterator();
                        while (ite.hasNext()) {

                            Map.Entry entry = (Map.Entry) ite.next();
                        }
                    }
                }

                @Override
                public void onInstallConversionDataLoaded(
                        Map<String, String> conversionData) {
                    // The install conversion data is handed to FendaRaApi; receiveAppsFlyer waits
                    // for the "AppsFlyerInstallSource" preference, which this step is expected to
                    // fill.
                    FendaRaApi.prepareAppsFlyerSource(context, conversionData);
                }

            });
        }

        // Logs the Facebook app-activated event once per initByData call, on top of the
        // activateApp call made in onResume.
        if (FendaRaApi.facebookEventEnable) {
            AppEventsLogger
                    .newLogger(context)
                    .logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
        }
    }

    /**
     * 安装统计
     *
     * @param context
     */
    private void sendInstallLog(final Context context) {

        if (SharedPreferenceUtil.getPrefBoolean(context, "firstLogin", true)) {
            new Thread() {
                @Override
                public void run() {

                    try {
                        int responseCode = GooglePlayServicesUtil
                                .isGooglePlayServicesAvailable(context);
                        // The advertising id is saved only when Play services reports SUCCESS and
                        // returns info. Otherwise the "adid" preference is left as it was.
                        if (responseCode == ConnectionResult.SUCCESS) {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient
                                    .getAdvertisingIdInfo(context);
                            if (adInfo != null) {
                                SharedPreferenceUtil.setPrefString(context,
                                        "adid", adInfo.getId());
                            }

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Get AdvertisingId Error");
                    }

                    try {
                        if (FendaRaApi.appsflyerEventEnable) {
                            // Blocks this install thread for up to 30 seconds, so the install log
                            // can include the AppsFlyer source when it arrives in time.
                            receiveAppsFlyer(context);
                        }
                        String jsonStr = FendaRaApi.prepareLogBean(context,
                                "install");
                        Log.u(jsonStr, context.getFilesDir()
                                .getAbsolutePath());
                        // Cleared only after the install log was written. If an exception happens
                        // before this point, the flag stays true and the whole install step runs
                        // again on the next initByData. Clearing it also makes the next doInit
                        // take the non-first-run path.
                        SharedPreferenceUtil.setPrefBoolean(context,
                                "firstLogin", false);
                    } catch (Exception e) {
                        Log.e(TAG, "Send Install Log Error");
                    }

                }
            }.start();
        }
    }

    /**
     * 接收Appsflyer安装来源数据
     *
     * @param context
     */
    private void receiveAppsFlyer(Context context) {
        int waitTimes = 15;
        int waitMillis = 2000;
        for (int i = 0; i < waitTimes; i++) {
            if (!SharedPreferenceUtil.getPrefString(context,
                    "AppsFlyerInstallSource", "null").equals("null")) {
                break;
            } else {
                try {
                    Thread.sleep(waitMillis);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Polls isInit every 500 ms, at most 120 times, so it waits about 60 seconds. Once init is set
     * it calls doLogin on this background thread. If init never happens, it stops without calling
     * the login callback.
     */
    private static void waitInit(final Context context, final IAuthResult loginResult) {
        new Thread() {
            @Override
            public void run() {
                try {
                    int waitTimes = 120;
                    int waitMillis = 500;
                    for (int i = 0; i < waitTimes; i++) {
                        if (isInit()) {
                            doLogin(context, loginResult);
                            break;
                        } else {
                            try {
                                Thread.sleep(waitMillis);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Wait Init Error");
                }
            }
        }.start();
    }

    /**
     * Needs a bound Facebook account. Without one, it answers right away with errorCode 1 and "Not
     * Bind Fb". With no current access token, it starts a temporary Facebook login instead. The
     * context and callback are kept in static fields so that handler message 0 can run this again.
     */
    public void friends(Context context, IRequestResult callback) {
        mContext = context;
        fbcallback = callback;
        if (FendaRaGeneraryUsing.getBindFB(context)) {
            if (AccessToken.getCurrentAccessToken() != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,picture");
                // Asks the Graph API for the user's friends with id, name and picture. Only a
                // non-empty array is passed on to FendaRaApi.friendList, which is given the
                // callback to answer.
                GraphRequest request = GraphRequest
                        .newMyFriendsRequest(
                                AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONArrayCallback() {

                                    public void onCompleted(JSONArray dataArray,
                                                            GraphResponse response) {

                                        ArrayList<Friend> myList = new ArrayList<Friend>();
                                        Map<String, Friend> friendMap = new HashMap<String, Friend>();
                                        // A failed Graph response gives no array; the caller then
                                        // gets errorCode 1.
                                        if (dataArray == null) {
                                            callback.onSuccess(FendaRaApi.friendAnswer(1, String.valueOf(response.getError()), ""));
                                        } else if (dataArray.length() > 0) {

                                            for (int i = 0; i < dataArray.length(); i++) {
                                                JSONObject json_data = dataArray
                                                        .optJSONObject(i);
                                                Friend result = new Friend(
                                                        json_data);
                                                myList.add(result);
                                                // The map is keyed by each friend's getThid value.
                                                // When two entries have the same id, the later one
                                                // replaces the earlier.
                                                friendMap.put(result.getThid(),
                                                        result);

                                            }
                                            String ids = Friend.listToString(myList);
                                            FendaRaApi.friendList(context, ids,
                                                    friendMap, callback);
                                        } else {
                                            // An empty friend array still counts as success:
                                            // errorCode 0, an empty message and an empty
                                            // friendList string.
                                            Map<String, Object> maps = new HashMap<String, Object>();
                                            maps.put("errorCode", 0);
                                            maps.put("errorMessage", "");
                                            maps.put("friendList", "");
                                            Gson gson = new Gson();
                                            callback.onSuccess(gson.toJson(maps));
                                        }

                                    }

                                });
                request.setParameters(parameters);
                request.executeAsync();
            } else {
                fbTempLogin(context);
            }
        } else {
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("errorCode", 1);
            maps.put("errorMessage", "Not Bind Fb");
            maps.put("friendList", "");
            Gson gson = new Gson();
            callback.onSuccess(gson.toJson(maps));

        }

    }

    /**
     * FB 接口,获取可邀请的FB好友
     */
    public void invitableFBFriends(final Context context, final IRequestResult callback) {

        // Needs a bound account and a current access token that has not expired. Each of the three
        // fallbacks keeps the context and callback, then starts a temporary login. If the account
        // is already bound, that login posts message 5 to run this method again with tempCallback.
        // If not, it binds the account instead.
        if (FendaRaGeneraryUsing.getBindFB(context)) {
            if (AccessToken.getCurrentAccessToken() != null) {
                if (!AccessToken.getCurrentAccessToken().isExpired()) {
                    // Reads the /me/invitable_friends Graph path with the fields set below, which
                    // are attached before executeAsync sends the request.
                    GraphRequest request = GraphRequest
                            .newGraphPathRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    "/me/invitable_friends",
                                    new GraphRequest.Callback() {

                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            System.out.println(response.toString());
                                            FacebookRequestError error = response.getError();
                                            // When error is set the error is logged and the caller
                                            // gets errorCode 1.
                                            if (error != null && response != null) {
                                                Log.e(TAG, error.toString());
                                                callback.onSuccess(FendaRaApi.friendAnswer(1, error.toString(), ""));

                                            } else {
                                                List<Friend> myList = new ArrayList<Friend>();
                                                JSONArray array = null;
                                                JSONObject json = response.getJSONObject();
                                                try {
                                                    array = json.getJSONArray("data");
                                                } catch (JSONException e1) {

                                                }

                                                if (array.length() > 0) {

                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject json_data = array
                                                                .optJSONObject(i);
                                                        Friend result = new Friend(
                                                                json_data);
                                                        myList.add(result);

                                                    }
                                                    // The friends are grouped under the key "100000",
                                                    // the same literal that bindFBAccount sends.
                                                    Map<String, List<Friend>> friends = new HashMap<String, List<Friend>>();
                                                    friends.put("100000", myList);
                                                    Map<String, Object> maps = new HashMap<String, Object>();
                                                    maps.put("errorCode", 0);
                                                    maps.put("errorMessage", "");
                                                    maps.put("friendList", friends);
                                                    Gson gson = new Gson();
                                                    callback.onSuccess(gson.toJson(maps));
                                                } else {
                                                    // An empty data array still answers with errorCode 0
                                                    // and an empty friendList string.
                                                    Map<String, Object> maps = new HashMap<String, Object>();
                                                    maps.put("errorCode", 0);
                                                    maps.put("errorMessage", "");
                                                    maps.put("friendList", "");
                                                    Gson gson = new Gson();
                                                    callback.onSuccess(gson.toJson(maps));
                                                }
                                            }
                                        }

                                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,picture");
                    request.setParameters(parameters);
                    request.executeAsync();
                } else {
                    mContext = context;
                    tempCallback = callback;
                    fbTempLogin(context);
                }
            } else {
                mContext = context;
                tempCallback = callback;
                fbTempLogin(context);
            }
        } else {
            mContext = context;
            tempCallback = callback;
            fbTempLogin(context);
        }
    }

    /**
     * Does nothing when no Facebook account is bound, and the callback is then never called. The
     * dialog's result comes through callbackManager. That needs initByData to have run and the
     * host to forward onActivityResult. The token is used as the request's recipient.
     */
    public void inviteFaceBook(final Context context, String title,
                               String message, String token, final IRequestResult callback) {
        if (FendaRaGeneraryUsing.getBindFB(context)) {
            final GameRequestDialog requestDialog = new GameRequestDialog(
                    (Activity) context);

            requestDialog.registerCallback(callbackManager,
                    new FacebookCallback<GameRequestDialog.Result>() {

                        @Override
                        public void onSuccess(GameRequestDialog.Result result) {

                            // The caller is told about success before the request id is reported
                            // to FendaRaApi.invitation.
                            callback.onSuccess("invite success");
                            String id = result.getRequestId();
                            FendaRaApi.invitation(context, id);
                        }

                        // Cancel and error are ignored, so the callback gets no answer in those
                        // cases.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }

                    });

            GameRequestContent content = new GameRequestContent.Builder()
                    .setTo(token)
                    .setMessage(message)
                    .setTitle(title)
                    .build();
            requestDialog.show(content);
        }
    }

    /**
     * Has no effect unless the SDK is initialised and a user is logged in.
     */
    public void hideSuspensionBtn(Context context, boolean isHide) {
        if (isInit() && isLogined()) {
            if (isHide) {
                FendaRaFloatManager.hideFloat();
            } else {
                FendaRaFloatManager.creatFloatView(context);
            }

        }

    }

    /**
     * Reports verified, or not yet due for a reminder. The result is false at most once per
     * calendar day, and never on the install day. For example, for an unverified user installed on
     * day 1, the first call on day 2 returns false and saves that time, later calls on day 2
     * return true, and the first call on day 3 returns false again.
     */
    public boolean isEmailVerified(Context context) {
        boolean result = FendaRaGeneraryUsing.getEmailVerified(context);
        if (!result) {
            if (DateHelper.isSameDay(FendaRaGeneraryUsing.getInstallTime(context),
                    System.currentTimeMillis())) {
                result = true;
            } else {
                if (DateHelper.isSameDay(FendaRaGeneraryUsing.getLastCallEmailVerifyTime(context),
                        System.currentTimeMillis())) {
                    result = true;
                } else {
                    FendaRaGeneraryUsing.setLastCallEmailVerifyTime(context,
                            System.currentTimeMillis());
                    result = false;
                }
            }
        }
        return result;
    }

    public void verifyEmail(Context context, IRequestResult callback) {
        // Kept in a static field for later use. It is not called by this method, not even when the
        // email is already verified.
        sendEmailCallback = callback;
        boolean isVerified = FendaRaGeneraryUsing.getEmailVerified(context);
        if (!isVerified) {
            // Guest users go to the bind-account screen with the "sendEmail" extra set. Other
            // users go straight to the email-verification screen.
            if (FendaRaGeneraryUsing.getGuestFlag(context)) {
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("sendEmail", true);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context,
                        VerifyEmailActivity.class);
                context.startActivity(intent);
            }

        } else {
            Log.i(TAG, "不能重复验证邮箱");
        }

    }

    /**
     * 显示弹窗广告，需要游戏在主线程里面调用
     *
     * @param context
     */
    public void showPopupAd(Context context) {
        AdvManager.showPopupAdv(context);
    }

    /**
     * 显示文本广告，需要游戏在主线程里面调用
     *
     * @param context
     */
    public void showTextAd(Context context) {
        AdvManager.showTextAdv(context);
    }

    /**
     * Writes only in debug mode, using the host package name as the tag. A null message or context
     * is dropped.
     */
    public static void Log(Context context, String message) {
        if (debug && message != null && context != null) {
            Log.i(context.getPackageName(), message);
        }
    }

    /**
     * Only "de", "es", "fr" and "ar" are recognised. Any other value, including an empty string,
     * selects English. The value must not be null, because equals is called on it. The new locale
     * is applied to the given Resources in place.
     */
    private static void initAppLanguage(Resources resources, String lanAtr) {
        Configuration config = resources.getConfiguration(); // 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
        if (lanAtr.equals("de")) {
            config.locale = new Locale("de"); // 德语
        } else if (lanAtr.equals("es")) {
            config.locale = new Locale("es"); // 西班牙语
        } else if (lanAtr.equals("fr")) {
            config.locale = new Locale("fr"); // 法语
        } else if (lanAtr.equals("ar")) {
            config.locale = new Locale("ar"); // 阿拉伯语
        } else {
            config.locale = Locale.ENGLISH; // 英语
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Registers the login callback, then clicks a LoginButton that is never shown. This starts a
     * Facebook login that asks for the user_friends permission. The result comes back through
     * onActivityResult and callbackManager, so callbackManager must already exist.
     */
    private void fbTempLogin(Context context) {
        facebookCallback();
        loginButtonfb = new LoginButton(context);
        loginButtonfb.setReadPermissions(Arrays.asList("user_friends"));
        loginButtonfb.performClick();
    }

    /**
     * True until sendInstallLog has finished writing the install log.
     */
    private boolean isFristLogin(Context context) {
        return SharedPreferenceUtil.getPrefBoolean(context,
                "firstLogin", true);
    }

    public static Boolean getDebug() {
        return debug;
    }

    public static void setDebug(Boolean debug) {
        FendaRaPlatform.debug = debug;
    }

    /**
     * Returns the boxed flag that initByData sets last.
     */
    public static Boolean isInit() {
        return init;
    }

    public static void setInit(Boolean init) {
        FendaRaPlatform.init = init;
    }

    public static Boolean isShowLogo() {
        return showLogo;
    }

    public static void setShowLogo(Boolean showLogo) {
        FendaRaPlatform.showLogo = showLogo;
    }

    public static Boolean isForceBindAccount() {
        return forceBindAccount;
    }

    /**
     * Set to true through setLogin and cleared in onDestroy.
     */
    public static Boolean isLogined() {
        return logined;
    }

    public static void setLogin(Boolean logined) {
        FendaRaPlatform.logined = logined;
    }

    public static String getLang() {
        return lang;
    }

    public static void setLang(String lang) {
        FendaRaPlatform.lang = lang;
    }

    public IAuthResult getLoginCallback() {
        return mLoginCallback;
    }

    public void setmLoginCallback(IAuthResult mCallback) {
        FendaRaPlatform.mLoginCallback = mCallback;
    }

    public IPayResult getPayCallback() {
        return mPayCallback;
    }

    public void setmPayCallback(IPayResult mCallback) {
        this.mPayCallback = mCallback;
    }

    public void isShowfloatwin(boolean show) {
    }

    /**
     * Overrides the config value that initByData reads. It lasts only until initByData runs again.
     */
    public void setForceBindAccount(boolean forceBindAccount) {
        FendaRaPlatform.forceBindAccount = forceBindAccount;
    }

    public static Boolean getLoginGame() {
        return loginGame;
    }

    public static void setLoginGame(Boolean loginGame) {
        FendaRaPlatform.loginGame = loginGame;
    }

    /**
     * Handles the result of the temporary login. On success it reads token_for_business from /me.
     * A Facebook id that differs from the stored one is rejected: a toast is shown, the user is
     * logged out and the method stops. Otherwise a bound account retries the invitable-friends
     * query through message 5, and an unbound account is bound. Cancel and error are ignored.
     */
    private void facebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        //　调用facebook的资料的api 来获取該使用者的资料
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            fbUserId = object.get("token_for_business").toString();
                                            if (fbUserId != null
                                                    && !fbUserId.equals("")) {
                                                String cfbid = FendaRaGeneraryUsing.getFBID(mContext);

                                                // An empty stored id means no Facebook account has
                                                // been recorded yet, so any id is accepted.
                                                if (!cfbid.equals("") && !cfbid.equals(fbUserId)) {
                                                    FendaRaGeneraryUsing.showToast(mContext, mContext.getString(R.string.OTKFBAcountNotMatch));
                                                    if (FacebookSdk.isInitialized()) {
                                                        LoginManager.getInstance().logOut();
                                                    }

                                                    return;
                                                }

                                            }

                                            if (FendaRaGeneraryUsing.getBindFB(mContext)) {
                                                handler.sendEmptyMessage(5);
                                            } else {
                                                bindFBAccount();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "token_for_business");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }
                });

        // The trackers save the token, user id and name that bindFBAccount sends. They are made on
        // the first temporary login only, and update only when the token or profile changes after
        // that, so these fields can still be empty at bind time.
        if (accessTokenTracker == null) {
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    if (currentAccessToken != null) {
                        fbToken = currentAccessToken.getToken();
                        fbUserAppId = currentAccessToken.getUserId();
                    }
                }
            };
        }

        if (profileTracker == null) {
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    if (currentProfile != null) {
                        fbUserName = currentProfile.getName().toString();
                    }
                }
            };
        }
    }

    /**
     * Uses the last login uid and token, with "" when either is null. With them it sends the
     * Facebook id, token, name and app-scoped user id that the trackers collected, plus fixed
     * "male" and "100000" values. The handler is given to BindVerification for its reply.
     */
    private void bindFBAccount() {
        String uid = "";
        String token = "";
        if (FendaRaGeneraryUsing.getLastLoginUid(mContext) != null) {
            uid = FendaRaGeneraryUsing.getLastLoginUid(mContext);
        }
        if (FendaRaGeneraryUsing.getLastLoginToken(mContext) != null) {
            token = FendaRaGeneraryUsing.getLastLoginToken(mContext);
        }
        FendaRaApi.BindVerification(mContext, uid, token, fbUserId, fbToken,
                fbUserName, "male", "100000", fbUserAppId, handler);
    }
}
