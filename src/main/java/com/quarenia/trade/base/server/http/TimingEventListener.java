package com.quarenia.trade.base.server.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs how long each call took, from its start to its end or failure. FACTORY makes one listener
 * per call, so the start time belongs to that call alone.
 */
public class TimingEventListener extends EventListener {

    private static final String TAG = "HttpTiming";

    public static final EventListener.Factory FACTORY = call -> new TimingEventListener();

    private long callStartNanos;

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        Log.d(TAG, call.request().url().encodedPath() + " took " + elapsedMillis() + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.d(TAG, call.request().url().encodedPath() + " failed after " + elapsedMillis() + " ms: " + ioe);
    }

    private long elapsedMillis() {
        return (System.nanoTime() - callStartNanos) / 1_000_000L;
    }
}
