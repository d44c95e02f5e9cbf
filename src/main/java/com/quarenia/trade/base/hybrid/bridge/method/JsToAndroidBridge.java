package com.quarenia.trade.base.hybrid.bridge.method;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quarenia.trade.base.hybrid.bridge.JsResult;
import com.quarenia.trade.base.hybrid.bridge.exception.NativeMethodError;

import java.lang.reflect.Method;

/**
 * The object a page reaches as window.jsBridge: invoke(method, param, callback) runs the
 * target's @JsMethod of that name with the page's JSON parameter and answers with the
 * JsResult's JSON. A name with no @JsMethod answers code 404, a failing call code 500; a method
 * that returns no JsResult answers code 0.
 */
public class JsToAndroidBridge {

    private static final String TAG = "JsToAndroidBridge";

    private final JsBridge target;

    public JsToAndroidBridge(JsBridge target) {
        this.target = target;
    }

    @JavascriptInterface
    public String invoke(String methodName, String param, String callback) {
        Method method = findMethod(methodName);
        if (method == null) {
            return JsResult.code(JsResult.CODE_404).message("No native method " + methodName).toJson();
        }
        try {
            JsResult result = new NativeMethodInvoker(target, method).invoke(param, callback);
            return (result != null ? result : new JsResult()).toJson();
        } catch (NativeMethodError e) {
            Log.e(TAG, "native method " + methodName + " failed", e);
            return JsResult.code(JsResult.CODE_NATIVE_ERROR).message(String.valueOf(e.getMessage())).toJson();
        }
    }

    @JavascriptInterface
    public String invoke(String methodName, String param) {
        return invoke(methodName, param, null);
    }

    private Method findMethod(String methodName) {
        if (methodName == null) {
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(JsMethod.class)) {
                return method;
            }
        }
        return null;
    }
}
