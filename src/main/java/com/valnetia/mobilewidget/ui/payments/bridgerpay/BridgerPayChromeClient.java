/*
 * Chrome client for the payment WebView that copies page-load progress into the binding's loading
 * flag and answers requests for new windows with a fresh WebView.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetia.mobilewidget.databinding.BridgerPayPaymentBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BridgerPayChromeClient extends WebChromeClient {

    @NotNull
    public final BridgerPayPaymentBinding binding;

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayChromeClient(
            @NotNull BridgerPayPaymentBinding binding,
            @NotNull BridgerPayPaymentActivity activity
    ) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(@Nullable WebView view, boolean isDialog, boolean isUserGesture, @Nullable Message resultMsg) {
        // The popup WebView is built on the activity and given a BridgerPayWebViewClient, so pages
        // loaded in it go through that client's onPageStarted.
        WebView webView = new WebView(this.activity);
        webView.setWebViewClient(new BridgerPayWebViewClient(this.activity));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(webView);
        // The transport in resultMsg.obj hands the new view back to the requesting WebView once
        // the message is sent; returning true reports that a window was created.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(@Nullable WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Loading stays set for any value below 100: progress 42 shows it, and only 100 clears it.
        binding.setLoading(newProgress < 100);
    }
}
