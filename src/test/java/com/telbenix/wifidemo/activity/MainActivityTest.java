/*
 * Robolectric tests of the main screen: where each tap leads, the start-up checks for Wi-Fi, MIUI
 * and location, joining a network from a scanned code, the 40 s join timeout, and the state text
 * that Wi-Fi broadcasts and EventBus posts produce. The main looper is driven by hand, so posted
 * work and broadcasts take effect only when idle() runs. connectTo and send fake system
 * broadcasts, and scan replays a scanner result into the activity.
 */
package com.telbenix.wifidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.telbenix.wifidemo.R;
import com.telbenix.wifidemo.receiver.WiFiBean;
import com.telbenix.wifidemo.view.zxinglibrary.android.CaptureActivity;
import com.telbenix.wifidemo.view.zxinglibrary.bean.ZxingConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same shadowed manager the app uses, so the tests set and read the Wi-Fi state that the
     * activity sees.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    private static void idle() {
        // Runs every task due on the main looper, so posted dialogs, receivers and activity starts
        // happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Null if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String state(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.wifi_sate)).getText().toString();
    }

    /** True when the shown CircleDialog holds the given text. */
    private static boolean dialogShows(MainActivity activity, int text) {
        // Idles first, so a dialog shown through a fragment transaction is attached before the
        // lookup.
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        // A missing or hidden dialog counts as not shown.
        if (dialog == null || !dialog.isVisible()) return false;
        ArrayList<View> found = new ArrayList<>();
        // Searches the dialog's view tree for any view whose text contains the string.
        dialog.getView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void eachTapStartsItsScreen() {
        MainActivity activity = AppStartTest.launch();
        assertEquals(WebViewActivity.class.getName(), click(activity, R.id.rl_set).getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(), click(activity, R.id.tv_wifi).getComponent().getClassName());
        assertEquals(DLNAListActivity.class.getName(), click(activity, R.id.rl_dlna).getComponent().getClassName());
        assertEquals(Settings.ACTION_CAST_SETTINGS, click(activity, R.id.rl_share).getAction());
        // Where no cast settings screen exists, the tap is ignored.
        shadowOf(app).checkActivities(true);
        assertNull(click(activity, R.id.rl_share));
    }

    @Test
    public void leavingBeforeLocationIsGrantedReleasesTheScreen() {
        // No permissions are granted here, so the activity is destroyed while the location request
        // may still be pending.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        // Destroying the activity must remove it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void resumeWithWifiOffSwitchesItOnOutsideMiui() {
        wifi.setWifiEnabled(false);
        MainActivity activity = AppStartTest.launch();
        // Outside MIUI the app turns Wi-Fi on itself rather than asking the user.
        assertTrue(wifi.isWifiEnabled());
        assertFalse(dialogShows(activity, R.string.wifi_colos));
    }

    @Test
    public void resumeWithWifiOffOnMiuiShowsWifiDialog() {
        // Any non-empty value makes RomUtil.isMiui() return true.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        wifi.setWifiEnabled(false);
        MainActivity activity = AppStartTest.launch();
        // On MIUI, Wi-Fi stays off and the user is asked through the wifi_colos dialog.
        assertFalse(wifi.isWifiEnabled());
        assertTrue(dialogShows(activity, R.string.wifi_colos));
    }

    @Test
    public void resumeWithLocationOffShowsLocationDialog() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertTrue(dialogShows(AppStartTest.launch(), R.string.wifi_location));
    }

    /** The system reports the connection to ssid in the given state. */
    private void connectTo(String ssid, NetworkInfo.State state) {
        // Set before the broadcast, so the SSID is in place when the app handles it.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        // DetailedState.valueOf(state.name()) pairs each State with the DetailedState of the same
        // name; the info has type TYPE_WIFI, subtype 0 and is marked available.
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state)));
    }

    private void send(Intent broadcast) {
        app.sendBroadcast(broadcast);
        idle();
    }

    private MainActivity scan(String content) {
        // Camera and storage are granted so that the scan tap can go straight to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppStartTest.launch();
        activity.findViewById(R.id.rl_scan).performClick();
        idle();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The app asks for full-screen scanning.
        assertTrue(((ZxingConfig) scanner.intent.getSerializableExtra("zxingConfig")).isFullScreenScan());
        // Delivers the result CaptureActivity would return, under the same codedContent key.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        idle();
        return activity;
    }

    @Test
    public void scannedDongleCodeJoinsAndOpensWebPage() {
        MainActivity activity = scan("S:Dongle;P:12345678;");
        // WifiConfiguration stores an SSID in double quotes.
        assertEquals("\"Dongle\"", wifi.getConfiguredNetworks().get(0).SSID);
        // Reports the join as done; the app answers with the web page, a toast and the connected
        // text.
        connectTo("Dongle", NetworkInfo.State.CONNECTED);
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Dongle" + activity.getString(R.string.connection_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.connected) + "Dongle", state(activity));
    }

    @Test
    public void joinThatTimesOutOffersManualConnection() {
        MainActivity activity = scan("S:Dongle;P:12345678;");
        // Nothing is shown at 39 s, and one more second reaches the join timeout, so the timeout
        // falls after 39 s and by 40 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialogShows(activity, R.string.wifi_fail));
    }

    @Test
    public void otherCodesAreRejected() {
        // Rejected in turn: a comma where semicolons belong, a different password, and an empty
        // SSID.
        for (String code : new String[]{"S:Dongle,P:12345678", "S:Dongle;P:87654321;", "S:;P:12345678;"}) {
            MainActivity activity = scan(code);
            // The code is the assertion message, so a failure names the input that caused it.
            assertEquals(code, activity.getString(R.string.code_err), ShadowToast.getTextOfLatestToast());
            assertTrue(code, wifi.getConfiguredNetworks().isEmpty());
        }
    }

    @Test
    public void wifiBroadcastsShowTheirState() {
        MainActivity activity = AppStartTest.launch();
        // Pairs of a WifiManager state and the resource of its expected text.
        int[][] wifiStates = {{WifiManager.WIFI_STATE_DISABLING, R.string.closing}, {WifiManager.WIFI_STATE_DISABLED, R.string.closed},
                {WifiManager.WIFI_STATE_ENABLING, R.string.opening}, {WifiManager.WIFI_STATE_ENABLED, R.string.open}};
        for (int[] wifiState : wifiStates) {
            send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, wifiState[0]));
            assertEquals(activity.getString(wifiState[1]), state(activity));
        }
        NetworkInfo.State[] states = {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTING, NetworkInfo.State.CONNECTED};
        String[] shown = {activity.getString(R.string.fractured), activity.getString(R.string.connecting) + "Dongle",
                activity.getString(R.string.connected) + "Dongle"};
        // Each network state shows its own text, with the SSID appended for connecting and
        // connected.
        for (int i = 0; i < states.length; i++) {
            connectTo("Dongle", states[i]);
            assertEquals(shown[i], state(activity));
        }
        // A supplicant change without an error leaves the state alone.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        assertEquals(shown[2], state(activity));
        // An authentication error replaces the state with the wrong-password text and also shows
        // it as a toast.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        assertEquals(activity.getString(R.string.wrongpassword), state(activity));
        assertEquals(activity.getString(R.string.wrongpassword), ShadowToast.getTextOfLatestToast());
        // Codes outside 100 to 107 leave the shown state alone.
        EventBus.getDefault().post(new WiFiBean(108, "\"Dongle\""));
        assertEquals(activity.getString(R.string.wrongpassword), state(activity));
    }
}
