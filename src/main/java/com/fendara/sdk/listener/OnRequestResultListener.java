/*
 * Gets a request's result as one string, including failures.
 */
package com.fendara.sdk.listener;

public interface OnRequestResultListener {
	void onSuccess(String result);
}
