/*
 * WebChromeClient for SelectYourBankFragment's web view. It answers popup requests with a new
 * WebView served by TrustlyPageClient, and it copies load progress into the view model's loading
 * flag.
 */
package com.valnetia.mobilewidget.ui.trustly;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class TrustlyChromeClient extends WebChromeClient {
    public final SelectYourBankFragment fragment;

    public TrustlyChromeClient(SelectYourBankFragment fragment) {
        this.fragment = fragment;
    }

    // Opens popup windows in a new WebView served by TrustlyPageClient.
    @Override
    public final boolean onCreateWindow(WebView view, boolean arg1, boolean arg2, Message arg3) {
        // The popup view is not added to any layout; the message's transport hands it to the
        // WebView that asked for the window.
        WebView webView = new WebView(fragment.requireContext());
        webView.setWebViewClient(new TrustlyPageClient(fragment));
        ((WebView.WebViewTransport) arg3.obj).setWebView(webView);
        // Returning true after sending the message tells WebView the window was created.
        arg3.sendToTarget();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Progress runs from 0 to 100, so loading stays true until the page reports 100.
        fragment.getViewModel$app().loading.setValue(progress < 100);
    }
}
