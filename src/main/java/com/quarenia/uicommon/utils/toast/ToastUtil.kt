/*
 * Forwards each call unchanged to ToastUtils, so each toast here uses ToastUtils' default isLong
 * value of false.
 */
package com.quarenia.uicommon.utils.toast

/**
 * Short-named toasts; each shows the ToastUtils toast of the same kind.
 */
object ToastUtil {

    @JvmStatic
    fun show(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun showDefault(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun showSuccess(msg: String?) = ToastUtils.showSuccessToast(msg)

    /**
     * Notices use the success toast.
     */
    @JvmStatic
    fun showNotice(msg: String?) = ToastUtils.showSuccessToast(msg)

    /**
     * Failures use the error toast.
     */
    @JvmStatic
    fun showFailure(msg: String?) = ToastUtils.showErrorToast(msg)

    @JvmStatic
    fun showError(msg: String?) = ToastUtils.showErrorToast(msg)
}
