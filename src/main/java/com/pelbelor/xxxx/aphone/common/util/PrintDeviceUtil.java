/*
 * Reads the bound printers from a JSON list cached under one key, and keeps the connected
 * printer's address in a static field. getDeviceName resolves an address to a bound name.
 */
package com.pelbelor.xxxx.aphone.common.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.BluetoothDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import zhl.common.utils.CacheUtils;
import zhl.common.utils.JsonHp;

/**
 * 蓝牙打印机：绑定过的设备存在本地，当前连接的设备地址在内存
 */
public class PrintDeviceUtil {

    /**
     * This is only in memory, so it is null again after the process restarts; null means not
     * connected.
     */
    private static String connectedAddress;

    public static List<BluetoothDeviceInfo> getBoundDevices(Context context) {
        String json = CacheUtils.getString(context, "KEY_BOUND_PRINT_DEVICES");
        // A missing or empty cache entry gives no list, and the line below turns that into an
        // empty list, so callers never receive null.
        List<BluetoothDeviceInfo> devices = json == null || json.isEmpty() ? null
                : JsonHp.getGson().fromJson(json, new TypeToken<List<BluetoothDeviceInfo>>() {
                }.getType());
        return devices == null ? new ArrayList<>() : devices;
    }

    public static boolean isConnected() {
        return connectedAddress != null;
    }

    public static String getConnectedAddress() {
        return connectedAddress;
    }

    public static void disconnect() {
        connectedAddress = null;
    }

    /**
     * 绑定设备里该地址的名称，没有时为地址本身
     */
    public static String getDeviceName(Activity activity, String address) {
        // The cached JSON is parsed again on every call, and the first bound device whose address
        // matches wins.
        for (BluetoothDeviceInfo device : getBoundDevices(activity)) {
            if (device.address.equals(address)) {
                return device.name;
            }
        }
        // Unknown addresses fall back to the address itself, so the result is never empty just
        // because no device matched.
        return address;
    }
}
