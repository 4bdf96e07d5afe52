/*
 * Scanned QR text and whether the scan screen should close once it is handled.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 扫到的二维码文字，处理完是否关掉扫码页
 */
public class QREntity {
    public String qrData;
    public boolean needFinishActivity;

    public QREntity(String qrData, boolean needFinishActivity) {
        this.qrData = qrData;
        this.needFinishActivity = needFinishActivity;
    }
}
