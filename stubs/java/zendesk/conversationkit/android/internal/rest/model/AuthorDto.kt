// Stands in for the support-messaging SDK's AuthorDto: the author of an uploaded file.
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorDto(
    val role: String,
    val appUserId: String?,
)
