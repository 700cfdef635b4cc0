package com.fendara.sdk.listener;

/**
 * Answers a call that the SDK ends for the game, such as logout: code 0 when done.
 */
public interface FendaRaResultCallback {
	/**
	 * logout always answers with 0 and "logout success".
	 */
	void onResult(int code, String message);
}
