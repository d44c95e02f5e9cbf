// Stands in for the support-messaging SDK's MessageAction: an action a message offers; the
// stand-in knows the quick reply (text to send back, with its payload).
package zendesk.conversationkit.android.model

public sealed class MessageAction {
    public data class ReplyAction(
        val id: String,
        val text: String,
        val payload: String,
    ) : MessageAction()
}
