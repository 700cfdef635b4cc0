package com.fendara.sdk.http;

/**
 * The SDK's name for android-async-http's AsyncHttpClient.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
