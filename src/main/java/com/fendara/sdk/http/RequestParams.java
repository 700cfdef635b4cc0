package com.fendara.sdk.http;

/**
 * The SDK's name for android-async-http's RequestParams.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
