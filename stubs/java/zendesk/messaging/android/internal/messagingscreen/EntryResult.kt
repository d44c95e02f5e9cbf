// Stands in for the support-messaging SDK's EntryResult: where the chat opens (a given
// conversation, the conversation list, or ready on the default conversation with its header).
package zendesk.messaging.android.internal.messagingscreen

internal sealed class EntryResult {
    object Other : EntryResult()

    object ConversationList : EntryResult()

    data class Conversation(val conversationId: String?, val proactiveMessageId: Int?) : EntryResult()

    data class Ready(val headerState: String) : EntryResult()
}
