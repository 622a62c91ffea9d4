/*
 * WebView client for the privacy policy screen that hides the pp_loading progress bar once a page
 * finishes loading. Every other callback keeps WebViewClient's default behaviour.
 */
package com.talrator.hritik.ignite_quotes;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class PolicyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;
    PolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.<ProgressBar>findViewById(R.id.pp_loading).setVisibility(View.GONE);
    }
}
