/*
 * Holds three nullable VideoData slots, named app, web and all.
 */
package com.quarenia.trade.model.common

data class VideoTutorialInfo(
    val app: VideoData?,
    val web: VideoData?,
    val all: VideoData?
)
