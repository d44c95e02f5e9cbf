package com.quarenia.uicommon.utils.toast

/**
 * Short-named toasts; each shows the ToastUtils toast of the same kind.
 */
object ToastHelper {

    @JvmStatic
    fun show(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun showDefault(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun showFailure(msg: String?) = ToastUtils.showErrorToast(msg)
}
