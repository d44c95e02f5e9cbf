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
        // The error is shown whatever the cause, and the dead renderer's WebView cannot be reused.
        this.activity.showError(new Exception("Web view has encountered an error, please try again."));
        // This returns true only on API 26 or later when the renderer crashed. A renderer stopped
        // by the system yields false, and the system then kills the app process.
        return Build.VERSION.SDK_INT >= 26 && detail != null && detail.didCrash();
    }

    @Override
    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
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
