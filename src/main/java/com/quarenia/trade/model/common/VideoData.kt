/*
 * Bundles one video's source, subtitle and cover strings.
 */
package com.quarenia.trade.model.common

data class VideoData(val video: String, val subtitle: String, val cover: String)
