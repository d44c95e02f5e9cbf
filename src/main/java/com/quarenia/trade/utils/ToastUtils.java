package com.quarenia.trade.utils;

import com.quarenia.uicommon.utils.toast.ToastUtilsKt;

/**
 * Plain-text toasts for Java callers; the work is done by the uicommon toast functions, which show
 * nothing for a null or empty message.
 */
public class ToastUtils {

    public static void show(String msg) {
        ToastUtilsKt.showToast(msg, false);
    }

    public static void showToast(String msg) {
        ToastUtilsKt.showToast(msg, false);
    }
}
