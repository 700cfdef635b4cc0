/*
 * Stand-in for Google Play services: they are missing on this device, so no advertising id is had.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
