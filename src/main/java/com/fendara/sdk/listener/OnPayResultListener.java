/*
 * Tells the game how a purchase ended; a refused order reaches onPayFaile.
 */
package com.fendara.sdk.listener;

public interface OnPayResultListener {
	void onFinish();

	void onPayFaile(String error);

	void onPayCancel();
}
