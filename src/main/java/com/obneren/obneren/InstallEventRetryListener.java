/*
 * Retries a failed install-event send. On each Volley error it logs the status code. While the
 * reporter's shared counter is below 3, it posts sendInstallIfNeeded to the main looper to run
 * again after 5000 ms.
 */
package com.obneren.obneren;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class InstallEventRetryListener implements Response.ErrorListener {
    public final EventReporter store;

    public InstallEventRetryListener(EventReporter eventReporter) {
        this.store = eventReporter;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.logError("sendInstallEventIfNeeded error:" + (error != null ? String.valueOf(error.networkResponse.statusCode) : "unknown"));
        Handler handler = new Handler(Looper.getMainLooper());
        EventReporter eventReporter = this.store;
        if (eventReporter.counter < 3) {
            handler.postDelayed(() -> {
                eventReporter.sendInstallIfNeeded();
            }, 5000);
        }
        // The counter rises even when no retry is posted. Errors seen at counter 0, 1 and 2 each
        // post one retry, and later errors post none until NetworkStateCallback resets the
        // counter.
        eventReporter.counter++;
    }
}
