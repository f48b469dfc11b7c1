/*
 * Holds the scanner options that CaptureActivity reads: beep, vibration, whether 1D barcodes are
 * decoded, full-screen or centred-square scanning, and three colour resource ids for the drawn
 * frame.
 */
package com.telbenix.wifidemo.view.zxinglibrary.bean;

import com.telbenix.wifidemo.R;

import java.io.Serializable;

/** Scanner settings, passed under "zxingConfig". Colours are resource ids. */
public class ZxingConfig implements Serializable {
    /**
     * A fixed id, so whether a serialized copy can be read back does not depend on the class shape
     * alone.
     */
    private static final long serialVersionUID = 1L;
    private boolean playBeep = true;
    private boolean shake = true;
    /**
     * On by default, so CaptureActivity adds the 1D formats to QR unless this is switched off.
     */
    private boolean decodeBarCode = true;
    /**
     * Colour resource for the corner marks; all three colours default to the same resource.
     */
    private int reactColor = R.color.defaultColor;
    private int frameLineColor = R.color.defaultColor;
    private int scanLineColor = R.color.defaultColor;
    /**
     * False by default, which makes CaptureActivity decode only the centred square that the scan
     * frame shows.
     */
    private boolean fullScreenScan;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
