package com.quarenia.trade.utils.extensions

import android.view.View

/*
 * The input-frame states under the names the order forms use: resetBackground puts the normal
 * tinted frame back (setTintedBackground), setWarningBackground shows the warning frame
 * (resetInputBackground).
 */

fun View.resetBackground(resId: Int) = setTintedBackground(resId)

fun View.setWarningBackground(resId: Int) = resetInputBackground(resId)
