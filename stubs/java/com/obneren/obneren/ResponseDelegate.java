// Stands in for the obneren SDK's response adapter: ObnerenApiClient wraps the caller's listener in
// it; it logs the JSON answer and hands it on.
package com.obneren.obneren;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ResponseDelegate implements Response.Listener<JSONObject> {
    private final Response.Listener listener;

    public ResponseDelegate(Response.Listener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(JSONObject response) {
        Logger.logDebug("Response: " + response);
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
