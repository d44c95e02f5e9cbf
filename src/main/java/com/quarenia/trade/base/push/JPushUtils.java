/*
 * Logs the outcome of the push SDK's alias, tag and tag-check operations through one shared
 * reporter. The three callbacks differ only in the operation name they pass.
 */
package com.quarenia.trade.base.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.quarenia.trade.utils.LogUtils;

/**
 * The push SDK's alias and tag operations. PushMessageReceiver hands their results here; each is
 * logged, a failure (a non-zero error code) as an error.
 */
public final class JPushUtils {

    private static final String TAG = "JPushUtils";

    /**
     * Created when the class loads, so getInstance returns this same object on every call.
     */
    private static final JPushUtils INSTANCE = new JPushUtils();

    private JPushUtils() {
    }

    public static JPushUtils getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        report("alias", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("check tag", jPushMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("tag", jPushMessage);
    }

    private static void report(String operation, JPushMessage jPushMessage) {
        // Error code 0 is success. Each line carries the operation name and the message's own text
        // form, and the code is printed only on failure.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.debug(TAG, operation + " operation done: " + jPushMessage);
        } else {
            LogUtils.error(TAG, operation + " operation failed, code " + jPushMessage.getErrorCode() + ": " + jPushMessage);
        }
    }
}
