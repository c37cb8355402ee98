package com.br.galrorex.mobdrivecliente.utils;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.br.galrorex.mobdrivecliente.R;

/**
 * Shows the page given in the "url" extra; links open inside the same view.
 */
public class WebView extends BaseActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.webkit.WebView webView = findViewById(R.id.web_view_page);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // NetworksActivity can start this before its link has arrived.
        if (url != null) webView.loadUrl(url);
    }
}
