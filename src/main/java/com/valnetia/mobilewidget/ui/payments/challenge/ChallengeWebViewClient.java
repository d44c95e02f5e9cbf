package com.valnetia.mobilewidget.ui.payments.challenge;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Crash-tolerant WebViewClient: returns true if the renderer crashed or was killed (API 26+). */
public final class ChallengeWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Any false result, including on API levels below 26 or a null detail, hands the event
        // back to the WebView's default handling.
        return Build.VERSION.SDK_INT >= 26 && detail != null;
    }
}
