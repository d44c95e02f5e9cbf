/*
 * Records whether an attachment's file is already in local storage or must still be downloaded.
 */
package zendesk.conversationkit.android.model.attachments

import java.io.File

sealed class AttachmentState {

    data class AttachmentAvailableInStorage(val file: File) : AttachmentState()

    data object AttachmentToBeDownloaded : AttachmentState()
}
