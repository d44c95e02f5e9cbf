package com.valnetia.mobilewidget.ui.check;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CrashSafeWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Claims the event for a renderer crash or kill on API 26+; returning false lets the
        // platform end the app process.
        return Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null;
    }
}
