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
}
