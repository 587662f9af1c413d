package com.dorvalia.common.view.activity;

import android.webkit.WebView;

/**
 * The same web page screen on the X5 web view.
 */
public class ActivityWebViewX5 extends ActivityWebView {

    @Override
    protected WebView createWebView() {
        return new com.tencent.smtt.sdk.WebView(this);
    }
}
