package com.quarenia.trade.widget

import com.quarenia.uicommon.utils.toast.ToastUtils

/** Shows a plain toast, under the name some screens call. */
object ToastPresenter {
    fun show(message: String?) = ToastUtils.showToast(message)
}
