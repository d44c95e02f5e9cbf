/*
 * Builds a display name for the device from manufacturer and model.
 */
package com.valnetia.mobilewidget.core;

import android.os.Build;

import kotlin.text.StringsKt;

public abstract class DeviceModel {
    public static String deviceName() {
        String str = Build.MODEL;
        String str2 = Build.MANUFACTURER;
        // Ignores case: maker Acme with model "acme X1" gives "acme X1", and with "X1" gives "Acme
        // X1".
        if (StringsKt.startsWith(str, str2, true)) {
            return str;
        }
        return str2 + " " + str;
    }
}
