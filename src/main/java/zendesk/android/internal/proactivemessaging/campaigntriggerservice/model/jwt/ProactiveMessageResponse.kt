/*
 * Serializable response that pairs one proactive message campaign with its list of proactive
 * messages.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessageResponse(
    val campaign: ProactiveMessageCampaign,
    val messages: List<ProactiveMessage>
)
