/*
 * Collects a status code, an optional message and an optional data object, then turns them into
 * the JSON reply returned to the page. The builder calls return this so they can be chained.
 * toJson always writes "code", and writes "message" and "data" only when they have been set.
 */
package com.quarenia.trade.base.hybrid.bridge;

import android.util.Log;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JsResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_404 = 404;
    public static final int CODE_NATIVE_ERROR = 500;
    private static final String KEY_CODE = "code";
    private static final String KEY_DATA = "data";
    private static final String KEY_RESPONSE = "response";
    private static final String KEY_MESSAGE = "message";
    private int code;
    private String message;
    private JSONObject data;

    private JsResult(int code) {
        this.code = code;
    }

    public JsResult() {
        this.code = CODE_SUCCESS;
    }

    public static JsResult code(int code) {
        return new JsResult(code);
    }

    public <T> JsResult addData(String key, T obj) {
        try {
            // The data object is created on the first addData, so a result with no data leaves out
            // the "data" key entirely.
            if (data == null) {
                data = new JSONObject();
            }
            data.put(key, obj);
        } catch (JSONException e) {
            // If put throws, for example on a non-finite number, the result becomes
            // CODE_NATIVE_ERROR and carries the exception text. The chain still returns this, so
            // later calls keep working.
            code = CODE_NATIVE_ERROR;
            message = e.getMessage();
        }
        return this;
    }

    public JsResult message(String message) {
        this.message = message;
        return this;
    }

    public String toJson() {
        JSONObject result = new JSONObject();
        // A success result with data serialises as {"code":0,"data":{"isGranted":true}}.
        try {
            result.put(KEY_CODE, code);
            if (message != null) {
                result.put(KEY_MESSAGE, message);
            }
            if (data != null) {
                result.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            // On a failure partway through, code is overwritten with 500 and message with the
            // error text. Keys already written stay in the object.
            try {
                result.put(KEY_CODE, CODE_NATIVE_ERROR);
                result.put(KEY_MESSAGE, e.getMessage());
            } catch (JSONException ex) {
                Log.e("Hybrid", ex.getMessage());
            }
        }
        return result.toString();
    }
}
