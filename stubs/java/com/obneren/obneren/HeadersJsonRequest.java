// Stands in for the obneren SDK's request class: a Volley JSON request (POST with a body, GET
// without) that sends the headers ObnerenApiClient gives it.
package com.obneren.obneren;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

public final class HeadersJsonRequest extends JsonObjectRequest {
    private final Map<String, String> headers;

    public HeadersJsonRequest(String url, Map<String, String> headers, JSONObject body,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body != null ? Method.POST : Method.GET, url, body, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        String type = headers.get("Content-Type");
        return type != null ? type : super.getBodyContentType();
    }
}
