/*
 * Bundles a long toast, a connectivity check and typed get/set pairs that keep account and timing
 * values in SharedPreferenceUtil's single preferences file, so they last across launches. A key
 * that was never written reads as 0, an empty string or false. Each setter commits at once, so a
 * get right after it sees the new value. The key literal in each getter must match the one in its
 * setter, or the pair reads and writes different entries.
 */
package com.fendara.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Shared helpers: toasts, the network check and the account values that a login saves.
 */
public class FendaRaGeneraryUsing {

	/**
	 * Toast.makeText needs a thread with a Looper, normally the main thread.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager is handled like having no active network, so the answer is false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A network that is present but still connecting counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * 0 means no install time has been saved yet.
	 */
	public static long getInstallTime(Context context) {
		return SharedPreferenceUtil.getPrefLong(context, "installTime", 0);
	}

	public static void setInstallTime(Context context, long time) {
		SharedPreferenceUtil.setPrefLong(context, "installTime", time);
	}

	/**
	 * Time in milliseconds of the last email verification call; 0 until one is saved.
	 */
	public static long getLastCallEmailVerifyTime(Context context) {
		return SharedPreferenceUtil.getPrefLong(context, "lastCallEmailVerifyTime", 0);
	}

	public static void setLastCallEmailVerifyTime(Context context, long time) {
		SharedPreferenceUtil.setPrefLong(context, "lastCallEmailVerifyTime", time);
	}

	public static String getUuid(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "uuid", "");
	}

	public static void setUuid(Context context, String uuid) {
		SharedPreferenceUtil.setPrefString(context, "uuid", uuid);
	}

	public static String getServerId(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "serverId", "");
	}

	public static void setServerId(Context context, String serverId) {
		SharedPreferenceUtil.setPrefString(context, "serverId", serverId);
	}

	public static String getLastLoginUid(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "lastLoginUid", "");
	}

	public static void setLastLoginUid(Context context, String uid) {
		SharedPreferenceUtil.setPrefString(context, "lastLoginUid", uid);
	}

	public static String getLastLoginToken(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "lastLoginToken", "");
	}

	public static void setLastLoginToken(Context context, String token) {
		SharedPreferenceUtil.setPrefString(context, "lastLoginToken", token);
	}

	public static String getEmail(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "email", "");
	}

	public static void setEmail(Context context, String email) {
		SharedPreferenceUtil.setPrefString(context, "email", email);
	}

	/**
	 * Defaults to false, so a fresh install reads as not a guest until something saves the flag.
	 */
	public static boolean getGuestFlag(Context context) {
		return SharedPreferenceUtil.getPrefBoolean(context, "guestFlag", false);
	}

	public static void setGuestFlag(Context context, boolean guest) {
		SharedPreferenceUtil.setPrefBoolean(context, "guestFlag", guest);
	}

	/**
	 * Defaults to false until a verified state is saved.
	 */
	public static boolean getEmailVerified(Context context) {
		return SharedPreferenceUtil.getPrefBoolean(context, "emailVerified", false);
	}

	public static void setEmailVerified(Context context, boolean verified) {
		SharedPreferenceUtil.setPrefBoolean(context, "emailVerified", verified);
	}

	public static String getFBID(Context context) {
		return SharedPreferenceUtil.getPrefString(context, "fbId", "");
	}

	public static void setFBID(Context context, String fbId) {
		SharedPreferenceUtil.setPrefString(context, "fbId", fbId);
	}

	/**
	 * Whether a Facebook account is bound; getFBID holds that account's id, and is empty when none
	 * is saved.
	 */
	public static boolean getBindFB(Context context) {
		return SharedPreferenceUtil.getPrefBoolean(context, "bindFB", false);
	}

	public static void setBindFB(Context context, boolean bound) {
		SharedPreferenceUtil.setPrefBoolean(context, "bindFB", bound);
	}
}
