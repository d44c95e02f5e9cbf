/*
 * Shows a ToastMessage through ToastUtils, picking the plain, error or success toast by its
 * subtype.
 */
package com.quarenia.trade.widget

import com.quarenia.uicommon.utils.toast.ToastUtils

fun show(toast: ToastMessage) {
    when (toast) {
        is ToastMessage.NormalToast -> ToastUtils.showToast(toast.message)
        is ToastMessage.TopErrorToast -> ToastUtils.showErrorToast(toast.message)
        is ToastMessage.TopSuccessToast -> ToastUtils.showSuccessToast(toast.message)
    }
}
