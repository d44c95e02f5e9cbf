// Stands in for the support-messaging SDK's QuickReplyOption: one option button offered to the
// user (its id and the text shown).
package zendesk.ui.android.conversation.quickreply

public data class QuickReplyOption(
    val id: String,
    val text: String,
)
