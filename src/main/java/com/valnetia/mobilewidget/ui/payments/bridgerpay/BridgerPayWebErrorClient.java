package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.AssetReader;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BridgerPayWebErrorClient extends WebViewClient {

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayWebErrorClient(@NotNull BridgerPayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRenderProcessGone(@Nullable WebView view, @Nullable RenderProcessGoneDetail detail) {
        // The message is fixed, so showError receives the same text for every renderer loss.
        this.activity.showError(new Exception("Web view has encountered an error, please try again."));
        // The loss is handled here whether the renderer crashed or was stopped by the system,
        // so this returns true and the app process is kept alive.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
        // Returning false lets the WebView load the URL itself, which is the result for a null
        // request, a null URL, any other scheme and any failure.
        if (request == null) {
            return false;
        }
        try {
            Uri url = request.getUrl();
            String urlString = url != null ? url.toString() : null;
            if (urlString == null) {
                return false;
            }
            if (!StringsKt.startsWith(urlString, "valnetia-sdk://", true)) {
                return false;
            }
            AssetReader.buildCustomTabs(this.activity).launchUrl(this.activity, Uri.parse(urlString));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            WidgetAccess.logWidgetError("BridgerPayPaymentActivity: shouldOverrideUrlLoading error", e);
            return false;
        }
    }
}
