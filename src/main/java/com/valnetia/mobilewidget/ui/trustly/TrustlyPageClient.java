/*
 * WebViewClient for SelectYourBankFragment's pages and for the popups TrustlyChromeClient creates.
 * Whenever a page starts loading, it disables lightbox closing and launches the fragment's result
 * launcher. The launch uses the intent from AssetReader.buildCustomTabs, with the page URL set as
 * its data.
 */
package com.valnetia.mobilewidget.ui.trustly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetia.mobilewidget.core.AssetReader;

public final class TrustlyPageClient extends WebViewClient {
    public final SelectYourBankFragment fragment;

    public TrustlyPageClient(SelectYourBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A null URL skips the launch, but the superclass is still called.
        if (url != null) {
            SelectYourBankFragment host = this.fragment;
            // UnitCollector is the collector shown that sets lightboxCloseEnabled to true.
            host.setLightboxCloseEnabled(false);
            Uri uri = Uri.parse(url);
            // Hands the started page URL to the host's launcher as intent data.
            Intent data = AssetReader.buildCustomTabs(host.requireContext()).intent;
            host.getResultLauncher$app().launch(data.setData(uri));
        }
        // Runs after the launch so the default handling still happens for every page start.
        super.onPageStarted(view, url, favicon);
    }
}
