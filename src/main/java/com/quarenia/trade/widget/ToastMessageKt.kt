package com.quarenia.trade.widget

import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Plain toasts use the basic style, and top error and success toasts use their styled variants.
 */
fun show(toast: Toast2) {
    when (toast) {
        is Toast2.NormalToast -> ToastUtils.showToast(toast.message)
        is Toast2.TopErrorToast -> ToastUtils.showErrorToast(toast.message)
        is Toast2.TopSuccessToast -> ToastUtils.showSuccessToast(toast.message)
    }
}
