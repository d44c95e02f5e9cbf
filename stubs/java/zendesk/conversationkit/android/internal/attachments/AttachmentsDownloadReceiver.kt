// Stands in for the support-messaging SDK's AttachmentsDownloadReceiver: receives the system's
// download-complete broadcasts and reports each attachment download as done (with its file) or
// failed. The message and conversation ids are read back from the stored file name
// (name_messageId_conversationId.ext, as AttachmentDownloader builds it).
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import zendesk.conversationkit.android.internal.AttachmentEvent
import zendesk.conversationkit.android.model.attachments.DownloadAttachmentResult

/**
 * Turns each download-complete broadcast into a result on an unbounded channel: for the title
 * report_m1_c1.pdf the base name splits on underscores into message m1, conversation c1 and file
 * report.pdf. Success needs a successful status and a local path; fewer than three parts sends
 * nothing.
 */
internal class AttachmentsDownloadReceiver : BroadcastReceiver() {
    private val events = Channel<AttachmentEvent>(Channel.UNLIMITED)

    fun downloadEvents(): Flow<AttachmentEvent> = events.receiveAsFlow()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val manager = context.getSystemService(DownloadManager::class.java) ?: return
        manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return
            val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)) ?: return
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
            val parts = title.substringBeforeLast('.').split('_')
            if (parts.size < 3) return
            val conversationId = parts[parts.size - 1]
            val messageId = parts[parts.size - 2]
            val fileName = parts.dropLast(2).joinToString("_") + "." + title.substringAfterLast('.')
            val path = localUri?.let { Uri.parse(it).path }
            val result = if (status == DownloadManager.STATUS_SUCCESSFUL && path != null) {
                DownloadAttachmentResult.DownloadAttachmentSuccess(File(path), fileName, messageId, conversationId)
            } else {
                DownloadAttachmentResult.DownloadAttachmentFailed(fileName, messageId, conversationId)
            }
            events.trySend(AttachmentEvent.DownloadResult(result))
        }
    }
}
