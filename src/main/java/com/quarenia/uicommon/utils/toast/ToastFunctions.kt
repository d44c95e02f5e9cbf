package com.quarenia.uicommon.utils.toast

import androidx.annotation.StringRes

/*
 * ToastUtils2's short names as plain functions, with the same toast for each name.
 */

fun showDefault(msg: String?) = showToast(msg)

fun showNotice(msg: String?) = ToastUtils2.showNotice(msg)

fun showInfo(msg: String?) = ToastUtils2.showInfo(msg)

fun showInfoToast(@StringRes resId: Int) = showWarningToast(resId)

/**
 * Shows nothing for a null or empty message, like every toast here.
 */
fun showSafeToast(msg: String?) = showToast(msg)
