/*
 * Opens a given address in a full-screen WebView. Callers go through Companion.start, which puts
 * the address in the "url" extra that onCreate reads back.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import zhl.common.base.BaseActivity;

/**
 * 协议、政策网页
 */
public class PolicyWebActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public static class Companion {
        public void start(Context context, String url) {
            context.startActivity(new Intent(context, PolicyWebActivity.class).putExtra("url", url));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and becomes the whole content view, so no layout resource
        // is involved.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
