/*
 * Reads facts about a file given by a Uri: its extension, display name, byte size, image or video
 * dimensions, video duration, and whether it is a PDF or a video. Content-scheme Uris are resolved
 * through the ContentResolver's MIME type and OpenableColumns metadata, and other Uris through
 * their path. Video facts come from MediaMetadataRetriever and image bounds from a bounds-only
 * bitmap decode. Each method opens and closes its own cursor, stream or retriever, so the methods
 * need no call order.
 */
package com.quarenia.trade.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.InputStream

object FileUtils {

    fun getFileExtension(context: Context, uri: Uri): String? {
        var extension: String? = null
        // For content Uris the extension comes from the MIME type, so "image/png" gives ".png".
        // For other Uris it is the path text from the last dot on, so "/a/photo.jpg" gives ".jpg".
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val mime: MimeTypeMap = MimeTypeMap.getSingleton()
            extension = context.contentResolver.getType(uri)?.let {
                mime.getExtensionFromMimeType(it)?.let { ext -> ".$ext" }
            }
        } else {
            uri.path?.let {
                val lastDot = it.lastIndexOf('.')
                if (lastDot != -1) {
                    extension = it.substring(lastDot)
                }
            }
        }

        // An unresolved extension is logged as an event naming the Uri, and null is still
        // returned.
        if (extension == null) {
            val bundle = Bundle()
            bundle.putString("content", "Can not get $uri extension")
            FirebaseEventLogger.logUserEventWithParams("get_file_extension", bundle)
        }

        return extension
    }

    fun getDisplayName(context: Context, uri: Uri): String? {
        // Returns null when the query gives no cursor or the cursor has no rows. `use` closes the
        // cursor on either return, and getColumnIndexOrThrow throws when the display-name column
        // is missing.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            return cursor.getString(nameIndex)
        }
        return null
    }

    fun getFileSize(context: Context, uri: Uri): Long {
        // -1 means the size is not known yet; the query result overwrites it.
        var size: Long = -1
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
            size = cursor.getLong(sizeIndex)
        }

        // When no cursor came back, the size is taken from the stream's available() count. The
        // size stays -1 if the stream cannot be opened, and the stream is closed in every case.
        if (size == (-1).toLong()) {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    size = inputStream.available().toLong()
                }
            } finally {
                inputStream?.close()
            }
        }

        return size
    }

    fun getImageSize(context: Context, uri: Uri): IntArray {
        val size = IntArray(2)
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            val options = BitmapFactory.Options()
            // Bounds-only decoding reads just the image header, so outWidth and outHeight are
            // filled without building a bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)
            size[0] = options.outWidth
            size[1] = options.outHeight
        } finally {
            inputStream?.close()
        }

        return size
    }

    fun getVideoDuration(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            val timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration metadata is parsed as milliseconds and becomes -1 when it is absent.
            // The finally block releases the retriever even after the return.
            val duration = timeString?.toLong() ?: -1L
            return duration // Return the duration in milliseconds
        } finally {
            retriever.release()
        }
    }

    fun getVideoSize(context: Context, uri: Uri): IntArray {
        val size = IntArray(2)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // A missing width or height metadata value is reported as 0.
            size[0] =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            size[1] =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
        } finally {
            retriever.release()
        }

        return size
    }

    fun isPdf(context: Context, uri: Uri): Boolean {
        // Both type checks use only the resolver's MIME type and return false when it has none.
        // isVideo accepts any "video/" type, such as "video/mp4".
        val mimeType = context.contentResolver.getType(uri) ?: return false
        return mimeType == "application/pdf"
    }

    fun isVideo(context: Context, uri: Uri): Boolean {
        val mimeType = context.contentResolver.getType(uri) ?: return false
        return mimeType.startsWith("video/")
    }

}
