package com.quarenia.uicommon.utils.toast

/**
 * Short-named toasts; each shows the ToastUtils toast of the same kind.
 */
object Toaster {

    @JvmStatic
    fun showSuccess(msg: String?) = ToastUtils.showSuccessToast(msg)
}
