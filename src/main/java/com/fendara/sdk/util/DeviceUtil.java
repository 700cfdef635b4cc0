/*
 * Reads the device's Android ID from secure settings, giving an empty string instead of null.
 */
package com.fendara.sdk.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

	public static String getAndroidID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}
}
