package com.fendara.sdk.http;

/**
 * The SDK's name for android-async-http's AsyncHttpResponseHandler.
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
