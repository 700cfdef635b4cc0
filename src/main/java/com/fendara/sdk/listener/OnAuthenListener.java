/*
 * Tells the game when a login succeeds or is refused, and on logout.
 */
package com.fendara.sdk.listener;

import com.fendara.sdk.bean.JFLoginResult;

public interface OnAuthenListener {
	void onLoginSuccess(JFLoginResult result);

	void onLoginCancel();

	void onLogOut();
}
