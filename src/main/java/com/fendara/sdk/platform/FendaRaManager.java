/*
 * Runs the account's session. login reuses or creates an account and saves what the answer
 * returns, logout only resets local state and tells the game, pay registers an order before
 * handing it to the purchase call, and exitGame removes the float windows. login and pay both
 * answer through FendaRaApi.Answer, so a refused or failed request shows a toast before the game's
 * cancel or failure callback runs. Their request fields come from the statics in FendaRaPlatform
 * and FendaRaApi that init fills.
 */
package com.fendara.sdk.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.fendara.sdk.bean.JFLoginResult;
import com.fendara.sdk.listener.FendaRaResultCallback;
import com.fendara.sdk.util.Constants;
import com.fendara.sdk.util.FendaRaGeneraryUsing;
import com.fendara.sdk.util.GooglepaymentApi;
import com.fendara.sdk.widget.FendaRaFloatManager;

import org.json.JSONObject;

/**
 * The account's session: login, logout, pay and leaving the game.
 */
public class FendaRaManager {

	/**
	 * Logs in again with the uid and token of the last login, or starts a guest account when there
	 * are none. Runs on the main thread, since doLogin may come from waitInit's thread.
	 */
	public static void login(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// If either the saved uid or the saved token is empty, as on a first run, a new
				// guest account is registered; otherwise the saved pair logs in again. The same
				// flag picks the AppsFlyer event name.
				final boolean quickStart = "".equals(FendaRaGeneraryUsing.getLastLoginUid(context))
						|| "".equals(FendaRaGeneraryUsing.getLastLoginToken(context));
				// account() sends the saved uid and token in both cases; on the quick-start path
				// at least one of them is empty.
				FendaRaApi.post(quickStart ? Constants.URL_QUICKREG : Constants.URL_QUICKLOGIN,
						FendaRaApi.account(context).toString(), new FendaRaApi.Answer(context) {
					@Override
					protected void done(JSONObject json) {
						// An empty fbId means that no Facebook account is linked, so the bound
						// flag below is false.
						String fbId = json.optString("fbId");
						// Saving the newly issued uid and token here means that the next login
						// takes the quick-login branch.
						FendaRaGeneraryUsing.setLastLoginUid(context, json.optString("uid"));
						FendaRaGeneraryUsing.setLastLoginToken(context, json.optString("token"));
						FendaRaGeneraryUsing.setGuestFlag(context, json.optBoolean("guest"));
						FendaRaGeneraryUsing.setEmailVerified(context, json.optBoolean("emailVerified"));
						FendaRaGeneraryUsing.setEmail(context, json.optString("email"));
						FendaRaGeneraryUsing.setFBID(context, fbId);
						FendaRaGeneraryUsing.setBindFB(context, !"".equals(fbId));
						// The login flag and float view are set before the callback, so the game
						// already sees a logged-in state inside onLoginSuccess.
						FendaRaPlatform.setLogin(true);
						FendaRaFloatManager.creatFloatView(context);
						if (FendaRaApi.appsflyerEventEnable) {
							AppsFlyerLib.getInstance().trackEvent(context,
									quickStart ? Constants.EVENT_QUICKSTART : Constants.EVENT_LOGIN, null);
						}
						// The login callback must be set before login is called, because it is
						// used here without a check.
						FendaRaPlatform.getInstance().getLoginCallback().onLoginSuccess(new JFLoginResult(
								json.optString("uid"), json.optString("email"), json.optString("nickName"),
								json.optString("sign"), json.optString("token")));
					}

					@Override
					protected void refused(String message) {
						// The superclass shows the server's message or the network string as a
						// toast before the game hears of the cancel.
						super.refused(message);
						FendaRaPlatform.getInstance().getLoginCallback().onLoginCancel();
					}
				});
			}
		});
	}

	/** Ends the session; the saved uid and token stay, so the next login is the same account. */
	public static int logout(FendaRaResultCallback callback) {
		FendaRaPlatform.setLogin(false);
		FendaRaPlatform.setLoginGame(false);
		FendaRaFloatManager.hideFloat();
		// The callback may be null; when given, it always gets code 0.
		if (callback != null) {
			callback.onResult(0, "logout success");
		}
		if (FendaRaPlatform.getInstance().getLoginCallback() != null) {
			FendaRaPlatform.getInstance().getLoginCallback().onLogOut();
		}
		return 0;
	}

	/** Registers the order, then buys it through Google Play. */
	public static void pay(final Context context, final PayRequest payRequest) {
		// device() supplies the game and device fields, and the order's own fields are added to
		// that object in pairs.
		String order = FendaRaApi.put(FendaRaApi.device(context), "serverId", payRequest.getServerId(),
				"cpOrderId", payRequest.getCpOrderId(), "gameGoodsId", payRequest.getGameGoodsId(),
				"goodsName", payRequest.getGoodsName(), "goodsDesc", payRequest.getGoodsDesc(),
				"goodsNum", payRequest.getGoodsNum(), "goodsPrice", payRequest.getGoodsPrice(),
				"goodsAmount", payRequest.getGoodsAmount(), "extParams", payRequest.getExtParams()).toString();
		FendaRaApi.post(Constants.URL_PAY_REGORDER, order, new FendaRaApi.Answer(context) {
			@Override
			protected void done(JSONObject json) {
				// The server-issued orderId goes to the purchase together with the game's
				// cpOrderId and the same goods figures that were registered.
				GooglepaymentApi.onPay(context, json.optString("orderId"), payRequest.getCpOrderId(),
						payRequest.getGameGoodsId(), payRequest.getGoodsNum(), payRequest.getGoodsPrice(),
						payRequest.getGoodsAmount());
			}

			@Override
			protected void refused(String message) {
				super.refused(message);
				// The pay callback must be set before pay; it gets the same message that the toast
				// showed.
				FendaRaPlatform.getInstance().getPayCallback().onPayFaile(message);
			}
		});
	}

	/** Removes the float windows. */
	public static void exitGame(Context context) {
		// Each window is removed only if it was created; hideFloat runs in any case.
		if (FendaRaFloatManager.floatViewL != null) {
			FendaRaFloatManager.removeWindowL(context);
		}
		if (FendaRaFloatManager.floatViewR != null) {
			FendaRaFloatManager.removeWindowR(context);
		}
		FendaRaFloatManager.hideFloat();
	}
}
