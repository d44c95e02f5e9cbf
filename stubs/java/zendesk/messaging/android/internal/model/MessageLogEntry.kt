// Stands in for the support-messaging SDK's MessageLogEntry: an entry of the chat's message log;
// the stand-in knows the form response (a sent form, with the message it answers).
package zendesk.messaging.android.internal.model

import zendesk.conversationkit.android.model.Message

internal sealed class MessageLogEntry {
    data class FormResponse(
        val id: String,
        val message: Message,
    ) : MessageLogEntry()
}
