// Stands in for the support-messaging SDK's MessageLogState: what the chat's message log shows,
// the messages oldest first and whether older ones are being loaded.
package zendesk.messaging.android.internal.conversationscreen.messagelog

import zendesk.conversationkit.android.model.Message

internal data class MessageLogState(
    val messages: List<Message> = emptyList(),
    val isLoadingMore: Boolean = false,
)
