/*
 * Outcome of downloading an attachment: both cases carry the file name, message id and
 * conversation id, and only success carries the local file.
 */
package zendesk.conversationkit.android.model.attachments

import java.io.File

sealed class DownloadAttachmentResult {
    data class DownloadAttachmentSuccess(
        val file: File,
        val fileName: String,
        val messageId: String,
        val conversationId: String,
    ) : DownloadAttachmentResult()

    data class DownloadAttachmentFailed(
        val fileName: String,
        val messageId: String,
        val conversationId: String,
    ) : DownloadAttachmentResult()
}
