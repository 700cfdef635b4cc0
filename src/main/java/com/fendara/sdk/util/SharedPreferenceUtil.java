/*
 * Gives typed get and set access to one private preferences file named by PREF_NAME. Each setter
 * opens a new editor and commits before returning, so writes are on disk when the call ends.
 */
package com.fendara.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved values, all in one preferences file.
 */
public class SharedPreferenceUtil {
	private static final String PREF_NAME = "fendara";

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A key stored with a different type makes these typed getters throw ClassCastException.
	 */
	public static String getPrefString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static long getPrefLong(Context context, String key, long defaultValue) {
		return prefs(context).getLong(key, defaultValue);
	}

	public static void setPrefLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}
}
