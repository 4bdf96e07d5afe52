/*
 * Name and address of a printer that was bound before.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 绑定过的打印机
 */
public class BluetoothDeviceInfo {
    public String name;
    public String address;
}
