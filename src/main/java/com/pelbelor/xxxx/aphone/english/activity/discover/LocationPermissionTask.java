/*
 * Runnable that, when run, starts printing at the listener's stored index through the bridge's
 * activity.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

class LocationPermissionTask implements Runnable {
    final LocationPermissionListener listener;

    LocationPermissionTask(final LocationPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bridge.activity.startPrint(this.listener.index);
    }
}
