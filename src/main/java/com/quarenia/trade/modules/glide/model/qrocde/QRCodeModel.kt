/*
 * Describes one QR code: its text, square side length and optional ZXing hints.
 */
package com.quarenia.trade.modules.glide.model.qrocde

import com.google.zxing.EncodeHintType

data class QrCodeModel(
    val content: String,
    val size: Int,
    val hints: Map<EncodeHintType, *>? = null
)
