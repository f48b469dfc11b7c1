/*
 * Robolectric tests that show the app's two permission dialogs on a live DLNA activity and press
 * their buttons: the rationale from DefaultRationale and the settings prompt from
 * PermissionSetting. press() clicks a button on the most recently shown AlertDialog and then idles
 * the main looper, so any work posted by the click runs before the assertions. The rationale test
 * records RequestExecutor calls in order, to check that each button reaches exactly one of them.
 */
package com.telbenix.wifidemo.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.telbenix.wifidemo.activity.DLNAListActivity;
import com.yanzhenjie.permission.RequestExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own resumed activity to
     * host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(DLNAListActivity.class).setup().get();
    private final List<String> camera = Collections.singletonList(Manifest.permission.CAMERA);

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rationaleButtonsReachTheRequest() {
        StringBuilder calls = new StringBuilder();
        RequestExecutor executor = new RequestExecutor() {
            @Override
            public void execute() {
                calls.append("execute ");
            }

            @Override
            public void cancel() {
                calls.append("cancel");
            }
        };
        // Two separate dialogs are shown, with positive pressed on the first and negative on the
        // second. The expected "execute cancel" fails if either button calls the wrong method,
        // calls nothing or calls twice.
        new DefaultRationale().showRationale(activity, camera, executor);
        press(DialogInterface.BUTTON_POSITIVE);
        new DefaultRationale().showRationale(activity, camera, executor);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("execute cancel", calls.toString());
    }

    @Test
    public void settingButtonOpensAppSettings() {
        new PermissionSetting(activity).showSetting(camera);
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button is expected to start an activity with the app-details settings
        // action; getNextStartedActivity reads the intent that Robolectric captured instead of
        // launching it.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
