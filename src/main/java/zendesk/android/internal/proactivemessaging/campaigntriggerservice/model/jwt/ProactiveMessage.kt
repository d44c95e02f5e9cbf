/*
 * Serializable message read from a proactive messaging JWT payload: its author and text.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessage(
    val author: ProactiveMessageAuthor,
    val content: ProactiveMessageContent,
)
