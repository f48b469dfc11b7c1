/*
 * Turns system Wi-Fi broadcasts into WiFiBean events posted on the default EventBus. onReceive
 * branches on the intent action. Radio on/off changes map to the open and close codes. Network
 * state changes map to connect and disconnect codes tagged with the current SSID. An
 * authentication failure maps to the error code plus a toast. A broadcast matching none of these
 * checks posts nothing.
 */
package com.telbenix.wifidemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.telbenix.wifidemo.R;
import com.telbenix.wifidemo.utils.WifiControlUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WifiBroadcastReceiver extends BroadcastReceiver {

    public WifiControlUtils wifiControlUtils;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A new WifiControlUtils is built from the received context on every broadcast, and it is
        // used only to read the current SSID.
        wifiControlUtils = new WifiControlUtils(context);

        //wifi开关状态监听
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The fallback 0 equals WIFI_STATE_DISABLING, so an intent without the extra is
            // reported as closing. WIFI_STATE_UNKNOWN matches no case and posts nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CLOSELED));
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CLOSEING));
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_OPENLED));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_OPENING));
                    break;
            }

            //网络连接状态监听
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
                .getAction())) {
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only the DISCONNECTED, CONNECTED and CONNECTING states are reported. Other
            // NetworkInfo states, such as DISCONNECTING or SUSPENDED, are dropped.
            if (NetworkInfo.State.DISCONNECTED.equals(networkInfo.getState())) {
                EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_DISCONNECTED, wifiControlUtils.getWifiInfo().getSSID()));
            } else if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CONNECTED, wifiControlUtils.getWifiInfo().getSSID()));
            } else if (NetworkInfo.State.CONNECTING.equals(networkInfo.getState())) {
                EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CONNECTING, wifiControlUtils.getWifiInfo().getSSID()));
            }

            //密码错误监听
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Any value other than ERROR_AUTHENTICATING is ignored, including the fallback used
            // when the extra is absent.
            int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123);
            if (error == WifiManager.ERROR_AUTHENTICATING) {
                //密码错误处理
                EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CONNECERROR));
                ToastUtils.show(context.getResources().getString(R.string.wrongpassword));
            }
        }
    }
}
