/*
 * Downloads message attachments with the system DownloadManager into the app's external documents
 * folder, or returns an existing stored copy. downloadAttachment builds a file name unique to the
 * message and conversation and looks it up in storage. If no copy is found, it enqueues a download
 * and launches a watchdog coroutine. After one minute the watchdog checks the download's status;
 * if the download has neither succeeded nor is running, it removes the download and sends a
 * failure event. Collectors of events receive these failures merged with the receiver's download
 * events.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.internal.AttachmentEvent
import zendesk.conversationkit.android.model.attachments.AttachmentState
import zendesk.conversationkit.android.model.attachments.DownloadAttachmentResult
import zendesk.core.android.internal.FileUtils

internal class AttachmentDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    attachmentsDownloadReceiver: AttachmentsDownloadReceiver
) {
    private val eventChannel = Channel<AttachmentEvent>()
    /**
     * Channel() has no buffer, so each failure send suspends until something collects this merged
     * flow.
     */
    val events: Flow<AttachmentEvent> = merge(eventChannel.receiveAsFlow(), attachmentsDownloadReceiver.downloadEvents())
    /**
     * The !! throws during construction if the DownloadManager service lookup returns null.
     */
    private val downloadManager = context.getSystemService(DownloadManager::class.java)!!

    fun downloadAttachment(
        mediaUrl: String,
        fileName: String,
        authorizationHeader: String?,
        messageId: String,
        conversationId: String
    ): AttachmentState {
        // The same name serves as the storage lookup key and the download destination, so a
        // finished download is found on the next call instead of being fetched again.
        val storageName = buildStorageFileName(fileName, messageId, conversationId)
        val target = FileUtils.getFileFromStorage(storageName, context)
        return if (target != null) {
            AttachmentState.AttachmentAvailableInStorage(file = target)
        } else {
            val downloadId =
                enqueueDownload(
                    url = mediaUrl,
                    mimeType = FileUtils.getMimeType(Uri.parse(mediaUrl)),
                    fileName = storageName,
                    authorizationHeader = authorizationHeader,
                )
            enqueueAttachmentDownload(
                downloadId,
                fileName,
                messageId,
                conversationId
            )
            // The watchdog has only been launched at this point, so callers learn the outcome
            // later through events.
            AttachmentState.AttachmentToBeDownloaded
        }
    }

    /**
     * For example, "report.v2.pdf" with message "m1" and conversation "c1" becomes
     * "report.v2_m1_c1.pdf", because only the text after the last dot is treated as the extension.
     */
    private fun buildStorageFileName(fileName: String, messageId: String, conversationId: String): String {
        val innerName = fileName.substringBeforeLast(delimiter = ".")
        val innerExtension = ".${fileName.substringAfterLast(".")}"
        val uniquePart = "_${messageId}_$conversationId"
        // The slashes are replaced because the name goes straight into
        // setDestinationInExternalFilesDir, and an id such as "a/b" would otherwise point into a
        // subdirectory.
        return "$innerName$uniquePart$innerExtension".replace('/', '_')
    }

    private fun enqueueDownload(url: String, mimeType: String?, fileName: String, authorizationHeader: String?): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setTitle(fileName)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS, fileName)

        // The Authorization header is only sent when one is supplied, so a null header still
        // allows downloading from a public URL.
        authorizationHeader?.let { request.addRequestHeader("Authorization", authorizationHeader) }

        // The returned id is the only link the watchdog has to this download.
        return downloadManager.enqueue(request)
    }

    /**
     * After a delay, cancels the download and reports a failure unless it has
     * finished successfully or is still running.
     */
    private fun enqueueAttachmentDownload(
        downloadId: Long,
        fileName: String,
        messageId: String,
        conversationId: String
    ) {
        coroutineScope.launch {
            delay(downloadDelayMillis)
            val query = DownloadManager.Query().setFilterById(downloadId)
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    // A download that is pending or paused after the delay, not only one that
                    // failed, passes the check below and is treated as failed.
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()

                    if (status != DownloadManager.STATUS_SUCCESSFUL &&
                        status != DownloadManager.STATUS_RUNNING
                    ) {
                        // DownloadManager.remove cancels the download and deletes any partial
                        // file, so a later retry starts clean.
                        downloadManager.remove(downloadId)
                        eventChannel.send(
                            AttachmentEvent.DownloadResult(
                                DownloadAttachmentResult.DownloadAttachmentFailed(
                                    fileName, messageId, conversationId
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One minute, i.e. 60,000 ms, between enqueueing and the status check.
         */
        private val downloadDelayMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
