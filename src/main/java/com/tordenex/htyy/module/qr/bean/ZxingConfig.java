package com.tordenex.htyy.module.qr.bean;

/**
 * Scanner settings: beep and vibrate on a hit, and the scan-line drawable of the viewfinder.
 */
public class ZxingConfig {
    private boolean playBeep = true;
    private boolean shake = true;
    private int scanLineImg;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public int getScanLineImg() {
        return scanLineImg;
    }

    public void setScanLineImg(int scanLineImg) {
        this.scanLineImg = scanLineImg;
    }
}
