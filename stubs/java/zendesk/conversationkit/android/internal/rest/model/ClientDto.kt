// Stands in for the support-messaging SDK's ClientDto: the device client a conversation request
// comes from.
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ClientDto(
    val id: String,
    val platform: String = "android",
)
