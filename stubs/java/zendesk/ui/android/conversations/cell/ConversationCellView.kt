// Stands in for the support-messaging SDK's conversation cell: one row of the conversation list
// (title, last message, unread count), clickable.
package zendesk.ui.android.conversations.cell

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

data class ConversationCellState(
    val conversationId: String,
    val title: String,
    val lastMessage: String?,
    val unreadCount: Int,
    val onClicked: () -> Unit = {},
)

class ConversationCellView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val lastMessageView = TextView(context)
    private val unreadView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(lastMessageView)
        addView(unreadView)
    }

    fun render(state: ConversationCellState) {
        titleView.text = state.title
        lastMessageView.text = state.lastMessage.orEmpty()
        unreadView.text = if (state.unreadCount > 0) state.unreadCount.toString() else ""
        setOnClickListener { state.onClicked() }
    }
}
