/*
 * Web page screen that builds its web view through createWebView, adds it to the layout's
 * container, turns on JavaScript and DOM storage, and loads the URL from the intent bundle. The
 * title is read from the same bundle in init, which BasicActivity runs before filling the title
 * bar, so getTvTitleStr already sees it. The back key walks the page history first, and onDestroy
 * releases the view.
 */
package com.dorvalia.common.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.R;
import com.dorvalia.common.view.base.BasicActivity;

/**
 * Web page screen: the bundle's "title" in the title bar and its "web_url" in the page.
 */
public class ActivityWebView extends BasicActivity {

    private WebView webView;
    /**
     * Stays empty when the intent carries no bundle or no title.
     */
    private String title = "";

    @Override
    protected int setLayout() {
        return R.layout.common_activity_web;
    }

    @Override
    protected String getTvTitleStr() {
        return title;
    }

    // The plain system web view; ActivityWebViewX5 gives the X5 one.
    protected WebView createWebView() {
        return new WebView(this);
    }

    @Override
    protected void init() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The view is built in code rather than inflated, so a subclass can supply its own through
        // createWebView.
        webView = createWebView();
        FrameLayout flWebContent = findViewById(R.id.flWebContent);
        flWebContent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside the page, not in a browser.
        webView.setWebViewClient(new WebViewClient());

        Bundle bundle = getIntent().getBundleExtra(BasicConstant.IntentKeysBase.BUNDLE);
        if (bundle != null) {
            title = bundle.getString(BasicConstant.IntentKeysBase.TITLE, "");
            String url = bundle.getString(BasicConstant.IntentKeysBase.WEB_URL);
            // Without a URL the page stays blank; the title is still applied.
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The view is taken out of the view tree before destroy, and destroy expects exactly that
        // order.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes a later onBackPressed fall through to the default handling.
            webView = null;
        }
        super.onDestroy();
    }
}
