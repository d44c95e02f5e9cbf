package com.quarenia.trade.utils

import com.bumptech.glide.load.Key

/** Cache key bytes for TopLeftCropTransformation. */
object TopLeftCropKeys {
    val topLeftCropKey: ByteArray = "top_left_crop".toByteArray(Key.CHARSET)
}
