/*
 * Wraps WifiManager for connection info, and checks whether any location provider is switched on.
 */
package com.telbenix.wifidemo.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiControlUtils {

    private final WifiManager wifiManager;

    public WifiControlUtils(Context context) {
        // Taken from the application context, so this object keeps no activity alive.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * True if either GPS or network location is enabled; one provider is enough.
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
