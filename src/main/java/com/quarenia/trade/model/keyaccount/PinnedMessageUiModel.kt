/*
 * Display data for a pinned message: seq, banner text, optional full text, image and video.
 */
package com.quarenia.trade.model.keyaccount

data class PinnedMessageUiModel(
    val type: PinnedType,
    val seq: Long,
    val bannerText: String,
    val fullText: String?,
    val imageUrl: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val videoUrl: String?
)
