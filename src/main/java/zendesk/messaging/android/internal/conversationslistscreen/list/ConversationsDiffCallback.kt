/*
 * Tells DiffUtil how to compare conversation list items: the id decides whether two items are the
 * same row, and full equality decides whether that row needs redrawing.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import androidx.recyclerview.widget.DiffUtil
import zendesk.core.ui.android.internal.model.ConversationListItem

internal object ConversationsDiffCallback : DiffUtil.ItemCallback<ConversationListItem>() {

    /**
     * Uses equals, so any changed field on an item with an unchanged id makes DiffUtil rebind that
     * row in place.
     */
    override fun areContentsTheSame(
        oldItem: ConversationListItem,
        newItem: ConversationListItem
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: ConversationListItem,
        newItem: ConversationListItem
    ) = oldItem.id == newItem.id
}
