/*
 * Shows a web page in a WebView, opened through an h5page deep link that carries the page URL plus
 * action-bar and gesture flags. onIntentReceived parses those values, initViews configures the
 * WebView with chrome and web clients and a JavaScript bridge, and requestData syncs cookies and
 * then loads the URL. File-chooser results are passed back to the page, back presses walk the page
 * history first, login and logout events reload the current page, and onDestroy tears the WebView
 * down.
 */
package com.quarenia.trade.base.hybrid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.bridge.NativeInterface;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.hybrid.component.HybridChromeClient;
import com.quarenia.trade.base.hybrid.util.HybridCookieUtils;
import com.quarenia.trade.base.hybrid.component.HybridWebViewClient;
import com.quarenia.trade.utils.UriUtils;

public class BaseHybridActivity extends BaseActivity {

    /**
     * The default launch shows the action bar and leaves gestures off.
     */
    public static void start(Context context, String url) {
        BaseHybridActivity.startWithOptions(context, url, true, false);
    }

    /**
     * Builds a deep-link URI instead of an explicit intent, so the launch resolves to whatever
     * activity handles that URI. Uri.Builder encodes the url as a query parameter.
     */
    public static void startWithOptions(Context context, String url, boolean showActionBar, boolean gesture) {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("quarenia").authority("app")
                .appendPath("h5page")
                .appendQueryParameter("url", url)
                .appendQueryParameter("actionbar", String.valueOf(showActionBar))
                .appendQueryParameter("gesture", String.valueOf(gesture));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri.build());
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean showActionBar = true;
    private boolean gestureEnabled = false;

    private String url;
    protected WebView webView;
    private NativeInterface nativeInterface;
    private HybridChromeClient chromeClient;
    private HybridWebViewClient webViewClient;
    private LinearLayout toolbar;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbar = findViewById(R.id.base_toolbar);
        // Reads showActionBar, so the flag must be parsed from the intent before this runs;
        // otherwise the default true stays.
        toolbar.setVisibility(showActionBar ? View.VISIBLE : View.GONE);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);

        initWebSettings();
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf("MEDIUM"));
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // Pages always skip the HTTP cache. DOM storage, databases and the app cache stay on, with
        // the app cache in a private "cache" directory capped at 5 MB.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(AppContext.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Appends an app marker to the stock user agent string, which pages can read from the
        // request.
        settings.setUserAgentString(settings.getUserAgentString() + "QuareNia_Android");

        // Stops file URLs from reading other file or web origins; these setters exist from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is on only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setBackgroundColor(getResources().getColor(R.color.universal_background_color));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // The progress bar follows loading and turns INVISIBLE at 100, so it keeps its layout
        // space and the page does not shift.
        chromeClient = new HybridChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        };
        webView.setWebChromeClient(chromeClient);

        webViewClient = new HybridWebViewClient(this, true, false);
        webView.setWebViewClient(webViewClient);

        nativeInterface = new NativeInterface(this, webView);
        // Page JavaScript reaches native code through the object named jsBridge; releaseWebView
        // removes the same name.
        webView.addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), "jsBridge");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Registers this activity for the login and logout subscriptions below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // With no url from the deep link, nothing loads and the WebView stays blank.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        loadPage();
    }

    private void loadPage() {
        // Cookies are synced before loadUrl so the first request already carries them.
        HybridCookieUtils.syncCookies(url, true);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10000 is handled as a file-chooser result.
        if (requestCode == 10000) {
            // If neither callback is pending, no page is waiting for a file, so nothing is
            // delivered.
            if (chromeClient.getFilePathCallback() == null && chromeClient.getFilePathCallbacks() == null) {
                return;
            }

            // A cancel or missing data becomes null, which the single-file callback receives as
            // "no file chosen".
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            // The multi-file callback takes precedence. Each callback is cleared after it is
            // answered so it fires only once.
            if (chromeClient.getFilePathCallbacks() != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (chromeClient.getFilePathCallback() != null) {
                chromeClient.getFilePathCallback().onReceiveValue(result);
                chromeClient.setFilePathCallback(null);
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10000 || chromeClient.getFilePathCallbacks() == null) {
            return;
        }

        Uri[] results = null;
        // A null array tells the page that no file was picked. When both clip data and a data
        // string are present, the single data-string URI replaces the clip items, so two clip
        // items plus a data string yield one URI.
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        chromeClient.getFilePathCallbacks().onReceiveValue(results);
        chromeClient.setFilePathCallbacks(null);
    }

    @Override
    protected void onBackIconClick() {
        // Both the back icon and system back step through page history first, and leave the
        // activity only when there is none left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    /**
     * Resets the bridge and detaches both clients. It then clears cookies, unhooks and clears the
     * WebView, removes it from its parent and destroys it. webView is set to null so the back
     * handlers' null checks skip it afterwards.
     */
    private void releaseWebView() {
        if (nativeInterface != null) {
            nativeInterface.reset();
        }

        if (chromeClient != null) {
            chromeClient.detach();
        }

        if (webViewClient != null) {
            webViewClient.detach();
        }

        if (webView != null) {
            HybridCookieUtils.clearCookies(AppContext.getContext());
            webView.removeJavascriptInterface("jsBridge");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setTag(null);
            webView.stopLoading();
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        // Without a url the flags are not parsed and keep their defaults.
        url = uri.getQueryParameter("url");
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Missing flags fall back to action bar shown and gestures off, the same as start().
        showActionBar = UriUtils.getBooleanParam(uri, "actionbar", true);
        gestureEnabled = UriUtils.getBooleanParam(uri, "gesture", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Events that arrive when the activity is no longer alive are ignored.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        reloadOnAccountChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        reloadOnAccountChange();
    }

    private void reloadOnAccountChange() {
        // Reloads the page now showing rather than the original url, and overwrites url with it,
        // so loadPage syncs cookies for that page.
        url = webView.getUrl();
        loadPage();
    }
}
