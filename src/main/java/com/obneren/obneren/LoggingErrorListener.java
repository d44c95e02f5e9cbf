/*
 * Wraps a Volley error listener so each failed request is logged before the error is passed on.
 * When the error carries a network response, it logs the URL, status code and UTF-8 body, then
 * forwards that same error. Otherwise it forwards null to the wrapped listener.
 */
package com.obneren.obneren;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

public final class LoggingErrorListener implements Response.ErrorListener {
    public final Response.ErrorListener delegate;
    public final String url;

    public LoggingErrorListener(Response.ErrorListener delegate, String url) {
        this.delegate = delegate;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        if (errorResponse != null) {
            NetworkResponse networkResponse = errorResponse.networkResponse;
            if (networkResponse != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Error response url: ").append(url);
                sb.append(" with status code: ").append(errorResponse.networkResponse.statusCode);
                String.valueOf(errorResponse.networkResponse.statusCode);
                try {
                    // If decoding the body bytes as UTF-8 throws, the body part is left out, but
                    // the URL and status are still logged.
                    String body = new String(errorResponse.networkResponse.data, "UTF-8");
                    sb.append(" and body: ").append(body);
                } catch (UnsupportedEncodingException ignored) {
                }
                Logger.logError(sb.toString());
                Response.ErrorListener listener = delegate;
                if (listener != null) {
                    listener.onErrorResponse(errorResponse);
                    return;
                }
                return;
            }
        }
        // Reached when the error or its network response is null. The wrapped listener then
        // receives null rather than the error object, so it must accept a null argument.
        Response.ErrorListener listener = delegate;
        if (listener != null) {
            listener.onErrorResponse(null);
        }
    }
}
