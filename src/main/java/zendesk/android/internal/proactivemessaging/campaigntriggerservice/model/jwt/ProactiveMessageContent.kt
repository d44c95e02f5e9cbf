/*
 * Serializable message content in a proactive messaging payload, holding only its text.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessageContent(
    val text: String,
)
