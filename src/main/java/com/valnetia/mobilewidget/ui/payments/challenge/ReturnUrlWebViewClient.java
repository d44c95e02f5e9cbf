/*
 * Checks only navigations, not subresource loads, and finishes the activity with result 100 when
 * the requested URL starts with the return URL.
 */
package com.valnetia.mobilewidget.ui.payments.challenge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

/** Finishes the challenge with result code 100 once a requested URL matches the return URL. */
public final class ReturnUrlWebViewClient extends WebViewClient {

    public final String returnUrl;
    public final PaymentChallengeActivity activity;

    public ReturnUrlWebViewClient(String returnUrl, PaymentChallengeActivity activity) {
        this.returnUrl = returnUrl;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String requested = String.valueOf(request != null ? request.getUrl() : null);
        if (requested.startsWith(returnUrl)) {
            activity.setResult(100);
            activity.finish();
            // True cancels the navigation; false, for any other URL, lets the WebView load it as
            // usual.
            return true;
        }
        return false;
    }
}
