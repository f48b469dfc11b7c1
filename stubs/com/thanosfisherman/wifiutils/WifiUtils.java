/** Stand-in for com.thanosfisherman.wifiutils's WifiUtils (not served by any reachable registry). */
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;

/**
 * Connects by adding a WPA-PSK configuration at once, with no scan first. The library scans for
 * the SSID before it connects, and it has more failure codes than the two this stub reports.
 */
public final class WifiUtils {
    private final Context context;

    private WifiUtils(Context context) { this.context = context.getApplicationContext(); }

    public static WifiUtils withContext(Context context) { return new WifiUtils(context); }

    private WifiManager wm() { return (WifiManager) context.getSystemService(Context.WIFI_SERVICE); }

    public void enableWifi() { wm().setWifiEnabled(true); }

    public Connection connectWith(String ssid, String password) { return new Connection(ssid, password); }

    public final class Connection {
        private final String ssid, password;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long timeout = 30000;
        private ConnectionSuccessListener listener;
        private BroadcastReceiver receiver;
        private boolean done;

        Connection(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        public Connection setTimeout(long millis) { timeout = millis; return this; }

        public Connection onConnectionResult(ConnectionSuccessListener listener) { this.listener = listener; return this; }

        public void start() {
            WifiManager wm = wm();
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null && info.isConnected()
                            && ssid.equals(wm.getConnectionInfo().getSSID().replaceAll("^\"|\"$", ""))) finish(null);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            handler.postDelayed(() -> finish(ConnectionErrorCode.TIMEOUT_OCCURRED), timeout);
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            config.preSharedKey = "\"" + password + "\"";
            int id = wm.addNetwork(config);
            if (id == -1 || !wm.enableNetwork(id, true)) finish(ConnectionErrorCode.COULD_NOT_CONNECT);
        }

        private void finish(ConnectionErrorCode error) {
            if (done) return;
            done = true;
            handler.removeCallbacksAndMessages(null);
            context.unregisterReceiver(receiver);
            if (error == null) listener.success();
            else listener.failed(error);
        }
    }
}
