/*
 * Robolectric tests of start-up. The launch helper grants the location permissions and takes
 * MainActivity through create, start and resume. The tests then check what start-up leaves behind:
 * the application class, the version text, the registered Wi-Fi receiver, the started
 * RecordService and an initialised RetrofitService.
 */
package com.telbenix.wifidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.telbenix.wifidemo.R;
import com.telbenix.wifidemo.application.BaseApplication;
import com.telbenix.wifidemo.receiver.RecordService;
import com.telbenix.wifidemo.receiver.WiFiBean;
import com.telbenix.wifidemo.receiver.WifiBroadcastReceiver;
import com.telbenix.wifidemo.service.RetofitManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.widget.TextView;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Starts the app as the launcher does: BaseApplication, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Also used by MainActivityTest; the location permissions are granted before setup, so the
     * activity starts with them already held.
     */
    static MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // launcher start would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsApplicationAndMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        MainActivity activity = launch();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_versions)).getText().toString());
        // Wi-Fi and location are on, so neither dialog is shown.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CircleDialog"));
        // The receiver must be registered on the application; this is checked both by action and
        // by receiver class.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof WifiBroadcastReceiver));
    }

    @Test
    public void recordServiceLogsWifiStateChanges() {
        // Start-up is expected to have started RecordService; Robolectric only records that
        // intent, so the test creates the service itself to get it registered on the bus.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RecordService.class, started).create();
        // The log line carries the numeric state code, which is why the connected state is checked
        // as 106.
        EventBus.getDefault().post(new WiFiBean(WiFiBean.WIFI_STATE_CONNECTED, "Dongle"));
        assertTrue(ShadowLog.getLogsForTag("wifi").stream().anyMatch(l -> l.msg.contains("106") && l.msg.contains("Dongle")));
    }

    @Test
    public void retrofitServiceUsesBaseUrl() {
        // request() builds the HTTP request without sending it, so the method and full URL are
        // checked offline; this needs RetofitManager.init to have run at start-up.
        Request request = RetofitManager.getRetrofitService()
                .wallet(RequestBody.create(null, "{}")).request();
        assertEquals("POST", request.method());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "service/user/balance/",
                request.url().toString());
    }
}
