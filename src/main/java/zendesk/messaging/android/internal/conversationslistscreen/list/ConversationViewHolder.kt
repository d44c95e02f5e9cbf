/*
 * Holds one conversation cell view and redraws it from a ConversationCellState every time the
 * adapter binds this row.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import zendesk.ui.android.conversations.cell.ConversationCellState
import zendesk.ui.android.conversations.cell.ConversationCellView

internal class ConversationViewHolder(private val cellView: ConversationCellView) :
    ConversationsListViewHolder(cellView) {

    fun bind(state: ConversationCellState) {
        cellView.render(state)
    }
}
