// Stands in for the support-messaging SDK's ConversationListItem: a row of the conversation list,
// either a conversation or the "load more" row at its end.
package zendesk.core.ui.android.internal.model

sealed class ConversationListItem {
    abstract val id: String

    data class ConversationItem(
        override val id: String,
        val title: String,
        val lastMessage: String?,
        val unreadMessagesCount: Int,
    ) : ConversationListItem()

    data class LoadMoreItem(
        override val id: String,
        val status: LoadMoreStatus,
        val text: String,
        val total: Int,
        val position: Int,
    ) : ConversationListItem()

    enum class LoadMoreStatus { LOADING, FAILED, NONE }
}
