/*
 * Stands in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). The
 * real SDK registers the device with Google's push service for the app's Firebase project; neither
 * can be reached here, so, as on a device without that service, asking for the registration token
 * fails with SERVICE_NOT_AVAILABLE and no push token is ever handed out.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private boolean deliveryMetricsExportToBigQuery;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enable) {
        deliveryMetricsExportToBigQuery = enable;
    }
}
