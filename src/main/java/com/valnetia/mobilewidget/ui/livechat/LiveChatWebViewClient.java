package com.valnetia.mobilewidget.ui.livechat;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LiveChatWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Claims renderer crashes and kills alike; returning false lets Android kill the app.
        return Build.VERSION.SDK_INT >= 26 && detail != null;
    }
}
