/*
 * Serializable campaign reference in a proactive messaging payload, holding only its id.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessageCampaign(
    val id: String,
)
