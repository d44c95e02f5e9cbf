package com.quarenia.trade.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device facts the app reports (DeviceInfo) and matches against (platform lists of the
 * server's activities): maker, model, system and screen size.
 */
public final class FastClickAdvice {

    /** The platform name the server's lists use for this app, the same as the "platform" header. */
    public static final String PLATFORM = "Android";

    private FastClickAdvice() {
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsType() {
        return PLATFORM;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The screen's size in pixels as "width*height"; "" without an activity. */
    public static String getResolution(Activity activity) {
        if (activity == null) {
            return "";
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
