/*
 * An immutable snapshot of the list screen that holds the items, the load-more status and the
 * theme; the defaults give an empty list, status NONE and the default theme.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import zendesk.core.ui.android.internal.model.ConversationListItem
import zendesk.core.ui.android.internal.model.ConversationListItem.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessagingTheme

internal data class ConversationsListState(
    val conversations: List<ConversationListItem> = emptyList(),
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.default()
)
