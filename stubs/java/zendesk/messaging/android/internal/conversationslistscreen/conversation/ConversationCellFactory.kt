// Stands in for the support-messaging SDK's ConversationCellFactory: makes the conversation list's
// cell views and the state each conversation row shows.
package zendesk.messaging.android.internal.conversationslistscreen.conversation

import android.view.View
import android.view.ViewGroup
import zendesk.core.ui.android.internal.model.ConversationListItem.ConversationItem
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.conversations.cell.ConversationCellState
import zendesk.ui.android.conversations.cell.ConversationCellView

/**
 * Builds conversation-list cells: the row state copies the item's fields and wraps the click
 * callback, while both views are made full width and wrap-content tall.
 */
internal object ConversationCellFactory {

    fun createCellState(
        item: ConversationItem,
        context: View,
        onTileClicked: (ConversationItem) -> Unit,
    ): ConversationCellState = ConversationCellState(
        conversationId = item.id,
        title = item.title,
        lastMessage = item.lastMessage,
        unreadCount = item.unreadMessagesCount,
        onClicked = { onTileClicked(item) },
    )

    fun createConversationView(
        parent: ViewGroup,
        onTileClicked: (ConversationItem) -> Unit,
    ): ConversationCellView = ConversationCellView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun createLoadMoreView(parent: ViewGroup): LoadMoreView = LoadMoreView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
