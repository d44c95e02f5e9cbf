/*
 * Downloads a remote file with HTTP GET into shared storage and returns a typed success or failure
 * result instead of throwing, except on coroutine cancellation. download first reserves a
 * destination Uri through createMediaUri, which is a MediaStore row or, for PDFs below API 29, a
 * plain file Uri. It then streams the response body into that Uri and calls clearPending to make
 * the entry visible. Once the destination exists, any failure removes it through deleteTarget so
 * no partial entry is left behind.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object P2pVerifyMaterialDownloader {

    enum class DownloadError {
        PERMISSION_DENIED, NETWORK_FAILED, DISK_FULL, UNSUPPORTED_MEDIA, UNKNOWN
    }

    sealed class DownloadResult {
        data class Success(val publicUri: Uri) : DownloadResult()
        /**
         * throwable is null when the failure was detected without an exception: a null Uri from
         * insert, a null output stream, or a non-2xx status.
         */
        data class Failure(val cause: DownloadError, val throwable: Throwable? = null) : DownloadResult()
    }

    data class Request(
        val url: String,
        val type: MediaType2,
        val displayName: String,
    )

    enum class MediaType2 { IMAGE, VIDEO, PDF }

    /**
     * 在 IO 线程池完成下载。
     */
    suspend fun download(context: Context, request: Request): DownloadResult =
        withContext(Dispatchers.IO) {
            try {
                // A null Uri means nothing was reserved, so there is nothing to delete and the
                // result is UNKNOWN.
                val targetUri = createMediaUri(context, request)
                    ?: return@withContext DownloadResult.Failure(DownloadError.UNKNOWN)
                val resolver = context.contentResolver

                // From here on a destination exists, so every failure branch below deletes it
                // before returning or rethrowing.
                try {
                    val outputStream = resolver.openOutputStream(targetUri)
                    if (outputStream == null) {
                        // The stream could not be opened, so the reserved row is removed rather
                        // than left behind as an empty pending entry.
                        resolver.delete(targetUri, null, null)
                        return@withContext DownloadResult.Failure(DownloadError.UNKNOWN)
                    }
                    // use closes the output stream on every exit, including the early return for a
                    // bad status, before the caller goes on.
                    outputStream.use { out ->
                        val connection = URL(request.url).openConnection() as HttpURLConnection
                        try {
                            connection.connectTimeout = 15_000
                            connection.readTimeout = 30_000
                            connection.requestMethod = "GET"
                            connection.connect()

                            val code = connection.responseCode
                            // For example, a 404 or 500 deletes the target and returns
                            // NETWORK_FAILED without reading the response body.
                            if (code !in 200..299) {
                                deleteTarget(context, targetUri)
                                return@withContext DownloadResult.Failure(DownloadError.NETWORK_FAILED)
                            }

                            val inputStream: InputStream = connection.inputStream
                            inputStream.use { input ->
                                input.copyTo(out)
                            }
                        } finally {
                            connection.disconnect()
                        }
                    }
                    // This runs only after the use block has closed the output stream, so the
                    // entry becomes visible only once its content is fully written.
                    clearPending(context, targetUri, request.type)
                    return@withContext DownloadResult.Success(targetUri)
                } catch (ce: CancellationException) {
                    deleteTarget(context, targetUri)
                    throw ce
                } catch (e: IOException) {
                    deleteTarget(context, targetUri)
                    val error = classifyError(e)
                    return@withContext DownloadResult.Failure(error, e)
                } catch (e: SecurityException) {
                    deleteTarget(context, targetUri)
                    return@withContext DownloadResult.Failure(DownloadError.PERMISSION_DENIED, e)
                } catch (e: Throwable) {
                    deleteTarget(context, targetUri)
                    return@withContext DownloadResult.Failure(DownloadError.UNKNOWN, e)
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: SecurityException) {
                return@withContext DownloadResult.Failure(DownloadError.PERMISSION_DENIED, e)
            } catch (e: Throwable) {
                return@withContext DownloadResult.Failure(DownloadError.UNKNOWN, e)
            }
        }

    /**
     * The file Uris made by createDownloadFileUri are deleted directly on disk; content Uris are
     * removed through the resolver.
     */
    private fun deleteTarget(context: Context, uri: Uri) {
        if (uri.scheme == "file") {
            uri.path?.let { File(it).delete() }
        } else {
            context.contentResolver.delete(uri, null, null)
        }
    }

    /**
     * Matching is done on the lowercased message text. A message containing "No space left on
     * device" gives DISK_FULL; a null message becomes empty and gives NETWORK_FAILED.
     */
    private fun classifyError(e: IOException): DownloadError {
        val msg = e.message?.lowercase().orEmpty()
        return if (msg.contains("no space") || msg.contains("disk full")) {
            DownloadError.DISK_FULL
        } else {
            DownloadError.NETWORK_FAILED
        }
    }

    /**
     * Below API 29 no pending flag was set, and file Uris only arise there, so the update is
     * skipped. For PDFs the column is written by its literal name.
     */
    private fun clearPending(context: Context, uri: Uri, type: MediaType2) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val values = android.content.ContentValues().also { cv ->
            when (type) {
                MediaType2.IMAGE -> cv.put(MediaStore.Images.Media.IS_PENDING, 0)
                MediaType2.VIDEO -> cv.put(MediaStore.Video.Media.IS_PENDING, 0)
                MediaType2.PDF -> cv.put("is_pending", 0)
            }
        }
        context.contentResolver.update(uri, values, null, null)
    }

    /**
     * On API 29 and above each row gets a relative path and IS_PENDING=1, which keeps it hidden
     * until clearPending runs. Below API 29, images and videos are inserted without a path, and
     * PDFs skip MediaStore entirely.
     */
    private fun createMediaUri(context: Context, request: Request): Uri? {
        val resolver = context.contentResolver
        val values = android.content.ContentValues()
        val collection: Uri = when (request.type) {
            MediaType2.IMAGE -> {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, request.displayName)
                values.put(MediaStore.Images.Media.MIME_TYPE, resolveImageMimeType(request.displayName))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val relativePath = "Pictures/CoinExP2P"
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            MediaType2.VIDEO -> {
                values.put(MediaStore.Video.Media.DISPLAY_NAME, request.displayName)
                values.put(MediaStore.Video.Media.MIME_TYPE, resolveVideoMimeType(request.displayName))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val relativePath = "Movies/CoinExP2P"
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
                    values.put(MediaStore.Video.Media.IS_PENDING, 1)
                }
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            MediaType2.PDF -> {
                // PDF 在 API 29+ 写入 Downloads；更低版本退化到外部存储 Download 目录直接写
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Downloads.DISPLAY_NAME, request.displayName)
                    values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/CoinExP2P")
                    values.put(MediaStore.Downloads.IS_PENDING, 1)
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    return createDownloadFileUri(request.displayName)
                }
            }
        }
        // insert can return null, which download reports as UNKNOWN.
        return resolver.insert(collection, values)
    }

    @Suppress("DEPRECATION")
    private fun createDownloadFileUri(displayName: String): Uri {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dir = java.io.File(downloadsDir, "QuareNiaP2P")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, displayName)
        if (file.exists()) {
            val dotIdx = displayName.indexOf('.')
            val timestamp = System.currentTimeMillis()
            val nameWithTimestamp = if (dotIdx > 0) {
                "${displayName.substring(0, dotIdx)}_${timestamp}${displayName.substring(dotIdx)}"
            } else {
                "${displayName}_${timestamp}"
            }
            return Uri.fromFile(java.io.File(dir, nameWithTimestamp))
        }
        return Uri.fromFile(file)
    }

    private fun resolveImageMimeType(fileName: String): String {
        // substringAfterLast returns the whole name when there is no dot, so "scan" falls back to
        // image/jpeg, while "scan.PNG" gives image/png.
        return when (fileName.substringAfterLast('.').lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> "image/jpeg"
        }
    }

    private fun resolveVideoMimeType(fileName: String): String {
        // Unknown or missing extensions fall back to video/mp4; for example, "clip.MOV" gives
        // video/quicktime.
        return when (fileName.substringAfterLast('.').lowercase()) {
            "mp4" -> "video/mp4"
            "mov" -> "video/quicktime"
            else -> "video/mp4"
        }
    }
}
