/*
 * Event object carrying a Wi-Fi state code and, for connection events, the SSID.
 * WifiBroadcastReceiver builds one per handled broadcast and posts it on the EventBus.
 */
package com.telbenix.wifidemo.receiver;

public class WiFiBean {

    //wifi正在关闭
    public static final int WIFI_STATE_CLOSEING = 100;
    //wifi已经关闭
    public static final int WIFI_STATE_CLOSELED = 101;
    //wifi正在开启
    public static final int WIFI_STATE_OPENING = 102;
    //wifi已经开启
    public static final int WIFI_STATE_OPENLED = 103;
    //wifi断开连接
    public static final int WIFI_STATE_DISCONNECTED = 104;
    //wifi正在连接
    public static final int WIFI_STATE_CONNECTING = 105;
    //wifi已经连接
    public static final int WIFI_STATE_CONNECTED = 106;
    //wifi连接出错
    public static final int WIFI_STATE_CONNECERROR = 107;

    /**
     * Holds one of the codes 100 to 107 declared above. These are this class's own values, not
     * WifiManager constants, and the receiver maps between them.
     */
    private int wifiState;

    private String ssid;

    public WiFiBean(int wifiState, String ssid) {
        this.wifiState = wifiState;
        this.ssid = ssid;
    }

    /**
     * Leaves ssid null; the receiver uses this form for on/off and password-error events.
     */
    public WiFiBean(int wifiState) {
        this.wifiState = wifiState;
    }

    public int getWifiState() {
        return wifiState;
    }

    public void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
