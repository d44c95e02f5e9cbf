/*
 * Shared no-op callback that accepts a Message and ignores it, returning Unit.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Message

internal object EmptyFileAttachmentAction : ((Message) -> Unit) {
    override operator fun invoke(message: Message) {}
}
