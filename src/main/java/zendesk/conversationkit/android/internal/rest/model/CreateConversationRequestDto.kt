/*
 * Request body for creating a conversation. The nullable fields default to null, so callers pass
 * only the ones that apply.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.ChannelType

@Serializable
internal data class CreateConversationRequestDto(
    val type: ChannelType,
    val intent: Intent,
    val client: ClientDto,
    val signedCampaignData: String? = null,
    val messages: List<MessageDto>? = null,
    val postback: PostbackDto? = null,
    val metadata: Map<String, @Contextual Any>? = null
)
