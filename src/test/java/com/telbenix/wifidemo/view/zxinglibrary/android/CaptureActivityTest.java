/*
 * Robolectric tests that feed synthetic camera frames to CaptureActivity.decode and read back the
 * result the activity sets. start() launches the activity with a ZxingConfig extra under the key
 * zxingConfig. frame() builds an NV21 image and can paint a QR code into its brightness plane. A
 * frame holding an encoded string must end with RESULT_OK and that same string under codedContent.
 * A blank frame must leave the activity running with no result set.
 */
package com.telbenix.wifidemo.view.zxinglibrary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telbenix.wifidemo.view.zxinglibrary.bean.ZxingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * The QR code is encoded at the same width and height as the frame, so matrix coordinates map
     * one to one onto pixels.
     */
    private static final int SIZE = 240;

    private static CaptureActivity start() {
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(true);
        return Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("zxingConfig", config)).setup().get();
    }

    /** An NV21 preview frame: white, with the given code in black. */
    private static byte[] frame(BitMatrix code) {
        // NV21 holds a full-size luminance plane of SIZE*SIZE bytes followed by a chroma plane
        // half that size, so 240 gives 57600 + 28800 = 86400 bytes.
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(data, (byte) 255);
        // Chroma bytes of 128 carry no color, so together with luminance 255 the whole frame is
        // plain white.
        Arrays.fill(data, SIZE * SIZE, data.length, (byte) 128);
        // A null code ends the loop at once and leaves an all-white frame; otherwise every set
        // module becomes luminance 0, which is black.
        for (int y = 0; code != null && y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (code.get(x, y)) data[y * SIZE + x] = 0;
            }
        }
        return data;
    }

    @Test
    public void decodedQrCodeIsReturned() throws Exception {
        CaptureActivity activity = start();
        activity.decode(frame(new QRCodeWriter().encode("S:Dongle;P:12345678;", BarcodeFormat.QR_CODE, SIZE, SIZE)), SIZE, SIZE);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("S:Dongle;P:12345678;", shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void frameWithoutCodeReturnsNothing() {
        CaptureActivity activity = start();
        activity.decode(frame(null), SIZE, SIZE);
        assertFalse(activity.isFinishing());
        // RESULT_CANCELED is what an activity reports when setResult was never called, so this
        // confirms that no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
