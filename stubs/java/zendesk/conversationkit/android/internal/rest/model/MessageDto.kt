// Stands in for the support-messaging SDK's MessageDto: a message as the server sends it (received
// time in epoch seconds).
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageDto(
    @SerialName("_id") val id: String,
    val authorId: String,
    val role: String,
    val type: String,
    val text: String? = null,
    val received: Double,
)
