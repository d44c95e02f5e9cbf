// Stands in for the device helper of the obneren SDK: ObnerenApiClient sends its User-Agent header.
// Built from the platform's http agent, else from the app package and device model.
package com.obneren.obneren;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) {
            return agent;
        }
        return context.getPackageName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
