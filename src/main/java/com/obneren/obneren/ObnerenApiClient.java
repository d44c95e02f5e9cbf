/*
 * Sends JSON requests to the service through one process-wide Volley queue. getInstance creates
 * the single client lazily. sendRequest builds the URL from the sandbox flag and a path, and adds
 * fixed SDK headers plus the app id and optional partner id read from EventReporter.instance. It
 * then enqueues a HeadersJsonRequest whose callbacks pass through ResponseDelegate and
 * LoggingErrorListener.
 */
package com.obneren.obneren;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONObject;

public final class ObnerenApiClient {
    public static volatile ObnerenApiClient instance;
    public final Context context;
    public RequestQueue requestQueue;
    public boolean sandbox = false;

    public ObnerenApiClient(Context context) {
        RequestQueue queue = this.requestQueue;
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
            this.requestQueue = queue;
        }
        this.requestQueue = queue;
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates exactly one client. The context from
     * the first call is kept, and contexts passed later are ignored.
     */
    public static ObnerenApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ObnerenApiClient.class) {
                if (instance == null) {
                    instance = new ObnerenApiClient(context);
                }
            }
        }
        return instance;
    }

    public final void sendRequest(JSONObject body, String path, Response.Listener listener, Response.ErrorListener errorListener) {
        // The path is joined after a slash, so path "events" becomes the chosen base host followed
        // by "/events".
        String url = (this.sandbox ? "https://sdk-sandbox.nsureapi.com" : "https://sdk-service.nsureapi.com") + "/" + path;
        VolleyLog.DEBUG = true;
        StringBuilder sb = new StringBuilder();
        sb.append("Sending request to: ").append(url);
        if (body != null) {
            sb.append(" with body: ").append(body.toString());
        }
        Logger.logDebug(sb.toString());
        HashMap hashMap = new HashMap();
        hashMap.put("x-obneren-sdk-api-version", "0.2.0");
        hashMap.put("x-obneren-sdk-client-type", "android-mobile");
        hashMap.put("x-obneren-sdk-client-version", "1.3.12");
        // EventReporter.instance must already be set, since its apiKey and token are read here.
        hashMap.put("x-obneren-app-id", EventReporter.instance.apiKey);
        hashMap.put("Content-Type", "application/json;charset=UTF-8");
        hashMap.put("Accept", "application/json");
        hashMap.put("User-Agent", DeviceUtils.getUserAgent(this.context));
        String partnerId = EventReporter.instance.token;
        // The partner header is sent only when the token is neither null nor empty.
        if (!TextUtils.isEmpty(partnerId)) {
            hashMap.put("x-obneren-partner-id", partnerId);
        }
        ResponseDelegate responseDelegate = new ResponseDelegate(listener);
        LoggingErrorListener loggingErrorListener = new LoggingErrorListener(errorListener, url);
        HeadersJsonRequest headersJsonRequest = new HeadersJsonRequest(url, hashMap, body, responseDelegate, loggingErrorListener);
        Context context = this.context;
        RequestQueue queue = this.requestQueue;
        // The queue is rebuilt from the application context when the field is null, so add always
        // has a queue to use.
        if (queue == null) {
            this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        this.requestQueue.add(headersJsonRequest);
    }
}
