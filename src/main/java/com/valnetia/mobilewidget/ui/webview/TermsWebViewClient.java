package com.valnetia.mobilewidget.ui.webview;

import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetia.mobilewidget.core.AssetReader;

/**
 * Web view client for {@link ValnetiaTermsActivity}: every requested URL is handed to
 * {@link AssetReader} instead of being loaded in the web view.
 */
public final class TermsWebViewClient extends WebViewClient {
    public final ValnetiaTermsActivity activity;

    public TermsWebViewClient(ValnetiaTermsActivity activity) {
        super();
        this.activity = activity;
    }

    // Reports the render process loss as handled after removing and destroying the web view.
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The web view cannot be used once its renderer is gone, so it is detached and destroyed.
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the web view load the request itself.
        if (request == null) {
            return false;
        }
        try {
            Uri uri = request.getUrl();
            if (uri == null) {
                return false;
            }
            // The URL goes to AssetReader and is not loaded in this web view.
            AssetReader.buildCustomTabs(activity).launchUrl(activity, Uri.parse(uri.toString()));
            return true;
        } catch (Throwable thrown) {
            return false;
        }
    }
}
