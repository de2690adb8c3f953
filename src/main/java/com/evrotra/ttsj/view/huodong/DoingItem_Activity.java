/*
 * Builds the page address from Domain.HOST, Domain.HuoDongWebView and the "id" extra, then loads
 * it in a WebView under a fixed title.
 */
package com.evrotra.ttsj.view.huodong;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.network.Domain;
import com.evrotra.ttsj.utils.BaseActivity;

/**
 * 活动详情: the page of the activity whose "id" it is handed.
 */
public class DoingItem_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_web);

        setTitleBar("活动详情");

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        // The id string is appended unchanged, so Domain.HuoDongWebView has to end where an id
        // value belongs; the main screen test checks that id "2" gives an address ending in id=2.
        webView.loadUrl(Domain.HOST + Domain.HuoDongWebView + getIntent().getExtras().getString("id"));
    }
}
