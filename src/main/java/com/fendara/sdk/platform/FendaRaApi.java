package com.fendara.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.fendara.sdk.R;
import com.fendara.sdk.bean.Friend;
import com.fendara.sdk.http.AsyncHttpClient;
import com.fendara.sdk.http.AsyncHttpResponseHandler;
import com.fendara.sdk.http.RequestParams;
import com.fendara.sdk.listener.OnRequestResultListener;
import com.fendara.sdk.log.Log;
import com.fendara.sdk.util.Constants;
import com.fendara.sdk.util.FendaRaGeneraryUsing;
import com.fendara.sdk.util.SharedPreferenceUtil;
import com.fendara.sdk.util.SimpleCrypto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's requests to its server and the settings they are sent with. Every request posts its
 * JSON encrypted as the one form field p; the answer carries errorCode ("0" when done) and
 * errorMessage.
 */
public class FendaRaApi {
	private static final String TAG = "FendaRaApi";
	/**
	 * Empty until init fills them; a request built before then carries these empty values.
	 */
	public static String FENDARA_URL = "";
	public static String FENDARA_PayURL = "";
	public static String FENDARA_LogURL = "";
	public static String FENDARA_AdvURL = "";
	public static String WebSiteUrl = "";
	public static String ForumUrl = "";
	public static String channelId = "";
	public static String deviceid = "";
	public static String packageName = "";
	/**
	 * Filled by getUuid.
	 */
	public static String uUid = "";
	public static boolean appsflyerEventEnable = true;
	public static boolean facebookEventEnable = true;

	/**
	 * Answers a request: done gets the answer when errorCode is "0"; refused gets its errorMessage,
	 * or the network string when the request failed, and shows it.
	 */
	public abstract static class Answer extends AsyncHttpResponseHandler {
		protected final Context context;

		public Answer(Context context) {
			this.context = context;
		}

		protected abstract void done(JSONObject json) throws JSONException;

		/**
		 * An override that skips super shows nothing to the player.
		 */
		protected void refused(String message) {
			FendaRaGeneraryUsing.showToast(context, message);
		}

		@Override
		public void onSuccess(String content) {
			JSONObject json;
			try {
				// A body that is not JSON is treated as a network failure, so the player sees the
				// network message.
				json = new JSONObject(content);
			} catch (JSONException e) {
				onFailure(e);
				return;
			}
			try {
				// Compared as text: optString turns a numeric 0 into "0", so both forms count as
				// done.
				if ("0".equals(json.optString("errorCode"))) {
					done(json);
				} else {
					refused(json.optString("errorMessage"));
				}
			} catch (JSONException e) {
				Log.e(TAG, "Answer error " + content);
			}
		}

		@Override
		public void onFailure(Throwable error) {
			refused(context.getString(R.string.Networkconnectionfailure));
		}
	}

	public static void post(String url, String text, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("p", SimpleCrypto.getInstance().encrypt(text));
		} catch (Exception e) {
			Log.e(TAG, "Encrypt error");
		}
		new AsyncHttpClient().post(url, params, handler);
	}

	/** Puts the keys and values, in pairs, into json. */
	public static JSONObject put(JSONObject json, Object... keysAndValues) {
		try {
			// Items must alternate String key and value. A null value removes that key, and a
			// JSONException stops the loop, leaving later pairs out.
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			Log.e(TAG, "JSON error");
		}
		return json;
	}

	/** The fields that name the game, the device and the last account. */
	static JSONObject device(Context context) {
		return put(new JSONObject(), "gameId", FendaRaPlatform.App_ID, "channelId", channelId,
				"uid", FendaRaGeneraryUsing.getLastLoginUid(context), "uuid", uUid, "deviceid", deviceid,
				"packageName", packageName, "androidid", SharedPreferenceUtil.getPrefString(context, Constants.PLATFORM_ANDROIDID, ""));
	}

	/** device with the last account's token, for a request made in that account's name. */
	public static JSONObject account(Context context) {
		return put(device(context), "token", FendaRaGeneraryUsing.getLastLoginToken(context));
	}

	/** The device id, or "" where it is refused. */
	public static String getIMEI(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// A null id and a refused permission both give "".
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Saves the config shipped in assets/fendara.cfg as the FendaraKey that JFConfigUtil reads
	 * (URL_INITDATA is empty: there is no remote source), then inits from it.
	 */
	public static void getInitData(Context context, String appId, boolean debug) {
		try {
			// The "\\A" delimiter makes next() return the whole file as one token.
			Scanner scanner = new Scanner(context.getAssets().open("fendara.cfg"), "UTF-8").useDelimiter("\\A");
			// Stored trimmed, so a trailing newline in the file does not reach the key.
			SharedPreferenceUtil.setPrefString(context, "FendaraKey", scanner.next().trim());
			scanner.close();
		} catch (IOException e) {
			Log.e(TAG, "fendara.cfg missing");
		}
		// Runs even when the file is missing, from whatever config was saved before.
		FendaRaPlatform.getInstance().initByData(context);
	}

	/** Asks the server for this device's uuid and saves it. */
	public static void getUuid(final Context context) {
		post(Constants.URL_ANDGETUUID, device(context).toString(), new Answer(context) {
			@Override
			protected void done(JSONObject json) {
				// Kept in the static as well, so later requests in this run carry it.
				uUid = json.optString("uuid");
				FendaRaGeneraryUsing.setUuid(context, uUid);
			}

			@Override
			protected void refused(String message) {
				// A failure is only logged; uUid keeps its old value.
				Log.e(TAG, "Get uuid error " + message);
			}
		});
	}

	public static String prepareLogBean(Context context, String type) {
		return logBean(context, type).toString();
	}

	public static String prepareLevelBean(Context context, String step, int level, String serverId,
										  String charaterId, String type) {
		// Built on logBean, so the record also carries type, time and the device fields; the
		// serverId given here replaces the saved one.
		return put(logBean(context, type), "step", step, "level", level, "serverId", serverId,
				"characterId", charaterId).toString();
	}

	/**
	 * time is the device clock in milliseconds.
	 */
	private static JSONObject logBean(Context context, String type) {
		return put(device(context), "type", type, "serverId", FendaRaGeneraryUsing.getServerId(context),
				"adid", SharedPreferenceUtil.getPrefString(context, Constants.PLATFORM_ADID, ""),
				"appsFlyerSource", SharedPreferenceUtil.getPrefString(context, Constants.PLATFORM_APPSFLYERSOURCE, ""),
				"time", System.currentTimeMillis());
	}

	/** Saves where AppsFlyer says the install came from: its media source, or its status (Organic). */
	public static void prepareAppsFlyerSource(Context context, Map<String, String> conversionData) {
		String source = conversionData.get("media_source");
		// String.valueOf turns a missing af_status into the text "null".
		SharedPreferenceUtil.setPrefString(context, Constants.PLATFORM_APPSFLYERSOURCE,
				source != null ? source : String.valueOf(conversionData.get("af_status")));
	}

	/** Answers callback with the Friends of friendMap whose Facebook ids belong to players of this game. */
	public static void friendList(Context context, String ids, final Map<String, Friend> friendMap,
								  final OnRequestResultListener callback) {
		post(Constants.URL_FRIEND, put(account(context), "ids", ids).toString(), new Answer(context) {
			@Override
			protected void done(JSONObject json) {
				List<Friend> players = new ArrayList<Friend>();
				JSONArray ids = json.optJSONArray("friends");
				for (int i = 0; ids != null && i < ids.length(); i++) {
					// Ids from the server that are not in friendMap are dropped; the order follows
					// the server's list.
					if (friendMap.containsKey(ids.optString(i))) {
						players.add(friendMap.get(ids.optString(i)));
					}
				}
				// Gson writes each Friend's id, name and picture fields into friendList.
				callback.onSuccess(friendAnswer(0, "", players));
			}

			@Override
			protected void refused(String message) {
				// On failure friendList is "" rather than an empty array.
				callback.onSuccess(friendAnswer(1, message, ""));
			}
		});
	}

	static String friendAnswer(int errorCode, String errorMessage, Object friendList) {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("errorCode", errorCode);
		maps.put("errorMessage", errorMessage);
		maps.put("friendList", friendList);
		return new Gson().toJson(maps);
	}

	/** Binds the Facebook account to the game account; handler message 5 goes on with what waited for it. */
	public static void BindVerification(final Context context, String uid, String token, final String fbUserId,
										String fbToken, String fbUserName, String gender, String thirdType,
										String fbUserAppId, final Handler handler) {
		post(Constants.URL_BINDTHIRDPARTY, put(device(context), "uid", uid, "token", token, "thirdId", fbUserId,
				"thirdToken", fbToken, "thirdName", fbUserName, "gender", gender, "thirdType", thirdType,
				"thirdUserId", fbUserAppId).toString(), new Answer(context) {
			@Override
			protected void done(JSONObject json) {
				FendaRaGeneraryUsing.setFBID(context, fbUserId);
				FendaRaGeneraryUsing.setBindFB(context, true);
				// Message 5 goes only on success; a refusal just shows the toast and nothing
				// waiting goes on.
				handler.sendEmptyMessage(5);
			}
		});
	}

	/** Records a Facebook game request that the account sent. */
	public static void invitation(Context context, String requestId) {
		// Nothing follows a success; a refusal still shows its toast.
		post(Constants.URL_INVITATION, put(account(context), "requestId", requestId).toString(), new Answer(context) {
			@Override
			protected void done(JSONObject json) {
			}
		});
	}

	/** Asks for the account's verification mail, tells the game through verifyEmail's callback and closes the screen. */
	public static void sendVerifyEmail(final Activity activity) {
		post(Constants.URL_SENDVERIFYEMAIL, account(activity).toString(), new Answer(activity) {
			@Override
			protected void done(JSONObject json) {
				FendaRaGeneraryUsing.showToast(activity, activity.getString(R.string.fendara_email_sent));
				// The game may not have set a callback, so it is checked.
				if (FendaRaPlatform.sendEmailCallback != null) {
					FendaRaPlatform.sendEmailCallback.onSuccess("verify email sent");
				}
				// The screen closes only on success, so a failed send leaves it open.
				activity.finish();
			}
		});
	}
}
