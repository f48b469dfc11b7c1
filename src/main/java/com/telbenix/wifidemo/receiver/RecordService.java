/*
 * While running, subscribes to WiFiBean events on the default EventBus and logs each one's state
 * code and SSID under the tag "wifi".
 */
package com.telbenix.wifidemo.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elvishew.xlog.XLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Records every Wi-Fi state change in the log while it runs.
 */
public class RecordService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Undone in onDestroy, so the bus holds no reference to a destroyed service.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onWifiBroadcast(WiFiBean wiFiBean) {
        XLog.tag("wifi").i("state " + wiFiBean.getWifiState() + " ssid " + wiFiBean.getSsid());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service can only be started, not bound.
        return null;
    }
}
