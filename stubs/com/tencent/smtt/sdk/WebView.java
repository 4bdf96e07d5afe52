/*
 * Stand-in for Tencent's X5 WebView (com.tencent.smtt, not served): the platform WebView under the
 * X5 name, as the app's web pages use it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tencent's X5 WebView extends FrameLayout and wraps a core view; this stub is the platform
 * WebView itself.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
