/*
 * Shows the privacy policy page inside a WebView. PolicyWebViewClient is attached before the load,
 * so it receives the page's navigation callbacks from the start.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policiy);

        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl("https://privacy-policy.example/");
    }
}
