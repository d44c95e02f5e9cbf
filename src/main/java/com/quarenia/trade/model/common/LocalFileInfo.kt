/*
 * Exposes a local file as a Uri, preferring fileUri; otherwise filePath must be non-null or
 * construction throws.
 */
package com.quarenia.trade.model.common

import android.net.Uri

import java.io.File

data class LocalFileInfo(
    val fileType: String,
    val filePath: String? = null,
    val fileUri: Uri? = null
) {
    val uri: Uri = if (fileUri != null) {
        fileUri
    } else {
        Uri.fromFile(File(filePath!!))
    }
}
