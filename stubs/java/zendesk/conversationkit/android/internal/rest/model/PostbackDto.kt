// Stands in for the support-messaging SDK's PostbackDto: the postback button a conversation starts
// from.
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PostbackDto(
    val actionId: String,
)
