/*
 * Stand-in for the AppsFlyer SDK: events are kept; with no referrer known here, a conversion
 * listener hears the install as organic once tracking has started.
 */
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
