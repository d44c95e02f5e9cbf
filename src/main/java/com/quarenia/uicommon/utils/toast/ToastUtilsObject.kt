/*
 * Forwards each call to the top-level toast function of the same name in this package. The name is
 * written with its full package because a bare name inside the object would resolve to the
 * object's own member and call itself. @JvmOverloads gives Java callers a version without isLong,
 * which defaults to false. The alias groups further down reuse these forwarders, so each alias
 * shows the same kind of toast as its target, with isLong false.
 */
package com.quarenia.uicommon.utils.toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The toast functions of ToastUtils.kt under the class name callers use (ToastUtils.showToast(...)
 * from Kotlin and Java alike).
 */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showToast(msg, isLong)

    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes resId: Int, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showToast(resId, isLong)

    @JvmStatic
    @JvmOverloads
    fun showSuccessToast(msg: String?, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showSuccessToast(msg, isLong)

    @JvmStatic
    @JvmOverloads
    fun showSuccessToast(@StringRes resId: Int, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showSuccessToast(resId, isLong)

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(msg: String?, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showErrorToast(msg, isLong)

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(@StringRes resId: Int, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showErrorToast(resId, isLong)

    @JvmStatic
    @JvmOverloads
    fun showWarningToast(msg: String?, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showWarningToast(msg, isLong)

    @JvmStatic
    @JvmOverloads
    fun showWarningToast(@StringRes resId: Int, isLong: Boolean = false) =
        com.quarenia.uicommon.utils.toast.showWarningToast(resId, isLong)

    @JvmStatic
    fun showCustomToast(@DrawableRes iconRes: Int, msg: String?, isLong: Boolean) =
        com.quarenia.uicommon.utils.toast.showCustomToast(iconRes, msg, isLong)

    /*
     * The plain centred toast under the other names callers use.
     */
    @JvmStatic
    fun show(msg: String?) = showToast(msg)

    @JvmStatic
    fun showDefault(msg: String?) = showToast(msg)

    @JvmStatic
    fun showDefaultToast(msg: String?) = showToast(msg)

    @JvmStatic
    fun showText(msg: String?) = showToast(msg)

    @JvmStatic
    fun showTextToast(msg: String?) = showToast(msg)

    @JvmStatic
    fun showToastText(msg: String?) = showToast(msg)

    @JvmStatic
    fun showTip(msg: String?) = showToast(msg)

    /**
     * setToast shows the toast at once, like the other aliases, and stores nothing.
     */
    @JvmStatic
    fun setToast(msg: String?) = showToast(msg)

    /**
     * Resource aliases pass the string resource id on instead of resolving the text here.
     */
    @JvmStatic
    fun showRes(@StringRes resId: Int) = showToast(resId)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = showToast(resId)

    /*
     * The icon toasts under short names.
     */
    @JvmStatic
    fun showSuccess(msg: String?) = showSuccessToast(msg)

    /**
     * showNotice gives the success toast.
     */
    @JvmStatic
    fun showNotice(msg: String?) = showSuccessToast(msg)

    @JvmStatic
    fun showError(msg: String?) = showErrorToast(msg)

    @JvmStatic
    fun showWarning(msg: String?) = showWarningToast(msg)

    /**
     * Info toasts reuse the warning toast, for both the resource-id form and the text form.
     */
    @JvmStatic
    fun showInfoToast(@StringRes resId: Int) = showWarningToast(resId)

    @JvmStatic
    fun showInfoToast(msg: String?) = showWarningToast(msg)
}
