/*
 * Decides where each navigation inside a hybrid page goes. shouldOverrideUrlLoading first syncs
 * cookies for the url, then checks the cases in order. App deep links go to DeepLinkRouter.
 * Untrusted urls open in the browser when openExternally is set. Links ending in ".pdf" reload
 * through an online viewer, and links containing ".pdf" elsewhere open in the browser. Other
 * schemes are tried as a tel: dial, then as any app that can handle the intent. Everything else
 * loads normally in the WebView.
 */
package com.quarenia.trade.base.hybrid.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.util.HybridCookieUtils;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.URLDecoder;

public class HybridWebViewClient extends WebViewClient {
    private BaseActivity activity;
    private boolean logEnabled;
    private final boolean openExternally;

    public HybridWebViewClient(BaseActivity activity, boolean logEnabled, boolean openExternally) {
        this.activity = activity;
        this.logEnabled = logEnabled;
        this.openExternally = openExternally;
    }

    public void detach() {
        activity = null;
    }

    private void openInBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            String errorMessage = "Cannot open the url: " + url + " in the browser";
            Logger.logError("Hybrid", errorMessage);
            FirebaseCrashlytics.getInstance().log("Hybrid, " + errorMessage);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private boolean handleOtherScheme(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is started only if some activity resolves it. Otherwise false is returned, so
        // the caller falls through to WebView's default handling.
        boolean isIntentSafe = intent.resolveActivity(AppContext.getContext().getPackageManager()) != null;
        if (isIntentSafe) {
            activity.startActivity(intent);
        }
        Logger.logDebug("Hybrid", "processOtherProtocol: " + isIntentSafe);
        return isIntentSafe;
    }

    private boolean handleTelScheme(Context context, String url) {
        boolean processed = false;
        if (url.startsWith("tel:")) {
            try {
                // "tel:%2B123" decodes to "tel:+123". If decoding fails, the original url is kept.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception ignore) {

            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logError("Hybrid", e.getMessage());
            }
            // Every tel: url counts as handled even if starting the dialer failed, so WebView
            // never tries to load it.
            processed = true;
        }
        Logger.logDebug("Hybrid", "processTelProtocol: " + processed);
        return processed;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        HybridCookieUtils.syncCookies(url, logEnabled);
        // Deep links are checked before the trust test, so an app-scheme url never goes to the
        // external browser.
        if (url.startsWith("quarenia")) {
            DeepLinkRouter.route(activity, url);
            return true;
        }
        if (openExternally && !HybridCookieUtils.isTrustedUrl(url)) {
            openInBrowser(url);
            return true;
        }
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
            if (url.endsWith(".pdf") && !url.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
                return true;
            }

            if (url.contains(".pdf") && !url.endsWith(".pdf")) {
                openInBrowser(url);
                return true;
            }
        } else {
            // tel: is tried before the generic intent. If neither handles the url, it falls
            // through to the default WebViewClient behaviour.
            if (handleTelScheme(activity, url) || handleOtherScheme(url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
