/*
 * WebView client that, each time a page starts loading with a non-null URL, opens that URL through
 * AssetReader's custom-tabs launcher and then runs the default handling. BridgerPayChromeClient
 * sets it on the WebViews it creates for popup windows.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetia.mobilewidget.core.AssetReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BridgerPayWebViewClient extends WebViewClient {

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayWebViewClient(@NotNull BridgerPayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
        // A null URL skips the launch, and only the super call runs.
        if (url != null) {
            AssetReader.buildCustomTabs(this.activity).launchUrl(this.activity, Uri.parse(url));
        }
        super.onPageStarted(view, url, favicon);
    }
}
