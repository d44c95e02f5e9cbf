/*
 * Reads a video file's duration in milliseconds from its metadata, returning 0 when it can't be
 * read.
 */
package com.quarenia.trade.utils

import android.media.MediaMetadataRetriever

object VideoUtil {
    @JvmStatic
    fun getVideoDuration(videoPath: String): Int {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoPath)
            // A missing duration becomes the string "null", whose toInt throws and is caught,
            // giving 0.
            return media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toString().toInt();
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("VideoUtil", "getVideoDuration: ", e)
            return 0
        } finally {
            try {
                media.release()
            } catch (e: Exception) {
                Logger.logErrorWithThrowable("VideoUtil", "getVideoDuration: ", e)
            }
        }
    }
}
