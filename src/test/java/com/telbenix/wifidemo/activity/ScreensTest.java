/*
 * Robolectric tests for the screens reached from the main screen and for the Wi-Fi list adapter.
 * Each test builds a fresh activity or adapter. Checks read views, shadows or resource ids rather
 * than rendered pixels. imageOf is the shared helper that turns an ImageView into the drawable
 * resource id it was loaded from. dlna() checks the DLNA grid and then returns the activity, so
 * the two DLNA tests can add their locale-specific checks. The web page test plants a gateway in
 * the shadow WifiManager before the activity starts.
 */
package com.telbenix.wifidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.telbenix.wifidemo.R;
import com.telbenix.wifidemo.adapter.DialogItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/** The screens that the main screen opens, and the Wi-Fi list adapter. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Compares images by the resource id the drawable was created from, which the Robolectric
     * shadow records, so a wrong icon shows up as a differing int without any bitmap comparison;
     * the view found by id must be an ImageView or the cast fails.
     */
    private static int imageOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static DLNAListActivity dlna() {
        // setup() drives the activity through create, start and resume, so the grid adapter is
        // already attached when it is read below.
        DLNAListActivity activity = Robolectric.buildActivity(DLNAListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_view);
        String[] names = {"YOUTUBE", "NETFLIX", "YOUKU"};
        int[] icons = {R.mipmap.youtube, R.mipmap.netflix, R.mipmap.youku};
        // The grid must hold exactly these three entries, in the same order as names and icons.
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Passing null as the convertView makes the adapter build a new row each time, so
            // every item is checked on a fresh view rather than a recycled one.
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.text)).getText().toString());
            assertEquals(icons[i], imageOf(item, R.id.image));
        }
        return activity;
    }

    @Test
    public void dlnaHelpInEnglishClosesByBackArrow() {
        DLNAListActivity activity = dlna();
        // With no qualifier the default English resources apply, so the English help text and the
        // iv2 picture are expected here.
        assertTrue(activity.tv.getText().toString().contains("DLNA is push screen mode"));
        assertEquals(R.drawable.iv2, imageOf(activity.getWindow().getDecorView(), R.id.iv));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar draws its navigation icon with an ImageButton child, so clicking every
        // ImageButton presses the back arrow without relying on its child index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // isFinishing being true shows that the back arrow finished the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * The zh qualifier switches resources to Chinese, which changes the help text and swaps the
     * picture from iv2 to iv1.
     */
    @Test
    @Config(qualifiers = "zh")
    public void dlnaHelpInChinese() {
        DLNAListActivity activity = dlna();
        assertTrue(activity.tv.getText().toString().contains("DLNA为推送息屏模式"));
        assertEquals(R.drawable.iv1, imageOf(activity.getWindow().getDecorView(), R.id.iv));
    }

    @Test
    public void wifiListShowsSignalIconByLevel() {
        // Levels come in pairs on either side of each icon boundary: -50 gives ico_wifi_e but -51
        // gives d, -55 still gives d but -56 gives c, and -65 still gives c but -66 gives b. An
        // off-by-one in any threshold therefore fails one of the pairs.
        int[] levels = {-50, -51, -55, -56, -65, -66};
        int[] icons = {R.mipmap.ico_wifi_e, R.mipmap.ico_wifi_d, R.mipmap.ico_wifi_d, R.mipmap.ico_wifi_c,
                R.mipmap.ico_wifi_c, R.mipmap.ico_wifi_b};
        List<ScanResult> results = new ArrayList<>();
        for (int level : levels) {
            ScanResult result = new ScanResult();
            // Each SSID embeds its level, so a row can be matched to its input and a reordering
            // shows up in the name check.
            result.SSID = "net" + level;
            result.level = level;
            results.add(result);
        }
        Context context = RuntimeEnvironment.getApplication();
        DialogItemAdapter adapter = new DialogItemAdapter(context, results);
        // The GridView is only the parent passed to getView and is never shown.
        ViewGroup parent = new GridView(context);
        for (int i = 0; i < levels.length; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals("net" + levels[i], ((TextView) row.findViewById(R.id.tv_wifi_name)).getText().toString());
            // The level is the assertion message, so a failure names the signal strength whose
            // icon was wrong.
            assertEquals("level " + levels[i], icons[i], imageOf(row, R.id.iv_wifi_info));
        }
    }

    @Test
    public void webPageIsTheGatewaysPage() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        // The gateway has to be in the shadow WifiManager before the activity is built, because
        // the page is expected to be loaded by the time setup() returns.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        WebView web = Robolectric.buildActivity(WebViewActivity.class).setup().get().webView;
        assertEquals("http://127.0.0.1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void videoPlaysTheRawVideo() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        // The expected URI is the android.resource scheme, then the package name, then the numeric
        // id of R.raw.video, so renaming the package or the resource changes it.
        assertEquals("android.resource://com.telbenix.wifidemo/" + R.raw.video, video.getVideoURIString());
        // START shows that the activity both set the URI and called start on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
