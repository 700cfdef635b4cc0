/*
 * Stand-in for Google Play services: they are missing on this device, so no advertising id is had.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SERVICE_MISSING; the real check looks at the device.
        return ConnectionResult.SERVICE_MISSING;
    }
}
