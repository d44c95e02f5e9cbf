package com.quarenia.trade.base.hybrid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.bridge.NativeInterface;
import com.quarenia.trade.base.hybrid.component.HybridChromeClient;
import com.quarenia.trade.base.hybrid.component.HybridWebViewClient;
import com.quarenia.trade.base.hybrid.credential.WebauthnWebListener;
import com.quarenia.trade.base.hybrid.util.HybridCookieUtils;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.perpetual.PerpetualRefreshBenefitsStatusEvent;
import com.quarenia.trade.modules.push.NewsPushBackGate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppExecutors;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.Collections;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonHybridActivity extends BaseActivity {

    /**
     * Current page address. It is set from the intent, replaced by the WebView's live url on
     * reload, and may be rewritten to the Drive viewer form in loadUrl.
     */
    protected String url;
    protected ProgressBar progressBar;
    protected WebView webView;
    private LinearLayout webContainer;
    private FrameLayout videoContainer;

    private HybridChromeClient chromeClient;
    private HybridWebViewClient webClient;

    // webauthn
    private WebauthnWebListener webauthnListener;

    private NativeInterface nativeInterface;

    /**
     * True while a full-screen custom view is shown and for 800 ms after it hides. While it is
     * set, goBackOrFinish ignores back.
     */
    private boolean customViewShowing = false;
    /**
     * Defaults to true and is overwritten from the intent extra. It is handed both to cookie sync
     * and to the web client.
     */
    private boolean needLoginToken = true;

    /**
     * Default entry: login token on, action bar shown, gesture off.
     */
    public static void jump(Context context, String url) {
        startWithOptions(context, url, true, true, false);
    }

    /**
     * jump under the name most screens call: opens url with the login token and the action bar.
     */
    public static void start(Context context, String url) {
        jump(context, url);
    }

    public static void launch(Context context, String url) {
        jump(context, url);
    }

    public static void openUrl(Context context, String url) {
        jump(context, url);
    }

    /**
     * Same as jump, except the caller chooses whether the login token is used.
     */
    public static void start2(Context context, String url, boolean needLoginToken) {
        startWithOptions(context, url, needLoginToken, true, false);
    }

    /**
     * Uri.Builder percent-encodes the page url into the single url parameter, so its own ? and &
     * characters do not split the deep link. actionbar and gesture travel as the strings true or
     * false.
     */
    public static void startWithOptions(Context context, String url, boolean needLoginToken,
            boolean actionbar, boolean gesture) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("quarenia");
        builder.authority("app");
        builder.appendPath("h5page");
        builder.appendQueryParameter("url", url);
        builder.appendQueryParameter("actionbar", String.valueOf(actionbar));
        builder.appendQueryParameter("gesture", String.valueOf(gesture));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(builder.build());
        // Restricting the intent to this package keeps the deep link from resolving to another
        // app.
        intent.setPackage(context.getPackageName());
        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The token flag travels as an extra rather than in the URI. onIntentReceived reads it
        // back with true as the default.
        intent.putExtra("EXTRA_USER_LOGIN_TOKEN", needLoginToken);
        context.startActivity(intent);
    }

    /**
     * Syncs cookies for this url, honouring needLoginToken, before the request is issued.
     */
    private void loadUrl() {
        HybridCookieUtils.syncCookies(url, needLoginToken);

        // open pdf files through the Google Drive viewer
        if (url.endsWith(".pdf") && !url.startsWith(
                "https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
            // The prefix check stops a second wrap when reloadUrl passes in the already rewritten
            // address, which still ends in .pdf. endsWith is exact, so a url ending in .PDF or
            // followed by a query string is loaded as is.
            url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + url;
        }

        webView.loadUrl(url);
    }

    /**
     * Back is ignored entirely while a custom view is showing. This pairs with handleBack: each
     * one calls the other only on the opposite canGoBack result, so they cannot loop.
     */
    private void goBackOrFinish() {
        if (customViewShowing) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            handleBack();
        }
    }

    /**
     * Only request code 10000 is handled, the same code onActivityResult filters on. It serves the
     * multiple-file callback only.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10000) {
            return;
        }
        if (chromeClient.getFilePathCallbacks() == null) {
            return;
        }

        // Stays null when the picker is cancelled or returns no intent. null is still delivered,
        // so the WebView's pending chooser is answered.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) { // this will be null if the user didn't pick a file.
            if (data != null) {
                // if the user selected only one file, data string will be available
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // One Uri is collected per clip item.
                if (clipData != null) { // checking if multiple files selected or not
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string overrides the clip list. For example, a result with three clip
                // items and a data string delivers a single Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            chromeClient.getFilePathCallbacks().onReceiveValue(results);
            // Clearing the callback after delivery means a later result cannot answer the same
            // chooser twice.
            chromeClient.setFilePathCallbacks(null);
        } else {
            chromeClient.getFilePathCallbacks().onReceiveValue(results);
            chromeClient.setFilePathCallbacks(null);
        }
    }

    /**
     * Prefers the WebView's live url, so a reload stays on the page the user navigated to. If both
     * it and the stored url are empty, nothing is loaded.
     */
    private void reloadUrl() {
        if (webView.getUrl() != null) {
            url = webView.getUrl();
        }
        if (StringMaskUtils.isNullOrEmpty(url)) {
            return;
        }
        loadUrl();
    }

    /**
     * The bridge and clients are released before the WebView itself. After that, the view is taken
     * out of its parent and only then destroyed.
     */
    private void releaseWebView() {
        if (nativeInterface != null) {
            nativeInterface.reset();
        }

        if (chromeClient != null) {
            chromeClient.detach();
        }

        if (webClient != null) {
            webClient.detach();
        }

        if (webView != null) {
            // Cookies are cleared through HybridCookieUtils whenever a WebView is released.
            HybridCookieUtils.clearCookies(AppContext.getContext());
            // Uses the same name as addJavascriptInterface in initWebSettings; the two must stay
            // in sync.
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
            // Nulling the field lets the null checks in handleBack, onKeyDown, onPause and
            // onResume skip the destroyed view.
            webView = null;
        }
    }

    /**
     * Needs webView to be bound, so initViews calls it after findViewById. It creates the chrome
     * client, the web client, the native bridge and the WebAuthn listener, and attaches them all
     * to the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // valueOf resolves the ZoomDensity constant by its name.
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.valueOf("MEDIUM"));
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        // Every load goes to the network instead of the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);

        // disable file access
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        // ua append customization
        String ua = mWebSettings.getUserAgentString();
        // No space is inserted, so the marker is joined directly to the last token of the default
        // user agent.
        mWebSettings.setUserAgentString(ua + "QuareNia_Android");

        webView.setBackgroundColor(getResources().getColor(R.color.color_bg_primary));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // chrome client set
        chromeClient = createChromeClient();
        webView.setWebChromeClient(chromeClient);

        // Created before the web client, because the client's onPageStarted uses it.
        webauthnListener = new WebauthnWebListener(this);

        // webview client set
        webClient = new HybridWebViewClient(this, needLoginToken, isSecureContextRequired()) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Injection runs only when the message-listener feature exists, the same condition
                // under which __webauthn_interface__ is registered below. Without that listener,
                // the script's first addEventListener call would fail.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                    // On every page start, the listener is told about the navigation, and then a
                    // script is injected. The script replaces navigator.credentials.get and
                    // create. Requests carrying publicKey are posted as JSON with a type and
                    // base64url-encoded challenge and user id; any other request goes to the
                    // original function. A reply shaped as [status, payload, type] settles the
                    // matching pending promise: success decodes the payload, anything else rejects
                    // with NotAllowedError. Only one get and one create can be pending at a time,
                    // since a new call overwrites the stored resolve and reject.
                    // PublicKeyCredential is stubbed to report no platform authenticator.
                    webauthnListener.onNavigationStarted();
                    // inject the WebAuthn bridge script
                    CommonHybridActivity.this.webView.evaluateJavascript("\n"
                            + "var __webauthn_interface__;\n"
                            + "var __webauthn_hooks__;\n"
                            + "(function (__webauthn_hooks__) {\n"
                            + "    __webauthn_interface__.addEventListener('message', onReply);\n"
                            + "    var pendingResolveGet = null;\n"
                            + "    var pendingResolveCreate = null;\n"
                            + "    var pendingRejectGet = null;\n"
                            + "    var pendingRejectCreate = null;\n"
                            + "    function create(request) {\n"
                            + "        if (!(\"publicKey\" in request)) {\n"
                            + "            return __webauthn_hooks__.originalCreateFunction(request);\n"
                            + "        }\n"
                            + "        var ret = new Promise(function (resolve, reject) {\n"
                            + "            pendingResolveCreate = resolve;\n"
                            + "            pendingRejectCreate = reject;\n"
                            + "        });\n"
                            + "        var temppk = request.publicKey;\n"
                            + "        if (temppk.hasOwnProperty('challenge')) {\n"
                            + "            var str = CM_base64url_encode(temppk.challenge);\n"
                            + "            temppk.challenge = str;\n"
                            + "        }\n"
                            + "        if (temppk.hasOwnProperty('user') && temppk.user.hasOwnProperty('id')) {\n"
                            + "            var encodedString = CM_base64url_encode(temppk.user.id);\n"
                            + "            temppk.user.id = encodedString;\n"
                            + "        }\n"
                            + "        var jsonObj = {\"type\":\"create\", \"request\":temppk}\n"
                            + "\n"
                            + "        var json = JSON.stringify(jsonObj);\n"
                            + "        __webauthn_interface__.postMessage(json);\n"
                            + "        return ret;\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.create = create;\n"
                            + "    function get(request) {\n"
                            + "        if (!(\"publicKey\" in request)) {\n"
                            + "            return __webauthn_hooks__.originalGetFunction(request);\n"
                            + "        }\n"
                            + "        var ret = new Promise(function (resolve, reject) {\n"
                            + "            pendingResolveGet = resolve;\n"
                            + "            pendingRejectGet = reject;\n"
                            + "        });\n"
                            + "        var temppk = request.publicKey;\n"
                            + "        if (temppk.hasOwnProperty('challenge')) {\n"
                            + "            var str = CM_base64url_encode(temppk.challenge);\n"
                            + "            temppk.challenge = str;\n"
                            + "        }\n"
                            + "        var jsonObj = {\"type\":\"get\", \"request\":temppk}\n"
                            + "\n"
                            + "        var json = JSON.stringify(jsonObj);\n"
                            + "        __webauthn_interface__.postMessage(json);\n"
                            + "        return ret;\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.get = get;\n"
                            + "    function onReply(msg) {\n"
                            + "        var reply = JSON.parse(msg.data);\n"
                            + "        var type = reply[2];\n"
                            + "        if(type === \"get\") {\n"
                            + "            onReplyGet(reply);\n"
                            + "        } else if (type === \"create\") {\n"
                            + "            onReplyCreate(reply);\n"
                            + "        } else {\n"
                            + "            console.log(\"Incorrect response format for reply\");\n"
                            + "        }\n"
                            + "    }\n"
                            + "    function onReplyGet(reply) {\n"
                            + "        if (pendingResolveGet === null || pendingRejectGet === null) {\n"
                            + "            console.log(\"Reply failure: Resolve: \" + pendingResolveCreate +\n"
                            + "                    \" and reject: \" + pendingRejectCreate);\n"
                            + "            return;\n"
                            + "        }\n"
                            + "        if (reply[0] != 'success') {\n"
                            + "            var reject = pendingRejectGet;\n"
                            + "            pendingResolveGet = null;\n"
                            + "            pendingRejectGet = null;\n"
                            + "            reject(new DOMException(reply[1], \"NotAllowedError\"));\n"
                            + "            return;\n"
                            + "        }\n"
                            + "        var cred = credentialManagerDecode(reply[1]);\n"
                            + "        var resolve = pendingResolveGet;\n"
                            + "        pendingResolveGet = null;\n"
                            + "        pendingRejectGet = null;\n"
                            + "        resolve(cred);\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.onReplyGet = onReplyGet;\n"
                            + "    function CM_base64url_decode(value) {\n"
                            + "        var m = value.length % 4;\n"
                            + "        return Uint8Array.from(atob(value.replace(/-/g, '+')\n"
                            + "            .replace(/_/g, '/')\n"
                            + "            .padEnd(value.length + (m === 0 ? 0 : 4 - m), '=')), function (c)\n"
                            + "            { return c.charCodeAt(0); }).buffer;\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.CM_base64url_decode = CM_base64url_decode;\n"
                            + "    function CM_base64url_encode(buffer) {\n"
                            + "        return btoa(Array.from(new Uint8Array(buffer), function (b)\n"
                            + "        { return String.fromCharCode(b); }).join(''))\n"
                            + "            .replace(/\\+/g, '-')\n"
                            + "            .replace(/\\//g, '_')\n"
                            + "            .replace(/=+$/, '');\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.CM_base64url_encode = CM_base64url_encode;\n"
                            + "    function onReplyCreate(reply) {\n"
                            + "        if (pendingResolveCreate === null || pendingRejectCreate === null) {\n"
                            + "            console.log(\"Reply failure: Resolve: \" + pendingResolveCreate +\n"
                            + "            \" and reject: \" + pendingRejectCreate);\n"
                            + "            return;\n"
                            + "        }\n"
                            + "\n"
                            + "        if (reply[0] != 'success') {\n"
                            + "            var reject = pendingRejectCreate;\n"
                            + "            pendingResolveCreate = null;\n"
                            + "            pendingRejectCreate = null;\n"
                            + "            reject(new DOMException(reply[1], \"NotAllowedError\"));\n"
                            + "            return;\n"
                            + "        }\n"
                            + "        var cred = credentialManagerDecode(reply[1]);\n"
                            + "        var resolve = pendingResolveCreate;\n"
                            + "        pendingResolveCreate = null;\n"
                            + "        pendingRejectCreate = null;\n"
                            + "        resolve(cred);\n"
                            + "    }\n"
                            + "    __webauthn_hooks__.onReplyCreate = onReplyCreate;\n"
                            + "    function credentialManagerDecode(decoded_reply) {\n"
                            + "        decoded_reply.rawId = CM_base64url_decode(decoded_reply.rawId);\n"
                            + "        decoded_reply.response.clientDataJSON = CM_base64url_decode(decoded_reply.response.clientDataJSON);\n"
                            + "        if (decoded_reply.response.hasOwnProperty('attestationObject')) {\n"
                            + "            decoded_reply.response.attestationObject = CM_base64url_decode(decoded_reply.response.attestationObject);\n"
                            + "        }\n"
                            + "        if (decoded_reply.response.hasOwnProperty('authenticatorData')) {\n"
                            + "            decoded_reply.response.authenticatorData = CM_base64url_decode(decoded_reply.response.authenticatorData);\n"
                            + "        }\n"
                            + "        if (decoded_reply.response.hasOwnProperty('signature')) {\n"
                            + "            decoded_reply.response.signature = CM_base64url_decode(decoded_reply.response.signature);\n"
                            + "        }\n"
                            + "        if (decoded_reply.response.hasOwnProperty('userHandle')) {\n"
                            + "            decoded_reply.response.userHandle = CM_base64url_decode(decoded_reply.response.userHandle);\n"
                            + "        }\n"
                            + "        decoded_reply.getClientExtensionResults = function getClientExtensionResults() { return {}; };\n"
                            + "        return decoded_reply;\n"
                            + "    }\n"
                            + "})(__webauthn_hooks__ || (__webauthn_hooks__ = {}));\n"
                            + "__webauthn_hooks__.originalGetFunction = navigator.credentials.get;\n"
                            + "__webauthn_hooks__.originalCreateFunction = navigator.credentials.create;\n"
                            + "navigator.credentials.get = __webauthn_hooks__.get;\n"
                            + "navigator.credentials.create = __webauthn_hooks__.create;\n"
                            + "window.PublicKeyCredential = (function () { });\n"
                            + "window.PublicKeyCredential.isUserVerifyingPlatformAuthenticatorAvailable =\n"
                            + "    function () {\n"
                            + "        return Promise.resolve(false);\n"
                            + "    };\n", null);
                }
            }
        };
        webView.setWebViewClient(webClient);

        // javascript interface
        nativeInterface = new NativeInterface(this, webView);
        // Pages call native code through the object registered as jsBridge. NativeInterface also
        // keeps the WebView, and releaseWebView resets it.
        webView.addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), "jsBridge");

        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            // The "*" rule lets frames of every origin post to the WebAuthn listener.
            Set<String> allowedOriginRules = Collections.singleton("*");
            WebViewCompat
                    .addWebMessageListener(webView, "__webauthn_interface__", allowedOriginRules,
                            webauthnListener);
        }
    }

    /**
     * Subclasses may return their own client. The default one handles full-screen video and drives
     * the progress bar, so an override that does not extend it loses both.
     */
    protected HybridChromeClient createChromeClient() {
        return new HybridChromeClient(this) {

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Lets the sensor rotate the screen while video is full screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webContainer.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                // Set before delegating, so a back press during playback is ignored from this
                // point on.
                customViewShowing = true;
                super.onShowCustomView(view, callback);
            }

            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onHideCustomView() {
                // Returns to portrait after the video closes.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webContainer.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                videoContainer.removeAllViews();
                // The flag is cleared 800 ms later, so a back press arriving in that window is
                // still ignored instead of navigating the page.
                AppExecutors.postToMainDelayed(this::resetCustomViewFlag, 800L);
                super.onHideCustomView();
            }

            private void resetCustomViewFlag() {
                customViewShowing = false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100, INVISIBLE hides the bar but keeps its layout space, so the page does not
                // shift.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        };
    }

    /**
     * Returns false by default.
     */
    protected boolean isSecureContextRequired() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    /**
     * With no data URI, url stays null and the token extra is not read. applyTitleAndIcons then
     * skips loading.
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // A missing extra defaults to true, matching jump.
        needLoginToken = intent.getBooleanExtra("EXTRA_USER_LOGIN_TOKEN", true);
        url = uri.getQueryParameter("url");
    }

    /**
     * Views must be bound before initWebSettings, which uses webView and attaches the clients.
     */
    @Override
    protected void initViews() {
        super.initViews();
        this.webContainer = findViewById(R.id.ll_web);
        this.webView = findViewById(R.id.webview);
        this.progressBar = findViewById(R.id.progress_bar);
        this.videoContainer = findViewById(R.id.fl_video_container);

        initWebSettings();
        // Resets the flag for a fresh set of views.
        customViewShowing = false;
    }

    @Override
    protected int getCloseVisibility() {
        return View.VISIBLE;
    }

    /**
     * The first load happens here, after the base class has set the title. An empty url leaves the
     * WebView blank.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        if (StringMaskUtils.isNullOrEmpty(url)) {
            return;
        }
        loadUrl();
    }

    /**
     * At the root of history, or once the WebView is released, NewsPushBackGate may consume the
     * back press by returning true; otherwise the activity finishes.
     */
    @Override
    protected void handleBack() {
        if (webView == null || !webView.canGoBack()) {
            if (NewsPushBackGate.INSTANCE.handleNewsPushBack(CommonHybridActivity.this)) {
                return;
            }
            finish();
        } else {
            goBackOrFinish();
        }
    }

    /**
     * The multiple-file callback takes priority. The single-file callback receives
     * intent.getData() only on RESULT_OK with a non-null intent, and null otherwise, for example
     * on cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 10000) {
            return;
        }
        if (chromeClient.getFilePathCallback() != null
                || chromeClient.getFilePathCallbacks() != null) {

            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // multiple-file callback
            if (chromeClient.getFilePathCallbacks() != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
                return;
            }

            // single-file callback
            if (chromeClient.getFilePathCallback() != null) {
                chromeClient.getFilePathCallback().onReceiveValue(result);
                chromeClient.setFilePathCallback(null);
            }
        }
    }

    /**
     * Same choice as handleBack: web history first, then the gate or finish.
     */
    @Override
    protected void onBackIconClick() {
        if (webView != null && webView.canGoBack()) {
            goBackOrFinish();
        } else {
            handleBack();
        }
    }

    /**
     * The WebView is released after the base class finishes its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // release the web view and its clients
        releaseWebView();
    }

    /**
     * Close skips the web history and goes straight to the gate or finish.
     */
    @Override
    protected void onIvCloseClick() {
        if (NewsPushBackGate.INSTANCE.handleNewsPushBack(CommonHybridActivity.this)) {
            return;
        }
        finish();
    }

    /**
     * While a WebView exists, the back key is always consumed, even when goBackOrFinish ignores it
     * during video.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The alive check skips reloads for a finishing or destroyed activity, where webView may
     * already be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        reloadUrl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        reloadUrl();
    }

    /**
     * Pauses the WebView along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBenefitsStatusEvent(
            PerpetualRefreshBenefitsStatusEvent event) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        reloadUrl();
    }

    /**
     * Resumes the WebView along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        EventBus.getDefault().register(this);
    }
}
