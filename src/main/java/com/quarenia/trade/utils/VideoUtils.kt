package com.quarenia.trade.utils

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.model.common.VideoData
import com.quarenia.trade.model.common.VideoTutorialInfo

/**
 * Video tutorials: the key-to-video map synced from the server, the web player page URL for one
 * video, and the duration of a local video file.
 */
object VideoUtils {

    private const val PLAYER_PATH = "/video-player"

    private var videoTutorialMap: Map<String, VideoTutorialInfo> = emptyMap()

    @JvmStatic
    fun setVideoTutorialMap(map: Map<String, VideoTutorialInfo>?) {
        videoTutorialMap = map ?: emptyMap()
    }

    /** The app's video for key, else the one meant for all platforms; null if none is known. */
    @JvmStatic
    fun getVideoData(key: String): VideoData? {
        val info = videoTutorialMap[key] ?: return null
        return info.app ?: info.all
    }

    @JvmStatic
    fun getGuideVideo(key: String): VideoData? = getVideoData(key)

    /** The web player page that plays video with its cover image and subtitle file. */
    @JvmStatic
    fun buildVideoUrl(video: String?, cover: String?, subtitle: String?): String {
        val builder = Uri.parse(ServerUrls.webHost + PLAYER_PATH).buildUpon()
        if (!video.isNullOrEmpty()) builder.appendQueryParameter("video", video)
        if (!cover.isNullOrEmpty()) builder.appendQueryParameter("cover", cover)
        if (!subtitle.isNullOrEmpty()) builder.appendQueryParameter("subtitle", subtitle)
        return builder.build().toString()
    }

    @JvmStatic
    fun buildPlayerUrl(video: String?, cover: String?, subtitle: String?): String =
        buildVideoUrl(video, cover, subtitle)

    @JvmStatic
    fun getVideoPlayerUrl(video: String?, cover: String?, subtitle: String?): String =
        buildVideoUrl(video, cover, subtitle)

    /** Duration of the video file at path in milliseconds; 0 when it can't be read. */
    @JvmStatic
    fun getDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
