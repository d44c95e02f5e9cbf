/*
 * Watches both resource loads and navigations in the challenge WebView, and ends the activity with
 * result 100 as soon as either URL begins with the return URL. The test is a prefix match, so
 * extra path or query text after the return URL still counts.
 */
package com.valnetia.mobilewidget.ui.payments.challenge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

/**
 * Finishes the challenge with result code 100 once a loaded resource or a requested URL matches
 * the return URL.
 */
public final class ReturnUrlResourceWebViewClient extends WebViewClient {

    public final String returnUrl;
    public final PaymentChallengeActivity activity;

    public ReturnUrlResourceWebViewClient(String returnUrl, PaymentChallengeActivity activity) {
        this.returnUrl = returnUrl;
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        if (url != null && url.startsWith(returnUrl)) {
            activity.setResult(100);
            activity.finish();
        }
        super.onLoadResource(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // String.valueOf turns a null request into the text "null", which is then compared like
        // any other URL.
        String requested = String.valueOf(request != null ? request.getUrl() : null);
        if (requested.startsWith(returnUrl)) {
            activity.setResult(100);
            activity.finish();
            // Returning true stops the WebView from navigating to the return URL itself.
            return true;
        }
        return false;
    }
}
