// Stands in for the event reporter of the obneren install-telemetry SDK. ObnerenApiClient reads the
// app key and partner token of the current instance; InstallEventRetryListener and
// NetworkStateCallback count failed attempts and ask it to send the install event again. It sends
// that event once, through the app's ObnerenApiClient, and stops once the service accepted it.
package com.obneren.obneren;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {
    public static volatile EventReporter instance;

    public final String apiKey;
    public final String token;
    public int counter;
    private final Context context;
    private volatile boolean installSent;

    public EventReporter(Context context, String apiKey, String token) {
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        this.token = token;
        instance = this;
    }

    public void sendInstallIfNeeded() {
        if (installSent) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", "install");
            body.put("package", context.getPackageName());
        } catch (JSONException e) {
            Logger.logError("install event body: " + e.getMessage());
            return;
        }
        ObnerenApiClient.getInstance(context).sendRequest(body, "events", response -> {
            installSent = true;
            counter = 0;
        }, new InstallEventRetryListener(this));
    }

    // The device id the valnetia widget sends with its requests: made once per install and kept in
    // the app's preferences, so it stays the same across launches.
    public synchronized String deviceId() {
        SharedPreferences prefs = context.getSharedPreferences("obneren", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
