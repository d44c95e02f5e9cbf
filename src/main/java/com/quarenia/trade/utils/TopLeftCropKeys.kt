package com.quarenia.trade.utils

import com.bumptech.glide.load.g

/** Cache key bytes for TopLeftCropTransformation. */
object TopLeftCropKeys {
    val topLeftCropKey: ByteArray = "top_left_crop".toByteArray(g.a)
}
