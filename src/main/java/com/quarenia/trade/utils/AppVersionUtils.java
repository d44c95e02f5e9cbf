package com.quarenia.trade.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read from the package manager. Version code and build number are
 * the same value, given as text; a package that can't be read gives "" and "0".
 */
public class AppVersionUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? String.valueOf(info.getLongVersionCode()) : "0";
    }

    public static String getBuildNumber(Context context) {
        return getVersionCode(context);
    }

    public static String getApplicationId() {
        return AppContext.getContext().getPackageName();
    }

    public static String getAppPackageName() {
        return getApplicationId();
    }
}
