/*
 * Serializable response whose only field is a message id string.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UploadFileResponseDto(
    val messageId: String
)
