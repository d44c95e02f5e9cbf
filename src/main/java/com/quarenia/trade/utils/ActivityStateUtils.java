package com.quarenia.trade.utils;

import android.content.Context;

/** Whether the app holds an activity of a class (created and not yet destroyed). */
public final class ActivityStateUtils {

    private ActivityStateUtils() {
    }

    public static boolean isActivityExist(Context context, String className) {
        return AppContext.getInstance().hasActivity(className);
    }
}
