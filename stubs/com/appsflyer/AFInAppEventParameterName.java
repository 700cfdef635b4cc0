/*
 * Stand-in for the AppsFlyer SDK: events are kept; with no referrer known here, a conversion
 * listener hears the install as organic once tracking has started.
 */
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CONTENT_ID = "af_content_id";
}
