package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.utils.HttpRequestUtils
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import top.zibin.luban.Luban

/**
 * Uploads files for the P2P identity verification flow.
 *
 * Pipeline: copy picker URI into the cache dir → (image only) compress if > 5 MiB →
 * multipart upload through the image endpoint (image) or the doc endpoint
 * (video / pdf), always as `my_file`.
 */
object P2pVerifyFileUploader {

    private const val IMAGE_MAX_BYTES = 5L * 1024 * 1024  // 5 MiB

    // Cache subdirectory for picked and compressed files.
    private const val TEMP_SUBDIR = "p2p_verify_picker"

    sealed class UploadResult {
        data class Success(val remote: RemoteFileInfo) : UploadResult()
        data class Failure(
            val error: UploadError,
            val cause: Throwable? = null,
            val message: String? = null
        ) : UploadResult()
    }

    enum class UploadError {
        FILE_NOT_READABLE,
        IMAGE_TOO_LARGE,
        UPLOAD_FAILED,
        UNKNOWN
    }

    /**
     * Process one picker result. [onProgress] is invoked on a background thread with
     * the request-body progress in [0f..1f] — marshal back to main in the caller.
     * On success, [UploadResult.Success.remote] carries the picked file type together
     * with the key and URL returned by the server.
     */
    suspend fun process(
        context: Context,
        info: LocalFileInfo,
        onProgress: (Float) -> Unit
    ): UploadResult = withContext(Dispatchers.IO) {
        val tempFile = try {
            copyUriToCacheFile(context, info)
        } catch (e: IOException) {
            return@withContext UploadResult.Failure(UploadError.FILE_NOT_READABLE, e)
        }

        val isImage = info.fileType == "image"
        val toUpload = if (isImage) {
            compressImage(context, tempFile)
        } else {
            tempFile
        }

        try {
            // Checked after compression: an oversized image that Luban could not shrink comes back
            // unchanged and is rejected here. Video and pdf files are never size-checked.
            if (isImage && toUpload.length() > IMAGE_MAX_BYTES) {
                return@withContext UploadResult.Failure(UploadError.IMAGE_TOO_LARGE)
            }
            val response = uploadFile(toUpload, info.fileType, onProgress)
                ?: return@withContext UploadResult.Failure(UploadError.UPLOAD_FAILED)
            UploadResult.Success(
                RemoteFileInfo(
                    fileType = info.fileType,
                    key = response.fileKey,
                    url = response.fileUrl
                )
            )
        } catch (e: ResponseException) {
            // The server's error message is kept for display.
            UploadResult.Failure(UploadError.UPLOAD_FAILED, e, e.responseError.message)
        } catch (e: IOException) {
            UploadResult.Failure(UploadError.UPLOAD_FAILED, e)
        } finally {
            if (info.filePath == null) tempFile.delete()
            // Compression returns the source file itself when the image is small enough or Luban
            // fails, so a second delete happens only when a separate compressed file exists.
            if (toUpload != tempFile) toUpload.delete()
        }
    }

    /**
     * Best-effort display name for the picked document. Prefers the original URI's
     * `OpenableColumns.DISPLAY_NAME`; falls back to `file.{ext}` when the provider
     * doesn't expose the name.
     */
    fun resolveFileName(context: Context, info: LocalFileInfo): String {
        info.filePath?.let { return File(it).name }
        val displayName = runCatching {
            context.contentResolver.query(
                info.uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else null
            }
        }.getOrNull()
        // For example, a video without a display name becomes "file.mp4", and an unrecognised type
        // becomes "file.bin".
        return displayName ?: "file.${extensionForFileType(info.fileType)}"
    }

    /**
     * Best-effort file size for the picked document: `File.length()` for direct
     * paths, `OpenableColumns.SIZE` for `content://` URIs. Returns null when the
     * size is unknown.
     */
    fun resolveFileSize(context: Context, info: LocalFileInfo): Long? {
        info.filePath?.let { path ->
            val file = File(path)
            // A length of zero is treated as unknown, which also covers a path that does not
            // exist.
            return file.length().takeIf { it > 0 }
        }
        return runCatching {
            context.contentResolver.query(
                info.uri,
                arrayOf(OpenableColumns.SIZE),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                } else null
            }
        }.getOrNull()
    }

    // ----- Helpers -----

    /**
     * Compress [file] via Luban when it exceeds 5 MiB. Falls back to the source
     * file if compression fails or yields nothing.
     */
    private fun compressImage(context: Context, file: File): File {
        // The bound is inclusive: an image of exactly 5,242,880 bytes is not compressed and passes
        // the later size check.
        if (file.length() <= IMAGE_MAX_BYTES) return file
        val outDir = File(context.cacheDir, TEMP_SUBDIR).apply { mkdirs() }
        // Any Luban exception or an empty result falls back to the original file.
        return runCatching {
            Luban.with(context)
                .load(file)
                .setTargetDir(outDir.absolutePath)
                .get()
                .firstOrNull()
        }.getOrNull() ?: file
    }

    private fun extensionForFileType(fileType: String): String = when (fileType) {
        "image" -> "jpg"
        "video" -> "mp4"
        "pdf" -> "pdf"
        else -> "bin"
    }

    /**
     * Map a "pick" file type to the type value sent with the doc-upload endpoint.
     * Images return null and go through the image endpoint.
     */
    private fun normalizeFileType(fileType: String): String? = when (fileType) {
        "video" -> "video"
        "pdf" -> "pdf"
        else -> null // image → image endpoint
    }

    /**
     * Materialise a temp [File] from the picker URI. If the URI is already a real
     * file path, reuse it without copying; otherwise stream the content into the
     * cache dir with the mime-type's extension.
     */
    private fun copyUriToCacheFile(context: Context, info: LocalFileInfo): File {
        info.filePath?.let { return File(it) }

        val uri = info.uri
        val mimeType = context.contentResolver.getType(uri)
        // getType may return null; the empty-string lookup then yields null and the extension
        // comes from the picked file type.
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.orEmpty())
            ?: extensionForFileType(info.fileType)

        val outDir = File(context.cacheDir, TEMP_SUBDIR).apply { mkdirs() }
        val outFile = File(outDir, "pick_${System.currentTimeMillis()}.$ext")
        context.contentResolver.openInputStream(uri)?.use { input ->
            outFile.outputStream().use { output -> input.copyTo(output) }
        } ?: throw IOException("openInputStream returned null")
        return outFile
    }

    private suspend fun uploadFile(
        file: File,
        fileType: String,
        onProgress: (Float) -> Unit
    ): FileUploadWithThumbnailResponse? {
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val progressBody = ProgressRequestBody(requestBody, file.length(), onProgress)
        val part = MultipartBody.Part.createFormData(
            "my_file",
            URLEncoder.encode(file.name, "utf-8"),
            progressBody
        )
        val apiService = HttpRequestUtils.getApiService()
        val docType = normalizeFileType(fileType)
        // normalizeFileType returns null for anything other than video or pdf, so unknown types
        // also take the image endpoint, with no type part.
        return if (docType == null) {
            apiService.uploadP2pVerifyImage(part).executeSuspend()
        } else {
            val docTypeBody = docType.toRequestBody("text/plain".toMediaTypeOrNull())
            apiService.uploadP2pVerifyDoc(part, docTypeBody).executeSuspend()
        }
    }

    private class ProgressRequestBody(
        private val body: RequestBody,
        private val totalBytes: Long,
        private val onProgress: (Float) -> Unit
    ) : RequestBody() {

        override fun contentType(): MediaType? = body.contentType()
        /**
         * The length is the file size captured before writing, so progress and the declared length
         * use the same total.
         */
        override fun contentLength(): Long = totalBytes

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            val forwardingSink = object : ForwardingSink(sink) {
                private var bytesWritten = 0L
                // Starting at -1 lets a first write that rounds to 0% still be reported.
                private var lastReportedPercent = -1

                @Throws(IOException::class)
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    bytesWritten += byteCount
                    // A total of zero or below would divide by zero, so bytes are still forwarded
                    // but no progress is reported.
                    if (totalBytes <= 0) return
                    // Integer percent limits callbacks to at most 101 distinct values. For
                    // example, 2,621,440 of 5,242,880 bytes gives 50, reported as 0.5.
                    val percent = (bytesWritten * 100 / totalBytes).toInt().coerceIn(0, 100)
                    if (percent != lastReportedPercent) {
                        lastReportedPercent = percent
                        onProgress(percent / 100f)
                    }
                }
            }
            val bufferedSink = forwardingSink.buffer()
            body.writeTo(bufferedSink)
            // Bytes held in the okio buffer reach the forwarding sink, and so the progress count,
            // only when flushed. The sink is not closed because the caller's sink is wrapped.
            bufferedSink.flush()
        }

        // The body reports progress while writing, so it is written only once.
        override fun isOneShot(): Boolean = true
    }
}
