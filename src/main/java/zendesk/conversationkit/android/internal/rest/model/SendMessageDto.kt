/*
 * Models outgoing message bodies as a sealed serializable hierarchy: kotlinx.serialization picks
 * each subclass's SerialName as the class discriminator, so the transient type string is never
 * encoded itself. Every subtype shares role, metadata and payload.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal sealed class SendMessageDto(
    // Message type; written by the polymorphic serializer, not as a property.
    @Transient private val type: String = "",
) {
    abstract val role: String
    abstract val metadata: Map<String, @Contextual Any>?
    abstract val payload: String?

    @Serializable
    @SerialName("formResponse")
    data class FormResponse(
        override val role: String,
        override val metadata: Map<String, @Contextual Any>? = null,
        override val payload: String? = null,
        val fields: List<SendFieldResponseDto>,
        val quotedMessageId: String,
    ) : SendMessageDto("formResponse")

    @Serializable
    @SerialName("text")
    data class Text(
        override val role: String,
        override val metadata: Map<String, @Contextual Any>? = null,
        override val payload: String? = null,
        val text: String,
    ) : SendMessageDto("text")
}
