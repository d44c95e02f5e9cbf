// Stands in for the messaging SDK's MessageAuthor: who wrote a message. A message made on the
// device has no userId until the server has stored it.
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public data class MessageAuthor(
    val userId: String? = null,
    val displayName: String = "",
)
