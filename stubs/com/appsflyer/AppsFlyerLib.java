/*
 * Stand-in for the AppsFlyer SDK: events are kept; with no referrer known here, a conversion
 * listener hears the install as organic once tracking has started.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /** Each tracked event's name, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final List<AppsFlyerConversionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setImeiData(String imei) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void startTracking(Application application, String devKey) {
        tracking = true;
        for (AppsFlyerConversionListener listener : listeners) {
            listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
        }
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        listeners.add(listener);
        if (tracking) {
            listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
        }
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only the name is kept; AppsFlyer also sends the values, dropped here.
        events.add(eventName);
    }
}
