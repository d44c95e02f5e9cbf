/*
 * Serializable wrapper around a string-keyed metadata map whose values use contextual serializers.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MetadataDto(
    private val metadata: Map<String, @Contextual Any>
)
