package com.valnetia.mobilewidget.ui.trustly;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RenderGoneClient extends WebViewClient {
    // Reports the render process loss as handled, whether it crashed or was killed.
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning false, below API 26, lets the system kill the app process.
        return Build.VERSION.SDK_INT >= 26 && detail != null;
    }
}
