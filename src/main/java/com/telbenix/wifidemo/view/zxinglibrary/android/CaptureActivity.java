/*
 * Runs a QR or barcode scan. onCreate reads the ZxingConfig extra, limits the reader to QR codes
 * or to QR plus common 1D formats, and lays a drawn scan frame over a SurfaceView. The camera
 * opens in onResume and closes in onPause; startPreview needs both camera and surface, so it runs
 * from whichever of onResume and surfaceCreated comes last. Each preview frame goes to decode,
 * which reads either the whole frame or a centred square sized like the drawn frame. The first
 * decoded text triggers the beep, the vibration and the result intent, then the screen finishes.
 */
package com.telbenix.wifidemo.view.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telbenix.wifidemo.view.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Scans a QR code (or a 1D barcode if asked) from the camera preview and returns its text with
 * RESULT_OK under "codedContent".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Shared by every frame; its hints are set once in onCreate and its state is reset after each
     * decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ZxingConfig config;
    private Camera camera;
    /**
     * Preview frame size, read when the camera opens; every frame is decoded with these
     * dimensions.
     */
    private Camera.Size size;
    /**
     * Comes from surfaceCreated; it is null before that and again after surfaceDestroyed.
     */
    private SurfaceHolder holder;
    /**
     * Set by the first successful decode, so frames that arrive before finish() takes effect are
     * ignored.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);
        if (config.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        // Listing POSSIBLE_FORMATS stops the reader from trying other symbologies on every frame.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats));

        SurfaceView surface = new SurfaceView(this);
        // surfaceCreated supplies the holder that startPreview needs.
        surface.getHolder().addCallback(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(surface);
        // Created after config is read, because ScanView resolves its colours from config in its
        // field initialisers.
        root.addView(new ScanView());
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // No camera (null) or a busy one ends in the catch and shows nothing.
            camera = Camera.open();
            size = camera.getParameters().getPreviewSize();
            // Turns the preview to match the display: for rotation index 0, 1, 2 and 3 this gives
            // 450 % 360 = 90, 360 % 360 = 0, 270 and 180 degrees.
            camera.setDisplayOrientation((450 - getWindowManager().getDefaultDisplay().getRotation() * 90) % 360);
            // Frames reach onPreviewFrame once the preview starts.
            camera.setPreviewCallback(this);
            // Does nothing yet if the surface does not exist; surfaceCreated starts the preview
            // later.
            startPreview();
        } catch (RuntimeException e) {
            releaseCamera();
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void startPreview() {
        // Called from both onResume and surfaceCreated; only the later of the two finds both
        // values set and starts the preview.
        if (camera != null && holder != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                // A surface the camera cannot use leaves the camera freed, not held open.
                releaseCamera();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Stops frame delivery before the camera is released.
            camera.setPreviewCallback(null);
            camera.release();
            // Null makes startPreview and any later releaseCamera skip the released camera.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later onResume waits for a new surface before previewing.
        this.holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Uses the size read when the camera opened.
        decode(data, size.width, size.height);
    }

    /** Decodes one NV21 frame; the first text found ends the screen. */
    void decode(byte[] data, int width, int height) {
        if (done) {
            return;
        }
        // Example: a 1280x720 frame gives s = 720 * 5 / 8 = 450, so the crop starts at x = (1280 -
        // 450) / 2 = 415 and y = (720 - 450) / 2 = 135 and is 450 pixels square.
        int s = frameSide(width, height);
        // Full-screen mode passes the whole luminance plane; the final false means the image is
        // not mirrored.
        PlanarYUVLuminanceSource source = config.isFullScreenScan()
                ? new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
                : new PlanarYUVLuminanceSource(data, width, height, (width - s) / 2, (height - s) / 2, s, s, false);
        try {
            // HybridBinarizer turns the luminance into black and white, and decodeWithState then
            // searches it using the hints set in onCreate.
            onResult(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (NotFoundException e) {
            // No code in this frame.
        } finally {
            // Runs whether or not a code was found, so each frame starts with fresh reader state.
            reader.reset();
        }
    }

    private void onResult(String text) {
        // Set first, so no later frame can deliver a second result.
        done = true;
        if (config.isPlayBeep()) {
            // Volume 80 on the 0 to 100 scale; the tone lasts 150 ms, and the generator is
            // released on the main thread 300 ms later, after the tone has ended.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
        }
        if (config.isShake()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
        // The caller reads the text under codedContent after this screen finishes.
        setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        finish();
    }

    static int frameSide(int width, int height) {
        // Multiplying before dividing keeps the five-eighths exact up to integer truncation, so a
        // 1080-wide view gives 1080 * 5 / 8 = 675.
        return Math.min(width, height) * 5 / 8;
    }

    /** The centred scan frame, its corners and a moving scan line. */
    private class ScanView extends View {
        private final Paint paint = new Paint();
        /**
         * The config colours are resource ids, resolved to colour values once here.
         */
        private final int frameColor = ContextCompat.getColor(CaptureActivity.this, config.getFrameLineColor());
        private final int cornerColor = ContextCompat.getColor(CaptureActivity.this, config.getReactColor());
        private final int lineColor = ContextCompat.getColor(CaptureActivity.this, config.getScanLineColor());
        /**
         * Distance of the scan line below the frame's top edge, advanced 4 px per draw.
         */
        private int lineY;

        ScanView() {
            super(CaptureActivity.this);
            // Stroke style makes drawRect draw an outline, and square caps extend each corner
            // stroke past its end so the two strokes of a corner overlap.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // c is the length of each corner leg, a tenth of the side; in a 1080x1920 view s =
            // 675, c = 67, l = 202 and t = 622.
            int s = frameSide(getWidth(), getHeight()), c = s / 10;
            int l = (getWidth() - s) / 2, t = (getHeight() - s) / 2, r = l + s, b = t + s;
            paint.setColor(frameColor);
            paint.setStrokeWidth(2);
            canvas.drawRect(l, t, r, b, paint);
            paint.setColor(cornerColor);
            paint.setStrokeWidth(8);
            // Eight segments of four coordinates each, two per corner: one along the horizontal
            // edge and one along the vertical edge, each c long and running inward from the
            // corner.
            canvas.drawLines(new float[]{l, t, l + c, t, l, t, l, t + c, r, t, r - c, t, r, t, r, t + c,
                    l, b, l + c, b, l, b, l, b - c, r, b, r - c, b, r, b, r, b - c}, paint);
            paint.setColor(lineColor);
            paint.setStrokeWidth(3);
            // Wraps to the top once the next step would pass the bottom edge, so the line stays
            // inside the frame.
            lineY = lineY + 4 > s ? 0 : lineY + 4;
            canvas.drawLine(l, t + lineY, r, t + lineY, paint);
            // Each redraw about every 20 ms moves the line; a 675 px frame takes about 169 steps,
            // roughly 3.4 s, per sweep.
            postInvalidateDelayed(20);
        }
    }
}
