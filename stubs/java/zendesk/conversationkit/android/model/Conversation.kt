// Stands in for the messaging SDK's Conversation: one conversation of the user with its messages,
// oldest first, as the messaging server keeps them.
package zendesk.conversationkit.android.model

public data class Conversation(
    val id: String,
    val messages: List<Message>,
)

/** One page of the user's conversations. */
public data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
)
