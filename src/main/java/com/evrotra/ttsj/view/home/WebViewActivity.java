/*
 * Relies on BaseActivity's setMyContentView and setTitleBar; the launching intent must carry an
 * extras bundle, because both the title and the url are read from it.
 */
package com.evrotra.ttsj.view.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.utils.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_web);
        Bundle bundle = getIntent().getExtras();

        setTitleBar(bundle.getString("title"));

        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
    }
}
