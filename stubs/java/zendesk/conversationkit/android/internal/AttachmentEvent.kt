// Stands in for the support-messaging SDK's AttachmentEvent: the outcome of an attachment download.
package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.model.attachments.DownloadAttachmentResult

internal sealed class AttachmentEvent {
    data class DownloadResult(val result: DownloadAttachmentResult) : AttachmentEvent()
}
