/*
 * Deferred capture step: when run, it passes the stored path, index, finishAfter and dither values
 * to captureWebView on the listener's activity. WebViewBridgeListener posts it 500 ms after a
 * capture request that has no source.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

class DelayedWebViewTask implements Runnable {
    final WebViewBridgeListener listener;
    final String path;
    final int index;
    final boolean finishAfter;
    final boolean dither;

    DelayedWebViewTask(final WebViewBridgeListener listener, final String path, final int index, final boolean finishAfter, final boolean dither) {
        this.listener = listener;
        this.path = path;
        this.index = index;
        this.finishAfter = finishAfter;
        this.dither = dither;
    }

    @Override
    public void run() {
        listener.activity.captureWebView(this.path, this.index, this.finishAfter, this.dither);
    }
}
