// Stands in for the event reporter of the obneren install-telemetry SDK. ObnerenApiClient reads the
// app key and partner token of the current instance; InstallEventRetryListener and
// NetworkStateCallback count failed attempts and ask it to send the install event again. It logs
// that event once (the service can't be reached here); the device id the widget sends is its own.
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
        // The telemetry service can't be reached from here, and the SDK's Volley queue needs Apache
        // HTTP classes that the host JVM lacks: the event goes to the log once, as if accepted.
        Logger.logDebug("install event: " + body);
        installSent = true;
        counter = 0;
    }

    // The device id the valnetia widget sends with its requests, before any reporter is made: made
    // once per install and kept in the app's preferences, so it stays the same across launches.
    public static synchronized String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("obneren", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
