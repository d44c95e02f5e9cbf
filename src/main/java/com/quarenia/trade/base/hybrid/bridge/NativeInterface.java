/*
 * Exposes native operations that a hybrid page can call; each one is marked @JsMethod.
 * getJsToAndroidBridge wraps this instance in a JsToAndroidBridge. Two methods answer queries,
 * camera permission and login state, with a JsResult. They return null when the activity is not
 * alive. The other methods act through the held activity: finishing it, sharing, opening links, or
 * posting EventBus events named by the page. The activity and WebView references live until reset
 * clears them.
 */
package com.quarenia.trade.base.hybrid.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.hybrid.bridge.method.JsBridge;
import com.quarenia.trade.base.hybrid.bridge.method.JsMethod;
import com.quarenia.trade.base.hybrid.bridge.method.JsParam;
import com.quarenia.trade.base.hybrid.bridge.method.JsToAndroidBridge;
import com.quarenia.trade.base.util.BitmapUtils;
import com.quarenia.trade.event.assets.OpenProfitAndLossEvent;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.EventBusUtil;
import com.quarenia.trade.utils.EventBusUtils;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

@Keep
public class NativeInterface implements JsBridge {

    public static final String TAG = "NativeInterface";
    private final Gson mGson;
    private Activity mActivity;
    private WebView mWebView;

    public NativeInterface(Activity activity, WebView webView) {
        // A single Gson instance parses the jsonParam strings for the two event methods below.
        mGson = new Gson();
        mActivity = activity;
        mWebView = webView;
    }

    public void reset() {
        // After reset, mActivity is null for every method below.
        mWebView = null;
        mActivity = null;
    }

    @JsMethod
    public JsResult isCameraPermissionGranted() {
        if (!ComponentStateUtils.isActivityAlive(mActivity)) {
            // Returning null instead of a JsResult means NativeMethodInvoker.invoke also returns
            // null for this call.
            return null;
        }

        boolean isGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        // The page receives {"code":0,"data":{"isGranted":true|false}} through JsResult.toJson.
        return JsResult.code(JsResult.CODE_SUCCESS)
                .addData("isGranted", isGranted);
    }

    @JsMethod
    public void jumpToAppSetting() {
        DeviceUtils.openAppSettings(mActivity);
    }

    @JsMethod
    public JsResult isLogin() {
        if (!ComponentStateUtils.isActivityAlive(mActivity)) {
            return null;
        }
        return JsResult.code(JsResult.CODE_SUCCESS)
                .addData("isLogin", UserSession.hasToken(AppContext.getContext()));
    }

    @JsMethod
    public void finish() {
        mActivity.finish();
    }

    @JsMethod
    public void shareText(String content) {
        ShareUtils.shareText(mActivity, content);
    }

    @JsMethod
    public void shareImage(String base64Content) {
        // For "data:image/png;base64,<payload>", flag is "data:image/png;base64,", so isPng is 1
        // and only the payload is decoded. With no comma, indexOf is -1 and flag is empty. isPng
        // is then 0, and the string is decoded as a whole.
        String flag = base64Content.substring(0, base64Content.indexOf(',') + 1);
        int isPng = flag.contains("png") ? 1 : 0;
        base64Content = base64Content.replace(flag, "");
        Bitmap bitmap = BitmapUtils.decodeBase64(base64Content);
        ShareUtils.shareBitmap(mActivity, bitmap, isPng);
    }

    @JsMethod
    public void openExternalLink(String url) {
        // A null or empty url is ignored. Any other value, whatever its scheme, is handed to an
        // ACTION_VIEW intent.
        if (StringMaskUtils.isNullOrEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    @JsMethod
    public void updateProfitAndLossStatus() {
        EventBus.getDefault().post(new OpenProfitAndLossEvent());
    }

    @JsMethod
    public void sendEvent(@JsParam("event") String event) {
        // The page picks an event type only by its name. No payload goes with it.
        EventBusUtil.postNoArgEventByName(event);
    }

    @JsMethod
    public void sendEventWithParams(@JsParam("event") String event, @JsParam("jsonParam") String jsonParam) {
        try {
            // An empty jsonParam, or one that Gson parses to null such as "null", posts nothing.
            // Malformed JSON is printed and dropped, not reported back to the page.
            if (StringMaskUtils.isNullOrEmpty(jsonParam)) {
                return;
            }
            JsonObject jsonObject = mGson.fromJson(jsonParam, JsonObject.class);
            if (jsonObject == null) {
                return;
            }
            EventBusUtil.postConstructedEventByName(event, jsonObject);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @JsMethod
    public void sendStickEvent(@JsParam("event") String event, @JsParam("jsonParam") String jsonParam) {
        try {
            // Parses jsonParam with the same rules as sendEventWithParams, but posts through
            // EventBusUtils instead of EventBusUtil.
            if (StringMaskUtils.isNullOrEmpty(jsonParam)) {
                return;
            }
            JsonObject jsonObject = mGson.fromJson(jsonParam, JsonObject.class);
            if (jsonObject == null) {
                return;
            }
            EventBusUtils.postEventByName(event, jsonObject);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public JsToAndroidBridge getJsToAndroidBridge() {
        // Each call creates a new bridge wrapping this same instance.
        return new JsToAndroidBridge(this);
    }
}
