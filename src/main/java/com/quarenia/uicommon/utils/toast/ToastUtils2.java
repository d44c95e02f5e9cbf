/*
 * Forwards to ToastUtils under several names. Each method picks a style method and a boolean
 * second argument.
 */
package com.quarenia.uicommon.utils.toast;

public class ToastUtils2 {

    public static void showDefault(String message) {
        ToastUtils.showToast(message, false);
    }

    public static void showWarning(String message) {
        // showWarning passes true, while showInfo calls the same method with false.
        ToastUtils.showWarningToast(message, true);
    }

    public static void showInfo(String message) {
        ToastUtils.showWarningToast(message, false);
    }

    public static void showNotice(String message) {
        ToastUtils.showSuccessToast(message, false);
    }

    public static void showWithResId(int resId, String message) {
        showWithGravity(resId, message, 0);
    }

    /**
     * Only a gravity of 1 passes true; showLong sends 1 with resId 0, and showWithResId sends 0.
     */
    public static void showWithGravity(int resId, String message, int gravity) {
        ToastUtils.showCustomToast(resId, message, gravity == 1);
    }

    public static void showLong(String message) {
        showWithGravity(0, message, 1);
    }

    public static void show(String message) {
        ToastUtils.showToast(message, false);
    }

    public static void showToast(String message) {
        ToastUtils.showToast(message, false);
    }

    public static void showError(String message) {
        ToastUtils.showErrorToast(message, false);
    }

    public static void showFailure(String message) {
        ToastUtils.showErrorToast(message, false);
    }
}
