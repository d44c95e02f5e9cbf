// Stands in for the messaging SDK's MessageContent: what a message holds. The stand-in knows plain
// text only.
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class MessageContent {
    @Serializable
    public data class Text(val text: String) : MessageContent()
}
