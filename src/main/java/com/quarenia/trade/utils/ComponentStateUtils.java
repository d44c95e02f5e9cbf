/*
 * Answers lifecycle questions for Android components: whether an activity or fragment can still be
 * used, whether a given service class is running, and whether this app's main process is in the
 * foreground. Each check reads the component's own flags or queries ActivityManager afresh, with
 * nothing cached between calls.
 */
package com.quarenia.trade.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

public class ComponentStateUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isServiceRunning(Context context, String className) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When no ActivityManager is available, the service is reported as running.
        if (activityManager == null) {
            return true;
        }

        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // The name must equal the service's full class name exactly, so a simple name without
            // its package never matches.
            if (className.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // A fragment that is still attached to a finishing or destroyed activity counts as not
        // alive.
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed();
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) return false;

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            // Only a process named exactly like the package counts, so a process such as
            // "<package>:remote" is ignored. The importance must be IMPORTANCE_FOREGROUND itself,
            // not a visible or service level.
            if (appProcessInfo.processName.equals(context.getPackageName())
                    && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
